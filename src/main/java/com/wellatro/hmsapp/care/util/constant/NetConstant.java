/*
 * Defines the platform label, the base address and the remote method names that the app's network
 * calls refer to. Apart from URL and the file keys, each string is the bare name of one server
 * operation, grouped loosely by feature: account and login, profile edits, family care, posts and
 * comments, nutrition and consultation, usage tracking, and uploads of locally recorded diary,
 * assessment, alarm and cache data. Field names and values often differ, so look an operation up
 * by its value.
 */
package com.wellatro.hmsapp.care.util.constant;

/**
  * 网络连接常量类
  */
public class NetConstant {
    public static final String FROM = "android";
    public static final String UMDES = "umdes"; //天气默认界面显示
    /**
     * URL ends with a slash and none of the method names begins with one, so that slash has to
     * stay if the two are joined by simple concatenation.
     */
    public static final String URL = "http://api.example/api_1/";

    /**
     * The account methods here, like nearly all below, begin with 'mobct'.
     */
    public static final String REGISTER = "mobctregister"; // 注册方法名
    public static final String INIT = "mobctinit"; //初始化方法名
    public static final String UPDATE = "mobctupdate"; //更新方法名
    public static final String LOGIN = "mobctlogin"; //登录方法名
    public static final String MODIFYPWD = "mobctmypwdupdate"; //修改密码
    public static final String MOBCTGETSTAFFINFO="mobctgetstaffinfo";//获取员工信息
    public static final String MOBCTGETCOMSTAFF="mobctgetcomstaff";//获取员工相关信息，用于班级圈与课程表排课显示
    public static final String MOBCTUPDATECOMSTAFF="mobctupdatecomstaff";//修改员工信息

    public static final String INITUSRDIARYITEM = "mobctgetusrdiaryitem"; // 获取最新项目

    public static final String HEALTHMANAGE = "mobctgetusrhealthmanagement"; //病史调查

    /**
     * USERINFO and USERSEXANDBIRTH map to values ending in 'fee', a suffix their field names do
     * not show.
     */
    public static final String USERINFO = "mobctsaveuserinfofee"; //修改用户信息（手机修改接口）

    public static final String USERNAME = "mobctupdatename"; // 修改昵称
    public static final String USERHOME = "mobctupdatehome"; // 修改家乡

    public static final String USERSEXANDBIRTH = "mobctupdatesexandbirthfee"; //修改生日，性别
    public static final String USERPHOTO = "mobctupdatephoto"; //修改头像
    public static final String MOBCTGETDIGEST="mobctgetsyssenddigest";//最新内容
    public static final String MOBCTGETWEATHER="mobctgettianqi";//天气

    public static final String MOBCTCHANGEDEVICE="mobctchangedevice";//更换设备

    /**
     * EXPIRE maps to 'mobctchecktoken'; the field name describes the outcome being checked for
     * rather than the operation.
     */
    public static final String EXPIRE = "mobctchecktoken"; //判断过期方法名

    /**
     * The file keys run from the unsuffixed 'myFile' to 'myFile4', five distinct names in all.
     */
    public static final String FILEKEY  = "myFile";
    public static final String FILEKEY1 = "myFile1";
    public static final String FILEKEY2 = "myFile2";
    public static final String FILEKEY3 = "myFile3";
    public static final String FILEKEY4 = "myFile4";

    public static final String FAMILY_ADD_INFO = "mobctaddfamily"; // 是否关怀的值与一键关怀公用
    public static final String FAMILY_WITH_MY_STATUS = "mobctsavehealthstatus"; // 与自己相同的adminflg和isflg，獨立接口供更新使用

    public static final String FAMILY_EDIT_INFO = "mobcteditfamily";

    public static final String FAMILY_GET_All_INFO = "mobctgetfamily"; // 我关怀的人及关怀我的人共用方法

    public static final String FAMILY_GET_APPLY = "mobctgetfamilyapply"; // 获取申请者家庭成员的基本信息

    public static final String FAMILY_GET_FAMILY_INFO = "mobctgetfamilyinfo"; // 用familyid 获取 单个家庭成员的具体信息

    /**
     * The FAMILY_GET_* lookups from here on each fetch one kind of data for a family member; only
     * FAMILY_GET_TEST names the family id in its value.
     */
    public static final String FAMILY_GET_HEALTH_STATUS = "mobctgethealthstatus";

