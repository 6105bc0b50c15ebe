package com.wellatro.hmsapp.care.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字与字符串转换，null、空或无法解析时取 0
 */
public class DoNumberUtil {

	public static int intNullDowith(String text) {
		return (int) lngNullDowith(text);
	}

	public static int intNullDowith(Object obj) {
		return obj == null ? 0 : intNullDowith(obj.toString());
	}

	/**
	 * 字符串转 long；小数取整数部分（如 "12.0"）
	 */
	public static long lngNullDowith(String text) {
		if (BaseUtil.isSpace(text)) {
			return 0;
		}
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(text.trim());
			} catch (NumberFormatException e1) {
				return 0;
			}
		}
	}

	public static float floatNullDowith(String text) {
		if (BaseUtil.isSpace(text)) {
			return 0;
		}
		try {
			return Float.parseFloat(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String IntToStr(int value) {
		return String.valueOf(value);
	}

	public static String LonToStr(long value) {
		return String.valueOf(value);
	}

	public static String FloatToStr(float value) {
		return String.valueOf(value);
	}

	/**
	 * 四舍五入保留 scale 位小数
	 */
	public static float FloatFormat(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
	}

	/**
	 * a - b，保留一位小数的文字
	 */
	public static String floatDiff(float a, float b) {
		return FloatToStr(FloatFormat(a - b, 1));
	}

	/**
	 * null 转为 ""
	 */
	public static String StrToStr(String text) {
		return text == null ? "" : text;
	}

	public static String booleanToStr(boolean value) {
		return value ? "1" : "0";
	}

	/**
	 * "1" 或 "true" 为 true
	 */
	public static boolean booleanToStrNum(String text) {
		return "1".equals(text) || "true".equalsIgnoreCase(text);
	}
}
