/*
 * Drives the step reminder end to end under Robolectric. A boot broadcast must start
 * AlarmStartService, which schedules a daily alarm at 21:00, and firing that alarm must post a
 * notification and start C0_NoticeBoxActivity. The box is then set up from the started intent, and
 * its message, checkbox and go button are checked against the cached user flag, the next started
 * activity and the cleared notifications. The step count shown comes from today's ConfigSteps
 * entry, which is seeded before the broadcast.
 */
package com.wellatro.hmsapp.care.ui.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.service.AlarmStartService;
import com.wellatro.hmsapp.care.ui.clock.util.RemindAlarmUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * 提醒：开机广播 → AlarmStartService 设 21:00 步数提醒 → 触发后状态栏通知并打开提醒框。
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Test
	public void bootArmsStepAlarmAndFiringPostsNoticeAndOpensBox() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		// RemindAlarmUtil keeps remindAlarm in a private static field. Setting it to null by
		// reflection stops a value left by an earlier test in the same process from reaching this
		// one.
		Field f = RemindAlarmUtil.class.getDeclaredField("remindAlarm");
		f.setAccessible(true);
		f.set(null, null);
		// Today's step value of 5000 is what later appears in the box message.
		new SysConfig(app).setCustomConfig("ConfigSteps" + DateUtil.getToday(), "5000");

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
		// Idling the main looper delivers the broadcast, so the receiver has run before the
		// started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent task = shadowOf(app).getNextStartedService();
		assertEquals(AlarmStartService.class.getName(), task.getComponent().getClassName());
		// The service is created and given one start command by hand, because Robolectric only
		// records startService calls.
		Robolectric.buildService(AlarmStartService.class, task).create().startCommand(0, 1);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Polls up to 100 times at 20 ms, about two seconds in all, until an alarm is scheduled,
		// instead of assuming scheduling is done when startCommand returns.
		for (int i = 0; i < 100 && alarms.getScheduledAlarms().isEmpty(); i++) {
			Thread.sleep(20);
		}
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		// The alarm repeats once a day: its interval must equal DateUtil.ONE_DAY.
		assertEquals(DateUtil.ONE_DAY, alarm.interval);

		// Sending the alarm's PendingIntent plays the part of the alarm going off. Idling the
		// looper then lets its receiver post the notification and start the box.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// The sound URI must end with the resource id 2131099648, and the next line checks that
		// this id names the resource notice.
		assertTrue(n.sound.toString().endsWith("/2131099648"));
		assertEquals("notice", app.getResources().getResourceEntryName(2131099648));
		Intent box = shadowOf(app).getNextStartedActivity();
		assertEquals(C0_NoticeBoxActivity.class.getName(), box.getComponent().getClassName());

		ActivityController<C0_NoticeBoxActivity> c = Robolectric.buildActivity(C0_NoticeBoxActivity.class, box).setup();
		C0_NoticeBoxActivity act = c.get();
		assertEquals("健康提醒：今天走了5000步，完成计划了！不错喔！", ((TextView) act.findViewById(R.id.txtMessage)).getText().toString());
		assertEquals(View.VISIBLE, act.findViewById(R.id.l_checkbox).getVisibility());
		// Clicking the checkbox background is what stores isNeedShareStepsAlarm as 1 for user 0.
		act.findViewById(R.id.l_checkbox_bg).performClick();
		assertEquals("1", new BLLUsrCache(app).getUsrCacheValue(0, "isNeedShareStepsAlarm"));
		// The go button must start MainActivity, cancel the notification and finish the box.
		act.findViewById(R.id.button_go).performClick();
		assertEquals("com.wellatro.hmsapp.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(act.isFinishing());
	}
}