    public static final String FAMILY_GET_SUGGEST = "mobctgetjianyi";

    public static final String FAMILY_GET_PLAN = "mobctgetjihua";

    public static final String FAMILY_GET_RISK = "mobctgetfenxian";

    public static final String FAMILY_GET_RESULT = "mobctgetwenti";

    public static final String FAMILY_GET_TARGET = "mobctgetmubiao";

    public static final String FAMILY_GET_TEST = "mobctgetusrtestresultbyfamilyid";

    public static final String MOBCTGETCOMMENTNEWS="mobctgetcommentnews";//获取微信评论消息
    public static final String MOBCTHASCOMMENTNEWS="mobcthascommentnews";//检验是否有微信评论消息
    public static final String MOBCTSAVECOMMENT="mobctsavecomment";//提交评论
    public static final String MOBCTINITSHOW="mobctinitshow";//获取微信秀
    public static final String MOBCTDATAPRAISE="mobctdatapraise";//点赞（/取消）
    public static final String MOBCTINITUSERSHOW="mobctinitusershow";//获取个人微信秀
    public static final String MOBCTSAVESHOW="mobctsaveshow";//发送微信秀
    public static final String MOBCTDELSHOW="mobctdelshow";//删除微信秀
    public static final String MOBCTDATECOMMENT="mobctdatecomment";//评论
    public static final String MOBCTSAVEPRAISE="mobctsavepraise";//（取消）赞
    public static final String MOBCTDELPRAISE="mobctdelpraise";//取消赞
    public static final String MOBCTGETAPPLIST="mobctgetapplist";//获取用户APP列表
    public static final String MOBCTDATENOTICE="mobctdatenotice";//将APP设置为已操作
    public static final String MOBCTSYSTOPADVERTISING="mobctsystopadvertising";//获取APP推荐公告信息
    //********科学营养*************
    public static final String MOBCTGETMEDICALRECORD="mobctgetmedicalrecord";//获取用户制定的推荐食物
    /**
     * MOBCTUSRCATERINGDISHNEW maps to 'mobctsyscateringdish' and MOBCTGETFOODDALLERFIES to
     * 'mobctgetfoodallergies'; the values, not the field spellings, are the operation names.
     */
    public static final String MOBCTUSRCATERINGDISHNEW="mobctsyscateringdish";//获取推荐食物
    public static final String MOBCTSENDHWPHONE="mobctsendhwphone";//发送微信
    public static final String MOBCTCHECKHWPHONE="mobctcheckhwphone";//核实微信
    public static final String MOBCTGETFOODDALLERFIES="mobctgetfoodallergies";//获取系统饮食忌口
    public static final String MOBCTSAVEUSRCONSTINUTION="mobctsaveusrconstitution";//保存用户体质
    public static final String MOBCTCHECKVERIFYCODE="mobctcheckverifycode";//校验验证码（登录时）
    public static final String MOBCTGETVERIFYCODE="mobctgetverifycode";//获取验证码
    public static final String MOBCTGETSERVICEINTRODUCE="mobctgetserviceintroduce";//获取服务介绍
    public static final String MOBISVERIFYANDACTIVE="mobctisverifyandactive";//验证码验证及绑定
    public static final String MOBCTGETUSRPROGRESS="mobctgetusrprogress";//获取用户进度
    /**
     * The value spells out 'user' in full, although the field uses USR.
     */
    public static final String MOBCTGETUSRRANK="mobctgetuserrank";//获取weekRank接口
    public static final String MOBCTGETNEWCONSULT="mobctgetnewconsult";//获取最新问诊
    public static final String MOBCTGETUSRBUTLER="mobctgetusrbutler";// 获取管家接口
    public static final String MOBCTSAVEUSRCONSTITUTIONRESULT="mobctsaveusrconstitutionresult";//保存用户体质检测接口
    public static final String MOBCTGETUSRTESTRESULT="mobctgetusrtestresult";//获取体质最新评测结果
    public  static final String  WEIBOLOGIN="mobctweibologin";//新浪微博登录方法名
    public static final String MOBCTSAVECONSULTPICTURE="mobctsaveconsultpicture";//图片问诊
    public static final String MOBCTSAVECONSULTTEXT="mobctsaveconsulttext";//发送文本问诊
    public static final String MOBCTSAVECONSULTTRECORD="mobctsaveconsultrecord";//录音问诊
    public static final String MOBCTGETCOMLIST="mobctgetcomlist";//获取课程表信息
    public static final String MOBCTGETCOMRANK="mobctgetcomrank";//获取排行榜信息
    public static final String SENDFIRSTMESSAGE="mobctsendmessage";//发送第一条微信
    public static final String TOPGUANGGAO = "mobcttopguanggao";//头一次发送微信发送短广告
    /**
     * MOBCTNOTICEUNSIGN, MOBCTNOTICESIGN and MOBCTNOTICEVIEW each record a different response to
     * the same notice: dismissed, signed in, or opened for more detail.
     */
    public static final String MOBCTNOTICEUNSIGN = "mobctnoticeunsign";//记录广告点取消过
    public static final String MOBCTNOTICESIGN = "mobctnoticesign";//记录广告签到过
    public static final String MOBCTNOTICEVIEW = "mobctnoticeview";//记录广告点了更多信息
    /**
     * MOBSAVEUSRACCESSTRACKING and MOBSAVEUSRACCTIVETRACKING are two separate uploads whose values
     * differ by a single word, access against active.
     */
    public static final String MOBSAVEUSRACCESSTRACKING="mobctsaveusraccesstracking";//用户访问跟踪
    public static final String MOBSAVEUSRACCTIVETRACKING="mobctsaveusractivetracking";//用户活跃跟踪
    /**
     * Guest sessions use MOBGETTOKENANDID, separate from LOGIN and WEIBOLOGIN.
     */
    public static final String MOBGETTOKENANDID="mobctgettokenanduserid";//游客登录
    /**
     * The upload methods mostly begin with 'mobctsave', but USR_DRA_RISK_RESULT, USR_TARGET_LIST
     * and USR_WEEKLY_CHECK begin with 'mobsave', so names cannot be built from one shared prefix.
     */
    public static final String USR_DIARY_SUMMARY= "mobctsaveusrdiarysummaryinfo";
    public static final String USR_DIARY_ASSESSMENT= "mobctsaveusrassessmentresult";
    public static final String USR_DIARY_STEP = "mobctsaveusrdiarystep";
    public static final String USR_DRA_RISK_CHANGE = "mobctsaveusrdrariskchange";
    public static final String USR_DRA_RECORD_HISTORY = "mobctsaveusrdrarecordhistory";
    public static final String USR_DRA_RISK_RESULT = "mobsaveusrdrariskresult";
    public static final String USR_DRA_RECORD_LATEST = "mobctsaveusrdrarecordlatest";
    public static final String USR_DIARY_BLOODPRESSURE = "mobctsaveusrdiarybloodpressure";
    public static final String USR_DIARY_BLOODSUGAR = "mobctsaveusrdiarybloodsugar";
    public static final String USR_DIARY_CHECK = "mobctsaveusrdiarycheck";
    public static final String USR_HA_RESULT = "mobctsaveusrharesult";
    /**
     * USR_GET_ALARM and USR_ALARM differ only by 'get' against 'save' in their values.
     */
    public static final String USR_GET_ALARM           = "mobctgetusralarm";
    public static final String USR_DIARY_ITEM = "mobctsaveusrdiaryitem";
    public static final String USR_DIARY_SPORT = "mobctsaveusrdiarysport";
    public static final String USR_DIARY_WEIGHT = "mobctsaveusrdiaryweight";
    public static final String USR_DIARY_SMOKE = "mobctsaveusrdiarysmoke";
    public static final String USR_TEST_RESULT = "mobctsaveusrtestresult";
    public static final String USR_CACHE = "mobctsaveusrcache";
    public static final String USR_ALARM  =           "mobctsaveusralarm";
    public static final String USR_SUGGESTION = "mobctsaveusrsuggestion";
    public static final String USR_TARGET_LIST = "mobsaveusrtargetlist";
    public static final String USR_WEEKLY_CHECK   = "mobsaveusrweeklycheck";
    /**
     * USR_STEPCOUNTER_SETTING saves counter settings, while the bind and request calls below use
     * unrelated stems, 'mobctsetusrstep' and 'mobctgetstepdata'.
     */
    public static final String USR_STEPCOUNTER_SETTING = "mobctsaveusrstepcountersetting";
    public static final String USR_SETP_COUNTER_BIND = "mobctsetusrstep"; // 微信步数同步 绑定
    public static final String USR_SETP_COUNTER_REQUEST = "mobctgetstepdata"; // 请求微信步数
}
