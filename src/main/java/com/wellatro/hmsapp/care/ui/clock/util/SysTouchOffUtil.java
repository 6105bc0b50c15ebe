/*
 * Sets daily repeating broadcasts that fire AlarmReceiver at a fixed time for background refresh
 * jobs, each marked with the TOUCH_OFF remind type and an active type. freshen reads the user's
 * cached "TodayStartTime" and derives a trigger time from it. It then registers the weather
 * refresh through setLoopAlarm.
 */
package com.wellatro.hmsapp.care.ui.clock.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.receiver.AlarmReceiver;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.IntentType;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.RemindType;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 系统闹钟触发 (间隔性) - 不合适在过于频繁的情况下使用
 * 
 */
public class SysTouchOffUtil {

	private static final String TAG = SysTouchOffUtil.class.getSimpleName();

	private static SysTouchOffUtil touchOff = null;

	private Context context = null;

	public SysTouchOffUtil(Context context) {
		this.context = context;
	}

	/**
	 * Caches the first instance, so the context passed on later calls is ignored.
	 */
	public static SysTouchOffUtil instance(Context context) {
		if (touchOff == null) {
			touchOff = new SysTouchOffUtil(context);
		}
		return touchOff;
	}

	/**
	 * 活动类型
	 * 
	 */
	public static class ActiveType {
		/**
		 * 刷新步数
		 */
		public static final int FRESHON_STEP = 1085461;

		/**
		 * 刷新天气
		 */
		public static final int FRESHON_WEATHER = 1085462;
	}

	/**
	 * 设定时间触发
	 * 
	 * @param hour
	 *            小时 24小时制
	 * @param minute
	 *            分钟
	 */
	private void setLoopAlarm(int activeType, int hour, int minute) {

		// RemindAlarmUtil.nextMillis receives the hour and minute directly; the result is the
		// first trigger, and later triggers repeat every DateUtil.ONE_DAY.
		long nextMillis = RemindAlarmUtil.nextMillis(hour, minute);
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(IntentType.REMIND_TYPE, RemindType.TOUCH_OFF);
		intent.putExtra(IntentType.ACTIVE_TYPE, activeType);
		// Because the request code is the active type, calling again for the same type replaces
		// that alarm's extras through FLAG_UPDATE_CURRENT.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, activeType, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarm = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, nextMillis, DateUtil.ONE_DAY, pendingIntent);
	}

	/**
	 * 初始化闹钟
	 * 
	 */
	public void freshen() {
		
		BLLUsrCache bllCache = new BLLUsrCache(context);
		String lateStartTime = bllCache.getUsrCacheValue(
				SysConfig.getConfig(context).getUserID_(), "TodayStartTime");

		if(!BaseUtil.isSpace(lateStartTime)){
			// The cached value must contain ":"; the hour is the text before it and the minute the
			// text after it.
			int hour = DoNumberUtil.intNullDowith(lateStartTime.split(":")[0]);
			int min = DoNumberUtil.intNullDowith(lateStartTime.split(":")[1]);
			// The trigger time is the two-element result of reduceTimeMinite for the cached hour
			// and minute and the value 15, read as hour then minute.
			int[] time = RemindAlarmUtil.reduceTimeMinite(hour, min, 15);
			hour = time[0];
			min = time[1];
			
			/**
			 * 天气
			 */
			setLoopAlarm(ActiveType.FRESHON_WEATHER, hour, min);
			
		}
		
	}

}
