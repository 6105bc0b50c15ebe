/*
 * Counts the days since a user's cached first assessment date, clamped to 1–7, and day7Scale turns
 * that count into a fraction of a week from 1/7 to 1.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;

import java.util.Date;

/**
 * 首页功能工具类
 * */
public class FrontUtil {
	
	/**获取用户自首次评估起的天数，包括今天，默认为1天，指定范围在【1,7】*/
	public static int getFirstEstimateDayCount(Context context, int iUsrID){
		int iDay = 1;
		BLLUsrCache bll = new BLLUsrCache(context);
		String firstTime = bll.getUsrCacheValue(iUsrID, "FirstAssessmentTime");

		// A missing or blank cache value keeps the default of 1.
		if (!BaseUtil.isSpace(firstTime)) {
			Date first = DateUtil.getDate("yyyy-MM-dd", firstTime);
			Date now = DateUtil.getTodayDate();
			
			// Example: a first date three days before today gives 3 whole days plus one, so 4.
			iDay = (int)((now.getTime()-first.getTime())/(DateUtil.ONE_DAY*1.0f))+1;
			if(iDay <= 0){
				iDay = 1;
			}else if(iDay>7){
				iDay = 7;
			}
		}
		return iDay;
	}
	
	public static float day7Scale(int iUsrID, Context context){
		int d7 = FrontUtil.getFirstEstimateDayCount(context, iUsrID);
		
		float v = (float)d7/7f;
		if(v>1){
			v = 1f;
		}

		return v;
	}
	
}
