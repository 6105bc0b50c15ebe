package com.wellatro.hmsapp.care.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.List;

/**
 * 应用信息工具类
 */
public class AppInfoUtil {

	private static final String PACKAGE_NAME = "com.wellatro.hmsapp";
	private static final String MAIN_ACTIVITY = "com.wellatro.hmsapp.MainActivity";

	/**
	 * 应用的版本号（versionCode），取不到时为 0
	 */
	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 打开应用的 Intent（启动页，应用已在运行时回到其任务）
	 */
	public static Intent getOnlyIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(PACKAGE_NAME, MAIN_ACTIVITY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	/**
	 * 应用是否在运行：有本应用的任务，且其根界面不是调用者自己（如单独弹出的提醒框）
	 */
	public static boolean isAppRunning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> tasks = am.getRunningTasks(100);
		if (tasks == null) {
			return false;
		}
		for (RunningTaskInfo task : tasks) {
			ComponentName base = task.baseActivity;
			if (base != null && base.getPackageName().equals(context.getPackageName())
					&& !base.getClassName().equals(context.getClass().getName())) {
				return true;
			}
		}
		return false;
	}
}
