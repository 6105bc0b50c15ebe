/*
 * Static entry points that each start a new ImageRequestThread with one command string, plus the
 * message codes that the thread sends back. Each call returns at once. The work runs on the new
 * thread, and when a handler is given, the result arrives as an empty message carrying one of
 * these codes.
 */
package com.wellatro.hmsapp.care.ui.front.qt.util;

import android.content.Context;
import android.os.Handler;

public class DoImageUtil {
	/**
	 * MSG_SUCCESS and MSG_ERROR have the same values as the literals 100 and 200 sent by the
	 * image-list job, so changing them would separate that job from these constants.
	 */
	public static final int MSG_SUCCESS=100;
	public static final int MSG_ERROR=200;
	public static final int MSG_SUCCESS_JIEQI=90000100;//节气信息修改
	public static final int MSG_SUCCESS_DIGIEST=90000101;//话术信息修改
	public static final int MSG_SUCCESS_ADVERTISING=90000102;//广告信息修改
	/**
	 * The CONFIG_ strings are the commands that run compares with equals, so each value must stay
	 * distinct.
	 */
	public static final String CONFIG_IMAGE="config_image";//存储图片
	public static final String CONFIG_IMAGE_LIST="config_image_list";//图片列表
	public static final String CONFIG_IMAGE_JIEQI="config_image_jieqi";
	public static final String CONFIG_IMAGE_NOTICE="config_image_notice";
	public static final String CONFIG_IMAGE_INTRODUCE="config_image_introduce";
	public static final String CONFIG_IMAGE_ADVERTISING="config_image_advertising";
	
	public static void refreshImageList(Context context,Handler handler){
		new ImageRequestThread(context, handler).start(CONFIG_IMAGE_LIST);
	}	
	public static void refreshImage(String title,Context context,Handler handler){
		new ImageRequestThread(title,context, handler).start(CONFIG_IMAGE);
	}	
	public static void refreshImageJieqi(String title,Context context,Handler handler){
		new ImageRequestThread(title,context, handler).start(CONFIG_IMAGE_JIEQI);
	}	
	public static void refreshImageNotice(long noticeID,Context context,Handler handler){
		new ImageRequestThread(context, handler).start(CONFIG_IMAGE_NOTICE);
	}
	public static void refreshImageIntroduce(Context context,Handler handler){
		new ImageRequestThread(context, handler).start(CONFIG_IMAGE_INTRODUCE);
	}
	public static void refreshImageAdvertising(Context context,Handler handler){
		new ImageRequestThread(context, handler).start(CONFIG_IMAGE_ADVERTISING);
	}
	
	
}
