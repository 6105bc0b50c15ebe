/*
 * Shows one of three static text pages, chosen by an int extra under OtherFragment.SETTINGTYPE: 0
 * help, 1 about us, 2 terms of use. The type is read before initView because its switch fills the
 * title and body from it.
 */
package com.wellatro.hmsapp.cherrypicks.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.activity.v2.OtherFragment;

public class SettingDetailActivity extends Activity {
	private ImageView left_menu;
	private ImageView logo;
	private TextView title;
	private TextView detailtv;
	private int type = 0;//0:使用帮助 1:关于我们 2:使用条款
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getIntent() != null){
		  // Bundle.getInt yields 0 when the key is absent, which selects the help page.
		  type = getIntent().getExtras().getInt(OtherFragment.SETTINGTYPE);
		}
		setContentView(R.layout.setting_detail);
		initView();
		initListener();
	}

	private void initListener() {
		left_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Simply closes this page, returning to whatever opened it.
				finish();
			}
		});
	}

	private void initView() {
		left_menu = (ImageView) findViewById(R.id.left_menu);
		logo = (ImageView)findViewById(R.id.logo);
		title = (TextView) findViewById(R.id.title);
		detailtv = (TextView)findViewById(R.id.detailtv);
		// Any other value leaves the layout's default texts; only the about page makes the logo
		// visible.
		switch(type){
		case 0:
			title.setText(getResources().getString(R.string.usinghelp));
			detailtv.setText(getResources().getString(R.string.settingfaq));
			break;
		case 1:
			title.setText(getResources().getString(R.string.settinghelptitle3));
			detailtv.setText(getResources().getString(R.string.settingaboutus));
			logo.setVisibility(View.VISIBLE);
			break;
		case 2:
			title.setText(getResources().getString(R.string.settinghelptitle4));
			detailtv.setText(getResources().getString(R.string.settingtou));
			break;
		default:
			break;
		}
		
	}
}
