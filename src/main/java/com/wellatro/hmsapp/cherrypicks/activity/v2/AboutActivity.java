package com.wellatro.hmsapp.cherrypicks.activity.v2;

import android.os.Bundle;

import com.wellatro.hmsapp.cherrypicks.activity.setting.SettingDetailActivity;

/**
 * 关于我们：即 SettingDetailActivity 的第 1 类页面（标题、关于文字和 logo）。
 */
public class AboutActivity extends SettingDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// SettingDetailActivity 在 onCreate 中读取该类型，所以要在 super.onCreate 之前放入
		getIntent().putExtra(OtherFragment.SETTINGTYPE, 1);
		super.onCreate(savedInstanceState);
	}
}
