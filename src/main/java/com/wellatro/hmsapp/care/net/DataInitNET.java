/*
 * Fetches the user's startup data from the server's mobctinit endpoint and stores it in the local
 * database. The constructor wraps each ORMLite Dao obtained from DataHelper in a table-specific
 * DAO, and init uses all of them. init sends the token, reads each list from the response as a
 * JSON string, and converts it with JSONToListUtil together with the local user ID. It then saves
 * the rows table by table. Two kinds of rows also write to SysConfig: the step-target diary item,
 * and today's step record.
 */
package com.wellatro.hmsapp.care.net;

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
import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.JSONToListUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 功能：APP启动时请求数据处理类
 * 
 * 
 */
public class DataInitNET {
	private Context context;

	private UsrHaResultDao usrHaResultDao; // 测试结果
	private UsrAssessmentResultDao usrAssessmentResultDao; // 评估结果
	private UsrCacheDao usrCacheDao; // 缓存表
	private UsrDiaryCheckDao usrDiaryCheckDao; // 日志检查表
	private UsrDiarySummaryInfoDao usrDiarySummaryInfoDao; // 日志汇总表
	private UsrDiaryWeightDao usrDiaryWeightDao; // 体重日志
	private UsrDiaryItemDao usrDiaryItemDao; // 日志项目
	private UsrDiarySmokeDao usrDiarySmokeDao; // 是否吸烟数据
	private UsrDiaryStepDao usrDiaryStepDao; // 计步数据
	private UsrConstitutionDao usrConstitutionDao; // 中医体质题目
	private UsrConstitutionResultDao usrConstitutionResultDao; // 中医体质结果

	/**
	 * Each table wrapper is built here from the Dao that DataHelper supplies for that entity; init
	 * assumes all of them are set.
	 */
	public DataInitNET(Context context) {
		this.context = context;

		// 获取UsrHaResult类的 Dao 对象
		Dao<UsrHaResult, Integer> daoUsrHaResult = DataHelper.getDataHelper(
				this.context).getUsrHaResultDao();
		usrHaResultDao = new UsrHaResultDao(daoUsrHaResult);

		// 获取UsrAssessmentResultDao类的 Dao 对象
		Dao<UsrAssessmentResult, Integer> UsrAssessmentResultDao = DataHelper
				.getDataHelper(this.context).getUsrAssessmentResultDao();
		// The argument is the local Dao variable whose name matches the class; Java reads the name
		// after new as the type and the argument as the variable.
		usrAssessmentResultDao = new UsrAssessmentResultDao(
				UsrAssessmentResultDao);

		// 获取UsrCache类的 Dao 对象
		Dao<UsrCache, Integer> UsrCacheDao = DataHelper.getDataHelper(
				this.context).getUsrCacheDao();
		usrCacheDao = new UsrCacheDao(UsrCacheDao);
		// 获取 usrDiaryCheckDao类的 Dao 对象
		Dao<UsrDiaryCheck, Integer> usrDiaryCheckDaoTemp = DataHelper
				.getDataHelper(context).getUsrDiaryCheckDao();
		usrDiaryCheckDao = new UsrDiaryCheckDao(usrDiaryCheckDaoTemp);

		// 获取 UsrDiarySummaryInfoDao类的 Dao 对象
		Dao<UsrDiarySummaryInfo, Integer> usrDiarySummaryInfoTemp = DataHelper
				.getDataHelper(this.context).getUsrDiarySummaryInfoDao();
		usrDiarySummaryInfoDao = new UsrDiarySummaryInfoDao(
				usrDiarySummaryInfoTemp);

		// 获取 usrDiaryWeightDao类的 Dao 对象
		Dao<UsrDiaryWeight, Integer> usrDiaryWeightDaoTemp = DataHelper
				.getDataHelper(context).getUsrDiaryWeightDao();
		usrDiaryWeightDao = new UsrDiaryWeightDao(usrDiaryWeightDaoTemp);

		// 获取 usrDiaryItemDao类的 Dao 对象
		Dao<UsrDiaryItem, Integer> usrDiaryItemTemp = DataHelper
				.getDataHelper(this.context).getUsrDiaryItemDao();
		usrDiaryItemDao = new UsrDiaryItemDao(usrDiaryItemTemp);

		// 获取 usrDiarySmokeDao类的 Dao 对象
		Dao<UsrDiarySmoke, Integer> usrDiarySmokeTemp = DataHelper
				.getDataHelper(this.context).getUsrDiarySmokeDao();
		usrDiarySmokeDao = new UsrDiarySmokeDao(usrDiarySmokeTemp);

		// 获取 UsrDiaryStepDao类的 Dao 对象
		Dao<UsrDiaryStep, Integer> usrDiaryStepTemp = DataHelper.getDataHelper(
				this.context).getUsrDiaryStepDao();
		usrDiaryStepDao = new UsrDiaryStepDao(usrDiaryStepTemp);

		// 获取 UsrConstitutionDao类的 Dao 对象
		Dao<UsrConstitution, Integer> usrConstitutionDaoTemp = DataHelper
				.getDataHelper(this.context).getUsrConstitutionDao();
		usrConstitutionDao = new UsrConstitutionDao(usrConstitutionDaoTemp);

		// 获取 UsrConstitutionResultDao类的 Dao 对象
		Dao<UsrConstitutionResult, Integer> usrConstitutionResultDaoTemp = DataHelper
				.getDataHelper(this.context).getUsrConstitutionResultDao();
		usrConstitutionResultDao = new UsrConstitutionResultDao(
				usrConstitutionResultDaoTemp);

	}

