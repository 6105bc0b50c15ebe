package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's WXMediaMessage (old package com.tencent.mm.sdk.openapi): one
 * shared message, its content object, texts and thumbnail bytes.
 */
public class WXMediaMessage {

	/** Content of a message: an image or a web page. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
