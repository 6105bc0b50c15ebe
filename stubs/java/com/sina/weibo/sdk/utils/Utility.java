package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's Utility (com.sina.weibo.sdk.utils): only the id maker the app calls.
 */
public class Utility {

	/** A new random id for a shared object. */
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
