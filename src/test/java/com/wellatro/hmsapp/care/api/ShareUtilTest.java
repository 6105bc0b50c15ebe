/*
 * Writes a 300×225 red PNG to the cache before each test, then calls the WeChat, QQ and Weibo
 * share helpers and checks the last request each SDK entry point recorded: scene, media object,
 * title, description and the decoded sizes of image and thumbnail data.
 */
package com.wellatro.hmsapp.care.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.wellatro.hmsapp.care.util.AccessTokenKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A share through the share utils reaches the (stand-in) WeChat, QQ and Weibo apps with the
 * message the app built.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	private Activity activity;
	private String imagePath;

	@Before
	public void setUp() throws Exception {
		// The activity is taken through its lifecycle by Robolectric; its cache directory holds
		// the PNG that the image-file share paths read.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		imagePath = new File(activity.getCacheDir(), "share.png").getPath();
		FileOutputStream out = new FileOutputStream(imagePath);
		// A 4:3 picture, so a thumbnail scaled to width 100 comes out 100×75, which the timeline
		// check relies on.
		picture(300, 225).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static Bitmap picture(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		return bitmap;
	}

	private static Bitmap decode(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	@Test
	public void weChatGetsTheLinkToAFriendAndTheImageForTheTimeline() {
		assertTrue(WXShareUtil.wxShare(activity, "节气", "立春养生", "http://127.0.0.1:18080/p/1",
				picture(300, 200), "1"));
		// lastRequest holds only the latest share, so it is read right after each call and before
		// the next one replaces it.
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("http://127.0.0.1:18080/p/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertEquals("节气", req.message.title);
		assertEquals("立春养生", req.message.description);
		assertEquals(100, decode(req.message.thumbData).getHeight()); // square thumbnail

		// Sharing a file path goes to the timeline: the full image keeps its width of 300 while
		// the thumbnail keeps the file's 4:3 ratio at 100×75.
		assertTrue(WXShareUtil.wxShare(activity, imagePath));
		req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(300, decode(((WXImageObject) req.message.mediaObject).imageData).getWidth());
		Bitmap thumb = decode(req.message.thumbData);
		assertEquals(100, thumb.getWidth());
		assertEquals(75, thumb.getHeight());
	}

	@Test
	public void qqGetsTheImageFileOrTheLink() {
		assertTrue(QZShareUtil.qzShare(activity, activity, imagePath));
		Bundle params = Tencent.lastRequest;
		// An image-file share arrives with req_type 5 and the local path, and a link share with
		// req_type 1 plus targetUrl, title and summary.
		assertEquals(5, params.getInt("req_type"));
		assertEquals(imagePath, params.getString("imageLocalUrl"));

		assertTrue(QZShareUtil.qqShare(activity, activity, "节气", "立春养生", "http://127.0.0.1:18080/p/1", ""));
		params = Tencent.lastRequest;
		assertEquals(1, params.getInt("req_type"));
		assertEquals("http://127.0.0.1:18080/p/1", params.getString("targetUrl"));
		assertEquals("节气", params.getString("title"));
		assertEquals("立春养生", params.getString("summary"));
	}

	@Test
	public void weiboGetsTextWithLinkAndPictureOrAWebPage() {
		// Stores a token with uid, access_token and a 3600-second expiry through AccessTokenKeeper
		// before sharing, so WBShareUtil finds a valid session, as the isSessionValid check
		// confirms.
		Bundle values = new Bundle();
		values.putString("uid", "42");
		values.putString("access_token", "t0k3n");
		values.putString("expires_in", "3600");
		AccessTokenKeeper.writeAccessToken(activity, Oauth2AccessToken.parseAccessToken(values));

		assertTrue(WBShareUtil.wbShareT(activity, activity, "节气", "立春养生", "http://127.0.0.1:18080/p/1",
				picture(300, 200)));
		assertTrue(WBShareUtil.mAccessToken.isSessionValid());
		WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest).multiMessage;
		// wbShareT joins title and link with nothing between into the text, keeps the description
		// apart and sends the bitmap at its full width of 300.
		assertEquals("节气http://127.0.0.1:18080/p/1", message.textObject.text);
		assertEquals("立春养生", message.textObject.description);
		assertEquals(300, decode(message.imageObject.imageData).getWidth());

		assertTrue(WBShareUtil.wbShare(activity, activity, "节气", "立春养生", "http://127.0.0.1:18080/p/1",
				picture(300, 200)));
		message = ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest).multiMessage;
		// wbShare instead sends a WebpageObject whose actionUrl is the link and whose title and
		// defaultText both carry the title, with no text object at all.
		WebpageObject page = (WebpageObject) message.mediaObject;
		assertEquals("http://127.0.0.1:18080/p/1", page.actionUrl);
		assertEquals("节气", page.title);
		assertEquals("节气", page.defaultText);
		assertNull(message.textObject);
	}
}
