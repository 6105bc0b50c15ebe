/*
 * Wipes the locally stored data of the current user and resets the login settings held in
 * SysConfig. The constructor wraps one ORMLite Dao per user table, each fetched from DataHelper.
 * init looks up the user ID, deletes that user's rows table by table, and only afterwards clears
 * the token, user ID and related settings. All of init shares one try block, so the first failure
 * stops every later deletion and the settings reset.
 */
package com.wellatro.hmsapp.care.api;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrAssessmentResultDao;
import com.wellatro.hmsapp.care.db.dao.UsrCacheDao;
import com.wellatro.hmsapp.care.db.dao.UsrConstitutionDao;
import com.wellatro.hmsapp.care.db.dao.UsrConstitutionResultDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryCheckDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryItemDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySmokeDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryStepDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySummaryInfoDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryWeightDao;
import com.wellatro.hmsapp.care.db.dao.UsrHaResultDao;
import com.wellatro.hmsapp.care.db.dao.UsrInfoDao;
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
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * 清空数据
 */
public class ClearDataUtil{
	/**
	 * Kept only so the constructor can fetch the Daos; init reads SysConfig through its own
	 * argument instead.
	 */
	private Context context;
	private UsrInfoDao usrInfoDao;
	private UsrHaResultDao usrHaResultDao;
	private UsrAssessmentResultDao usrAssessmentResultDao;
	private UsrCacheDao usrCacheDao;
	private UsrDiaryItemDao usrDiaryItemDao;
	private UsrDiaryCheckDao usrDiaryCheckDao;
	private UsrDiaryWeightDao usrDiaryWeightDao;
	private UsrDiarySummaryInfoDao usrDiarySummaryInfoDao;
	private UsrDiarySmokeDao usrDiarySmokeDao;
	private UsrDiaryStepDao usrDiaryStepDao;
	private UsrConstitutionDao usrConstitutionDao;
	private UsrConstitutionResultDao usrConstitutionResultDao;
	/**
	 * Each of the twelve wrappers is built from the Dao that DataHelper.getDataHelper returns for
	 * its entity, keyed by Integer. All of them are ready before init runs.
	 */
	public ClearDataUtil(Context context) {
		this.context= context;
    	Dao<UsrHaResult, Integer> daoUsrHaResult = DataHelper.getDataHelper(this.context).getUsrHaResultDao();
    	usrHaResultDao = new UsrHaResultDao(daoUsrHaResult);
    	Dao<UsrAssessmentResult, Integer> daoUsrAssessmentResult = DataHelper.getDataHelper(this.context).getUsrAssessmentResultDao();
    	usrAssessmentResultDao = new UsrAssessmentResultDao(daoUsrAssessmentResult);
    	Dao<UsrCache, Integer> daoUsrCache = DataHelper.getDataHelper(this.context).getUsrCacheDao();
    	usrCacheDao = new UsrCacheDao(daoUsrCache);
    	Dao<UsrDiaryCheck, Integer> daoUsrDiaryCheck = DataHelper.getDataHelper(context).getUsrDiaryCheckDao();
    	usrDiaryCheckDao = new UsrDiaryCheckDao(daoUsrDiaryCheck);
    	Dao<UsrDiarySummaryInfo, Integer> daoUsrDiarySummaryInfo = DataHelper.getDataHelper(this.context).getUsrDiarySummaryInfoDao();  
    	usrDiarySummaryInfoDao = new UsrDiarySummaryInfoDao(daoUsrDiarySummaryInfo);
    	Dao<UsrDiaryWeight, Integer> daoUsrDiaryWeight = DataHelper.getDataHelper(context).getUsrDiaryWeightDao();  
    	usrDiaryWeightDao = new UsrDiaryWeightDao(daoUsrDiaryWeight);
    	Dao<UsrDiaryItem, Integer> daoUsrDiaryItem = DataHelper.getDataHelper(this.context).getUsrDiaryItemDao();
    	usrDiaryItemDao = new UsrDiaryItemDao(daoUsrDiaryItem);
		Dao<UsrDiarySmoke, Integer> daoUsrDiarySmoke = DataHelper.getDataHelper(this.context).getUsrDiarySmokeDao();  
		usrDiarySmokeDao = new UsrDiarySmokeDao(daoUsrDiarySmoke);
		
		Dao<UsrDiaryStep, Integer> daoUsrDiaryStep = DataHelper.getDataHelper(this.context).getUsrDiaryStepDao();
		usrDiaryStepDao = new UsrDiaryStepDao(daoUsrDiaryStep);
		
		Dao<UsrConstitution, Integer> daoUsrConstitution = DataHelper.getDataHelper(this.context).getUsrConstitutionDao();
		usrConstitutionDao = new UsrConstitutionDao(daoUsrConstitution);
		
		Dao<UsrConstitutionResult, Integer> daoUsrConstitutionResult = DataHelper.getDataHelper(this.context).getUsrConstitutionResultDao();
		usrConstitutionResultDao = new UsrConstitutionResultDao(daoUsrConstitutionResult);
		
    	Dao<UsrInfo, Integer> daoUsrInfo = DataHelper.getDataHelper(this.context).getUsrInfoDao();
    	usrInfoDao = new UsrInfoDao(daoUsrInfo);
	}
	/**
	 * Deletion goes row by row: each table is queried by the user ID and every returned entry is
	 * passed to the matching delete. The context argument, not the stored field, supplies
	 * SysConfig.
	 */
	public void init(Context context){
		try {
			LogUtil.i("数据清除", "开始数据清除了");
			SysConfig sysConfig=new SysConfig(context);
			// The ID read here selects every row deleted below. It is read before the reset at the
			// end sets the stored user ID to "0".
			int userSysID = sysConfig.getUserID_();
			
			//先从本机获取
			UsrInfo usrInfo = usrInfoDao.getUsrInfo(userSysID);
			// A user with no local profile row skips only this delete; the per-table clearing
			// below still runs.
			if (usrInfo!=null) {
				usrInfoDao.delete(usrInfo);
			}
			
			List<UsrHaResult> uhrList;
			//查询结果，并删除
			uhrList = usrHaResultDao.getUsrHaResult(userSysID);
			// The size checks only skip the loop; an empty list would run it zero times anyway.
			if(uhrList.size() > 0){
				for (UsrHaResult uhrPo : uhrList) {
					usrHaResultDao.delete(uhrPo);
				}
			}
			
			//查询结果，并删除
			List<UsrAssessmentResult> uarList;
			uarList= usrAssessmentResultDao.getUsrAssessmentResult(userSysID);
			if(uarList.size() > 0){
				for (UsrAssessmentResult uarPo : uarList) {
					usrAssessmentResultDao.delete(uarPo);
				}
			}

			List<UsrCache> ucList;
			//查询结果，并删除
			ucList = usrCacheDao.getUsrCache(userSysID);
			if(ucList.size() > 0){
				for (UsrCache ucPo : ucList) {
					usrCacheDao.delete(ucPo);
				}
			}
			
			List<UsrDiaryItem> udiList;
			// 健康日记相关  (健康数据)
			//查询结果，并删除
			udiList = usrDiaryItemDao.getUsrDiaryItemAll(userSysID);
			if(udiList.size() > 0){
				for (UsrDiaryItem udiPo : udiList) {
					usrDiaryItemDao.delete(udiPo);
				}
			}
			
			List<UsrDiaryCheck> udcList;
			//查询结果，并删除
			udcList = usrDiaryCheckDao.getUsrDiaryCheck(userSysID);
			if(udcList.size() > 0){
				for (UsrDiaryCheck udcPo : udcList) {
					usrDiaryCheckDao.delete(udcPo);
				}
			}
			
			List<UsrDiaryWeight> udwList;
			//查询结果，并删除
			udwList = usrDiaryWeightDao.getUsrDiaryWeight(userSysID);
			if(udwList.size() > 0){
				for (UsrDiaryWeight udwPo : udwList) {
					usrDiaryWeightDao.delete(udwPo);
				}
			}
			
			
			List<UsrDiarySummaryInfo> udsiList;
			//查询结果，并删除
			udsiList = usrDiarySummaryInfoDao.getSummaryInfos(userSysID);
			if(udsiList.size() > 0){
				for (UsrDiarySummaryInfo udsiPo : udsiList) {
					usrDiarySummaryInfoDao.delete(udsiPo);
				}
			}
			List<UsrDiarySmoke> smokeList;
			//查询结果，并删除
			smokeList = usrDiarySmokeDao.getAll(userSysID);
			if(smokeList.size() > 0){
				for (UsrDiarySmoke udsPo : smokeList) {
					usrDiarySmokeDao.delete(udsPo);
				}
			}
			List<UsrDiaryStep> stepList;
			//查询结果，并删除
			stepList = usrDiaryStepDao.getAll(userSysID);
			if(stepList.size() > 0){
				for (UsrDiaryStep udsPo : stepList) {
					usrDiaryStepDao.delete(udsPo);
				}
			}
			List<UsrConstitution> constitutionList;
			constitutionList = usrConstitutionDao.getUsrConstitution(userSysID);
			if (constitutionList.size() > 0) {
				for (UsrConstitution constitutionPo : constitutionList){
					usrConstitutionDao.delete(constitutionPo);
				}
			}
			
			List<UsrConstitutionResult> constitutionResultList;
			constitutionResultList = usrConstitutionResultDao.getUsrConstitutionResultList(userSysID);
			if (constitutionResultList.size() > 0) {
				for (UsrConstitutionResult constitutionResultPo : constitutionResultList) {
					usrConstitutionResultDao.delete(constitutionResultPo);
				}
			}
			// The settings reset comes last, so if any delete above throws, the token and user ID
			// keep their old values. On success the token and phoneID become empty, the user ID
			// becomes "0", the sex becomes "2" and "hasInit" becomes empty.
			sysConfig.setToken("");
			sysConfig.setUserID("0");
			sysConfig.setCustomConfig("phoneID", "");
			sysConfig.setUserSex("2");
			sysConfig.setCustomConfig("hasInit","");
		} catch (Exception e) {
			// Errors are only printed, so callers get no signal that clearing stopped part way.
			e.printStackTrace();
		}
	}
}
