package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's SendMessageToWX (old package com.tencent.mm.sdk.openapi): the
 * request that shares a message to a chat or to the timeline.
 */
public class SendMessageToWX {

	public static class Req extends BaseReq {

		/** Share to a chat. */
		public static final int WXSceneSession = 0;
		/** Share to the timeline (moments). */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
