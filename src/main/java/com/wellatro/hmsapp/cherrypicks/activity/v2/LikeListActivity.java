/*
 * Shows the user's likes as a paged list with pull-to-refresh and load-more, and each row opens
 * ShareLike with its Like. likeListTask fetches one page at offset page*count and either replaces
 * or extends the data list that backs the adapter. On leaving, finish joins the IDs of all loaded
 * likes and sends them to updateLikeState, then reopens the home screen on tab 2.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.adapter.LikeAdapter;
import com.wellatro.hmsapp.cherrypicks.data.Like;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.widget.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LikeListActivity extends Activity implements XListView.IXListViewListener{
	private XListView likelist;
	private ImageView leftbtn;
	private LikeAdapter adapter;
	/**
	 * This is a zero-based page number; with count 20, page 2 requests offset 40.
	 */
	private int page=0;
	private int count=20;
	private List<Like> data=new ArrayList<Like>();
	/**
	 * Filled only in finish, just before the update task reads it.
	 */
	private String likeId="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.likelistpage);
		
		initView();
		initListener();
	}

	private likeListTask task;
	private void initListener() {
		task=new likeListTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
        	task.execute(new Void[0]);
        }
		
		leftbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LikeListActivity.this.finish();
			}
		});
		likelist.setXListViewListener(this);
		likelist.setPullLoadEnable(true);
		
		
		likelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent i=new Intent(LikeListActivity.this, ShareLike.class);
				// position 0 is the list header; it and the footer open nothing
				if(arg2<1||arg2>data.size()) return;
				// The position is shifted by one because the list header takes position 0.
				i.putExtra("likedata", (Serializable)data.get(arg2-1));
				startActivity(i);
			}
		});
		
	}

	private void initView() {
		likelist=(XListView)findViewById(R.id.likelist);
		leftbtn=(ImageView)findViewById(R.id.leftbtn);
		adapter=new LikeAdapter(this);
		likelist.setAdapter(adapter);
	}
	
	@Override
	public void finish() {
		super.finish();
		StringBuffer sbf=new StringBuffer();
		// Every ID is followed by a comma, so IDs 5 and 9 give "5,9,", including the trailing
		// comma.
		for(Like l:data){
			sbf.append(l.getLikeId()).append(",");
		}
		likeId=sbf.toString();
		// onDestroy cancels only the list task, so this update carries on after the screen closes.
		updateTask=new updateLikeStateTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			updateTask.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
        	updateTask.execute(new Void[0]);
        }
		Intent i = new Intent(this, HmsHomeActivity.class);
		i.putExtra("TAB_ID", 2);
		startActivity(i);
	}

	public void LoadRefreshFinish(){
		likelist.stopLoadMore();
		likelist.stopRefresh();
	}
	
	@Override
	public void onRefresh() {
		// A refresh resets to the first page. The old task is cancelled so its result is not
		// delivered, because a cancelled AsyncTask skips onPostExecute.
		page=0;
		if(task!=null){
			task.cancel(false);
		}
		task=new likeListTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
        	task.execute(new Void[0]);
        }
	}

	@Override
	public void onLoadMore() {
		// While a fetch is still running, a new load-more is dropped and the spinner is stopped,
		// so pages never overlap.
		if(task!=null && task.getStatus()!=AsyncTask.Status.FINISHED){
			likelist.stopLoadMore();
			return;
		}
		page+=1;
		task=new likeListTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
        	task.execute(new Void[0]);
        }
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	class likeListTask extends AsyncTask<Void, Void, ApiService.ApiCallResult<List<Like>>>{

		@Override
		protected ApiService.ApiCallResult<List<Like>> doInBackground(Void... values) {
			ApiService apiService = ApiService.getInstance(LikeListActivity.this);
			return apiService.likeList(page*count);
		}
		@Override
		protected void onPostExecute(ApiService.ApiCallResult<List<Like>> result) {
			if(result!=null){
				if(result.getErrCode()!=null && result.getErrCode().equals("0")){
					// A successful but empty page changes nothing: page keeps its incremented
					// value and the footer stays as it was.
					if(result.getResult()!=null && result.getResult().size()>0){
						// Page 0 replaces the list, which also clears stale rows after a refresh.
						// Later pages are appended.
						if(page==0){
							data=result.getResult();
						}else{
							data.addAll(result.getResult());
						}
						adapter.setData(data);
						likelist.showFootView();
					}
				}else{
					// On a server error, page is rolled back so the next load-more requests the
					// same offset again, and the footer is hidden.
					if(page>0) page-=1;
					likelist.hideFootView();
				}
				LoadRefreshFinish();
			}else{
				// When there is no result at all, page is rolled back but the footer is left
				// visible.
				if(page>0) page-=1;
				LoadRefreshFinish();
			}
		}
	}


	private updateLikeStateTask updateTask;
	@Override
	protected void onDestroy() {
		if(task!=null){
			task.cancel(true);
		}
		adapter.stop();
		super.onDestroy();
	}
	
	class updateLikeStateTask extends AsyncTask<Void, Void, Boolean>{

		@Override
		protected Boolean doInBackground(Void... values) {
			ApiService apiService = ApiService.getInstance(getApplicationContext());
			return apiService.updateLikeState(likeId);
		}
		@Override
		protected void onPostExecute(Boolean result) {
			result.booleanValue();
		}
	}
}
