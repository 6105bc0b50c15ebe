/*
 * Shares images and web pages to WeChat through the Tencent SDK. Each public overload creates and
 * registers an IWXAPI for WX_APP_ID. Only when WeChat is installed and supports the API does it
 * build a WXMediaMessage, a scaled PNG thumbnail via bmpToByteArray, and a request whose
 * transaction comes from buildTransaction. A wxFlag of "1" sends to a chat session; any other
 * value sends to the timeline, and the single-string overload always sends to the timeline. When
 * WeChat is unavailable, a toast is shown and false is returned; true means only that a request
 * was sent, since the result of sendReq is merely logged.
 */
package com.wellatro.hmsapp.care.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信后台分享界面
 */
public class WXShareUtil {
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * 分享微信(图片)
	 * 
	 * @param mContext
	 * 
	 * @return true : 微信可用并已发起分享 false ： 微信未安装或版本不支持
	 */
	public static boolean wxShare(Context mContext, String shareStr)
			  {
		// Stays false unless both WeChat checks below pass.
		boolean flag = false;
		final IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
		api.registerApp(WX_APP_ID);

		// Both checks must hold before any bitmap work begins; otherwise only the toast runs.
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			flag = true;
			Bitmap bitmap = BYFileUtil .readBitmapAutoSize(mContext, shareStr);
			// When the file yields no bitmap, the bundled moren drawable is shared instead.
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.moren);
			}
		
			Bitmap bmpScaled=null;
			
			// 图片
			WXImageObject imgObj = new WXImageObject(bitmap);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// 压缩图片
			bmpScaled = Bitmap.createScaledBitmap(bitmap, 100,
					(100 * bitmap.getHeight()) / bitmap.getWidth(), true);
			// The thumbnail above is 100 pixels wide, with its height scaled by integer division
			// (a 400x300 source gives 100x75). The full-size source is recycled once the scaled
			// copy exists.
			bitmap.recycle();
			// bmpToByteArray recycles the scaled copy after encoding it, so no caller bitmap
			// outlives this call.
			msg.thumbData = bmpToByteArray(bmpScaled, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// 发送给 微信朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			boolean flagg = api.sendReq(req);
			LogUtil.i("sendurl", "sendurl" + flagg);

		} else {
			Toast.makeText(mContext, R.string.e_wx_noapp, Toast.LENGTH_LONG).show();
		}

		return flag;
	}

	/**
	 * 分享微信(图片)
	 * 
	 * @param mContext
	 * @param wxFlag   "1" 发送给微信好友，其他发送到朋友圈
	 * 
	 * @return true : 微信可用并已发起分享 false ： 微信未安装或版本不支持
	 */
	public static boolean wxShare(Context mContext,String title, String description, String filepath,String wxFlag) {

		boolean flag = false;
		final IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
		api.registerApp(WX_APP_ID);

		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			flag = true;
			Bitmap bitmap = BYFileUtil.readBitmapAutoSize(mContext, filepath);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.moren);
			}

			Bitmap bmpScaled=null;

			// 图片
			WXImageObject imgObj = new WXImageObject(bitmap);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.title = title;
			msg.description = description;
			// 压缩图片
			bmpScaled = Bitmap.createScaledBitmap(bitmap, 100,
					(100 * bitmap.getHeight()) / bitmap.getWidth(), true);
			bitmap.recycle();
			msg.thumbData = bmpToByteArray(bmpScaled, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			// wxFlag must be non-null because equals is called on it. "1" selects a chat session,
			// and anything else selects the timeline.
			if(wxFlag.equals("1")){
				// 发送给 微信好友
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				// 发送给 微信朋友圈
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			
			boolean flagg = api.sendReq(req);
			LogUtil.i("sendurl", "sendurl" + flagg);

		} else {
			Toast.makeText(mContext, R.string.e_wx_noapp, Toast.LENGTH_LONG)
					.show();
		}

		return flag;
	}

	/**
	 * 分享微信(网页)
	 * 
	 * @param mContext
	 * @param wxFlag   "1" 发送给微信好友，其他发送到朋友圈
	 * 
	 * @return true : 微信可用并已发起分享 false ： 微信未安装或版本不支持
	 */
	public static boolean wxShare(Context mContext,String title, String description, String url,Bitmap thumbnail, String wxFlag) {

		boolean flag = false;
		final IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
		api.registerApp(WX_APP_ID);

		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			flag = true;
			Bitmap bmpScaled=null;
			
			if (thumbnail == null) {
				thumbnail = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.moren);
			}
				
			// 截取左上角的正方形区域作为缩略图
			if (thumbnail.getWidth() > thumbnail.getHeight()) {
				// Crops a top-left square with a side equal to the shorter edge (300x200 becomes
				// 200x200 at the origin), which is then scaled to a fixed 100x100.
				thumbnail = Bitmap.createBitmap(thumbnail, 0, 0,thumbnail.getHeight(), thumbnail.getHeight());
			} else {
				thumbnail = Bitmap.createBitmap(thumbnail, 0, 0,thumbnail.getWidth(), thumbnail.getWidth());
			}
			
			
			// WXWebpageObject对象，封装你想分享的网页跳转地址
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = description;
			// 压缩图片
			bmpScaled = Bitmap.createScaledBitmap(thumbnail, 100,100, true);
			thumbnail.recycle();
			msg.thumbData = bmpToByteArray(bmpScaled, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The "img" prefix is reused for web-page requests as well, so the prefix alone does
			// not identify the content type.
			req.transaction = buildTransaction("img");
			req.message = msg;
			if(wxFlag.equals("1")){
				// 发送给 微信好友
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				// 发送给 微信朋友圈
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}

			boolean flagg = api.sendReq(req);
			LogUtil.i("sendurl", "sendurl" + flagg);

		} else {
			Toast.makeText(mContext, R.string.e_wx_noapp, Toast.LENGTH_LONG)
					.show();
		}

		return flag;
	}
	
	/**
	 * 分享微信(图片)
	 * 
	 * @param mContext
	 * @param wxFlag   "1" 发送给微信好友，其他发送到朋友圈
	 * 
	 * @return true : 微信可用并已发起分享 false ： 微信未安装或版本不支持
	 */
	public static boolean wxShare(Context mContext,String title, String description, Bitmap bitmap,String wxFlag) {
		
		boolean flag = false;
		final IWXAPI api = WXAPIFactory.createWXAPI(mContext,WX_APP_ID, false);
		api.registerApp(WX_APP_ID);
		
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			flag = true;
			// The caller's bitmap is used directly and recycled below, so the caller must not use
			// it after this call.
			Bitmap bmp = bitmap;
			Bitmap bmpScaled=null;
			
			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.moren);
			}
			// 图片
			WXImageObject imgObj = new WXImageObject(bmp);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.title = title;
			msg.description = description;
			// 压缩图片
			bmpScaled = Bitmap.createScaledBitmap(bmp, 80,(80 * bmp.getHeight()) / bmp.getWidth(), true);
			// The thumbnail here is 80 pixels wide (400x300 becomes 80x60) rather than 100, and
			// the source is recycled afterwards.
			bmp.recycle();
			msg.thumbData = bmpToByteArray(bmpScaled, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			if(wxFlag.equals("1")){
				// 发送给 微信好友
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				// 发送给 微信朋友圈
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
		
			boolean flagg = api.sendReq(req);
			LogUtil.i("sendurl", "sendurl" + flagg);

		} else {
			Toast.makeText(mContext, R.string.e_wx_noapp, Toast.LENGTH_LONG).show();
		}
		
		return flag;
	}

	/**
	 * A null type yields just the current milliseconds; otherwise the type is prefixed, so "img"
	 * gives "img" followed by the millisecond count.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Encoding must happen before the optional recycle, since a recycled bitmap cannot be
		// compressed.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		// The bytes are already copied out, so a failure on close is only printed and the result
		// is still returned.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}


}
