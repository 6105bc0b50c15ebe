/*
 * Starts a share to mobile QQ through the Tencent SDK by filling a Bundle and calling shareToQQ.
 * Three overloads share one local image file (req_type 5, imageLocalUrl) and attach a listener
 * that shows a toast on error; the six-argument qqShare instead sends a link share (req_type 1)
 * with target URL, title, image URL and summary, and passes no listener. Every call creates a new
 * Tencent instance and returns true as soon as the share is started, not when it completes.
 */
package com.wellatro.hmsapp.care.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ分享
 * */
public class QZShareUtil {

	public static boolean qzShare(Context mContext,
			final Activity activity, String filePath) {

		// Cancel and completion are ignored; only an error produces user feedback, shown as a
		// short toast on the given activity.
		IUiListener qqShareListener = new IUiListener() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onComplete(Object response) {
			}

			@Override
			public void onError(UiError e) {
				Toast mToast = Toast.makeText(activity,
						"分享失败!请检查是否安装了最新版手机QQ", Toast.LENGTH_SHORT);
				mToast.show();
			}

		};
		// 初始化QQ分享功能
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		Bundle params = new Bundle();
		// 分享图片
		params.putString("imageLocalUrl", filePath);
		params.putString("appName", "玩美人生");
		// Only the file path and the fixed app name go into the bundle, so the image is shared
		// without any text.
		params.putInt("req_type", 5);
		tencent.shareToQQ(activity, params, qqShareListener);
		return true;
	}

	/**
	 * Builds the same bundle as the two-argument version; text and description are not placed in
	 * it.
	 */
	public static boolean qzShare(Context mContext,
			final Activity activity, String text, String description,
			String filePath) {

		IUiListener qqShareListener = new IUiListener() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onComplete(Object response) {
			}

			@Override
			public void onError(UiError e) {
				Toast mToast = Toast.makeText(activity,
						"分享失败!请检查是否安装了最新版手机QQ", Toast.LENGTH_SHORT);
				mToast.show();
			}

		};
		// 初始化QQ分享功能
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		Bundle params = new Bundle();
		// 分享图片
		params.putString("imageLocalUrl", filePath);
		params.putString("appName", "玩美人生");
		params.putInt("req_type", 5);
		tencent.shareToQQ(activity, params, qqShareListener);
		return true;
	}
		/**
		 * Produces the same image share as qzShare; its text and description arguments are
		 * likewise not sent.
		 */
		public static boolean qqShare(Context mContext,final Activity activity,String text,String description,String filePath){
			
			IUiListener qqShareListener = new IUiListener() {

				@Override
				public void onCancel() {
				}

				@Override
				public void onComplete(Object response) {
				}

				@Override
				public void onError(UiError e) {
					Toast mToast = Toast.makeText(activity,
							"分享失败!请检查是否安装了最新版手机QQ", Toast.LENGTH_SHORT);
					mToast.show();
				}

			};
			// 初始化QQ分享功能
			Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
			Bundle params = new Bundle();
			// 分享图片
			params.putString("imageLocalUrl", filePath);
			params.putString("appName", "玩美人生");
			params.putInt("req_type", 5);
			tencent.shareToQQ(activity, params, qqShareListener);
			    return true;
		}
	
  public static boolean qqShare(Context mContext,final Activity activity,String text,String description,String url,String filePath){
	     Bundle params = new Bundle();
	     Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
         // Link share: the summary comes from description and the title from text, and filePath is
         // sent as imageUrl rather than imageLocalUrl.
         params.putInt("req_type", 1);
         // 这条分享消息被好友点击后的跳转URL。
         params.putString("targetUrl", url);
         // 分享的标题。
         params.putString("title", text);
         // 分享的图片URL
         params.putString("imageUrl", filePath);
         // 分享的消息摘要
         params.putString("summary", description);
         // 应用名称
         params.putString("appName", "玩美人生");
         // With no listener passed, a failed share shows nothing to the user.
         tencent.shareToQQ(activity, params, null);
         return true;
	       
	   }
	
}
