package com.wellatro.hmsapp.care.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 桌面快捷方式
 */
public class ShortcutUtil {

	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

	/**
	 * 在桌面创建启动本应用的快捷方式（不重复创建）
	 */
	public static void createShortCut(Activity activity, int iconResId, int appNameResId) {
		Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(appNameResId));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, AppInfoUtil.getOnlyIntent());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, iconResId));
		activity.sendBroadcast(shortcut);
	}
}
