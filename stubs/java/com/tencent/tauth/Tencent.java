package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), which can't be had here. It behaves
 * as an installed QQ: every share is accepted, a copy of its parameters is kept in
 * {@link #lastRequest} (where a test can read it) and the listener, if any, hears onComplete.
 * Nothing leaves the process and no activity is started.
 */
public class Tencent {

	/** The parameters of the last share QQ accepted. */
	public static Bundle lastRequest;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastRequest = new Bundle(params);
		if (listener != null) {
			JSONObject response = new JSONObject();
			try {
				response.put("ret", 0);
				response.put("appid", appId);
			} catch (JSONException e) {
				listener.onError(new UiError(-1, e.getMessage()));
				return;
			}
			listener.onComplete(response);
		}
	}
}
