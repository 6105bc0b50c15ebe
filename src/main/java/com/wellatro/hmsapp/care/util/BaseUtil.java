package com.wellatro.hmsapp.care.util;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基础工具类（判空、数字、格式校验）
 */
public class BaseUtil {

	private static final Pattern DIGITS = Pattern.compile("\\d+");

	/**
	 * 是否为空：null、去空格后为空的字符串、空集合、空数组、值为 0 的数字
	 */
	public static boolean isSpace(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return ((String) obj).trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Object[]) {
			return ((Object[]) obj).length == 0;
		}
		if (obj instanceof Number) {
			return ((Number) obj).doubleValue() == 0;
		}
		return false;
	}

	/**
	 * 取文字中的第一个整数，如 "每天走6000步" 得 6000；没有数字时返回 0
	 */
	public static int getNumber(String text) {
		if (text == null) {
			return 0;
		}
		Matcher m = DIGITS.matcher(text);
		return m.find() ? DoNumberUtil.intNullDowith(m.group()) : 0;
	}

	/**
	 * 保留一位小数（舍去其后的位数）
	 */
	public static float cutFloat1(float value) {
		return (int) (value * 10) / 10f;
	}

	/**
	 * BMI = 体重(公斤) / 身高(米)的平方
	 */
	public static float getBMI(float weight, float height) {
		float m = height / 100f;
		return weight / (m * m);
	}

	public static boolean isEmail(String text) {
		return text != null && text.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 是否为 11 位手机号码（1 开头，第二位 3-9）
	 */
	public static boolean isMobileNO(String text) {
		return text != null && text.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 是否为整数（只含数字）
	 */
	public static boolean isNumber(String text) {
		return text != null && text.matches("^\\d+$");
	}

	/**
	 * 是否为数字（可带一个小数点）
	 */
	public static boolean isFloatNumber(String text) {
		return text != null && text.matches("^\\d+(\\.\\d+)?$");
	}
}
