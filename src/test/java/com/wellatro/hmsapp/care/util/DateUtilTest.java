/*
 * Checks DateUtil's arithmetic with numeric field codes, its signed differences and its tolerance
 * of null and empty input. Codes 1, 12 and 13 agree with Calendar.YEAR, MINUTE and SECOND, while 3
 * means days.
 */
package com.wellatro.hmsapp.care.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	private static final String T = "yyyy-MM-dd HH:mm:ss";

	@Test
	public void fieldCodesAddYearsDaysMinutesSeconds() {
		// Starting 30 seconds before a year boundary makes every addition below roll over year,
		// month and day together.
		Date d = DateUtil.getDate(T, "2015-12-31 23:59:30");
		assertEquals("2005-12-31 23:59:30", DateUtil.getFormatDate(T, DateUtil.dateAdd(1, -10, d)));
		assertEquals("2005-12-31 23:59:30", DateUtil.getFormatDate(T, DateUtil.dateAdd(Calendar.YEAR, -10, d)));
		// 3 是日（不是 Calendar 的 WEEK_OF_YEAR）
		assertEquals("2016-01-01 23:59:30", DateUtil.getFormatDate(T, DateUtil.dateAdd(3, 1, d)));
		assertEquals("2015-12-24 23:59:30", DateUtil.getFormatDate(T, DateUtil.dateAdd(3, -7, d)));
		assertEquals("2016-01-01 00:01:30", DateUtil.getFormatDate(T, DateUtil.dateAdd(12, 2, d)));
		assertEquals("2016-01-01 00:00:00", DateUtil.getFormatDate(T, DateUtil.dateAdd(13, 30, d)));
	}

	@Test
	public void dateDiffIsSecondMinusFirstAndToleratesNull() {
		Date a = DateUtil.getDate(T, "2015-03-01 23:00:00");
		Date b = DateUtil.getDate(T, "2015-03-02 07:30:00");
		// 日按自然日：跨过零点即为 1 天
		assertEquals(1, DateUtil.dateDiff(3, a, b));
		assertEquals(-1, DateUtil.dateDiff(3, b, a));
		// 23:00 to 07:30 is 8.5 hours, so 510 minutes; in seconds the reversed pair gives -510 x
		// 60 = -30600.
		assertEquals(510, DateUtil.dateDiff(12, a, b));
		assertEquals(510, DateUtil.dateDiff(Calendar.MINUTE, a, b));
		assertEquals(-30600, DateUtil.dateDiff(13, b, a));
		// A null on either side yields 0 rather than an exception.
		assertEquals(0, DateUtil.dateDiff(Calendar.SECOND, null, b));
		assertEquals(0, DateUtil.dateDiff(3, a, null));
		// 服务端可能给出空串或 "null"
		assertNull(DateUtil.getDate(T, ""));
		assertNull(DateUtil.getDate(T, "null"));
		assertEquals("", DateUtil.getFormatDate("yyyy-MM-dd", null));
	}
}
