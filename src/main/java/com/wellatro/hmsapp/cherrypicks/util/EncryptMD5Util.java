/*
 * Thin wrapper that passes text straight to MD5Util.encode.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import com.wellatro.hmsapp.care.util.MD5Util;

/**
 * MD5 加密
 */
public class EncryptMD5Util {

	/**
	 * 32 位小写十六进制 MD5
	 */
	public static String getMD5(String text) {
		return MD5Util.encode(text);
	}
}
