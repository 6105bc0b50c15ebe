/*
 * Lists every stored digest and opens Q011_DigestActivity for a tapped row, passing that row's
 * title and fromFlag "1". changeList rebuilds the list on creation, on each onResume and when
 * DoImageUtil.refreshImageList posts message 100 to myHandler. onDestroy stops the inherited image
 * loader.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLSysSendDigest;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.front.qt.util.DoImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块：1健康理念(Q011)
 * 详细说明：健康理念--DigestList
 */
public class Q011_DigestListActivity extends BaseActivity {

	Context mContext;
	private Q011_ItemCellAdapter mAdapter;
	private ListView mListView;
	private BLLSysSendDigest bllSysSendDigest=new BLLSysSendDigest(this);
	/**
	 * Replaced on each changeList; the click listener indexes this same list, so rows and data
	 * come from one fetch.
	 */
	private List<SysSendDigest> digestList=new ArrayList<SysSendDigest>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.q011_digestlist);
		mContext = this;
		initView();
	}

	/**
	 * 页面初始化
	 */
	private void initView() {
		setTitle(R.string.q011_digest_title);
		setToolBarLeftButtonByString(R.string.head_return);
		
		mListView=(ListView) findViewById(R.id.digestList);
		changeList();
		// Starts the image refresh; it reports completion as what == 100.
		DoImageUtil.refreshImageList(mContext, myHandler);
		setToolBarLeftButtonByString(R.string.head_return);
	}
	
	/**
	 * Builds a new adapter and listener each time instead of updating the old adapter.
	 */
	private void changeList(){
		digestList=bllSysSendDigest.getSysSendDigest();
		mAdapter=new Q011_ItemCellAdapter(Q011_DigestListActivity.this, digestList, imageLoader);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position, matching the index in digestList because the
				// adapter shows this same list.
				SysSendDigest ssdVo=digestList.get(arg2);
				Intent intent=new Intent(mContext,Q011_DigestActivity.class);
				intent.putExtra("title",ssdVo.getTitle());
				intent.putExtra("fromFlag","1");
				mContext.startActivity(intent);
			}
		});
	}
	
	
	@Override
	public void leftButtonClick() {
		close();
	}
	
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					changeList();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the page; on first start this runs right after the load in
		// onCreate, so the list is fetched twice.
		changeList();
	}

	@Override
	public void onDestroy() {
		if (imageLoader != null)
			imageLoader.stop();
		super.onDestroy();
	}
	
}
