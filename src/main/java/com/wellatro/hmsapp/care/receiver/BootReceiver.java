/*
 * Starts AlarmStartService and StepService, each with task extra BOOT, whenever a broadcast
 * reaches this receiver, so alarms are refreshed and step counting resumes.
 */
package com.wellatro.hmsapp.care.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.hmsapp.care.service.AlarmStartService;
import com.wellatro.hmsapp.care.step.StepService;

/**
 * 类说明: 开机广播接收
 */
public class BootReceiver extends BroadcastReceiver {

	/** 开机执行标识 */
	public final static int BOOT = 0x1001;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// AlarmStartService reads the same "task" key to choose its refresh path.
		Intent intentNew = new Intent(context, AlarmStartService.class);
		intentNew.putExtra("task", BOOT);
		// 启动新的服务,主要用于闹钟重启启动
		context.startService(intentNew);
		
		intentNew = new Intent(context, StepService.class);
		intentNew.putExtra("task", BOOT);
		// 启动新的服务,主要用于系统访问运动步数
		context.startService(intentNew);
	}
}
