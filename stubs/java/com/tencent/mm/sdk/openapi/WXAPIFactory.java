package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory (old package com.tencent.mm.sdk.openapi), which
 * can't be had here. The API it makes behaves as an installed WeChat of a recent version: it
 * accepts every request and keeps the last one in {@link #lastRequest}, where a test can read it.
 * Nothing leaves the process and no activity is started.
 */
public class WXAPIFactory {

	/** The last request WeChat accepted. */
	public static BaseReq lastRequest;
	/** The app id of the last registerApp. */
	public static String registeredAppId;

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				return true;
			}
		};
	}
}
