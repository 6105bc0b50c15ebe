/*
 * Entry screen for finding friends. The search button or the Enter key opens
 * AddFriendBySearchActivity with search type "2" and the typed text as the filter. The contacts
 * row opens AddFriendByContactActivity with type "1" and an empty filter. finish is overridden to
 * open HmsHomeActivity with TAB_ID 2, so the back key and the close icon both lead to that screen.
 */
package com.wellatro.hmsapp.cherrypicks.activity.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.AddFriendBySearchActivity;
import com.wellatro.hmsapp.cherrypicks.util.Constant;

public class SearchFriendsActivity extends Activity
{
	private ImageView searchbtn;

	private EditText searchedittext;

	private ImageView right_menu;

	private LinearLayout search_by_contact;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_friends);
		initView();
		initListener();
	}

	private void initView ()
	{
		searchbtn = (ImageView) findViewById(R.id.searchbtn);
		searchedittext = (EditText) findViewById(R.id.searchedittext);
		search_by_contact = (LinearLayout) findViewById(R.id.search_by_contact);

		right_menu = (ImageView) findViewById(R.id.right_menu);
	}

	private void initListener ()
	{
		right_menu.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick (View arg0)
			{
				finish();
			}
		});

		searchbtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View v)
			{
				Intent i = new Intent(getApplicationContext(), AddFriendBySearchActivity.class);
				i.putExtra(Constant.SEARCHTYPE, "2");
				i.putExtra(Constant.FITERBY, searchedittext.getText().toString());
				startActivity(i);
			}
		});
		searchedittext.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey (View v, int keyCode, KeyEvent event)
			{
				// If the event is a key-down event on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
				{
					// Perform action on key press
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					Intent i = new Intent(getApplicationContext(), AddFriendBySearchActivity.class);
					i.putExtra(Constant.SEARCHTYPE, "2");
					i.putExtra(Constant.FITERBY, searchedittext.getText().toString());
					startActivity(i);
				}
				// Returning false lets the EditText still handle the key.
				return false;
			}
		});
		search_by_contact.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View arg0)
			{
				Intent i = new Intent(getApplicationContext(), AddFriendByContactActivity.class);
				i.putExtra(Constant.SEARCHTYPE, "1");
				i.putExtra(Constant.FITERBY, "");
				startActivity(i);
			}
		});
	}

	@Override
	public void onBackPressed ()
	{
		// Calls finish instead of the default back handling, so back also goes through the
		// overridden finish.
		finish();
	}

	@Override
	public void finish() {
		// The home screen is started before this activity finishes.
		Intent i = new Intent(this, HmsHomeActivity.class);
		i.putExtra("TAB_ID", 2);
		startActivity(i);
		super.finish();
	}
	
}
