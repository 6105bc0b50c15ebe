/*
 * Shows that DoNumberUtil's parsers fall back to zero on null, blank or non-numeric text and trim
 * spaces.
 */
package com.wellatro.hmsapp.care.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoNumberUtilTest {

	@Test
	public void nullBlankAndGarbageParseAsZero() {
		assertEquals(0, DoNumberUtil.intNullDowith((String) null));
		assertEquals(0, DoNumberUtil.intNullDowith(" "));
		assertEquals(0, DoNumberUtil.intNullDowith("abc"));
		assertEquals(0, DoNumberUtil.intNullDowith("null"));
		assertEquals(12, DoNumberUtil.intNullDowith(" 12 "));
		// A decimal string still parses to an int, with the fraction dropped.
		assertEquals(12, DoNumberUtil.intNullDowith("12.0"));
		assertEquals(5, DoNumberUtil.intNullDowith(Integer.valueOf(5)));
		assertEquals(0, DoNumberUtil.lngNullDowith("x1"));
		// The long parser keeps values far beyond the int range.
		assertEquals(1420070400000L, DoNumberUtil.lngNullDowith("1420070400000"));
		assertEquals(0f, DoNumberUtil.floatNullDowith(null), 0f);
		assertEquals(0f, DoNumberUtil.floatNullDowith("kg"), 0f);
		assertEquals(65.5f, DoNumberUtil.floatNullDowith("65.5"), 0f);
	}
}
