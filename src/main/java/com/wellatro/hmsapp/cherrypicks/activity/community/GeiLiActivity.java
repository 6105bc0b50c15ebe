/*
 * Lets the user pick a caption from like words stored in the local database and send it as a like
 * to the user whose ID came with the intent. initListener uses the list view found in initView, so
 * it must run after it. It fills the adapter and preselects the first word as the caption. The
 * next-step click reads the chosen caption and posts it on a background task. On success the task
 * adds reward points, records a tracking event, shows a toast and closes; otherwise it shows a
 * failure toast and stays open.
 */
package com.wellatro.hmsapp.cherrypicks.activity.community;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.BaseActivity;
import com.wellatro.hmsapp.cherrypicks.adapter.NewGeiLiAdapter;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.LikeWord;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.util.List;

public class GeiLiActivity extends BaseActivity {
	/**
	 * Intent extra key for the ID of the user who receives the like.
	 */
	public static final String LIKE_USERID = "likeUserId";
	private ImageView mLeftMenu;
	private TextView mNextStep;
	private ListView mGeiLiList;
	private NewGeiLiAdapter mGeiLiAdapter;
	private String mlikeUserId;
	private String caption;

	@Override
	public int getLayoutId() {
		return R.layout.activity_getili;
	}

	@Override
	public void initView() {
		mlikeUserId = getIntent().getStringExtra(LIKE_USERID);
		mGeiLiList = (ListView) findViewById(R.id.geili_listview);
		mLeftMenu =(ImageView) findViewById(R.id.left_menu);
		mNextStep = (TextView) findViewById(R.id.next_step);
	}

	@Override
	public void initListener() {
		mLeftMenu.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View v)
			{
				finish();
			}
		});
		mGeiLiAdapter = new NewGeiLiAdapter(this);
		mGeiLiList.setAdapter(mGeiLiAdapter);
		List<LikeWord> data = DBManager.getInstance(this).findLikeWord(1);
		if (data != null && data.size() > 0)
		{
			mGeiLiAdapter.setData(data);
			// The first stored word is the caption until the user picks another; with no stored
			// words the adapter keeps its own default.
			mGeiLiAdapter.setCaption(data.get(0).getContent());
		}
		mNextStep.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The caption is copied into a field at click time, so the background task sends
				// the choice made at that moment.
				caption = mGeiLiAdapter.getCaption();
				
				addLikeTask task = new addLikeTask();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					task.execute();
				
			}	
		});
	}
	
	class addLikeTask extends AsyncTask<Void, Void, Boolean>
	{

		@Override
		protected Boolean doInBackground (Void... arg0)
		{
			ApiService apiService = ApiService.getInstance(getApplicationContext());
			return apiService.addLike(mlikeUserId, caption);
		}

		@Override
		protected void onPostExecute (Boolean result)
		{
			if (result)
			{
				// Two points under this rule code, plus a tracking event, are recorded only after
				// the server accepts the like.
				RewardingRule.getInstance(GeiLiActivity.this).addPoint("A_M_0010",2);
				CommonApiUtil.Care101_Interface_saveAccessTracking(getApplicationContext(), "SayGood_Community");
				Toast.makeText(getApplicationContext(), R.string.getli_success, Toast.LENGTH_SHORT).show();
				finish();
			}
			else
			{
				Toast.makeText(getApplicationContext(), R.string.getli_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void recycleDrawables() {
		
	}

	
}
