/*
 * Works out a user's weight reference values from the assessment height and weight, then sorts a
 * given weight into a BMI band. The constructor reads height (converted from centimetres to
 * metres) and the starting weight, turns the BMI bounds 18.5, 22.0 and 23.9 into weights by
 * multiplying by height squared, and takes the latest diary weight or falls back to the starting
 * weight. getLevel compares against those stored limits, so it only gives sensible bands after the
 * constructor has filled height. A blank height string leaves height at 0, which makes every limit
 * 0.
 */
package com.wellatro.hmsapp.care.ui.diary.info;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryWeightDao;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.j256.ormlite.dao.Dao;

public class WeightInfo {
	public static final int LEVEL_LIGHT = 1;
	public static final int LEVEL_NOMAL = 9;
	public static final int LEVEL_FAT = 2;
	public static final int LEVEL_2FAT = 3;
	
	public float height;
	public float lowLimit;
	public float heightLimit;
	public float first;
	public float newest;
	public float ideal;
	public WeightInfo(Context ctx){
		BLLUsrAssessmentResult bllResult = new BLLUsrAssessmentResult(ctx);
		int userID = SysConfig.getConfig(ctx).getUserID_();
		try{
			String str = bllResult.getHeight(userID);
			if(!BaseUtil.isSpace(str)){
				// The stored height is in centimetres: "170" becomes 1.70 m. A string that fails
				// to parse lands in the catch and falls back to 1.75 m.
				height = Float.valueOf(str)/100;
			}
		}catch(Exception e){
			e.printStackTrace();
			height = 1.75f;
		}
		
		try{
			String str = bllResult.getWeight(userID);
			if(!BaseUtil.isSpace(str)){
				first = Float.valueOf(str);
			}
		}catch(Exception e){
			e.printStackTrace();
			first = 60;
		}
		
		// For a height of 1.70 m, height² is 2.89, so heightLimit is 69.07, lowLimit is 53.47 and
		// ideal is 63.58.
		heightLimit = 23.9f*height*height;
		lowLimit = 18.5f*height*height;
		ideal = 22.0f*height*height;
		
		Dao<UsrDiaryWeight,Integer> dao = DataHelper.getDataHelper(ctx).getUsrDiaryWeightDao();
		UsrDiaryWeightDao weightDao = new UsrDiaryWeightDao(dao);
		UsrDiaryWeight newestDiary = weightDao.getNewestOne(userID);
		// With no diary entry yet, the latest weight equals the assessment weight, so first and
		// newest match.
		if(newestDiary==null){
			newest = first;
		}else{
			newest = newestDiary.getWeight();
		}
	}
	
	/**
	 * The bands are: below lowLimit, up to heightLimit, and up to BMI 27. At 1.70 m, 50 gives
	 * LEVEL_LIGHT, 60 gives LEVEL_NOMAL (9), 70 gives LEVEL_FAT (27 × 2.89 = 78.03) and 80 gives
	 * LEVEL_2FAT. The NOMAL value 9 is not in sequence with the others, so callers must compare
	 * against the constants.
	 */
	public int getLevel(float currentWeight) {
		return 
				(currentWeight < lowLimit  ?LEVEL_LIGHT :
				(currentWeight >= lowLimit && currentWeight < heightLimit ?LEVEL_NOMAL :
				(currentWeight >= heightLimit && currentWeight < 27*height*height?LEVEL_FAT :
				LEVEL_2FAT)));
	}
}
