/*
 * Picks seasonal food records from the local database, either for the current month or for a
 * user's age and sex group. The age-group methods read the user's birthday through BLLUsrInfo.
 * They turn it into one label, such as the over-40 male group, and pass that label in a list to
 * LibSeasonFoodDao. The random variant then picks one row from the rows that match.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibSeasonFoodDao;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.MonthUtil;
import com.j256.ormlite.dao.Dao;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class BLLLibSeasonFood {
	private Context context;
	private LibSeasonFoodDao libSeasonFoodDao;
	/**
	 * Used only to read the birthday of the user whose age decides the food group.
	 */
	private BLLUsrInfo bllUsrInfo;
	
	public BLLLibSeasonFood(Context c){
		this.context = c;
        Dao<LibSeasonFood, Integer> dao = DataHelper.getDataHelper(this.context).getLibSeasonFoodDao();
        libSeasonFoodDao = new LibSeasonFoodDao(dao);
        bllUsrInfo = new BLLUsrInfo(this.context);
	}

	public List<LibSeasonFood> getRecommendMonthFood(int userSysID) {
		int month = DateUtil.getMonth();
		String columnMonth = MonthUtil.LibSeasonFoodMonthMap.get(month);// 当前月份对应的列
		List<String> foodSpeciesList = new ArrayList<String>();
			
		// The column name for the month comes from MonthUtil and is passed with an empty species
		// list, so the DAO does all the month filtering.
		return libSeasonFoodDao.getRecommendMonthFood(columnMonth, foodSpeciesList);
	}
	
	public List<LibSeasonFood> getRecommendMonthFoodByShiyong(int userSysID, String sex) {
		List<String> shiyongList = new ArrayList<String>();
		String shiyong = "";
		// Age defaults to 25 when no user record exists. That is below every threshold, so such a
		// user gets no label and the method returns null.
		int age = 25;
		UsrInfo uiPo = bllUsrInfo.getUsrInfo(userSysID);
		if(uiPo != null){
			age = DoNumberUtil.intNullDowith(DateUtil.getAge(uiPo.getBirthday()));
		}
		// The checks run in rising order, so the highest matching label wins: age 45 passes the
		// first two and ends with the over-40 label, while age 30 matches none.
		if(age > 30) shiyong = "30岁以上";
		if(age > 40) shiyong = "40岁以上";
		if(age > 50) shiyong = "50岁以上";
		if(!"".equals(shiyong)){
			// Sex "1" gets the male suffix; any other value, null included, gets the female
			// suffix.
			if("1".equals(sex)) shiyong = shiyong + "男性";
			else shiyong = shiyong + "女性";
			shiyongList.add(shiyong);
		}
			
		if(!BaseUtil.isSpace(shiyongList))
			return libSeasonFoodDao.getRecommendMonthFoodByShiyong(shiyongList);
		else
			return null;
	}	

	public LibSeasonFood getRandomTByShiyong(int userSysID, String food,  String sex) {
		List<String> shiyongList = new ArrayList<String>();
		String shiyong = "";
		int age = 25;
		UsrInfo uiPo = bllUsrInfo.getUsrInfo(userSysID);
		if(uiPo != null){
			age = DoNumberUtil.intNullDowith(DateUtil.getAge(uiPo.getBirthday()));
		}
		if(age > 30) shiyong = "30岁以上";
		if(age > 40) shiyong = "40岁以上";
		if(age > 50) shiyong = "50岁以上";
		if(!"".equals(shiyong)){
			if("1".equals(sex)) shiyong = shiyong + "男性";
			else shiyong = shiyong + "女性";
			shiyongList.add(shiyong);
		}
		
		if(!BaseUtil.isSpace(shiyongList)){
			List<LibSeasonFood> lsfList = libSeasonFoodDao.getRandomTByShiyong(food, shiyongList);
			if(!BaseUtil.isSpace(lsfList)){
				// A single match is returned directly; with several matches, one is chosen by a
				// SecureRandom index from 0 to size minus 1.
				if(lsfList.size() == 1){
					return lsfList.get(0);
				}else{
					SecureRandom rand =  new SecureRandom();
					int foodIndex = rand.nextInt(lsfList.size());
					return lsfList.get(foodIndex);
				}
			}
		}
		
		return null;
	}
	
	public LibSeasonFood getLibSeasonFoodByFood(String nature) {
		return libSeasonFoodDao.getLibSeasonFoodByFood(nature);
	}
}
