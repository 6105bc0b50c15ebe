/*
 * Static entry points that answer questions about the current user for other modules. Each call
 * builds fresh BLL objects on the given Context, reads the user ID from SysConfig, and turns
 * diary, cache, assessment and config data into plain strings, flags or value objects. No state is
 * kept here: results depend on the stores behind the BLL classes and on whichever user SysConfig
 * holds at call time. Missing data falls back to defaults such as "1", an empty string, an empty
 * KeyValueVo or false.
 */
package com.wellatro.hmsapp.care.api;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLLibAccessTrackingSwitch;
import com.wellatro.hmsapp.care.bll.BLLLibCitys;
import com.wellatro.hmsapp.care.bll.BLLUsrAccessTracking;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.LibAccessTrackingSwitch;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.common.KeyValueVo;
import com.wellatro.hmsapp.care.entity.common.User;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 供外部接口调用
 */
public class CommonApiUtil {
	
	/**
	 * Resolves a city name to its weather code and stores it under config_weather_city_code;
	 * returns false and leaves the config untouched when no city matches or the code is blank.
	 */
	public static boolean Care101_Interface_setCity(Context mContext,String cityName){
		String cityCode = "";
		
		BLLLibCitys bllLibCitys = new BLLLibCitys(mContext);
		LibCitys lcPo = bllLibCitys.getCityName(cityName);
		if (lcPo != null)
		{
			cityCode = lcPo.getWeatherCode();
		}
		if(BaseUtil.isSpace(cityCode)){
			
			return false;
		}else {
		
			SysConfig.getConfig(mContext).setCustomConfig("config_weather_city_code", cityCode);
			return true;
		}
		
	}
	public static boolean Care101_Interface_isEstimate(Context mContext){
		// Judged only by whether the per-user cache entry FirstAssessmentTime holds a non-blank
		// value.
		BLLUsrCache bllUsrCache = new BLLUsrCache(mContext);
		// 第一次健康评估时间
		String firstEvaluateDate = bllUsrCache.getUsrCacheValue(SysConfig.getConfig(mContext).getUserID_(), 
		"FirstAssessmentTime");
		
		if (BaseUtil.isSpace(firstEvaluateDate))
		{
			// 未进行第一次评估
			return false;
		}
		else {
			// 已进行第一次评估
			 return true;
		}
		

		
	}
	
