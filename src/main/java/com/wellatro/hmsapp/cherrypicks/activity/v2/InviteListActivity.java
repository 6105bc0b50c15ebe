/*
 * Shows the user's invite list, fetched once in the background when the screen opens and handed to
 * InviteAdapter. Leaving the screen, by the back arrow or the back key, always goes through
 * finish, which reopens the home screen on tab 2.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.adapter.InviteAdapter;
import com.wellatro.hmsapp.cherrypicks.data.User;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;

import java.util.List;

public class InviteListActivity extends Activity{
	private ListView invitelist;
	private ImageView leftbtn;
	private InviteAdapter adapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitelistpage);
		
		initView();
		initListener();
	}

	private InviteListTask task;
	private void initListener() {
		task=new InviteListTask();
		// From Honeycomb on, the thread pool executor lets this fetch run alongside other
		// AsyncTasks instead of waiting in the serial queue.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
        	task.execute(new Void[0]);
        }
		
		leftbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InviteListActivity.this.finish();
			}
		});
	}

	private void initView() {
		leftbtn=(ImageView)findViewById(R.id.leftbtn);
		adapter=new InviteAdapter(this);
		invitelist=(ListView)findViewById(R.id.invitelist);
		invitelist.setAdapter(adapter);
	}
	
	@Override
	protected void onDestroy() {
		if(task!=null){
			// cancel(true) interrupts the fetch and stops onPostExecute from touching the adapter
			// after the screen is gone.
			task.cancel(true);
		}
		adapter.stop();
		super.onDestroy();
	}
	
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	
	@Override
	public void finish() {
		// Home is started explicitly with TAB_ID 2 so that leaving always lands on that tab.
		Intent i = new Intent(this, HmsHomeActivity.class);
		i.putExtra("TAB_ID", 2);
		startActivity(i);
		super.finish();
	}

	class InviteListTask extends AsyncTask<Void, Void, ApiService.ApiCallResult<List<User>>> {

		@Override
		protected ApiService.ApiCallResult<List<User>> doInBackground(Void... values) {
			ApiService apiService = ApiService.getInstance(getApplicationContext());
			return apiService.inviteList();
		}

		@Override
		protected void onPostExecute(ApiService.ApiCallResult<List<User>> result) {
			// A null result or an empty list leaves the adapter as it was.
			if(result!=null && result.getResult()!=null && result.getResult().size()>0){
				adapter.setData(result.getResult());
			}
		}

	}
}
