package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's request base type (old package com.tencent.mm.sdk.openapi).
 */
public abstract class BaseReq {

	/** The caller's id for this request. */
	public String transaction;
}
