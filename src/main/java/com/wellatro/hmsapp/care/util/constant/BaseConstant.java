/*
 * Names the string keys under which per-user progress is cached: times of the last assessment,
 * goal, action, diary setting and sync, baseline body and smoking values, streak counters, and
 * feature or reminder flags. Each member is a public static final String set from a literal, so it
 * is a compile-time constant that callers use instead of repeating the text. The value, not the
 * field name, identifies an entry, so editing a value detaches it from whatever was written under
 * the old text.
 */
package com.wellatro.hmsapp.care.util.constant;

public class BaseConstant {
	/**
	 * Field names and values often diverge, as here where DIARY_LATE_TIP_TIME holds
	 * 'TodayEndTime', so search by the value when tracing where an entry is read or written.
	 */
	public static final String DIARY_LATE_TIP_TIME          = "TodayEndTime"; //每日记录记录截至提示的时间
	public static final String DIARY_LATE_START_TIME        = "TodayStartTime";  //每日记录记录生效时间
	public static final String CACHE_FIRST_ESTIMATE_TIME    = "FirstAssessmentTime"; //第一次体检报告的时间
	public static final String CACHE_ESTIMATE_TIME          = "LastAssessmentTime"; // 用户最后一次体检时间
	public static final String CACHE_SUGGESTION_TIME        = "LastTargetCompTime"; // 最后一次完成目标的时间
	public static final String ACTION_DONE_TIME             = "LastActionCompTime"; // 最后一次完成行动的时间
	public static final String CACHE_DIARY_SET_TIME         = "LastSetDiaryTime"; // 最后一次设置额度的时间
	public static final String CACHE_HEALTH_STYLE           = "ImporveChoose"; // 最后一次选择健康提升方式
	public static final String CACHE_HEALTH_SCORE           = "SelfGradingScore"; // 最后一次给自己健康提分
	public static final String FIRST_WEIGHT                 = "FirstWeight";	//体重基线
	public static final String FIRST_PLAN_WEIGHT            = "FirstPlanWeight"; //初始计划目标体重
	public static final String FIRST_HEIGHT                 = "FirstHeight"; // 初始化身高
	public static final String FIRST_SMOKE              	= "FirstSmoke"; //吸烟基线
	public static final String DIARY_TOTAL_VILITY           = "DiaryTotalVility"; //活动量当前计划目标
	/**
	 * Each streak kind has its own key, so the diary, smoke-control, quit-smoking and
	 * quit-drinking counters are stored as separate entries.
	 */
	public static final String CONTINUE_DIARY_DAYS          = "ContinueDiaryDays"; //连续记录天数
	public static final String CONTINUE_CONTROL_SMOKE_DAYS  = "ContinueControlSmokeDays"; //连续控烟天数
	public static final String CONTINUE_QUIT_SMOKE_DAYS     = "ContinueQuitSmokeDays"; //连续戒烟天数
	public static final String CONTINUE_QUIT_DRINK_DAYS     = "ContinueQuitDrinkDays"; //连续戒酒天数
	public static final String LAST_DIARY_DATE              = "LastDiaryFinishDate"; //最后一次全部完成记录的日期
	public static final String LAST_WEEK_DIARY_TIME         = "LastWeeklyWriteTime"; //最后一次完成周记的时间

	/**
	 * These five keys carry the FU_ prefix in both name and value, and FU_HealthWatcher keeps its
	 * mixed case in the field name as well.
	 */
	public static final String FU_DIARYRECORD               = "FU_DiaryRecord";   //求实完成今日记录
	public static final String FU_HealthWatcher             = "FU_HealthWatcher"; //求实病史调查/健康自测
	public static final String FU_PLANMAKE                  = "FU_PlanMake";      //求实健康计划
	public static final String FU_PLANLIST                  = "FU_PlanList";      //求实健康计划清单
	public static final String FU_HEALTHCOACH               = "FU_HealthCoach";   //求实服务关怀
	/**
	 * Keys are compared as case-sensitive strings, so 'newStartProcess', with its lower-case first
	 * letter, and a capitalised spelling would be two different entries.
	 */
	public static final String NEW_START_PROCESS            = "newStartProcess"; //第一次安装应用的flag
	public static final String THIRD_START_PROCESS          = "thirdStartProcess";

	//上个月风险变化 红箭头 绿箭头 黄色代表不变
	public static final String FU_RISK = "FU_Risk";
	//体检卡片 服务卡片 点任意处红色的点消失
	public static final String FU_SIMPLEASS = "FU_SimpleAss";
	//家庭信息卡片 报错了点任意处红色的点消失
	public static final String FU_FAMILY = "FU_Family";

