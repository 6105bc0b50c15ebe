/*
 * Runs a fixed sequence of per-table "change" calls for the current user, each handled by a
 * business-logic object built once in the constructor from the same Context. init reads the user
 * ID from SysConfig and passes it to every call in turn. When the user-info step returns a record,
 * it also stamps LastUserInfoTime in the cache, copies a non-blank sex into SysConfig, and pushes
 * user info and the home weather city code through UserInfoNET. An exception at any step stops the
 * remaining steps and is only printed.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitution;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryCheck;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 功能：数据转换类
 * 
 */
public class DataChangeNET {

	private Context context;

	private BLLUsrAssessmentResult bllLUsrAssessmentResult;
	private BLLUsrHaResult bllUsrHaResult;
	private BLLUsrDiaryItem bllUsrDiaryItem;
	private BLLUsrInfo bllUsrInfo;
	private BLLUsrCache bllUsrCache;
	private BLLUsrConstitution bllUsrConstitution;
	private BLLUsrConstitutionResult bllUsrConstitutionResult;
	private BLLUsrDiarySummaryInfo bllUsrDiarySummaryInfo;
	private BLLUsrDiaryCheck bllUsrDiaryCheck;
	private BLLUsrDiarySmoke bllUsrDiarySmoke;
	private BLLUsrDiaryWeight bllUsrDiaryWeight;
	private BLLUsrDiaryStep bllUsrDiaryStep;

	/**
	 * Creates one business-logic object per table, all sharing the given Context, so init can use
	 * them without further setup.
	 */
	public DataChangeNET(Context context) {
		this.context = context;

		bllLUsrAssessmentResult = new BLLUsrAssessmentResult(this.context);
		bllUsrHaResult = new BLLUsrHaResult(this.context);
		bllUsrDiaryItem = new BLLUsrDiaryItem(this.context);
		bllUsrInfo = new BLLUsrInfo(this.context);
		bllUsrCache = new BLLUsrCache(this.context);
		bllUsrConstitution = new BLLUsrConstitution(this.context);
		bllUsrConstitutionResult = new BLLUsrConstitutionResult(this.context);
		bllUsrDiarySummaryInfo = new BLLUsrDiarySummaryInfo(this.context);
		bllUsrDiaryCheck = new BLLUsrDiaryCheck(this.context);
		bllUsrDiarySmoke = new BLLUsrDiarySmoke(this.context);
		bllUsrDiaryWeight = new BLLUsrDiaryWeight(this.context);
		bllUsrDiaryStep = new BLLUsrDiaryStep(this.context);

	}

	/**
	 * 
	 * @描述：初始化数据转换方法
	 * @param sysConfig
	 */
	public void init(SysConfig sysConfig) {
		// One try block covers every step, so an exception in any call skips all later steps and
		// never reaches the caller.
		try {
			LogUtil.i("数据转换", "开始转换了");
			// 更新健康问卷调查结果
			bllUsrHaResult.changeUsrHaResult(sysConfig.getUserID_());
			// 更新健康评估测试结果
			bllLUsrAssessmentResult.changeUsrAssessmentResult(sysConfig
					.getUserID_());
			// 更新用户基本信息
			UsrInfo uiPo = bllUsrInfo.changeUsrInfo(sysConfig.getUserID_());
			// Only a non-null record triggers the cache timestamp, the sex update and the upload;
			// on null these are skipped but the remaining tables are still processed.
			if (uiPo != null) {
				// 更新缓存表的用户基本信息提交日期
				bllUsrCache.editUsrCache(sysConfig.getUserID_(),
						"LastUserInfoTime", DateUtil.getNow());
				// 更新性别
				if (!BaseUtil.isSpace(uiPo.getSex())) {
					// A blank sex is ignored, so an existing value in SysConfig is not overwritten
					// with an empty one.
					sysConfig.setUserSex(uiPo.getSex());
				}
				// upload receives sysConfig after setUserSex, so it sees the sex that was just
				// set.
				UserInfoNET userInfoNET = new UserInfoNET(context);
				userInfoNET.upload(sysConfig);
				// When no value is stored under config_weather_city_code, the fixed default code
				// is passed to updateHome.
				String wCode = sysConfig.getCustomConfig(
						"config_weather_city_code", "101280601");
				userInfoNET.updateHome(sysConfig, wCode);
			}
			// 更新日志信息
			bllUsrDiaryItem.changeUsrDiaryItem(sysConfig.getUserID_());
			// 更新用户缓存表
			bllUsrCache.changeUsrCache(sysConfig.getUserID_());
			// 更新中医体质表
			bllUsrConstitution.changeUsrConstitution(sysConfig.getUserID_());
			// 更新中医体质结果
			bllUsrConstitutionResult
					.changeUsrConstitutionResultList(sysConfig.getUserID_());
			// 更新汇总信息
			bllUsrDiarySummaryInfo.changeSummaryInfos(sysConfig.getUserID_());
			// 更新日志检查信息
			bllUsrDiaryCheck.changeUsrDiaryCheck(sysConfig.getUserID_());
			// 更新是否吸烟数据
			bllUsrDiarySmoke.changeUsrDiarySmoke(sysConfig.getUserID_());
			// 更新体重数据
			bllUsrDiaryWeight.changeUsrDiaryWeight(sysConfig.getUserID_());
			// 更新计步数据
			bllUsrDiaryStep.changeUsrDiaryStep(sysConfig.getUserID_());
		} catch (Exception e) {
			// Failures are only printed, so callers cannot tell whether all steps completed.
			e.printStackTrace();
		}

	}
}
