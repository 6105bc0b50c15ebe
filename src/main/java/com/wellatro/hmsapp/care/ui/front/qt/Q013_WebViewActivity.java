/*
 * Opens the link passed in the webLink extra in a WebView, under the base activity's toolbar with
 * a return button.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.os.Bundle;
import android.webkit.WebView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.BaseActivity;

/**
 * 首页广告的链接网页（extra "webLink"）
 */
public class Q013_WebViewActivity extends BaseActivity {
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, or its findViewById would find no WebView.
		setContentView2Base(R.layout.q013_webview);
		initView();
	}

	private void initView() {
		setTitle(R.string.q013_web_title);
		setToolBarLeftButtonByString(R.string.head_return);

		webview = (WebView) findViewById(R.id.webview);
		webview.loadUrl(getIntent().getStringExtra("webLink"));
	}

}
