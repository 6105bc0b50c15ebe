/*
 * Turns lists of care entities into JSON text, with one static method per entity type. Each method
 * copies chosen fields of each record into a string-to-string map, converting numbers with
 * DoNumberUtil and dates with DateUtil. It then serializes that map with org.json and joins the
 * record texts into one top-level object under the key list. The methods share no state, and each
 * result depends only on the list passed in, so they can be called in any order. Every value is
 * put into the map as a String, so numbers and dates come out as JSON strings rather than JSON
 * numbers.
 */
package com.wellatro.hmsapp.care.util;

import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.entity.UsrAccessTracking;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 针对List<XXXX>转换为JSON的工具类
 * 
 * */
public class ListToJSONUtil {

    /**
     * 生成UsrHaResult多条记录的JSON
     * 
     * @param uhrList
     * @return
     */
    public static String getJSONUsrHaResult(List<UsrHaResult> uhrList) {
        // Accumulates the serialized records with commas between them; it stays empty when the
        // list is empty, and the check further down relies on that emptiness to spot the first
        // record.
        String mapStr = "";
        // A null list throws NullPointerException here, because the enhanced for loop calls
        // iterator() on it; there is no guard in any method of this class.
        for (UsrHaResult lhr : uhrList) {
            // A new HashMap is built per record, so keys in the output follow hash order, not the
            // order of the put calls; readers must look fields up by name.
            Map<String, String> map = new HashMap<String, String>();
            // The long id is turned into text by DoNumberUtil rather than put as a number, which
            // is why every value in the map can be a String.
            map.put("id", DoNumberUtil.LonToStr(lhr.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(lhr.getUserSysID()));
            map.put("resultID", lhr.getResultID());
            map.put("haCategory", lhr.getHaCategory());
            map.put("subCategory", lhr.getSubCategory());
            // Timestamp fields use the full date-and-time pattern, while pure calendar dates
            // elsewhere in this class use yyyy-MM-dd; keep each key's pattern unchanged when
            // editing.
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", lhr.getUpdateDate()));
            // Serializes the map, then deletes every backslash in the resulting text, whether it
            // came from an escape written by org.json or from the field value itself, so the
            // record string holds no backslash at all.
            String maps = new JSONObject(map).toString().replace("\\", "");
            // isSpace on the accumulator decides whether a separator is needed. The first record
            // is appended bare, and each later one gets a leading comma, which yields {...},{...}
            // with no trailing comma.
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        // Wraps the joined records as an array under list; two records give
        // {"list":[{...},{...}]}, and an empty list gives {"list":[]}.
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrDiaryItem多条记录的JSON
     * 
     * @param udiList
     * @return
     */
    public static String getJSONUsrDiaryItem(List<UsrDiaryItem> udiList) {
    	// Same build-and-join pattern as the method above: one map per record, serialize, strip
    	// backslashes, comma-join, then wrap under list.
    	String mapStr = "";
        for (UsrDiaryItem uhr : udiList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(uhr.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(uhr.getUserSysID()));
            map.put("category", uhr.getCategory());
            map.put("itemNo", uhr.getItemNo());
            map.put("diaryItem", uhr.getDiaryItem());
            map.put("diaryComment", uhr.getDiaryComment());
            map.put("targetItem", uhr.getTargetItem());
            map.put("targetComment", uhr.getTargetComment());
            map.put("praise", uhr.getPraise());
            map.put("reserve", uhr.getReserve());
            map.put("vitality", uhr.getVitality());
            map.put("suggestion", uhr.getSuggestion());
            map.put("suggestionTime", DoNumberUtil.IntToStr(uhr.getSuggestionTime()));
            map.put("suggestionFlag", uhr.getSuggestionFlag());
            // lastArchieveDate is a calendar day, so it uses the date-only pattern, while
            // updateDate below keeps the full timestamp.
            map.put("lastArchieveDate", DateUtil.getFormatDate("yyyy-MM-dd", uhr.getLastArchieveDate()));
            map.put("reserve", uhr.getReserve());
            //是否已添加
            map.put("isChoice", uhr.getIsChoice());
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", uhr.getUpdateDate()));
            // Backslashes are removed from the whole serialized record, which includes the
            // free-text comment and suggestion fields of this entity.
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        // An empty diary item list still yields a valid object with an empty list array.
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrDiarySummaryInfo多条记录的JSON
     * 
     * @param udsiList
     * @return
     */
    public static String getJSONUsrDiarySummaryInfo(List<UsrDiarySummaryInfo> udsiList) {
    	String mapStr = "";
        for (UsrDiarySummaryInfo udsi : udsiList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(udsi.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(udsi.getUserSysID()));
            // diaryDate identifies the day the summary belongs to and is formatted without a time
            // part.
            map.put("diaryDate", DateUtil.getFormatDate("yyyy-MM-dd", udsi.getDiaryDate()));
            map.put("medalCount", DoNumberUtil.IntToStr(udsi.getMedalCount()));
            map.put("vitalityTime", DoNumberUtil.IntToStr(udsi.getVitalityTime()));
            map.put("diaryMemo", udsi.getDiaryMemo());
            map.put("foodCount", DoNumberUtil.IntToStr(udsi.getFoodCount()));
            map.put("sportMinutes", DoNumberUtil.IntToStr(udsi.getSportMinutes()));
            // sleepHours, weight and sportCalorie are floats and go through FloatToStr, while the
            // counts and minute totals around them use IntToStr.
            map.put("sleepHours", DoNumberUtil.FloatToStr(udsi.getSleepHours()));
            map.put("weight", DoNumberUtil.FloatToStr(udsi.getWeight()));
            map.put("smokeCount", DoNumberUtil.IntToStr(udsi.getSmokeCount()));
            map.put("sportCalorie", DoNumberUtil.FloatToStr(udsi.getSportCalorie()));
            map.put("youyangSportMinutes", DoNumberUtil.IntToStr(udsi.getYouyangSportMinutes()));
            map.put("diaryPhoto", udsi.getDiaryPhoto());
            map.put("steps", DoNumberUtil.IntToStr(udsi.getSteps()));
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", udsi.getUpdateDate()));
            // Serialization and backslash removal work the same way as in every other method of
            // this class.
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrDiaryCheck多条记录的JSON
     * 
     * @param udcList
     * @return
     */
    public static String getJSONUsrDiaryCheck(List<UsrDiaryCheck> udcList) {
    	String mapStr = "";
        for (UsrDiaryCheck udc : udcList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(udc.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(udc.getUserSysID()));
            map.put("itemNo", udc.getItemNo());
            // The check's diaryDate is date-only, so two checks on the same day produce the same
            // diaryDate text.
            map.put("diaryDate", DateUtil.getFormatDate("yyyy-MM-dd", udc.getDiaryDate()));
            map.put("comment", udc.getComment());
            map.put("reserve", udc.getReserve());
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", udc.getUpdateDate()));
            // The comment and reserve texts are copied as they are, apart from the backslash
            // removal applied to the whole record.
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrCache多条记录的JSON
     * 
     * @param ucList
     * @return
     */
    public static String getJSONUsrCache(List<UsrCache> ucList) {
    	String mapStr = "";
        for (UsrCache uc : ucList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(uc.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(uc.getUserSysID()));
            // key and value are copied from the cache entry unchanged; the value stays a string
            // inside the record and is not parsed as nested JSON.
            map.put("key", uc.getKey());
            map.put("value", uc.getValue());
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", uc.getUpdateDate()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrAssessmentResult多条记录的JSON
     * 
     * @param uarList
     * @return
     */
    public static String getJSONUsrAssessmentResult(List<UsrAssessmentResult> uarList) {
    	String mapStr = "";
        for (UsrAssessmentResult uar : uarList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(uar.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(uar.getUserSysID()));
            map.put("haCategory", uar.getHaCategory());
            map.put("problemCode", uar.getProblemCode());
            // testDate is a calendar date, while the timestamp in this entity is emitted under
            // updateDateTime, not updateDate as in most other methods.
            map.put("testDate", DateUtil.getFormatDate("yyyy-MM-dd", uar.getTestDate()));
            map.put("subCategory", uar.getSubCategory());
            map.put("resultType", uar.getResultType());
            map.put("testResult", uar.getTestResult());
            map.put("resultProperty", uar.getResultProperty());
            map.put("updateDateTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", uar.getUpdateDateTime()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrAlarm多条记录的JSON
     * 
     * @param uaList
     * @return
     */
    public static String getJSONUsrAlarm(List<UsrAlarm> uaList) {
    	String mapStr = "";
        for (UsrAlarm usrAlarm : uaList) {
            Map<String, String> map = new HashMap<String, String>();
            // Unlike most methods here, the alarm id is read through getID() and converted with
            // IntToStr rather than LonToStr.
            map.put("id", DoNumberUtil.IntToStr(usrAlarm.getID()));
            map.put("userSysID", DoNumberUtil.IntToStr(usrAlarm.getUserSysID()));
            map.put("alarmType", usrAlarm.getAlarmType());
            map.put("alarmID", usrAlarm.getAlarmID());
            map.put("subAlarmIndex", DoNumberUtil.IntToStr(usrAlarm.getSubAlarmIndex()));
            // alarmTime is formatted with the full date-and-time pattern, so its date part is
            // emitted alongside the time of day.
            map.put("alarmTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", usrAlarm.getAlarmTime()));
            map.put("weekInfo", usrAlarm.getWeekInfo());
            map.put("customAlarmName", usrAlarm.getCustomAlarmName());
            map.put("customAlarmMessage", usrAlarm.getCustomAlarmMessage());
            // The boolean status is first turned into text by booleanToStr, then passed through
            // StrToStr before it is stored.
            map.put("alarmStatus", DoNumberUtil.StrToStr(DoNumberUtil.booleanToStr(usrAlarm.isAlarmStatus())));
            map.put("soundFileName", usrAlarm.getSoundFileName());
            map.put("sportType", DoNumberUtil.IntToStr(usrAlarm.getSportType()));
            map.put("beforeMinutes", DoNumberUtil.IntToStr(usrAlarm.getBeforeMinutes()));
            map.put("duration", DoNumberUtil.IntToStr(usrAlarm.getDuration()));
            map.put("sportName", usrAlarm.getSportName());
            map.put("memo", usrAlarm.getMemo());
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", usrAlarm.getUpdateDate()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrDiaryStep多条记录的JSON
     * 
     * @param udsList
     * @return
     */
    public static String getJSONUsrDiaryStep(List<UsrDiaryStep> udsList) {
    	String mapStr = "";
        for (UsrDiaryStep uds : udsList) {
            Map<String, String> map = new HashMap<String, String>();
            // getID() is boxed with Long.valueOf so the long converter can be used; the JSON key
            // is still id.
            map.put("id", DoNumberUtil.LonToStr(Long.valueOf(uds.getID())));
            map.put("userSysID", DoNumberUtil.IntToStr(uds.getUserSysID()));
            // diaryDate names the day the step totals belong to, hence the date-only pattern.
            map.put("diaryDate", DateUtil.getFormatDate("yyyy-MM-dd", uds.getDiaryDate()));
            map.put("stride", DoNumberUtil.IntToStr(uds.getStride()));
            map.put("calorie", DoNumberUtil.IntToStr(uds.getCalorie()));
            map.put("steps", DoNumberUtil.IntToStr(uds.getSteps()));
            map.put("distance", DoNumberUtil.IntToStr(uds.getDistance()));
            map.put("fastSteps", DoNumberUtil.IntToStr(uds.getFastSteps()));
            map.put("slowSteps", DoNumberUtil.IntToStr(uds.getSlowSteps()));
            map.put("minutes", DoNumberUtil.IntToStr(uds.getMinutes()));
            map.put("exercise", DoNumberUtil.IntToStr(uds.getExercise()));
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", uds.getUpdateDate()));
            // The step counts, distance and calorie figures are already strings in the map, so
            // none of them appear as JSON numbers.
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成SysSendDigest多条记录的JSON
     * 
     * @param ssdList
     * @return
     */
    public static String getJSONSysSendDigest(List<SysSendDigest> ssdList) {
    	String mapStr = "";
        for (SysSendDigest po : ssdList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(po.getId()));
            // digestShow is formatted as a plain date without a time part.
            map.put("digestShow", DateUtil.getFormatDate("yyyy-MM-dd", po.getDigestShow()));
            map.put("headPic", po.getHeadPic());
            map.put("title", po.getTitle());
            map.put("subTitle", po.getSubTitle());
            map.put("reprinted", po.getReprinted());
            map.put("lable", po.getLable());
            // The three body texts and their picture fields are copied one to one, in pairs
            // numbered 1 to 3.
            map.put("mainText1", po.getMainText1());
            map.put("text1Pic", po.getText1Pic());
            map.put("mainText2", po.getMainText2());
            map.put("text2Pic", po.getText2Pic());
            map.put("mainText3", po.getMainText3());
            map.put("text3Pic", po.getText3Pic());
            map.put("reserve", po.getReserve());
            // The last-change time of a digest uses the key updateDateTime.
            map.put("updateDateTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", po.getUpdateDateTime()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrAccessTracking多条记录的JSON
     * 
     * @param hcsList
     * @return
     */
    public static String getJSONUsrAccessTracking(List<UsrAccessTracking> hcsList) {
    	String mapStr = "";
        for (UsrAccessTracking po : hcsList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(po.getId()));
            // This record uses the key userID instead of userSysID and has no updateDate;
            // operationTime carries the only timestamp.
            map.put("userID", DoNumberUtil.IntToStr(po.getUserID()));
            map.put("operationID", po.getOperationID());
            map.put("operationTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", po.getOperationTime()));
            map.put("spare", po.getSpare());
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrConstitution多条记录的JSON
     * 
     * @param ucList
     * @return
     */
    public static String getJSONUsrConstitution(List<UsrConstitution> ucList) {
    	String mapStr = "";
        for (UsrConstitution po : ucList) {
            Map<String, String> map = new HashMap<String, String>();
            // Constitution answers carry no id key, so a record is identified only by userSysID
            // together with constitutionType and questionNo.
            map.put("userSysID", DoNumberUtil.IntToStr(po.getUserSysID()));
            map.put("constitutionType", po.getConstitutionType());
            map.put("questionNo", po.getQuestionNo());
            map.put("answer", po.getAnswer());
            // score and scope are taken as strings straight from the entity, with no number
            // conversion.
            map.put("score", po.getScore());
            map.put("scope", po.getScope());
            map.put("updateDateTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", po.getUpdateDateTime()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrConstitutionResult多条记录的JSON
     * 
     * @param ucrList
     * @return
     */
    public static String getJSONUsrConstitutionResult(List<UsrConstitutionResult> ucrList) {
    	String mapStr = "";
        for (UsrConstitutionResult po : ucrList) {
            Map<String, String> map = new HashMap<String, String>();
            // Like the answers above, constitution results carry no id key.
            map.put("userSysID", DoNumberUtil.IntToStr(po.getUserSysID()));
            map.put("mainResult", po.getMainResult());
            map.put("subResult", po.getSubResult());
            // resultDate is date-only, while updateDateTime keeps the full timestamp.
            map.put("resultDate", DateUtil.getFormatDate("yyyy-MM-dd", po.getResultDate()));
            map.put("scope", po.getScope());
            map.put("updateDateTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", po.getUpdateDateTime()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrDiarySmoke多条记录的JSON
     * 
     * @param udsList
     * @return
     */
    public static String getJSONUsrDiarySmoke(List<UsrDiarySmoke> udsList) {
    	String mapStr = "";
        for (UsrDiarySmoke uds : udsList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(uds.getId()));
            // userSysID is widened to a Long and sent through LonToStr, unlike the other methods,
            // which use IntToStr for this field.
            map.put("userSysID", DoNumberUtil.LonToStr(Long.valueOf(uds.getUserSysID())));
            map.put("diaryDate", DateUtil.getFormatDate("yyyy-MM-dd", uds.getDiaryDate()));
            map.put("smokeCount", DoNumberUtil.IntToStr(uds.getSmokeCount()));
            map.put("advice", uds.getAdvice());
            map.put("medalCount", DoNumberUtil.IntToStr(uds.getMedalCount()));
            // updateDate is the only field of a smoke record that keeps a time of day.
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", uds.getUpdateDate()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        return "{\"list\":[" + mapStr + "]}";
    }

    /**
     * 生成UsrDiaryWeight多条记录的JSON
     * 
     * @param udwList
     * @return
     */
    public static String getJSONUsrDiaryWeight(List<UsrDiaryWeight> udwList) {
    	String mapStr = "";
        for (UsrDiaryWeight udw : udwList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", DoNumberUtil.LonToStr(udw.getId()));
            map.put("userSysID", DoNumberUtil.IntToStr(udw.getUserSysID()));
            map.put("diaryDate", DateUtil.getFormatDate("yyyy-MM-dd", udw.getDiaryDate()));
            // weight is a float and uses FloatToStr, matching the weight field in the daily
            // summary.
            map.put("weight", DoNumberUtil.FloatToStr(udw.getWeight()));
            map.put("advice", udw.getAdvice());
            map.put("medalCount", DoNumberUtil.IntToStr(udw.getMedalCount()));
            map.put("updateDate", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", udw.getUpdateDate()));
            String maps = new JSONObject(map).toString().replace("\\", "");
            if (BaseUtil.isSpace(mapStr)) {
                mapStr += maps;
            } else {
                mapStr += "," + maps;
            }
        }
        // The envelope is the same as in every other method here, so one reader of the list key
        // can handle the output of any of them.
        return "{\"list\":[" + mapStr + "]}";
    }
}