	public static final String IS_NUTRITION_COMPLETE        = "is_Nutrition_Complete";//科学营养是否进行
	public static final String IS_SUBHEALTH_COMPLETE        = "is_SubHealth_Complete";//亚健康管理是否进行
	public static final String HEALTH_PLAN_FINISH_FLG       = "HealthPlan_Finish_Flg";//今日计划是否完成
	public static final String REMIND_RECORD_TOGGLE         = "RemindRecordToggle";//智能提醒 每日详情
	public static final String CLOCK_TOGGLE                 = "CLOCK_TOGGLE";//智能提醒 定时提醒
	public static final String PERSONAL_LABLE               = "Personallable";//智能提醒	模式
	public static final String LATST_USER_NOTICE_DATE       = "LastUserNoticeDate";//缓存的应用通知时间
	public static final String C1_WATER_CUPS                = "C1_WaterCups";//C1的口杯数
	/**
	 * LAST_USER_TEST_TIME and LAST_SYNC_USER_TEST_TIME share the 'usrtestresult' stem and differ
	 * only by 'LastUpdateTime' against 'LastSyncTime', which keeps the local change time and the
	 * sync time as separate entries.
	 */
	public static final String LAST_USER_TEST_TIME          = "usrtestresultLastUpdateTime";//健康自测
	public static final String LAST_SYNC_USER_TEST_TIME     = "usrtestresultLastSyncTime";//健康自测
	/**
	 * LAST_SYNC_TIME holds 'LastSyncTime', the same text as ConfigConstant.CONFIG_LAST_SYNC_TIME,
	 * so both fields address one entry wherever they are used against the same store.
	 */
	public static final String LAST_SYNC_TIME               = "LastSyncTime";//同步后缓存
	/**
	 * The per-data-set sync keys from here on follow one shape, a lowercase data-set stem followed
	 * by a sync-time suffix, and each must be used exactly as spelled.
	 */
	public static final String LAST_SYNC_TIME_STEPCOUNTER_SETTING="usrstepcountersettingLastSncTime";//同步绑定微信返回的设备
	public static final String LAST_SYNC_TIME_ALARM         = "usralarmLastSyncTime";//用户的智能提醒
	public static final String LAST_SYNC_TIME_DIARY_SMOKE   = "usrdiarysmokeLastSyncTime";//用户控烟/戒烟
	public static final String LAST_SYNC_TIME_DIARY_STEP    = "usrdiarystepLastSyncTime";
	public static final String LAST_SYNC_TIME_ASSESSMENT_RESULT="usrassessmentresultLastSyncTime";
	public static final String LAST_SYNC_TIME_RISK_HISTORY= "riskhistoryLastSyncTime";
	public static final String LAST_SYNC_TIME_DIARY_WEIGHT="usrdiaryweightLastSyncTime";
	public static final String LAST_SYNC_TIME_DIARY_ITEM= "usrdiaryitemLastSyncTime";
	public static final String LAST_SYNC_TIME_DIARY_SUMMARY="usrdiarysummaryinfoLastSyncTime";
	public static final String LAST_SYNC_TIME_BLOODPRESSURE="bloodpressureLastSyncTime";
	public static final String LAST_SYNC_TIME_BLOODSUGAR="bloodsugarLastSyncTime";
	public static final String LAST_SYNC_TIME_HA_RESULT="usrharesultLastSyncTime";
	public static final String LAST_SYNC_TIME_WEEK      = "usrweekLastSyncTime";

	/**
	 * 'HWSelfName' and 'HWPhone' differ from ConfigConstant's 'config_hwselfname' and
	 * 'config_hwphone', so the two classes name separate entries for these values.
	 */
	public static final String HW_SELF_NAME					= "HWSelfName";
	public static final String HW_PHONE						= "HWPhone";

	public static final String LAST_ALARM_TIME				= "LastUserAlarmTime";//最后一次缓存时间
	public static final String CACHE_IS_NEED_SHARE_STEPS_ALARM			= "isNeedShareStepsAlarm";//是否需要弹出分享步数达标提示的Alarm

	/**
	 * 'LastGradingScoreTime' is a key apart from CACHE_HEALTH_SCORE's 'SelfGradingScore', though
	 * both fields carry the same description.
	 */
	public static final String LAST_HEALTH_SCORE_TIME		= "LastGradingScoreTime";//最后一次给自己健康提分
	public static final String LAST_RISK_TIME= "LastRiskTime";//当前用户上次所的风险同步时间

	/**
	 * LAST_USER_INFO_TIME and LAST_SYNC_USER_INFO_TIME repeat the update-versus-sync pairing used
	 * for the self-test keys.
	 */
	public static final String LAST_USER_INFO_TIME			= "LastUserInfoTime"; // 最后一次保存用户信息
	public static final String LAST_SYNC_USER_INFO_TIME		= "LastSynUserInfoTime";

	public static final String CACHE_BIRTH_SEX_TIME = "BirthSexTime";  //最后保存性别生日提示信息
}
