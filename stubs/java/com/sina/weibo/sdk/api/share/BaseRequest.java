package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's request base type (com.sina.weibo.sdk.api.share).
 */
public abstract class BaseRequest {

	/** The caller's id for this request. */
	public String transaction;
}
