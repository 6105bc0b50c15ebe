/*
 * Pins down BaseUtil's input checks: mobile number shape, BMI arithmetic, and what each isSpace
 * overload treats as blank for strings, collections, arrays and numbers.
 */
package com.wellatro.hmsapp.care.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class BaseUtilTest {

	@Test
	public void mobileNumberIsElevenDigitsStartingWith1() {
		assertTrue(BaseUtil.isMobileNO("13800138000"));
		assertTrue(BaseUtil.isMobileNO("18912345678"));
		assertFalse(BaseUtil.isMobileNO("1380013800"));
		assertFalse(BaseUtil.isMobileNO("23800138000"));
		assertFalse(BaseUtil.isMobileNO("1380013800a"));
		assertFalse(BaseUtil.isMobileNO(null));
	}

	@Test
	public void bmiIsKilogramsOverSquareMetres() {
		// Height is in centimetres: 70 / (1.75 x 1.75) = 70 / 3.0625 = 22.857, and 80 / (2 x 2) =
		// 20.
		assertEquals(22.86f, BaseUtil.getBMI(70f, 175f), 0.01f);
		assertEquals(20f, BaseUtil.getBMI(80f, 200f), 0.001f);
	}

	@Test
	public void blanksOfEachType() {
		assertTrue(BaseUtil.isSpace((String) null));
		assertTrue(BaseUtil.isSpace(" \t"));
		assertFalse(BaseUtil.isSpace(" a "));
		assertTrue(BaseUtil.isSpace(new ArrayList<String>()));
		assertFalse(BaseUtil.isSpace(Arrays.asList("x")));
		assertTrue(BaseUtil.isSpace(new String[0]));
		// An array counts as blank only by its length, so one empty string inside makes it
		// non-blank.
		assertFalse(BaseUtil.isSpace(new String[] { "" }));
		// Zero of every numeric type counts as blank, while any other value, negative ones
		// included, does not.
		assertTrue(BaseUtil.isSpace(0));
		assertTrue(BaseUtil.isSpace(0L));
		assertTrue(BaseUtil.isSpace(0.0f));
		assertFalse(BaseUtil.isSpace(-1));
		assertFalse(BaseUtil.isSpace(65.5f));
	}
}
