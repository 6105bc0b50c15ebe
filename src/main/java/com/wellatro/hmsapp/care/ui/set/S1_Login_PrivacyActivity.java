/*
 * Shows the privacy terms page, opened from the login screen's privacy link. It sets the
 * registration title and a return button, then loads a fixed web address into the layout's
 * WebView.
 */
package com.wellatro.hmsapp.care.ui.set;

import android.os.Bundle;
import android.webkit.WebView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.BaseActivity;

/**
 * 隐私条款
 * 
 */
public class S1_Login_PrivacyActivity extends BaseActivity {
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.s1_login_privacy);
		initView();
	}

	private void initView() {
		setTitle(R.string.head_register);
		setToolBarLeftButtonByString(R.string.head_return);

		webview = (WebView) findViewById(R.id.webview);
		webview.loadUrl("http://portal.example/api_1/privacy");
	}

}
