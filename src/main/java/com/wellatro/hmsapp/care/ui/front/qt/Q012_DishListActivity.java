/*
 * Shows a tappable list of dishes. onCreate inflates the layout, and initView binds the list and
 * reads the optional showDate extra. changeList then loads dishes from BLLSysCateringDishNew and
 * wires each row to open Q012_DishActivity with that dish's id.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLSysCateringDishNew;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱列表
 */
public class Q012_DishListActivity extends BaseActivity {
	
	Context mContext;
	private List<SysCateringDishNew> dishList = new ArrayList<SysCateringDishNew>();
	private ListView mListView;
	private Q012_ItemCellAdapter mAdapter;
	private BLLSysCateringDishNew bllSysCateringDishNew = new BLLSysCateringDishNew(this);
	/**
	 * Defaults to today; initView replaces it whenever the launching intent has extras, which
	 * gives null if those extras lack a showDate key.
	 */
	private String showDate =  DateUtil.getToday();//展示日期
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.caipu_disheslist);
		mContext = this;
		initView();
		// Runs after initView because changeList needs mListView already found.
		changeList();
	}

	private void initView() {
		setTitle(R.string.health_tips_caipu); 
		setToolBarLeftButtonByString(R.string.head_return);
		mListView = (ListView) findViewById(R.id.dishesList);
		if(this.getIntent().getExtras() != null){
			showDate = (String)this.getIntent().getExtras().get("showDate");
		}
	}

	/** 获取菜谱内容 **/
	private void changeList() {
		dishList = bllSysCateringDishNew.getDishList(mContext);
		mAdapter = new Q012_ItemCellAdapter(this,dishList);
		mListView.setAdapter(mAdapter);
		//设置ListView数据项点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int index, long id) {
					// index is the tapped row's position; the adapter was built from this same
					// dishList object, so the index picks the matching dish.
					SysCateringDishNew po = dishList.get(index);
					Intent intent = new Intent(mContext, Q012_DishActivity.class);
					intent.putExtra("id", po.getId());
					mContext.startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
