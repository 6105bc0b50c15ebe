/*
 * Schedules and cancels daily repeating wake-up alarms for user reminders through AlarmManager,
 * and shows the reminder screen when one is due. createFromAlarm and delAlarm both build their
 * PendingIntent in getPendingIntent, so the alarm set for an ID is the same one cancelled for that
 * ID. nextMillis turns a stored time of day into its next occurrence. show2Box checks the stored
 * alarm, the user's clock toggle and the weekday before it starts C0_NoticeBoxActivity.
 */
package com.wellatro.hmsapp.care.ui.clock.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellatro.hmsapp.care.bll.BLLUsrAlarm;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.receiver.AlarmReceiver;
import com.wellatro.hmsapp.care.ui.clock.C0_NoticeBoxActivity;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.IntentType;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.RemindType;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用于增删闹钟
 * 底层支持
 */
public class AlarmContrller {
	
	private static final String TAG = AlarmContrller.class.getSimpleName();
	
	private static AlarmContrller alarmContrller = null;

	private AlarmManager am = null;
	
	private Context context = null;
	
	/**
	 * 
	 * @param context 应用上下文
	 */
	public AlarmContrller(Context context){
		am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		this.context = context;
	}
	
	/**
	 * Keeps the first instance for the life of the process, so the context passed on later calls
	 * is ignored.
	 */
	public static AlarmContrller instance(Context context){
		if(alarmContrller == null){
			alarmContrller = new AlarmContrller(context);
		}
		return alarmContrller;
	}
	
	/**
	 * 根据用户闹钟设定闹钟
	 * @param usrAlarm 用户闹钟
	 */
	public void createFromAlarm(UsrAlarm usrAlarm){
		// The first trigger is the next occurrence of the alarm's hour and minute, and after that
		// it repeats every DateUtil.ONE_DAY.
		am.setRepeating(AlarmManager.RTC_WAKEUP, nextMillis(usrAlarm.getAlarmTime()), DateUtil.ONE_DAY, getPendingIntent(usrAlarm.getID()));
	}
	
	/**
	 * 批量设定闹钟
	 */
	public void createFromAlarm(List<UsrAlarm> usrAlarms){
		for(UsrAlarm tempUsrAlarm : usrAlarms){
			createFromAlarm(tempUsrAlarm);
		}
	}
	
	/**
	 * 删除闹钟
	 */
	public void delAlarm(int alarmId){
		am.cancel(getPendingIntent(alarmId));
	}
	
	private PendingIntent getPendingIntent(int alarmId){
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("com.wellatro.hmsapp.alarm");
		intent.putExtra(IntentType.REMIND_TYPE, RemindType.USER);
		intent.putExtra(IntentType.ALARM_ID, alarmId);
		
		// The alarm ID is the request code, and the action and receiver are fixed, so each ID maps
		// to one PendingIntent; FLAG_UPDATE_CURRENT replaces its extras, and delAlarm's newly
		// built intent matches the registered one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		return pendingIntent;
	}
	
	
	/**
	 * 计算下次闹钟毫秒数
	 * @param time 闹钟时间
	 */
	public static long nextMillis(Date time){
		//系统当前时间
		Calendar nowC = Calendar.getInstance();
		long now = nowC.getTimeInMillis();
		
		nowC.setTime(time);
		
		// Only the hour and minute of the stored Date are kept; its date part is dropped.
		int hour = nowC.get(Calendar.HOUR_OF_DAY);
		int minute = nowC.get(Calendar.MINUTE);
		
		nowC = Calendar.getInstance();
		
		nowC.set(Calendar.HOUR_OF_DAY, hour);
		nowC.set(Calendar.MINUTE, minute);
		nowC.set(Calendar.SECOND, 0);
		nowC.set(Calendar.MILLISECOND, 0);

		long _time = nowC.getTimeInMillis();
		
		// A time already passed today moves to tomorrow, e.g. at 14:30 an 08:00 alarm gives
		// tomorrow 08:00, while 18:00 stays today; an exact match with the current millisecond
		// stays today.
		if(_time < now){//已经过去的时间
			_time = _time + DateUtil.ONE_DAY;
		}
		return _time;
	}
	
	
	/**
	 * Returns the alarm's message when the screen was started, and null when the alarm is missing,
	 * disabled, switched off by the toggle or not set for today.
	 */
	public String show2Box(int alarmID) {
		String str = null;
		BLLUsrAlarm bllUsrAlarm = new BLLUsrAlarm(context);
		/**
		 * 缓存
		 */
		BLLUsrCache bllCache = new BLLUsrCache(context);
		UsrAlarm uAlarm = bllUsrAlarm.getByID(alarmID,SysConfig.getConfig(context).getUserID_());
		if(uAlarm != null && uAlarm.isAlarmStatus()){
			
			int usrId = uAlarm.getUserSysID();
			String flagStr = bllCache.getUsrCacheValue(usrId, "CLOCK_TOGGLE");
			// An unset CLOCK_TOGGLE counts as on; only a stored value other than "1" turns the
			// clock off.
			boolean flag = (flagStr == null || flagStr.equals("1")) ? true : false;
			
			if (flag) {
				
				// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives Monday=0
				// through Saturday=5, and Sunday's -1 is mapped to 6.
				int week_index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;//0-6,0为周一，6为周日
				if(week_index < 0){
					week_index = 6;
				}
				
				// The week info is matched with a substring check, so today counts when its digit
				// appears anywhere in the stored string.
				if (!BaseUtil.isSpace(uAlarm.getWeekInfo()) && 
						uAlarm.getWeekInfo().contains(week_index+"")) {
					Intent it = new Intent();
					it.setClass(context, C0_NoticeBoxActivity.class);
					// The context may not be an Activity, so the screen is started in a new task.
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					it.putExtra(ClockConstant.IntentType.REMIND_TYPE,
							ClockConstant.RemindType.USER);
					it.putExtra(ClockConstant.IntentType.NOTICE,
							uAlarm.getCustomAlarmMessage());
					it.putExtra(IntentType.ALARM_CATE, uAlarm.getAlarmType());
					it.putExtra(IntentType.ALARM_TIME,
							DateUtil.getFormatDate("HH:mm",
									uAlarm.getAlarmTime()));

					context.startActivity(it);
					str = uAlarm.getCustomAlarmMessage();
				}
			}
			
		}
		
		return str;
	}

}
