/*
 * Refreshes reminder alarms through RemindAlarmUtil on a new background thread each time it is
 * started with a known task code. The service does not support binding. The context field is set
 * in onCreate, which runs before any onStartCommand, so the shared freshenRemind runnable can use
 * it.
 */
package com.wellatro.hmsapp.care.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.wellatro.hmsapp.care.receiver.BootReceiver;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.Task;
import com.wellatro.hmsapp.care.ui.clock.util.RemindAlarmUtil;

/**
 * 类说明：刷新闹铃提醒设置的服务
 */
public class AlarmStartService extends Service {
	
	private Context context = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		context = this;
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int priority, int startId) {
		// A null intent skips the task switch and starts no refresh.
		if (intent == null) {
			return super.onStartCommand(intent, priority, startId);
		}
		
		// 最新任务
		int task = intent.getIntExtra("task", -1);
		// Boot, FRESHEN_ALARM and FRESHEN_REMIND_ALARM all start the same refresh on a new thread,
		// off the main thread. Any other task does nothing.
		switch (task) {
		case BootReceiver.BOOT:
			// 系统启动要对以前的闹铃信息进行更新
			(new Thread(freshenRemind)).start();
			break;

		case Task.FRESHEN_ALARM:
			// 对闹铃信息进行更新
			(new Thread(freshenRemind)).start();
			break;
		
		case Task.FRESHEN_REMIND_ALARM:
			// 对闹铃信息进行更新
			(new Thread(freshenRemind)).start();
			break;

		}

		// Returns the default start mode from Service.
		return super.onStartCommand(intent, priority, startId);
	}
	
	/**
	 * 刷新提醒设置
	 */
	Runnable freshenRemind = new Runnable() {
		public void run() {
			RemindAlarmUtil.instance(context).freshenRemind();
		}
	};


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
