/*
 * Shares message codes and command strings with RecommendFoodThread; refreshMonthFood starts a
 * month-refresh thread and returns at once, and the handler later receives
 * MSG_FRONT_REFRESH_MONTHFOOD_SUCCESS.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;
import android.os.Handler;

public class RecommendFoodUtil {

	public static final int MSG_FRONT_REFRESH_MONTHFOOD_SUCCESS = 40000001;
	public static final int MSG_FRONT_REFRESH_DAILYFOOD_SUCCESS = 50000001;

	public static final String COMMAND_MONTHFOOD = "command_refresh_month_food";
	public static final String COMMAND_DAILYFOOD = "command_refresh_daily_food";

	public static void refreshMonthFood(int usrID, String sex, Context context,
			Handler handler) {
		RecommendFoodThread rft = new RecommendFoodThread(usrID, sex, context,
				handler);
		rft.start(COMMAND_MONTHFOOD);
	}

}
