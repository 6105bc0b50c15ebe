package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's IWXAPI (old package com.tencent.mm.sdk.openapi), which can't be
 * had here. Only the members the app calls. See WXAPIFactory for how the stand-in behaves.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);
}
