/*
 * Handles alarm broadcasts in several steps. It first checks the weekday rule carried in the
 * intent. It then asks the matching reminder helper for the text to show, and posts a status-bar
 * notification when that text is not blank. User alarms are looked up in AlarmContrller by alarm
 * id, and system reminders in RemindAlarmUtil by active type. Notification ids cycle through a
 * static counter shared by every receiver instance, so at most Max_ID of these notifications exist
 * at once, and a new one replaces the old one with the same id.
 */
package com.wellatro.hmsapp.care.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.IntentType;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.RemindType;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.RemindWeek;
import com.wellatro.hmsapp.care.ui.clock.util.AlarmContrller;
import com.wellatro.hmsapp.care.ui.clock.util.RemindAlarmUtil;
import com.wellatro.hmsapp.care.util.AppInfoUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;

/**
 * 类说明：闹钟 广播接收
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	/**
	 * 类名
	 */
	public static final String TAG = AlarmReceiver.class.getSimpleName();
	
	/**
	 * 接受广播的意图过滤器
	 */
	public static final String RECE_ACTION = "com.wellatro.hmsapp.alarm";
	
	/** 通知栏模块 */
	private NotificationManager nManager = null;
	/** 通知索引的id和最大值 */
	public static int Bar_Notice_ID = 0;
	/**
	 * Bar_Notice_ID is incremented and then reduced modulo Max_ID, so the ids run 1, 2, 3, 0, 1
	 * and so on. Changing Max_ID changes how many notifications can coexist.
	 */
	public static int Max_ID = 4;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		// The manager is cached on the instance and fetched lazily, because a Context is first
		// available in onReceive.
		if (nManager == null) {
			nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		// 根据提醒的星期类型，如果当前日期符合指定星期类型日期，则执行相应的操作
		int remindWeekType = intent.getIntExtra(IntentType.REMIND_WEEK, -1);
		// Skipped when type PEACE falls on a weekend or WEEKEND falls on a weekday. Any other value,
		// including -1 for a missing extra, fires every day.
		if ( (remindWeekType != RemindWeek.PEACE || !DateUtil.isTodayWeekend())
				&& (remindWeekType != RemindWeek.WEEKEND || DateUtil.isTodayWeekend()) ) {
			
			int remindType = intent.getIntExtra(IntentType.REMIND_TYPE, -1);
			
			String flagNotice = null;
			// Only types USER and SYS produce notice text. Type TOUCH_OFF and unknown types leave it
			// null, so no notification is shown.
			switch (remindType) {
			case RemindType.USER:
				// -1 is passed on when the intent carries no alarm id.
				int alarmid = intent.getIntExtra(IntentType.ALARM_ID, -1);
				
				// 闹钟提醒
				flagNotice = AlarmContrller.instance(context).show2Box(alarmid);
				
				break;
			
			case RemindType.SYS:
				// 定时器类型
				int activeType = intent.getIntExtra(IntentType.ACTIVE_TYPE, -1);
				flagNotice = RemindAlarmUtil.instance(context).show2Box(activeType);
				
				break;
				
			case RemindType.TOUCH_OFF:
				// 不在此处更新提示
				flagNotice = null;
				break;
			}
			
			// 桌面消息提示
			if (BaseUtil.isSpace(flagNotice) == false) {
				showNotifcation(context, flagNotice, intent);
			}
		}
	}
	
	/**
	 * 在状态栏显示提醒通知
	 */
	private void showNotifcation(Context context, String notice, Intent intent) {
		// 定义Notification的各种属性
		Notification n = new Notification();

		// 设置通知在状态栏显示的图标
		n.icon = R.drawable.logo_114;
		// 通知出现时在状态栏滚动显示的内容
		n.tickerText = context.getText(R.string.new_notice_title); 
		// 通知时使用默认的闪光灯
		n.defaults = Notification.DEFAULT_LIGHTS;
		
		// 获取广播铃声文件id
		String alarmFieleId = intent.getStringExtra(IntentType.ALARM_FILE);
		
		// A ring file id from the intent becomes the path of an android.resource URI; without one,
		// the bundled notice sound is used.
		if (BaseUtil.isSpace(alarmFieleId) ==  false) {
			n.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + alarmFieleId );
		}
		else {
			n.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notice);
		}
		
		// 点击通知后自动清除
		n.flags = Notification.FLAG_AUTO_CANCEL;

		// Request code 0 and flags 0 are fixed, so equal intents resolve to the same PendingIntent
		// across notifications.
		Intent intentNew = AppInfoUtil.getOnlyIntent();
		// 构建点击通知时启动应用的PendingIntent
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intentNew, 0);
		// 设置Notification的标题，内容以及单击后启动的activity
		n.setLatestEventInfo(context, context.getText(R.string.app_name), notice, pIntent);

		// 获取消息的id
		Bar_Notice_ID = (++ Bar_Notice_ID) % Max_ID;
		// 调用NotificationManager的notify()方法显示到status bar
		nManager.notify(Bar_Notice_ID, n);
		
	}
}
