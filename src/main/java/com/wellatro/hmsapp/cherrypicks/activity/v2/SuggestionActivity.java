/*
 * Collects a free-text suggestion and uploads it in the background with ApiService, reporting
 * success or failure in a toast. The next-step button starts an UploadSuggestTask only when the
 * text box is not empty, and onDestroy cancels the latest task.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;

/**
 * 建议箱
 */
public class SuggestionActivity extends Activity {
	private ImageView mLeftMenu;
	private TextView mNextStep;
	private EditText mSuggestMessage;
	
	private UploadSuggestTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_suggestion);
		initView();
		initListener();
	}

	public void initView() {
		mLeftMenu = (ImageView) findViewById(R.id.left_menu);
		mNextStep = (TextView) findViewById(R.id.next_step);
		mSuggestMessage = (EditText) findViewById(R.id.suggestMessage);
	}

	public void initListener() {
		mLeftMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mNextStep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an exactly empty string is rejected, so text made only of spaces is sent as
				// it is.
				if ("".equals(mSuggestMessage.getText().toString())) {
					Toast.makeText(getApplicationContext(), getString(R.string.suggestion_input), Toast.LENGTH_SHORT).show();
				} else {
					// Each tap creates a new task and replaces the field, so onDestroy cancels
					// only the one started last.
					task = new UploadSuggestTask();
					// From Honeycomb on, executeOnExecutor with the thread pool runs the upload in
					// parallel instead of queued behind other AsyncTasks; older versions only
					// offer execute.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						task.execute();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			// cancel(true) may interrupt a running upload, and AsyncTask then calls onCancelled
			// instead of onPostExecute, so no toast appears.
			task.cancel(true); // 如果退出时任务还未完成
		}
		super.onDestroy();
	}
	
	class UploadSuggestTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			ApiService apiService = ApiService.getInstance(getApplicationContext());
			// The Boolean from ApiService reaches onPostExecute on the UI thread and picks the
			// success or failure toast.
			return apiService.uploadUserSuggest(mSuggestMessage.getText().toString());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Toast.makeText(getApplicationContext(), getString(R.string.suggestion_succeed), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.suggestion_fail), Toast.LENGTH_SHORT).show();
			}
		}

	}
}
