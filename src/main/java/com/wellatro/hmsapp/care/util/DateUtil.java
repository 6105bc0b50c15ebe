package com.wellatro.hmsapp.care.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 * 
 * 时间字段代码：1 年，3 日，12 分，13 秒（除 3 外与 Calendar 的常量相同）
 */
public class DateUtil {

	public static final long ONE_DAY = 24 * 60 * 60 * 1000L;
	public static final long ONE_MINITE = 60 * 1000L;

	private static final String[] WEEK_CN = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * 字段代码转为 Calendar 字段
	 */
	private static int calendarField(int field) {
		return field == 3 ? Calendar.DATE : field;
	}

	/**
	 * 按格式解析日期；空、"null" 或格式不符时返回 null
	 */
	public static Date getDate(String pattern, String text) {
		if (BaseUtil.isSpace(text)) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 按格式输出日期；日期为 null 时返回 ""
	 */
	public static String getFormatDate(String pattern, Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNow() {
		return getFormatDate("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/**
	 * 今天 yyyy-MM-dd
	 */
	public static String getToday() {
		return getFormatDate("yyyy-MM-dd", new Date());
	}

	/**
	 * 昨天 yyyy-MM-dd
	 */
	public static String getYesterday() {
		return getFormatDate("yyyy-MM-dd", getYesterdayDate());
	}

	/**
	 * 今天零点
	 */
	public static Date getTodayDate() {
		return dayStart(new Date());
	}

	/**
	 * 昨天零点
	 */
	public static Date getYesterdayDate() {
		return dateAdd(3, -1, getTodayDate());
	}

	private static Date dayStart(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * 日期加减
	 * 
	 * @param field 1 年，3 日，12 分，13 秒
	 */
	public static Date dateAdd(int field, int amount, Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField(field), amount);
		return c.getTime();
	}

	/**
	 * 两个日期之差（end - start）；日按自然日计，分、秒取整；任一为 null 时返回 0
	 * 
	 * @param field 3 日，12 分，13 秒
	 */
	public static long dateDiff(int field, Date start, Date end) {
		if (start == null || end == null) {
			return 0;
		}
		switch (calendarField(field)) {
		case Calendar.DATE:
			// 零点之差，四舍五入抵消夏令时
			return Math.round((dayStart(end).getTime() - dayStart(start).getTime()) / (double) ONE_DAY);
		case Calendar.MINUTE:
			return (end.getTime() - start.getTime()) / ONE_MINITE;
		default:
			return (end.getTime() - start.getTime()) / 1000;
		}
	}

	/**
	 * 周岁；生日为 null 时返回 ""
	 */
	public static String getAge(Date birthday) {
		if (birthday == null) {
			return "";
		}
		Calendar b = Calendar.getInstance();
		b.setTime(birthday);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return DoNumberUtil.IntToStr(age);
	}

	/**
	 * 当前月份 1-12
	 */
	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 当前日（每月第几天）
	 */
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 日期所在月份的天数
	 */
	public static String getMonthDayCount(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return DoNumberUtil.IntToStr(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 今天是否周末（周六、周日）
	 */
	public static boolean isTodayWeekend() {
		int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		return week == Calendar.SATURDAY || week == Calendar.SUNDAY;
	}

	/**
	 * 日期到今天的天数
	 */
	public static int numTheDate2Today(Date date) {
		return (int) dateDiff(3, date, new Date());
	}

	/**
	 * 日期所在周的周日（一周从周日开始）零点
	 */
	public static Date getFirstDayOfWeekSunDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(dayStart(date));
		c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
		return c.getTime();
	}

	/**
	 * 初始同步时间 1970-01-01
	 */
	public static Date getStartDate() {
		return getDate("yyyy-MM-dd", "1970-01-01");
	}

	/**
	 * 时间 HH:mm
	 */
	public static String getTimeFromDate(Date date) {
		return getFormatDate("HH:mm", date);
	}

	/**
	 * 日记日期显示：今天、昨天，其余按格式
	 */
	public static String getDateFormatDiary(Date date, String pattern) {
		long days = numTheDate2Today(date);
		if (date != null && days == 0) {
			return "今天";
		}
		if (date != null && days == 1) {
			return "昨天";
		}
		return getFormatDate(pattern, date);
	}

	/**
	 * 周几，如 "周一"
	 */
	public static String getWeekday(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return "周" + WEEK_CN[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 今天星期几，如 "星期一"
	 */
	public static String getJinTianWeekCN() {
		return "星期" + WEEK_CN[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 按当前时段的问候语
	 */
	public static String getWelcome() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour >= 5 && hour < 11) {
			return "早上好";
		}
		if (hour >= 11 && hour < 13) {
			return "中午好";
		}
		if (hour >= 13 && hour < 18) {
			return "下午好";
		}
		return "晚上好";
	}

	/**
	 * 提醒的周信息（0 周一 … 6 周日，如 "0246"）转为文字，如 "周一 周三 周五 周日"；空时返回 ""
	 */
	public static String weekInfoIndex2Str(String weekInfo) {
		if (BaseUtil.isSpace(weekInfo)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 7; i++) {
			if (weekInfo.contains(String.valueOf(i))) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append("周").append(WEEK_CN[(i + 1) % 7]);
			}
		}
		return sb.toString();
	}
}
