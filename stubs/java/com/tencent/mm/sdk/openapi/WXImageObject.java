package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the WeChat open SDK's WXImageObject (old package com.tencent.mm.sdk.openapi). The
 * image is encoded when the object is built, since the app recycles the bitmap right after.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {

	/** The image as PNG bytes. */
	public byte[] imageData;

	public WXImageObject(Bitmap bmp) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}
}
