/*
 * Shares images, text and web pages to Sina Weibo through the Weibo SDK, and every public method
 * follows one pattern. Each call stores the given Context in a static field and loads the saved
 * access token. When that token is not valid, it builds a WeiboAuth and an SsoHandler into static
 * fields. It then creates and registers the share API and checks the client environment. Only if
 * that check passes does it assemble a WeiboMultiMessage from the private builders and send it.
 * Because all state lives in static fields, each call overwrites what the previous one stored, and
 * the image builder and the auth listener read whatever mContext the latest share call set.
 */
package com.wellatro.hmsapp.care.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.AccessTokenKeeper;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

/**
 * Sina Wb SDK 用户后台分享界面
 */
public class WBShareUtil {
	/**
	 * Passed both to WeiboAuth and to WeiboShareSDK.createWeiboAPI, so authorization and sharing
	 * run under one key.
	 */
	private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	/**
	 * Comma-separated permission list, handed to WeiboAuth only when a new auth object is built.
	 */
	private static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

	/** 微博分享接口实例 */
	public static IWeiboShareAPI  mWeiboShareAPI = null;
	/**
	 * Assigned only when the stored token is invalid; otherwise it keeps whatever an earlier call
	 * stored, which may still be null.
	 */
	public static SsoHandler mSsoHandler;
	/**
	 * Replaced on every share call from AccessTokenKeeper, and again by AuthListener.onComplete
	 * after a login result.
	 */
	public static Oauth2AccessToken mAccessToken;
	public  static WeiboAuth mWeiboAuth;
	/**
	 * Last Context passed to a share method. getImageObj(String) and AuthListener read it, so a
	 * share call must have run before either of them.
	 */
	public static  Context mContext;
	
	/**
	 * 分享微博(图片)
	 * 
	 * @param activity
	 * 
	 * @return true : 微博环境可用并已发起分享 false ： 微博环境不可用
	 */
	public static boolean wbShare(Context context,Activity activity,String filepath) {
		// Image-only share: the text is the fixed caption "分享微博" with an empty description, and
		// the picture is loaded from filepath.
		boolean flag=false;
		mContext=context;
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		// Only an invalid session prepares the auth objects. The share below runs either way,
		// because nothing here waits for a login to finish.
		if (!mAccessToken.isSessionValid()) {
			mWeiboAuth = new WeiboAuth(mContext, APP_KEY,REDIRECT_URL, SCOPE);
			mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		}
		
		// A fresh API instance replaces the shared one on each call. registerApp is called before
		// checkEnvironment and sendRequest use it.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, APP_KEY);
		mWeiboShareAPI.registerApp();
		// This check alone decides the return value: on false, no message is built and nothing is
		// sent.
		boolean ret = mWeiboShareAPI.checkEnvironment(true);

		if(ret){
			// Set before sending, so true means a request was attempted; whether sendRequest
			// accepted it is only logged.
			flag=true;
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// 构造一个要发送的消息对象
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The request id is the current time in milliseconds as text, so two requests made in
			// the same millisecond get the same id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			// 设置图文分享文案内容
			weiboMessage.textObject = getTextObj("分享微博", "");
			// 设置图片
			weiboMessage.imageObject = getImageObj(filepath);
			// 调用api接口发送消息到微博
			ret = mWeiboShareAPI.sendRequest(request);
			LogUtil.i("分享到微博", ret+"");
		}else{
			flag=false;
		}
		return flag;
	}
	
	/**
	 * 分享微博(图文)
	 * 
	 * @param activity
	 * 
	 * @return true : 微博环境可用并已发起分享 false ： 微博环境不可用
	 */
	public static boolean wbShare(Context context,Activity activity,String title,String description,String filepath) {
		// Same token, registration and environment steps as the image-only overload, but the
		// caller's title and description become the text object's text and description.
		boolean flag=false;
		mContext=context;
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		if (!mAccessToken.isSessionValid()) {
			mWeiboAuth = new WeiboAuth(mContext, APP_KEY,REDIRECT_URL, SCOPE);
			mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		}
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, APP_KEY);
		mWeiboShareAPI.registerApp();
		boolean ret = mWeiboShareAPI.checkEnvironment(true);

