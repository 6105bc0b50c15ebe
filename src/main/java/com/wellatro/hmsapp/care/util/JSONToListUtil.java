/*
 * Converts JSON array strings into lists of entity objects, one static converter per entity type.
 * Each method parses the text with org.json, walks the elements in index order, and builds one
 * entity from each element's named keys. Timestamps are read through DateUtil.getDate with a fixed
 * pattern, and many numeric fields are read as text and passed through DoNumberUtil helpers. The
 * methods share no state and can be called in any order. On a JSONException the stack trace is
 * printed and whatever was converted so far is returned instead of an exception.
 */
package com.wellatro.hmsapp.care.util;

import com.wellatro.hmsapp.care.entity.LibAccessTrackingSwitch;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.UsrCache;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrHaResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so no call depends on an earlier one.
 */
public class JSONToListUtil{
	/**
	 * 获取健康档案状态JSON字符串转换
	 * @param json JSON数组字符串
	 * @return List<UsrHaResult>
	 */
	public static List<UsrHaResult> getJSONUsrHaResult(int userSysID,String json){
		// The list is created before parsing so that both the normal return and the post-catch
		// return hand back the same object. Malformed text gives an empty list. A failure at
		// element n gives the n entries already converted.
		List<UsrHaResult> uhrList = new ArrayList<UsrHaResult>();
		try {
			// The constructor parses the whole string before any element is read. If the text is
			// not a JSON array, JSONException is thrown here and the loop never runs.
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				// getJSONObject throws JSONException when element i is not an object, for example
				// a bare number inside the array. That ends conversion at this index.
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrHaResult uhrPo = new UsrHaResult();
				// getString throws JSONException when the key is absent. Every key read here must
				// therefore exist in each element, or conversion stops at that element.
				uhrPo.setResultID(josn.getString("resultID"));
				uhrPo.setHaCategory(josn.getString("haCategory"));
				uhrPo.setSubCategory(josn.getString("subCategory"));
				// Full timestamps use the pattern with seconds. Date-only fields in other
				// converters use "yyyy-MM-dd", and the text is handed to DateUtil.getDate with
				// exactly the pattern given.
				uhrPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				// The owner id comes from the caller, not from the JSON, so every entry in the
				// returned list carries the same userSysID.
				uhrPo.setUserSysID(userSysID);
				uhrList.add(uhrPo);
			}
			// The same list is returned here and after the catch. A caller cannot tell a complete
			// parse from one cut short, except through the printed stack trace.
			return uhrList;
		} catch (JSONException e) {
			// The exception is printed and swallowed, not rethrown. The same handling is repeated
			// in every converter below.
			e.printStackTrace();
		}
		return uhrList;
	}
	/**
	 * 体重日记JSON字符串转换
	 * @param json JSON数组字符串
	 * @return List<UsrDiaryWeight>
	 */
	public static List<UsrDiaryWeight> getJSONUsrDiaryWeight(int userSysID,String json){
		List<UsrDiaryWeight> udwList = new ArrayList<UsrDiaryWeight>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiaryWeight udwPo = new UsrDiaryWeight();
				udwPo.setDiaryDate(DateUtil.getDate("yyyy-MM-dd", josn.getString("diaryDate")));
				// Weight is taken as text and handed to DoNumberUtil.floatNullDowith rather than
				// read with a numeric getter. That helper's result is what reaches the entity.
				udwPo.setWeight(DoNumberUtil.floatNullDowith(josn.getString("weight")));
				udwPo.setAdvice(josn.getString("advice"));
				// getInt throws JSONException when the key is missing or its value cannot be
				// converted to an int. The smoke diary reads the same medalCount field through
				// intNullDowith instead.
				udwPo.setMedalCount(josn.getInt("medalCount"));
				udwPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss", josn.getString("updateDate")));
				// The owner id is set last from the argument, so any userSysID key present in the
				// JSON is ignored for this entity.
				udwPo.setUserSysID(userSysID);
				udwList.add(udwPo);
			}
			return udwList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return udwList;
	}

	/**
	 * 吸烟日记JSON字符串转换
	 * @param json JSON数组字符串
	 * @return List<UsrDiarySmoke>
	 */
	public static List<UsrDiarySmoke> getJSONUsrDiarySmoke(int userSysID,String json){
		List<UsrDiarySmoke> uasList = new ArrayList<UsrDiarySmoke>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiarySmoke udsPo = new UsrDiarySmoke();
				// Unlike the health-archive and weight converters, this one reads the user id from
				// each element, so the userSysID argument is never used here.
				udsPo.setUserSysID(DoNumberUtil.intNullDowith(josn.getString("userSysID")));//用户系统号。数字形式皆为该写法，以此为例。
				udsPo.setDiaryDate(DateUtil.getDate("yyyy-MM-dd", josn.getString("diaryDate")));
				udsPo.setSmokeCount(DoNumberUtil.intNullDowith(josn.getString("smokeCount")));
				udsPo.setAdvice(josn.getString("advice"));
				udsPo.setMedalCount(DoNumberUtil.intNullDowith(josn.getString("medalCount")));
				// The timestamp key is "updateDate". The questionnaire converters below read
				// "updateDateTime", and keys are matched by exact name.
				udsPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss", josn.getString("updateDate")));
				uasList.add(udsPo);
			}
			return uasList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uasList;
	}
	/**
	 * 中医体质问卷回答记录
	 * @param json JSON数组字符串
	 * @return List<UsrConstitution>
	 */
	public static List<UsrConstitution> getJSONUsrConstitution(int userSysID,String json){
		List<UsrConstitution> ucList = new ArrayList<UsrConstitution>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrConstitution po = new UsrConstitution();
				// The owner id comes from the argument, so each questionnaire answer is tied to
				// the caller's user regardless of the JSON content.
				po.setUserSysID(userSysID);
				po.setConstitutionType(josn.getString("constitutionType"));
				po.setQuestionNo(josn.getString("questionNo"));
				po.setAnswer(josn.getString("answer"));
				// Score and scope are stored as the strings received, with no numeric conversion.
				po.setScore(josn.getString("score"));
				po.setScope(josn.getString("scope"));
				po.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDateTime")));
				ucList.add(po);
			}
			return ucList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ucList;
	}
	/**
	 * 中医体质问卷报告
	 * @param json JSON数组字符串
	 * @return List<UsrConstitutionResult>
	 */
	public static List<UsrConstitutionResult> getJSONUsrConstitutionResult(int userSysID,String json){
		List<UsrConstitutionResult> ucrList = new ArrayList<UsrConstitutionResult>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrConstitutionResult po = new UsrConstitutionResult();
				po.setUserSysID(userSysID);
				po.setMainResult(josn.getString("mainResult"));
				po.setSubResult(josn.getString("subResult"));
				// The result date uses the date-only pattern, while updateDateTime two lines below
				// uses the full timestamp pattern.
				po.setResultDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("resultDate")));
				po.setScope(josn.getString("scope"));
				po.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDateTime")));
				ucrList.add(po);
			}
			return ucrList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ucrList;
	}
	/**
	 * 日记条目JSON字符串转换
	 * @param json JSON数组字符串
	 * @return List<UsrDiaryItem>
	 */
	public static List<UsrDiaryItem> getJSONUsrDiaryItem(int userSysID,String json){
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiaryItem udiPo = new UsrDiaryItem();
				// Every text field is copied as received. Only suggestionTime and the two dates
				// are converted.
				udiPo.setCategory(josn.getString("category"));
				udiPo.setItemNo(josn.getString("itemNo"));
				udiPo.setDiaryItem(josn.getString("diaryItem"));
				udiPo.setDiaryComment(josn.getString("diaryComment"));
				udiPo.setTargetItem(josn.getString("targetItem"));
				udiPo.setTargetComment(josn.getString("targetComment"));
				udiPo.setVitality(josn.getString("vitality"));
				udiPo.setPraise(josn.getString("praise"));
				udiPo.setReserve(josn.getString("reserve"));
				udiPo.setSuggestion(josn.getString("suggestion"));
				// suggestionTime is read with getInt. A non-integer value throws and ends the
				// whole list at this element.
				udiPo.setSuggestionTime(josn.getInt("suggestionTime"));
				udiPo.setSuggestionFlag(josn.getString("suggestionFlag"));
				// The key spelling "lastArchieveDate" must match the JSON exactly, because
				// org.json looks keys up by exact, case-sensitive name.
				udiPo.setLastArchieveDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("lastArchieveDate")));
				udiPo.setReserve(josn.getString("reserve"));
				udiPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				udiPo.setUserSysID(userSysID);
				udiPo.setIsChoice(josn.getString("isChoice"));
				udiList.add(udiPo);
			}
			return udiList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return udiList;
	}
	/**
	 * 健康圈首页汇总
	 * @param json JSON数组字符串
	 * @return List<UsrDiarySummaryInfo>
	 */
	public static List<UsrDiarySummaryInfo> getJSONUsrDiarySummaryInfo(int userSysID,String json){
		List<UsrDiarySummaryInfo> udsiList = new ArrayList<UsrDiarySummaryInfo>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiarySummaryInfo udsiPo = new UsrDiarySummaryInfo();
				// Counts such as medals, food, sport minutes and smoke count use getInt, which
				// throws on unconvertible values. Sleep hours, weight and sport calories go
				// through floatNullDowith, and steps through intNullDowith.
				udsiPo.setDiaryDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("diaryDate")));
				udsiPo.setMedalCount(josn.getInt("medalCount"));
				udsiPo.setVitalityTime(josn.getInt("vitalityTime"));
				udsiPo.setDiaryMemo(josn.getString("diaryMemo"));
				udsiPo.setFoodCount(josn.getInt("foodCount"));
				udsiPo.setSportMinutes(josn.getInt("sportMinutes"));
				// Fractional values are routed through the float helper. getInt would fail on a
				// value that cannot be converted to an int, ending conversion here.
				udsiPo.setSleepHours(DoNumberUtil.floatNullDowith(josn.getString("sleepHours")));
				udsiPo.setWeight(DoNumberUtil.floatNullDowith(josn.getString("weight")));
				udsiPo.setSmokeCount(josn.getInt("smokeCount"));
				udsiPo.setSportCalorie(DoNumberUtil.floatNullDowith(josn.getString("sportCalorie")));
				udsiPo.setYouyangSportMinutes(josn.getInt("youyangSportMinutes"));
				udsiPo.setDiaryPhoto(josn.getString("diaryPhoto"));
				udsiPo.setSteps(DoNumberUtil.intNullDowith(josn.getString("steps")));
				udsiPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				// As with the other diary converters that take the id from the caller, the same
				// userSysID is stamped on every summary row.
				udsiPo.setUserSysID(userSysID);
				udsiList.add(udsiPo);
			}
			return udsiList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return udsiList;
	}
	/**
	 * 用每日一览，检查打卡
	 * @param json JSON数组字符串
	 * @return List<UsrDiaryCheck>
	 */
	public static List<UsrDiaryCheck> getJSONUsrDiaryCheck(int userSysID,String json){
		List<UsrDiaryCheck> udcList = new ArrayList<UsrDiaryCheck>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiaryCheck udcPo = new UsrDiaryCheck();
				// itemNo is kept as a string here, as it is for diary items.
				udcPo.setItemNo(josn.getString("itemNo"));
				// Only the date part is read for diaryDate. The full timestamp pattern is used for
				// updateDate.
				udcPo.setDiaryDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("diaryDate")));
				udcPo.setComment(josn.getString("comment"));
				udcPo.setReserve(josn.getString("reserve"));
				udcPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				udcPo.setUserSysID(userSysID);
				udcList.add(udcPo);
			}
			return udcList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return udcList;
	}
	/**
	 * 用户缓存文件
	 * @param json JSON数组字符串
	 * @return List<UsrCache>
	 */
	public static List<UsrCache> getJSONUsrCache(int userSysID,String json){
		List<UsrCache> ucList = new ArrayList<UsrCache>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrCache ucPo = new UsrCache();
				// Keys and values are copied as strings. Duplicate keys are not merged, so two
				// elements with the same key both appear in the list, in array order.
				ucPo.setKey(josn.getString("key"));
				ucPo.setValue(josn.getString("value"));
				ucPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				ucPo.setUserSysID(userSysID);
				ucList.add(ucPo);
			}
			return ucList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ucList;
	}

	/**
	 * 获取体检报告JSON字符串转换
	 * @param json JSON数组字符串
	 * @return List<UsrAssessmentResult>
	 */
	public static List<UsrAssessmentResult> getJSONUsrAssessmentResult(int userSysID,String json){
		List<UsrAssessmentResult> uarList = new ArrayList<UsrAssessmentResult>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrAssessmentResult uarPo = new UsrAssessmentResult();
				// All result fields stay as text. Only testDate, which uses the date-only pattern,
				// and updateDateTime are converted.
				uarPo.setHaCategory(josn.getString("haCategory"));
				uarPo.setProblemCode(josn.getString("problemCode"));
				uarPo.setTestDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("testDate")));
				uarPo.setSubCategory(josn.getString("subCategory"));
				uarPo.setResultType(josn.getString("resultType"));
				uarPo.setTestResult(josn.getString("testResult"));
				uarPo.setResultProperty(josn.getString("resultProperty"));
				uarPo.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDateTime")));
				uarPo.setUserSysID(userSysID);
				uarList.add(uarPo);
			}
			return uarList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uarList;
	}
	/**
	 * 下载用户设置的所有闹钟信息
	 * @param json JSON数组字符串
	 * @return List<UsrAlarm>
	 */
	public static List<UsrAlarm> getJSONUsrAlarm(int userSysID,String json){
		List<UsrAlarm> uaList = new ArrayList<UsrAlarm>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrAlarm uaPo = new UsrAlarm();
				// Like the smoke diary, this converter takes the user id from each element's
				// "userSysID" key, not from the argument.
				uaPo.setUserSysID(DoNumberUtil.intNullDowith(josn.getString("userSysID")));
				uaPo.setAlarmType(josn.getString("alarmType"));
				uaPo.setAlarmID(josn.getString("alarmID"));
				uaPo.setSubAlarmIndex(DoNumberUtil.intNullDowith(josn.getString("subAlarmIndex")));
				// alarmTime is parsed with the full timestamp pattern, so the JSON text must
				// include date and seconds in that form.
				uaPo.setAlarmTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("alarmTime")));
				uaPo.setWeekInfo(josn.getString("weekInfo"));
				uaPo.setCustomAlarmName(josn.getString("customAlarmName"));
				uaPo.setCustomAlarmMessage(josn.getString("customAlarmMessage"));
				// The setter receives the result of DoNumberUtil.booleanToStrNum applied to the
				// raw alarmStatus text, not the text itself.
				uaPo.setAlarmStatus(DoNumberUtil.booleanToStrNum(josn.getString("alarmStatus")));
				uaPo.setSoundFileName(josn.getString("soundFileName"));
				// sportType, beforeMinutes, duration and repeatTimes all go through intNullDowith,
				// matching the style noted in the smoke diary.
				uaPo.setSportType(DoNumberUtil.intNullDowith(josn.getString("sportType")));
				uaPo.setBeforeMinutes(DoNumberUtil.intNullDowith(josn.getString("beforeMinutes")));
				uaPo.setDuration(DoNumberUtil.intNullDowith(josn.getString("duration")));
				uaPo.setSportName(josn.getString("sportName"));
				uaPo.setMemo(josn.getString("memo"));
				uaPo.setRepeatTimes(DoNumberUtil.intNullDowith(josn.getString("repeatTimes")));
				uaPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				uaList.add(uaPo);
			}
			return uaList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uaList;
	}
	/**
	 * 下载用户批次遍历下载模式下的每日计步数据
	 * @param json JSON数组字符串
	 * @return List<UsrDiaryStep>
	 */
	public static List<UsrDiaryStep> getJSONUsrDiaryStep(int userSysID,String json){
		List<UsrDiaryStep> udsList = new ArrayList<UsrDiaryStep>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiaryStep udsPo = new UsrDiaryStep();
				// In this batch step converter the user id and distance both come from the JSON.
				// The device converter below takes the id from the argument and derives distance
				// instead.
				udsPo.setUserSysID(DoNumberUtil.intNullDowith(josn.getString("userSysID")));
				udsPo.setDiaryDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("diaryDate")));
				udsPo.setStride(DoNumberUtil.intNullDowith(josn.getString("stride")));
				udsPo.setCalorie(DoNumberUtil.intNullDowith(josn.getString("calorie")));
				udsPo.setSteps(DoNumberUtil.intNullDowith(josn.getString("steps")));
				// Distance is read as sent. It is not checked against stride times steps.
				udsPo.setDistance(DoNumberUtil.intNullDowith(josn.getString("distance")));
				udsPo.setFastSteps(DoNumberUtil.intNullDowith(josn.getString("fastSteps")));
				udsPo.setSlowSteps(DoNumberUtil.intNullDowith(josn.getString("slowSteps")));
				udsPo.setMinutes(DoNumberUtil.intNullDowith(josn.getString("minutes")));
				udsPo.setExercise(DoNumberUtil.intNullDowith(josn.getString("exercise")));
				udsPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				udsList.add(udsPo);
			}
			return udsList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return udsList;
	}
	/**
	 * 设备回传数据专用接口
	 * @param json JSON数组字符串
	 * @return List<UsrDiaryStep>
	 */
	public static List<UsrDiaryStep> getJSON4UsrDiaryStepData(int userSysID,String json){
		List<UsrDiaryStep> usList = new ArrayList<UsrDiaryStep>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				UsrDiaryStep usPo = new UsrDiaryStep();
				// Here the owner comes from the argument, so device payloads need no userSysID
				// key.
				usPo.setUserSysID(userSysID);
				usPo.setCalorie(DoNumberUtil.intNullDowith(josn.getString("calorie")));
				// The device payload names its date key "collectDate", which fills the same
				// diaryDate field that the batch converter reads from "diaryDate".
				usPo.setDiaryDate(DateUtil.getDate("yyyy-MM-dd",josn.getString("collectDate")));
				usPo.setFastSteps(DoNumberUtil.intNullDowith(josn.getString("fastSteps")));
				usPo.setSlowSteps(DoNumberUtil.intNullDowith(josn.getString("slowSteps")));
				usPo.setSteps(DoNumberUtil.intNullDowith(josn.getString("steps")));
				usPo.setStride(DoNumberUtil.intNullDowith(josn.getString("stride")));
				usPo.setMinutes(DoNumberUtil.intNullDowith(josn.getString("minutes")));
				// 距离由步幅与步数推算
				usPo.setDistance((int)(usPo.getStride()*usPo.getSteps()*0.01f));
				usPo.setUpdateDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDate")));
				usList.add(usPo);
			}
			return usList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return usList;
	}	
	/**
	 * 每日推送摘要
	 * @param json JSON数组字符串
	 * @return List<SysSendDigest>
	 */
	public static List<SysSendDigest> getJSONSysSendDigest(int userSysID,String json){
		// System content converters ignore the userSysID argument. None of their entities is given
		// an owner id.
		List<SysSendDigest> ssdList = new ArrayList<SysSendDigest>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				SysSendDigest po = new SysSendDigest();
				// The id key is uppercase "ID" and is converted with lngNullDowith. Because key
				// lookup is case-sensitive, a lowercase "id" would not be found and would throw.
				po.setId(DoNumberUtil.lngNullDowith(josn.getString("ID")));
				// digestShow uses the date-only pattern.
				po.setDigestShow(DateUtil.getDate("yyyy-MM-dd",josn.getString("digestShow")));
				po.setHeadPic(josn.getString("headPic"));
				po.setTitle(josn.getString("title"));
				po.setSubTitle(josn.getString("subTitle"));
				po.setReprinted(josn.getString("reprinted"));
				po.setLable(josn.getString("lable"));
				// The three body texts and their pictures are separate keys. Each must be present,
				// even when a section is unused, or getString throws.
				po.setMainText1(josn.getString("mainText1"));
				po.setText1Pic(josn.getString("text1Pic"));
				po.setMainText2(josn.getString("mainText2"));
				po.setText2Pic(josn.getString("text2Pic"));
				po.setMainText3(josn.getString("mainText3"));
				po.setText3Pic(josn.getString("text3Pic"));
				po.setReserve(josn.getString("reserve"));
				po.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDateTime")));
				ssdList.add(po);
			}
			return ssdList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ssdList;
	}	
	/**
	 * 餐饮推荐系统_菜谱推荐
	 * @param json JSON数组字符串
	 * @return List<SysCateringDishNew>
	 */
	public static List<SysCateringDishNew> getJSONSysCateringDishNew(int userSysID,String json){
		List<SysCateringDishNew> ssdList = new ArrayList<SysCateringDishNew>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				SysCateringDishNew po = new SysCateringDishNew();
				// Unlike the digest and advertising converters, this one reads lowercase "id" and
				// stores it as dishID.
				po.setDishID(DoNumberUtil.lngNullDowith(josn.getString("id")));
				po.setDishName(josn.getString("dishName"));
				po.setIngredients(josn.getString("ingredients"));
				// steps is kept as a string here, unlike the step counts converted to numbers in
				// the diary methods.
				po.setSteps(josn.getString("steps"));
				po.setTips(josn.getString("tips"));
				po.setHistory(josn.getString("history"));
				po.setCategory(josn.getString("category"));
				po.setFlavor(josn.getString("flavor"));
				po.setDishMode(josn.getString("dishMode"));
				po.setCuisine(josn.getString("cuisine"));
				po.setDescription(josn.getString("description"));
				po.setPhoto(josn.getString("photo"));
				// The five index fields are copied as text without conversion.
				po.setIndex1(josn.getString("index1"));
				po.setIndex2(josn.getString("index2"));
				po.setIndex3(josn.getString("index3"));
				po.setIndex4(josn.getString("index4"));
				po.setIndex5(josn.getString("index5"));
				po.setMorv(josn.getString("morv"));
				po.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd",josn.getString("updateDateTime")));
				ssdList.add(po);
			}
			return ssdList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ssdList;
	}	
	/**
	 * 操作记录跟踪下载标志
	 * @param json JSON数组字符串
	 * @return List<LibAccessTrackingSwitch>
	 */
	public static List<LibAccessTrackingSwitch> getJSONLibAccessTrackingSwitch(int userSysID,String json){
		List<LibAccessTrackingSwitch> ssdList = new ArrayList<LibAccessTrackingSwitch>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				LibAccessTrackingSwitch po = new LibAccessTrackingSwitch();
				// Every field except the timestamp is copied as a string, including flag and
				// updateID.
				po.setOperationID(josn.getString("operationID"));
				po.setFlag(josn.getString("flag"));
				po.setSummary(josn.getString("summary"));
				po.setDescription(josn.getString("description"));
				po.setSpare(josn.getString("spare"));
				po.setUpdateID(josn.getString("updateID"));
				po.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDateTime")));
				ssdList.add(po);
			}
			return ssdList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ssdList;
	}	
	/**
	 * 下载系统置顶广告
	 * @param json JSON数组字符串
	 * @return List<SysTopAdvertising>
	 */
	public static List<SysTopAdvertising> getJSONSysTopAdvertising(int userSysID,String json){
		List<SysTopAdvertising> ssdList = new ArrayList<SysTopAdvertising>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject josn = jsonArray.getJSONObject(i);
				SysTopAdvertising po = new SysTopAdvertising();
				// Like the digest, the id is read from uppercase "ID" through lngNullDowith.
				po.setId(DoNumberUtil.lngNullDowith(josn.getString("ID")));
				// sortNo is stored on each entry but does not reorder anything. The list keeps the
				// JSON array's order.
				po.setSortNo(DoNumberUtil.intNullDowith(josn.getString("sortNo")));
				po.setHeadPic(josn.getString("headPic"));
				po.setTitle(josn.getString("title"));
				// linkFlag and webLink are copied as text, with no check that they agree with each
				// other.
				po.setLinkFlag(josn.getString("linkFlag"));
				po.setWebLink(josn.getString("webLink"));
				po.setReserve(josn.getString("headPic"));
				po.setUpdateDateTime(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",josn.getString("updateDateTime")));
				ssdList.add(po);
			}
			return ssdList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ssdList;
	}		
}
