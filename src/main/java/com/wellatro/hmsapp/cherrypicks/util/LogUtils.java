/*
 * Forwards info messages unchanged to LogUtil.i.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import com.wellatro.hmsapp.care.util.LogUtil;

/**
 * 日志工具类
 */
public class LogUtils {

	public static void i(String tag, String msg) {
		LogUtil.i(tag, msg);
	}
}
