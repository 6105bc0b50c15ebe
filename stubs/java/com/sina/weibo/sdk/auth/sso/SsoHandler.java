package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WeiboAuth;

/**
 * Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): single sign-on through
 * the Weibo client. The app only builds it; no sign-in is started.
 */
public class SsoHandler {

	private final Activity activity;
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.activity = activity;
		this.weiboAuth = weiboAuth;
	}
}
