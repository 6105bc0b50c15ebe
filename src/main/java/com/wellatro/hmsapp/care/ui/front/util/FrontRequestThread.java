/*
 * A single-use worker thread: start(String) stores a command and starts the thread, then run()
 * branches on it. It either refreshes weather through WeatherUtil or fetches a token and ID
 * through InitNET, then posts MSG_FRONT_REFRESH_TOKEN_SUCCESS to the handler.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;
import android.os.Handler;

import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WeatherUtil;

/**
 * 首页数据加载类
 * */
public class FrontRequestThread extends Thread {

	private Context mContext;
	private Handler mHandler;
	private int usrID;
	private String command;
	private InitNET mInitNet;

	public FrontRequestThread(int usrID, Context context, Handler handler) {
		this.mContext = context;
        this.usrID = usrID;
		this.mHandler = handler;
		mInitNet = new InitNET(context);
	}

	@Override
	public void run() {

		// Requires start(String); calling plain start() leaves command null.
		if (command.equals("command_refresh_weather_info")) {//加载天气信息
			WeatherUtil.refreshWeather(mContext, mHandler);
		}else if(command.equals("mobctchecktoken")||command.equals("mobctgettokenanduserid")){//加载令牌
			_doRefreshExpireAndToken();
		}   
	}
	
	public void start(String command) {
		this.command = command;
		start();
	}
	
	private void _doRefreshExpireAndToken(){
		SysConfig tConfig = SysConfig.getConfig(mContext);

        mInitNet.getTokenAndID(tConfig.getCustomConfig("phoneID"), tConfig.getCustomConfig("DeviceCode"));

		// The message goes out after getTokenAndID returns; with a null handler no notification is
		// sent.
		if(mHandler!=null){
			mHandler.sendEmptyMessage(DoFrontRequestUtil.MSG_FRONT_REFRESH_TOKEN_SUCCESS);
		}
	}
}
