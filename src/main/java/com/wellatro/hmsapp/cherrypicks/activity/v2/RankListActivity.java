/*
 * Shows a paged ranking list of Friend entries. It loads the first page on start, reloads from
 * page zero on pull-to-refresh and appends the next page on load-more. Each load runs a new
 * RankTask, and the task field holds the latest one; a task that is no longer that field drops its
 * result when it finishes. The page and data fields are shared by the list callbacks and
 * onPostExecute, all of which run on the main thread. Every way out goes through finish(), which
 * reopens the home activity on tab 2.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.adapter.CommunityMainPageFriendAdapter;
import com.wellatro.hmsapp.cherrypicks.data.Friend;
import com.wellatro.hmsapp.cherrypicks.data.Rank;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends Activity implements XListView.IXListViewListener{
	
	private XListView ranklist;
	private ImageView leftbtn;
	private CommunityMainPageFriendAdapter cmfAdapter;
	/**
	 * Zero-based page index. With count at 20 the request offset is page*count, so page 2 asks for
	 * rows starting at offset 40.
	 */
	private int page = 0;
	private int count = 20;
	private RankTask task;
	private List<Friend> data = new ArrayList<Friend>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranklistpage);
		
		initView();
		initListener();
	}
	private void initListener() {
		task = new RankTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
		
		leftbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
	}
	
	private void initView() {
		ranklist = (XListView)findViewById(R.id.ranklist);
		leftbtn = (ImageView)findViewById(R.id.leftbtn);
		cmfAdapter = new CommunityMainPageFriendAdapter(this,false);
		ranklist.setAdapter(cmfAdapter);
		ranklist.setXListViewListener(this);
		ranklist.setPullLoadEnable(true);
	       
	}
	@Override
	public void onRefresh() {
			// Resetting to zero makes onPostExecute replace data instead of appending to it.
			page = 0;
			task = new RankTask();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				task.execute();
			}
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request is made. If the request returns null, onPostExecute
		// undoes it, so the next load-more asks for the same page again.
		page++;
		task = new RankTask();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}
	public void LoadRefreshFinish() {
		ranklist.stopLoadMore();
		ranklist.stopRefresh();
	}
	
	@Override
	protected void onDestroy() {

		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void finish() {
		// Every exit, including the back key and the left button, opens the home screen with
		// TAB_ID 2 before this activity closes.
		Intent i = new Intent(this,HmsHomeActivity.class);
		i.putExtra("TAB_ID", 2);
		startActivity(i);
		super.finish();
	}
	
	class RankTask extends AsyncTask<Void, Void, Rank>{

		@Override
		protected com.wellatro.hmsapp.cherrypicks.data.Rank doInBackground(Void... params) {
				ApiService apiService = ApiService.getInstance(getApplicationContext());
				return apiService.rankList(page*count);
		}
		@Override
		protected void onPostExecute(Rank result) {
			// Drops the result of a task that a later refresh or load-more has replaced, so an
			// older page cannot overwrite newer data or be appended after it.
			if (this != task) {
				return;
			}
			if(result != null){
				if(result.getRankList() != null && result.getRankList().size() > 0){
					if(page == 0){
						data = result.getRankList();
					}else {
						data.addAll(result.getRankList());
					};
					cmfAdapter.setData(data);
					// A non-empty page shows the footer so more rows can be loaded; an empty page
					// hides it, which ends paging.
					ranklist.showFootView();
				}else {
					ranklist.hideFootView();
				}
				LoadRefreshFinish();
			}else {
				if (page > 0) {
					page--;
				}
				LoadRefreshFinish();
			}
		}
		
	}

}