		if(ret){
			flag=true;
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// 构造一个要发送的消息对象
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			// 设置图文分享文案内容
			weiboMessage.textObject = getTextObj(title, description);
			// 设置图片
			weiboMessage.imageObject = getImageObj(filepath);
			// 调用api接口发送消息到微博
			ret = mWeiboShareAPI.sendRequest(request);
			LogUtil.i("分享到微博", ret+"");
		}else{
			flag=false;
		}
		return flag;
	}
	
	
	/**
	 * 分享微博(网页)
	 * desc 分享网页
	 * @param activity
	 * @param title      网页标题
	 * @param thumbnail  网页缩略图
	 * 
	 * @return true : 微博环境可用并已发起分享 false ： 微博环境不可用
	 */
	public static boolean wbShare(Context context,Activity activity,String title , String description , String url,Bitmap thumbnail ) {
		boolean flag=false;
		mContext=context;
		// Unlike the image overloads, this one logs on entry before reading the token.
		LogUtil.i("分享到微博", "分享到微博");
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		if (!mAccessToken.isSessionValid()) {
			mWeiboAuth = new WeiboAuth(mContext, APP_KEY,REDIRECT_URL, SCOPE);
			mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		}
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, APP_KEY);
		mWeiboShareAPI.registerApp();
		boolean ret = mWeiboShareAPI.checkEnvironment(true);

		if(ret){
			// The web-page message carries only a mediaObject, with no separate text or image
			// object.
			flag=true;
			// 构造一个要发送的消息对象
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// 设置网页分享内容
			weiboMessage.mediaObject = getWebpageObj(title, description, url, thumbnail);
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			// 调用api接口发送消息到微博
			ret = mWeiboShareAPI.sendRequest(request);
			LogUtil.i("分享到微博", ret+"");
		}else{
			flag=false;
		}
		
		return flag;
	}
	
	/**
	 * 分享内容到微博上面(文字后附加链接)
	 * 
	 * @param activity
	 * 
	 * @return true : 微博环境可用并已发起分享 false ： 微博环境不可用
	 */
	public static boolean wbShareT(Context context,Activity activity,String title,String description,String url,Bitmap bitmap) {
		// Posts text plus a caller-supplied bitmap instead of a file path.
		boolean flag=false;
		mContext=context;
		LogUtil.i("分享到微博", "分享到微博");
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		if (!mAccessToken.isSessionValid()) {
			mWeiboAuth = new WeiboAuth(mContext, APP_KEY,REDIRECT_URL, SCOPE);
			mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		}
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, APP_KEY);
		mWeiboShareAPI.registerApp();
		boolean ret = mWeiboShareAPI.checkEnvironment(true);

		if(ret){
			flag=true;
			// The text is title and url joined with no separator; for example, title "Report" and
			// url "abc" give "Reportabc".
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// 构造一个要发送的消息对象
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			// 设置图文分享文案内容
			weiboMessage.textObject = getTextObj(title+url, description);
			// 设置图片
			weiboMessage.imageObject = getImageObj(bitmap);
			// 调用api接口发送消息到微博
			ret = mWeiboShareAPI.sendRequest(request);
			LogUtil.i("分享到微博", ret+"");
			
		}else{
			flag=false;
		}
		return flag;
	}
	
	/**
	 * 分享内容到微博上面
	 * 
	 * @param activity
	 * 
	 * @return true : 微博环境可用并已发起分享 false ： 微博环境不可用
	 */
	public static boolean wbShareT(Context context,Activity activity,String title,String description,Bitmap bitmap) {
		// Same as the linked variant above, except that the text is the title alone.
		boolean flag=false;
		mContext=context;
		LogUtil.i("分享到微博", "分享到微博");
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		if (!mAccessToken.isSessionValid()) {
			mWeiboAuth = new WeiboAuth(mContext, APP_KEY,REDIRECT_URL, SCOPE);
			mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		}
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, APP_KEY);
		mWeiboShareAPI.registerApp();
		boolean ret = mWeiboShareAPI.checkEnvironment(true);

		if(ret){
			flag=true;
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// 构造一个要发送的消息对象
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			// 设置图文分享文案内容
			weiboMessage.textObject = getTextObj(title, description);
			// 设置图片
			weiboMessage.imageObject = getImageObj(bitmap);
			// 调用api接口发送消息到微博
			ret = mWeiboShareAPI.sendRequest(request);
			LogUtil.i("分享到微博", ret+"");
			
		}else{
			flag=false;
		}
		return flag;
	}
	 

	/**
	 * 创建网页分享到微博
	 * */
	private static WebpageObject getWebpageObj(String title, String description,String url,Bitmap bitmap) {
		// Each call gets a new GUID as identify, and defaultText repeats the title. The thumbnail
		// bitmap is attached exactly as passed in.
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = description;
		mediaObject.setThumbImage(bitmap );
		mediaObject.actionUrl = url;
		mediaObject.defaultText = title;
		return mediaObject;
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private static TextObject getTextObj(String shareContent, String description) {
		TextObject textObject = new TextObject();
		textObject.text =shareContent;
		textObject.description = description;
		return textObject;
	}

	/**
	 * 根据本地图片文件获取Image对象。
	 * 
	 * @return 分享图片对象。
	 */
	private static ImageObject getImageObj(String filepath) {
		// Loads the bitmap through BYFileUtil using the static mContext, so the calling share
		// method must have set that Context first. The result is wrapped with no null check.
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = BYFileUtil.readBitmapAutoSize(mContext, filepath);
		imageObject.setImageObject(bitmap);
		return imageObject;
	}
	/**
	 * 根据bitmap获取Image对象。
	 * 
	 * @return 分享图片对象。
	 */
	private static ImageObject getImageObj(Bitmap bitmap) {
		// Wraps the caller's bitmap directly, without scaling it or loading it from a file.
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bitmap);
		return imageObject;
	}
	
	/**
	 * Handles Weibo login results by reading and writing the static mAccessToken and mContext
	 * fields.
	 */
	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// Logs the token held before this result replaces it.
			LogUtil.i("mAccessToken  l", mAccessToken + "");
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// Only a valid token is saved and acknowledged. An invalid result still replaces the
			// in-memory field but leaves the stored token untouched.
			if (mAccessToken.isSessionValid()) {
				AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
				Toast.makeText(mContext, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCancel() {
			// Shows its toast through the static mContext, as the other callbacks do.
			Toast.makeText(mContext, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(mContext,"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
