/*
 * Wraps FrontRequestThread so callers can start a weather refresh for a user off the calling
 * thread; the constants are message codes a Handler can match.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;
import android.os.Handler;

/**
 * 首页数据再次加载必须发起新线程在子线程里实现，为便于管理，定义此工具类
 * 
 * */
public class DoFrontRequestUtil {
	public static final int MSG_FRONT_REFRESH_TOKEN_SUCCESS = 10000001;//刷新令牌成功
	public static final int MSG_FRONT_REFRESH_EXPIRE_SUCCESS = 10000002;//刷新点卡成功
	
	/**按照用户ID刷新天气提示信息*/
	public static void refreshWeatherInfo(int usrID, Context context, Handler handler){
		FrontRequestThread tt = new FrontRequestThread(usrID, context, handler);
		// Passing the command through start(String) sets it before run() checks it.
		tt.start("command_refresh_weather_info");
	}
}
