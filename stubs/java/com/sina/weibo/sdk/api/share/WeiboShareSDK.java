package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk.api.share), which can't be had
 * here. The API it makes behaves as an installed Weibo client: the environment check passes, every
 * request is accepted and the last one is kept in {@link #lastRequest}, where a test can read it.
 * Nothing leaves the process and no activity is started.
 */
public class WeiboShareSDK {

	/** The last request Weibo accepted. */
	public static BaseRequest lastRequest;
	/** The app key of the last registerApp. */
	public static String registeredAppKey;

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {

			@Override
			public boolean registerApp() {
				registeredAppKey = appKey;
				return true;
			}

			@Override
			public boolean checkEnvironment(boolean showDownloadDialog) {
				return true;
			}

			@Override
			public boolean sendRequest(BaseRequest request) {
				lastRequest = request;
				return true;
			}
		};
	}
}
