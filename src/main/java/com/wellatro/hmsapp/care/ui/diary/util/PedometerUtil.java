/*
 * Turns a raw step count into a diary step record and daily summary totals. refurbishSteps loads
 * the day's record and acts only when there is none or the new count is higher. It fills minutes,
 * distance and calorie through the _calculate helpers, then calls updateSport to save the record
 * and copy the totals into the summary. Last, it logs a sport diary check when one applies. The
 * helpers chain together: distance is about 0.6 m per step, minutes are distance / 60, and
 * calories are minutes × 3.9375.
 */
package com.wellatro.hmsapp.care.ui.diary.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrDiaryCheck;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.common.DiaryVo;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.Date;

public class PedometerUtil {
	/**
	 * touchOff supplies the summary row for the date. With a null step, only the summary's update
	 * date changes before it is saved.
	 */
	public static void updateSport(Context context,int usrSysID,UsrDiaryStep step,BLLUsrDiarySummaryInfo bllSummaryInfo,BLLUsrDiaryStep bllDiaryStep,Date date,int qz) {
		UsrDiarySummaryInfo summaryInfo = bllSummaryInfo.touchOff(usrSysID, date);
		if(step != null) {
			bllDiaryStep.createOrUpdate(step);
			summaryInfo.setSteps(step.getSteps());
			summaryInfo.setSportMinutes(_calculateTime(step.getSteps()));
			summaryInfo.setSportCalorie(_calculateCalorie(_calculateDistance(step.getSteps())));
		}
		summaryInfo.setUpdateDate(new Date());
		bllSummaryInfo.update(summaryInfo);
	}
	public static void refurbishSteps(Context context,int step,Date date) {
		int usrSysID = SysConfig.getConfig(context).getUserID_();
		BLLUsrDiaryStep bllDiaryStep = new BLLUsrDiaryStep(context);
		BLLUsrDiarySummaryInfo bllSum = new BLLUsrDiarySummaryInfo(context);
		BLLUsrDiaryItem bllUsrDiaryItem = new BLLUsrDiaryItem(context);
		BLLUsrDiaryCheck bllUsrDiaryCheck = new BLLUsrDiaryCheck(context);
		UsrDiaryStep dealStep = bllDiaryStep.getOneByDate(usrSysID, date);
		// Counts only grow. A count lower than or equal to the stored one leaves all stored data
		// alone, so repeating a call with the same count does nothing.
		if(dealStep == null||dealStep.getSteps()<step) {
			if(dealStep == null) {
				dealStep = new UsrDiaryStep();
				dealStep.setDiaryDate(date);
				// A new record counts every step as slow steps, with no fast steps, and uses a
				// stride of 60.
				dealStep.setExercise(2);
				dealStep.setFastSteps(0);
				dealStep.setMinutes(_calculateTime(step));
				dealStep.setDistance(_calculateDistance(step));
				dealStep.setCalorie(_calculateCalorie(dealStep.getDistance()));
				dealStep.setSlowSteps(step);
				dealStep.setSteps(step);
				dealStep.setStride(60);
				dealStep.setUserSysID(usrSysID);
				dealStep.setUpdateDate(new Date());
			}else {
				dealStep.setMinutes(_calculateTime(step));
				dealStep.setDistance(_calculateDistance(step));
				dealStep.setCalorie(_calculateCalorie(dealStep.getDistance()));
				dealStep.setSteps(step);
				dealStep.setUserSysID(usrSysID);
				dealStep.setUpdateDate(new Date());
			}
			// The record's derived fields are set first, because updateSport saves the record and
			// copies steps into the summary.
			updateSport(context, usrSysID, dealStep, bllSum, bllDiaryStep,date, 0);
			// The diary check is looked up by the record's minutes, and is only written when a
			// matching entry exists.
			DiaryVo dVo = bllUsrDiaryItem.getDiarySportVo(usrSysID, dealStep.getMinutes());
			if(dVo != null) {
				bllUsrDiaryCheck.edit(dVo, usrSysID, date);
			}
		}
	}
	/**
	 * For 1000 steps, distance is 599, and 599 / 60 gives 9 minutes by integer division.
	 */
	public static int _calculateTime(int steps) {
		int distance = _calculateDistance(steps);
		int time = distance/60;
		return time;
	}
	public static int _calculateDistance(int steps) {
		// The float product is truncated: 1000 × 0.59999996 = 599.99996, which becomes 599 metres,
		// not 600.
		return (int) (steps * 0.59999996f);
	}
	public static String _calculateDistanceFloat(int steps) {
		// Gives kilometres to one decimal, so 1000 steps gives "0.6". String.format uses the
		// default locale, so the decimal separator can be a comma.
		String format = String.format("%.1f", steps * 0.59999996f / 1000);
		return format;
	}
	public static int _calculateCalorie(int distance) {
		// Distance is turned back into minutes before the multiplier: 599 becomes 9, and 9 ×
		// 3.9375 = 35.4375, which becomes 35.
		int time = distance/60;
		return (int) (time * 3.9375);
	}
}