	/**
	 * 
	 * @描述：初始化数据转换方法
	 * @param sysConfig
	 */
	public void init(SysConfig sysConfig) {
		// The outer try catches anything the inner JSONException handler does not, such as
		// network, conversion or save failures; nothing is rethrown, so the caller cannot tell
		// success from failure.
		try {
			LogUtil.i("数据初始化", "开始初始化了");
			// 将请求的得到数据存储到map中
			Map<String, String> map = new HashMap<String, String>();
			// 获取用户token保存在map中
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// 访问服务器得返回值
			ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctinit",
					map, context, null);
			// 解析服务器返回的json
			if (resultJSONVO != null) {
				// 成功
				if (resultJSONVO.getCode().equals("100")) {
					// Every key is read before any row is saved, so if reading a key fails,
					// nothing from this response is stored.
					try {
						// 1、获取hrResultList进行解析成List集合
						String hrResultList = resultJSONVO.getData().getString(
								"hrResultList");
						// 2、获取assessResultList解析成List集合
						String assessResultList = resultJSONVO.getData()
								.getString("assessResultList");
						// 5、获取diaryItemList解析成List集合
						String diaryItemList = resultJSONVO.getData().getString(
								"diaryItemList");
						// 6、获取diarySummaryList解析成List集合
						String diarySummaryList = resultJSONVO.getData()
								.getString("diarySummaryList");
						// 7、获取diaryCheckList解析成List集合
						String diaryCheckList = resultJSONVO.getData()
								.getString("diaryCheckList");
						// 8、获取diaryWeightList解析成List集合
						String diaryWeightList = resultJSONVO.getData()
								.getString("diaryWeightList");
						// 9、获取usrCacheList解析成List集合
						String usrCacheList = resultJSONVO.getData().getString(
								"usrCacheList");
						// 10、获取usrDiarySmokeList解析成List集合
						String usrDiarySmokeList = resultJSONVO.getData()
								.getString("usrDiarySmokeList");

						// 11、获取usrDiaryStepList解析成List集合
						String usrDiaryStepList = resultJSONVO.getData()
								.getString("usrDiaryStepList");

						// 12、获取usrConstitutionList解析成List集合
						String usrConstitutionList = resultJSONVO.getData()
								.getString("usrConstitutionList");
						// 13、获取usrConstitutionResultList解析成List集合
						String usrConstitutionResultList = resultJSONVO
								.getData().getString("usrConstitutionResultList");

						// Each converter receives this local user ID along with its JSON string.
						int userSysID = sysConfig.getUserID_();
						// 测试结果
						// 定义list集合获取
						List<UsrHaResult> uhrList = JSONToListUtil.getJSONUsrHaResult(userSysID,hrResultList);
						// 保存每个用户测试信息
						if (uhrList.size() > 0) {
							// for循环 List items,遍历该集合所有的元素,把每个元素item赋值给变量
							for (UsrHaResult uhrPo : uhrList) {
								// Rows are saved one at a time in list order; if a save throws,
								// the outer handler ends init, earlier tables keep their rows and
								// later tables receive none.
								usrHaResultDao.save(uhrPo);
							}
						}

						// 评估结果
						// 获取转换后的list中的内容
						List<UsrAssessmentResult> uarList = JSONToListUtil
								.getJSONUsrAssessmentResult(userSysID,
										assessResultList);
						// A null list from the converter would throw on size() and be caught by
						// the outer handler, skipping every later table.
						if (uarList.size() > 0) {
							for (UsrAssessmentResult uarPo : uarList) {
								usrAssessmentResultDao.save(uarPo);
							}
						}
						// 用户缓存表
						// 获取转换后的list中的内容
						List<UsrCache> ucList = JSONToListUtil
								.getJSONUsrCache(userSysID, usrCacheList);
						if (ucList.size() > 0) {
							for (UsrCache ucPo : ucList) {
								usrCacheDao.save(ucPo);
							}
						}
						// 日志项目表
						// 获取转换后的list中的内容
						List<UsrDiaryItem> udiList = JSONToListUtil
								.getJSONUsrDiaryItem(userSysID, diaryItemList);
						if (udiList.size() > 0) {
							for (UsrDiaryItem udiPo : udiList) {
								// 如果点赞项目中含步数，存储计步目标值
								if (udiPo.getItemNo().equals("0521")) {
									// For item number "0521", the target text is passed through
									// BaseUtil.getNumber and DoNumberUtil.IntToStr and stored as
									// ConfigStepsTarget; this happens before the save, so the
									// config changes even if the save then fails.
									sysConfig.setCustomConfig("ConfigStepsTarget", DoNumberUtil.IntToStr(BaseUtil.getNumber(udiPo.getTargetItem())));
								}
								usrDiaryItemDao.save(udiPo);
							}
						}
						// 日志检查表
						// 获取转换后的list中的内容
						List<UsrDiaryCheck> udcList = JSONToListUtil
								.getJSONUsrDiaryCheck(userSysID, diaryCheckList);
						if (udcList.size() > 0) {
							for (UsrDiaryCheck udcPo : udcList) {
								usrDiaryCheckDao.save(udcPo);
							}
						}
						// 体重日志表
						// 获取转换后的list中的内容
						List<UsrDiaryWeight> udwList = JSONToListUtil
								.getJSONUsrDiaryWeight(userSysID,
										diaryWeightList);
						if (udwList.size() > 0) {
							for (UsrDiaryWeight udwPo : udwList) {
								usrDiaryWeightDao.save(udwPo);
							}
						}
						//日志项目汇总表
						List<UsrDiarySummaryInfo> udsiList = JSONToListUtil
								.getJSONUsrDiarySummaryInfo(userSysID, diarySummaryList);
						if(udsiList.size()>0){
							for(UsrDiarySummaryInfo udsiPo:udsiList){
								usrDiarySummaryInfoDao.save(udsiPo);
							}
						}
						// 吸烟日志表
						// 获取转换后的list中的内容
						List<UsrDiarySmoke> u02List = JSONToListUtil
								.getJSONUsrDiarySmoke(userSysID,
										usrDiarySmokeList);
						if (u02List.size() > 0) {
							for (UsrDiarySmoke udsPo : u02List) {
								usrDiarySmokeDao.save(udsPo);
							}
						}
						// 计步日志表
						// 获取转换后的list中的内容
						List<UsrDiaryStep> u12List = JSONToListUtil
								.getJSONUsrDiaryStep(userSysID,
										usrDiaryStepList);
						if (u12List.size() > 0) {
							for (UsrDiaryStep udsPo : u12List) {
								// The row's diaryDate is formatted as yyyy-MM-dd and compared as
								// text with DateUtil.getToday(), so it matches only when getToday
								// yields the same format. Only today's row updates the live
								// counter: for 5234 steps today, key "ConfigSteps" plus today's
								// date gets "5234", and ConfigStepDate gets today's date.
								if (DateUtil.getFormatDate("yyyy-MM-dd", udsPo.getDiaryDate()).equals(DateUtil.getToday())) {
									sysConfig.setCustomConfig("ConfigSteps" + DateUtil.getToday(),String.valueOf(udsPo.getSteps()));
									sysConfig.setCustomConfig("ConfigStepDate", DateUtil.getToday());
								}
								// Every step row is saved, whether or not it is today's.
								usrDiaryStepDao.save(udsPo);
							}
						}
						// 中医体质题目
						// 获取转换后的list中的内容
						List<UsrConstitution> u15List = JSONToListUtil
								.getJSONUsrConstitution(userSysID,
										usrConstitutionList);
						if (u15List.size() > 0) {
							for (UsrConstitution utrPo : u15List) {
								usrConstitutionDao.save(utrPo);
							}
						}
						// 中医体质结果
						// 获取转换后的list中的内容
						List<UsrConstitutionResult> u16List = JSONToListUtil
								.getJSONUsrConstitutionResult(userSysID,
										usrConstitutionResultList);
						if (u16List.size() > 0) {
							for (UsrConstitutionResult utrPo : u16List) {
								// Constitution results are saved last, after the constitution
								// questions.
								usrConstitutionResultDao.save(utrPo);
							}
						}
						

					} catch (JSONException e) {
						// A JSONException, whether from reading a key or from a converter, is only
						// printed; rows already saved stay in place.
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
