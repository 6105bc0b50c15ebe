/*
 * Checks SysConfig's day and one-time flags: isTodayShow is false on the first call of a day for a
 * key and true afterwards, and isOnceConfig is false only on its very first call. Instances made
 * with new and with getConfig see the same stored flags.
 */
package com.wellatro.hmsapp.care.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void todayShowIsFalseOncePerDay() {
		assertFalse(new SysConfig(context).isTodayShow("is_today_update"));
		assertTrue(SysConfig.getConfig(context).isTodayShow("is_today_update"));
		// A different key has its own record, so it is still first.
		assertFalse(SysConfig.getConfig(context).isTodayShow("is_today_update0521"));
		// 昨天标记过的，今天又是第一次
		SysConfig.getConfig(context).setCustomConfig("is_today_update", DateUtil.getYesterday());
		assertFalse(SysConfig.getConfig(context).isTodayShow("is_today_update"));
		assertTrue(SysConfig.getConfig(context).isTodayShow("is_today_update"));
	}

	@Test
	public void onceConfigIsFalseOnlyTheFirstTime() {
		assertFalse(SysConfig.getConfig(context).isOnceConfig("is_shortcut_create"));
		assertTrue(new SysConfig(context).isOnceConfig("is_shortcut_create"));
		assertTrue(SysConfig.getConfig(context).isOnceConfig("is_shortcut_create"));
	}
}
