/*
 * Reads and writes a user's assessment results through a DAO that the constructor builds from
 * DataHelper. Each result is keyed by user id, category and sub-category, and its testResult text
 * holds parts separated by &&. saveOrupdate inserts or updates on that key. Most getters fetch one
 * fixed category and sub-category record and return one part of its text, or a default when the
 * record is missing. CheckSleep recomputes the third part of the 07/0701 record from its first two
 * parts and saves it through saveOrupdate.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrAssessmentResultDao;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.List;

public class BLLUsrAssessmentResult {
     private Context context;
     private UsrAssessmentResultDao usrAssessmentResultDao;
     public BLLUsrAssessmentResult(Context context){
            this.context = context;
            Dao<UsrAssessmentResult,Integer> dao = DataHelper.getDataHelper(this.context).getUsrAssessmentResultDao();
            this.usrAssessmentResultDao=new UsrAssessmentResultDao(dao);
     }
     /**
      * Works as an upsert on user id, category and sub-category: if a row with that key exists,
      * its id is copied into uarPo so update overwrites that row instead of adding a second one.
      * On both paths testDate and updateDateTime are set to now, and the passed object itself is
      * changed.
      */
     public void saveOrupdate(UsrAssessmentResult uarPo)
     {
    	 UsrAssessmentResult uarPoData=usrAssessmentResultDao.getUsrAssessmentResultBySub(uarPo.getUserSysID(), uarPo.getHaCategory(), uarPo.getSubCategory());
    	 if(uarPoData==null)
    	 {
    		 uarPo.setTestDate(new Date());
    		 uarPo.setUpdateDateTime(new Date());
    		 usrAssessmentResultDao.save(uarPo);
    	 }
    	 else
    	 {
    		 uarPo.setId(uarPoData.getId());
    		 uarPo.setTestDate(new Date());
    		 uarPo.setUpdateDateTime(new Date());
    		 usrAssessmentResultDao.update(uarPo);
    	 }
     }
     public List<UsrAssessmentResult> getUsrAssessmentResultBYHA(int userSysID,String haCategory)
     {
    	 List<UsrAssessmentResult> uarList=usrAssessmentResultDao.getUsrAssessmentResultBYHA(userSysID, haCategory);
    	 return  uarList;
     }
     public UsrAssessmentResult getUsrAssessmentResultBySub(int userSysID,String haCategory,String subCategory)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, haCategory, subCategory);
    	 return uarPo;
     }
     public List<UsrAssessmentResult> getUsrAssessmentResult(int userSysID)
     {
    	 return usrAssessmentResultDao.getUsrAssessmentResult(userSysID);
     }
     public List<UsrAssessmentResult> getUsrAssessmentResult(int userSysID,Date synsDate)
     {
    	 if(synsDate==null)
    	 {
    		 // With no sync date, the lower bound is the date that DateUtil.dateAdd(1, -10, ...)
    		 // derives from now.
    		 synsDate= DateUtil.dateAdd(1, -10, new Date());
    	 }
    	 return usrAssessmentResultDao.getUsrAssessmentResult(userSysID, synsDate);
     }
     public String getSleepTime(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "07", "0701");
    	 if(uarPo!=null)
    	 {
    		 // The stored text needs at least three &&-separated parts; with fewer, the index
    		 // throws ArrayIndexOutOfBoundsException.
    		 String res= uarPo.getTestResult().split("&&")[2];
    		 return res;
    	 }
    	 return "";
     }
     //修正睡眠时间
     public void CheckSleep(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "07", "0701");
    	 if(uarPo!=null)
    	 {
	    	 String bedString=uarPo.getTestResult().split("&&")[1];
	    	 String bedStringTmp=bedString;
	    	 // Part 1 is placed on a fixed day and part 0 on the following day, so the getup time
	    	 // always comes after the bed time and the span is positive; the actual calendar dates
	    	 // play no part.
	    	 bedStringTmp="1984-11-13 "+bedStringTmp+":00";
	    	 Date bedDate=DateUtil.getDate("yyyy-MM-dd HH:mm:ss",bedStringTmp);
	    	 String getupString=uarPo.getTestResult().split("&&")[0];
	    	 String getupStringTmp=getupString;
	    	 getupStringTmp="1984-11-14 "+getupStringTmp+":00";
	    	 Date getupDate=DateUtil.getDate("yyyy-MM-dd HH:mm:ss",getupStringTmp);
	    	 String sleepTime=getSleepTime(bedDate,getupDate);
	    	 // The record is written only when the recomputed value differs from the stored third
	    	 // part, and the write also refreshes both timestamps through saveOrupdate.
	    	 if(!sleepTime.equals(uarPo.getTestResult().split("&&")[2]))
	    	 {
	    		 uarPo.setTestResult(getupString+"&&"+bedString+"&&"+sleepTime);
	    		 saveOrupdate(uarPo);
	    	 }
    	 }
     }
     //根据开始、结束时间计算睡眠时长
     private String getSleepTime(Date bedTime,Date getupTime)
     {
    	 // Because getup is always a day after bed, spans over 24*60 are cut by one day: bed 01:00
    	 // and getup 07:00 lie 30 hours apart, so a day is removed and 6 is left; bed 23:00 and
    	 // getup 07:00 stay at 8. The result is divided by 60 and passed to FloatFormat with 1.
    	 long i= DateUtil.dateDiff(12,bedTime,getupTime);
    	 if(i>24*60)
    	 {
    		 i=i-24*60;
    	 }
    	 return DoNumberUtil.FloatToStr(DoNumberUtil.FloatFormat(((float)i)/(float)(60),1));
     }
     public String getGetupTime(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "07", "0701");
    	 if(uarPo!=null)
    	 {
    		 String res= uarPo.getTestResult().split("&&")[0];
    		 return res;
    	 }
    	 // A missing record gives 07:00 here and 23:00 in getBedTime, but an empty string in
    	 // getSleepTime.
    	 return "07:00";
     }
     public String getBedTime(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "07", "0701");
    	 if(uarPo!=null)
    	 {
    		 String res= uarPo.getTestResult().split("&&")[1];
    		 return res;
    	 }
    	 return "23:00";
     }
     public String getSmoke(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "08", "0801");
    	 if(uarPo!=null)
    	 {
    		 // A stored -1 is reported as 0, the same value returned when no record exists.
    		 if(uarPo.getTestResult().equals("-1"))
    		 {
    			 return "0";
    		 }
    		 else
    		 {
    			 return  uarPo.getTestResult();
    		 }
    	 }
    	 return "0";
     }
     public String getHeight(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "04", "0401");
    	 if(uarPo!=null)
    	 {
    		 // The height, weight and BMI getters read parts 0, 1 and 2 of the same 04/0401
    		 // record, and each returns an empty string when that record is missing.
    		 String res= uarPo.getTestResult().split("&&")[0];
    		 return res;
    	 }
    	 return "";
     }
     public String getWeight(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "04", "0401");
    	 if(uarPo!=null)
    	 {
    		 String res= uarPo.getTestResult().split("&&")[1];
    		 return res;
    	 }
    	 return "";
     }
     public String getBMI(int userSysID)
     {
    	 UsrAssessmentResult uarPo=usrAssessmentResultDao.getUsrAssessmentResultBySub(userSysID, "04", "0401");
    	 if(uarPo!=null)
    	 {
    		 String res= uarPo.getTestResult().split("&&")[2];
    		 return res;
    	 }
    	 return "";
     }
     //改变健康评估信息用户sysid
     public void changeUsrAssessmentResult(int userSysID)
     {
    	 // Every row stored under user id 0 is given userSysID, with one update call per row; if
    	 // there are no such rows, nothing changes.
    	 List<UsrAssessmentResult>uList=usrAssessmentResultDao.getUsrAssessmentResult(0);
    	 for(UsrAssessmentResult uarPo:uList)
    	 {
    		 uarPo.setUserSysID(userSysID);
    		 usrAssessmentResultDao.update(uarPo);
    	 }
     }
}
