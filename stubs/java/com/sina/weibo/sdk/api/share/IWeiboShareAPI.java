package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's IWeiboShareAPI (com.sina.weibo.sdk.api.share). Only the members the
 * app calls. See WeiboShareSDK for how the stand-in behaves.
 */
public interface IWeiboShareAPI {

	boolean registerApp();

	boolean checkEnvironment(boolean showDownloadDialog);

	boolean sendRequest(BaseRequest request);
}
