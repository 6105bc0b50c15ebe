/*
 * Shows a menu page of four text entries, each opening its own screen when tapped. initView looks
 * the four TextViews up in the inflated layout. initListener attaches a click handler to each of
 * them, so it depends on initView having run first. recycleDrawables releases drawables from the
 * same four views.
 */
package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.BaseFragment;
import com.wellatro.hmsapp.cherrypicks.activity.setting.SettingDetailActivity;
import com.wellatro.hmsapp.cherrypicks.util.Utils;

public class OtherFragment extends BaseFragment {

	private TextView aboutus;
	private TextView usinghelp;
	private TextView termsforusage;
	private TextView suggestion;
	
	/**
	 * Intent extra key under which the terms entry sends the value 2.
	 */
	public static String SETTINGTYPE = "setting_type";
	
	
	@Override
	public int getLayoutId() {
		return R.layout.othermainpage;
	}

	@Override
	public void initView() {
	
		aboutus = (TextView) getView().findViewById(R.id.aboutus);
        usinghelp = (TextView) getView().findViewById(R.id.usinghelp);
        termsforusage = (TextView) getView().findViewById(R.id.termsforusage);
        suggestion = (TextView) getView().findViewById(R.id.suggestion);
	}

	@Override
	public void initListener() {
		aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),AboutActivity.class);
				startActivity(intent);
			}
		});
		
		usinghelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),FAQActivity.class);
				startActivity(intent);
			}
		});
		
		termsforusage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only this entry adds an extra: SETTINGTYPE with the value 2, read by
				// SettingDetailActivity.
				Intent intent = new Intent(getActivity(),SettingDetailActivity.class); 
				intent.putExtra(SETTINGTYPE, 2);
				startActivity(intent);
			}
		});
		
		suggestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),SuggestionActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void recycleDrawables() {
		// The fields are set only in initView, so this expects initView to have run.
		Utils.recycleDrawables(aboutus);
		Utils.recycleDrawables(usinghelp);
		Utils.recycleDrawables(termsforusage);
		Utils.recycleDrawables(suggestion);
	}
}