	public static boolean Care101_Interface_isPhysique(Context mContext){
		
		// True whenever a constitution result exists for the user; the result's content is not
		// inspected.
		BLLUsrConstitutionResult bllUsrConstitutionResult = new BLLUsrConstitutionResult(mContext);
		// 体质结果
		return bllUsrConstitutionResult
				.getUsrConstitutionResult(SysConfig.getConfig(mContext).getUserID_()) != null;
		
		
	}
	public static String Care101_Interface_getSteps(Context context){
		// Today's count lives under a per-day key ("ConfigSteps" plus today's date), so a new day
		// reads "1" until something writes that key.
		return SysConfig.getConfig(context).getCustomConfig("ConfigSteps" + 
				DateUtil.getToday(), "1");

	}
	public static String Care101_Interface_getWeights(Context context){
		String weights = "";
		
		int userID = SysConfig.getConfig(context).getUserID_();
		BLLUsrDiaryWeight bllUsrDiaryWeight = new BLLUsrDiaryWeight(context);
		UsrDiaryWeight dwPo =  bllUsrDiaryWeight.getNewestOne(userID);
		// The newest diary entry wins; the assessment weight is only a fallback, and any exception
		// there yields "".
		if (dwPo!=null)
		{
			weights= DoNumberUtil.FloatToStr(dwPo.getWeight());
		}else {
			BLLUsrAssessmentResult bllResult = new BLLUsrAssessmentResult(context);
			try {
				weights  = bllResult.getWeight(userID);
			} catch (Exception e) {
				weights="";
			}
		}
		return weights;

	}
	public static KeyValueVo Care101_Interface_getFood(Context context){
		BLLUsrDiaryItem bllUsrDiaryItem = new BLLUsrDiaryItem(context);
		int userSysID= SysConfig.getConfig(context).getUserID_();
		KeyValueVo vo =new KeyValueVo();
		// Category "01" items are scanned in list order; the first chosen item with suggestion
		// flag "2" and non-blank praise fills the result.
		List<UsrDiaryItem> list =	bllUsrDiaryItem.getByCate(userSysID, "01");

		for (UsrDiaryItem po:list) {
			if (po.getIsChoice().equals("0")) {
				// 是否选中否
			} else {
				if (po.getSuggestionFlag().equals("2")) {
					// 是
					if (BaseUtil.isSpace(po.getPraise())) {
						// 建议价值为空
					} else {
						vo.setKey(po.getDiaryItem());
						// The value is the praise text with the item name removed, e.g. item "X"
						// and praise "X is good" give " is good".
						vo.setValue(po.getPraise().replace(po.getDiaryItem(), ""));
						break;
					}
				} else {
					// 否
				}
			}
		}
		return vo;
	}
	public static KeyValueVo Care101_Interface_getSmokes(Context context){
		BLLUsrDiaryItem bllUsrDiaryItem = new BLLUsrDiaryItem(context);
		BLLUsrCache bllUsrCache = new BLLUsrCache(context);
		int userSysID= SysConfig.getConfig(context).getUserID_();
		KeyValueVo vo =new KeyValueVo();
	    List<UsrDiaryItem> list =	bllUsrDiaryItem.getByCate(userSysID,"06");
	    
	    // There is no break, so a later chosen 0601 or 0602 item with a cached day count
	    // overwrites an earlier one; with count "5" the value reads "第5天".
	    for (UsrDiaryItem po:list) {
			if (po.getIsChoice().equals("0")) {
				// 是否选中否
			} else {
				if (po.getItemNo().equals("0601")) {
					String smokeValue = bllUsrCache.getUsrCacheValue(userSysID,
							"ContinueQuitSmokeDays");
					if (smokeValue != null) {
						vo.setKey("戒烟");
						vo.setValue("第" + smokeValue + "天");
					}
				}
				if (po.getItemNo().equals("0602")) {
					String smokeValue = bllUsrCache.getUsrCacheValue(userSysID,
							"ContinueControlSmokeDays");
					if (smokeValue != null) {
						vo.setKey("控烟");
						vo.setValue("第" + smokeValue + "天");
					}
				}
			}
	    }
      return vo;
	}
	public static String Care101_Interface_getStepsYesterday(Context context){
		BLLUsrDiaryStep bllUsrDiaryStep = new BLLUsrDiaryStep(context);
		int userSysID= SysConfig.getConfig(context).getUserID_();

		UsrDiaryStep udsPo =  bllUsrDiaryStep.getOneByDate(userSysID, DateUtil.getYesterdayDate());

        if(udsPo!=null){
			return DoNumberUtil.IntToStr(udsPo.getSteps());
		}
		return "1";
	}
	public static boolean Care101_Interface_getSmokesYesterday(Context context){
		BLLUsrDiaryItem bllUsrDiaryItem = new BLLUsrDiaryItem(context);
		BLLUsrDiarySmoke bllUsrDiarySmoke = new BLLUsrDiarySmoke(context);
		int userSysID= SysConfig.getConfig(context).getUserID_();
		List<UsrDiaryItem> list =	bllUsrDiaryItem.getByCate(userSysID, "06");
		
		for (UsrDiaryItem po:list) {
			if (po.getIsChoice().equals("0")) {
				continue;
			} else {
				// Yesterday's smoke record is the same on every pass; only the allowed target
				// changes with the item.
				UsrDiarySmoke udsPo = bllUsrDiarySmoke.getOneByDate(userSysID, DateUtil.getYesterdayDate());
				if(udsPo!=null){
					// Items other than 0602 allow zero cigarettes, so only a count of 0 passes
					// them; for 0602 with target "5", a count of 3 returns true.
					int target = 0;
					if (po.getItemNo().equals("0602")) {
					target =BaseUtil.getNumber(po.getTargetItem());	
					}
					if(udsPo.getSmokeCount()<=target){
						return true;
					}
				}
				}
			}
			
        // Also reached when no item is chosen or yesterday has no smoke record.
        return false;
			
		}
	
	
	public static User Care101_Interface_getUser(Context mContext){
		
		
		SysConfig sysConfig = SysConfig.getConfig(mContext);
		// Starts from defaults (weight "1", all skin and fat fields "0") that the result IDs below
		// may overwrite.
		User u =  new User();
		//性别
		u.setUserSex(sysConfig.getUserSex());
		//体型
		u.setUserWeight("1");
		//黑眼圈
		u.setUsrBlackeyes("0");
		//斑点
		u.setUsrStain("0");
		//皱纹
		u.setUsrWrinkle("0");
		//肥胖
		u.setUsrFat("0");
		u.setUserID(sysConfig.getUserID());
		u.setUserPhone(sysConfig.getCustomConfig("phoneID"));
		
		// 评估结果
		BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(mContext);
		List<LibHaResult> lhrList = bllUsrHaResult.getUsrHaResult(sysConfig
				.getUserID_());
		List<String> resultIDList=new ArrayList<String>();
		for (LibHaResult lhrPo : lhrList) {
			resultIDList.add(lhrPo.getResultID());
		}
		// Later checks win: if both 040101 and 040103 are present, weight ends as "3"; the same
		// last-match rule holds for black eyes and fat.
		if(DoArrayUtil.isInList("040101", resultIDList)){
			u.setUserWeight("1");
		}
		if(DoArrayUtil.isInList("040102", resultIDList)){
			u.setUserWeight("2");
		}
		if(DoArrayUtil.isInList("040103", resultIDList)){
			u.setUserWeight("3");
		}
		if(DoArrayUtil.isInList("040104", resultIDList)){
			u.setUserWeight("4");
		}
		if(DoArrayUtil.isInList("070101", resultIDList)){
			u.setUsrBlackeyes("0");
		}
		if(DoArrayUtil.isInList("070102", resultIDList)){
			u.setUsrBlackeyes("1");
		}
		if(DoArrayUtil.isInList("070103", resultIDList)){
			u.setUsrBlackeyes("9");
		}
		
		// The stain count grows in stages and is tested between them, so order matters: only
		// 080104 gives count 1 and stain "1"; 080104 plus 080105 gives 2 and "9"; 080105 alone
		// gives 1 after the ==1 test, so stain stays "0".
		int count = 0;
		if(DoArrayUtil.isInList("050207", resultIDList)){
			count++;
		}
		if(DoArrayUtil.isInList("050209", resultIDList)){
			count++;
		}
		if(DoArrayUtil.isInList("080101", resultIDList)){
			if(count==0){
				u.setUsrStain("0");
			}
		}
		
		if(DoArrayUtil.isInList("080103", resultIDList)){
			count++;
		}
		if(DoArrayUtil.isInList("080104", resultIDList)){
			count++;
		}
		if(count==1){
			u.setUsrStain("1");
		}
		if(DoArrayUtil.isInList("080105", resultIDList)){
			count++;
		}
		if(count>1){
			u.setUsrStain("9");
		}
		// Wrinkle is derived, not read: "0" only when both black eyes and stain are "0", otherwise
		// "9".
		if( u.getUsrBlackeyes().equals("0") &&u.getUsrStain().equals("0") ){
			u.setUsrWrinkle("0");
		}else{
			u.setUsrWrinkle("9");
		}
		if(DoArrayUtil.isInList("060201", resultIDList)){
			u.setUsrFat("0");
		}
		if(DoArrayUtil.isInList("060202", resultIDList)){
			u.setUsrFat("1");
		}
		if(DoArrayUtil.isInList("060203", resultIDList)){
			u.setUsrFat("9");
		}
		
		return u;
		
	}
		public static  boolean Care101_Interface_saveAccessTracking( Context context,String operationID) {
			try {
				BLLUsrAccessTracking bllUsrAccessTracking = new BLLUsrAccessTracking(context);
				BLLLibAccessTrackingSwitch bllLibAccessTrackingSwitch = new BLLLibAccessTrackingSwitch(context);
				int userSysID= SysConfig.getConfig(context).getUserID_();
				LibAccessTrackingSwitch latsPo =bllLibAccessTrackingSwitch.getLibAccessTrackingSwitch(operationID);
				// Tracking is saved only when a switch row exists for this operation ID with flag
				// "1".
				if(latsPo!=null && latsPo.getFlag().equals("1")){
					bllUsrAccessTracking.saveUsrAccessTracking(userSysID, operationID);
				}
				
				
			} catch (Exception e) {
			}
				// Returns true on every path, including when the switch is off or an exception was
				// caught.
				return true;
			}
	
}
