/*
 * Static helpers that format, parse, shift and compare dates using three shared patterns: day
 * only, to the minute, and to the second. The parse methods return null instead of throwing when
 * the text does not match.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static final SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static final SimpleDateFormat format_hh_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat format_hh_mm_ss = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static String getDate(Date date) {
		return format.format(date);
	}

	// 获取日期 hh:mm
	public static String getDate(long longTime) {
		Date date=new Date(longTime);
		return format_hh_mm.format(date);
	}

	// 当前时间
	public static Date getNowDate() {
		return new Date();
	}

	// 根据指定时间，获取date天后的时间
	public static Date getAfterDate(Date date, int days) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar is lenient by default, so a day of year past the year's end rolls into the next
		// year. For example, day 365 of a non-leap year plus 3 becomes the third of January of the
		// following year.
		calendar.set(Calendar.DAY_OF_YEAR, calendar
				.get(Calendar.DAY_OF_YEAR) + days);
		return calendar.getTime();
	}

	// 根据指定时间，获取date天前的时间
	public static Date getBeforeDate(Date date, int days) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_YEAR, calendar
				.get(Calendar.DAY_OF_YEAR) - days);
		return calendar.getTime();
	}

	// 计算两个日期之间相差的天数
	public static int getDays(Date date1, Date date2) {
		// Counts whole 24-hour blocks between the two instants, truncated toward zero. 1.9 days
		// gives 1, and a date1 earlier than date2 gives a negative count, such as -1 for -1.9
		// days.
		return Long.valueOf(
				(date1.getTime() - date2.getTime()) / 1000 / 60 / 60 / 24)
				.intValue();
	}

	// 根据字符串，解析成对应的 yyyy-MM-dd 日期
	public static Date parseToDate(String date) {
		Date d = null;
		try {
			d = format.parse(date);
		} catch (Exception e) {

		}
		return d;
	}
	
	// 根据字符串，解析成对应的 yyyy-MM-dd HH:mm 日期
	public static Date parseToDate_hhmm(String date) {
		Date d = null;
		try {
			d = format_hh_mm.parse(date);
		} catch (Exception e) {

		}
		return d;
	}
	
	// 根据字符串，解析成对应的 yyyy-MM-dd HH:mm:ss 日期
	public static Date parseToDate_hhmmss(String date) {
		Date d = null;
		try {
			d = format_hh_mm_ss.parse(date);
		} catch (Exception e) {

		}
		return d;
	}
	
	// 比较两个日期是否是相同天
	public static boolean isSameDay(Date date1, Date date2) {
		// True when both dates fall on the same calendar day in the default time zone.
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR))
			return true;
		return false;
	}
	
	// 比较两个日期是否是相同天
	public static boolean isSameDay(String date1, String date2) {
		// Uses exact string equality, so two days match only when both strings are written
		// identically, with no time part on just one side.
		if (date1.compareTo(date2) == 0)
			return true;
		return false;
	}

}
