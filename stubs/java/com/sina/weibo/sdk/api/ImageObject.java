package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api): the picture of a post.
 */
public class ImageObject extends BaseMediaObject {

	/** The picture as PNG bytes; null when no bitmap was given. */
	public byte[] imageData;

	public void setImageObject(Bitmap bitmap) {
		imageData = toBytes(bitmap);
	}
}
