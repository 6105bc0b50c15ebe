/*
 * Names the string keys for app-wide settings and counters: step-count values and service flags,
 * sync times, once-a-day dialog flags, device identifiers, social login parameters and a set of
 * access-tracking labels. Every member is a String constant built only from literals, so the
 * compiler inlines it at each use. Several keys overlap in meaning or text with BaseConstant, so
 * both classes are needed to trace one entry.
 */
package com.wellatro.hmsapp.care.util.constant;

public class ConfigConstant {
    //步数
    public static final String CONFIG_STEPS                    = "ConfigSteps";
    // 步数目标
    public static final String CONFIG_STEPS_TARGET             = "ConfigStepsTarget";
    // 步数日期
    public static final String CONFIG_STEP_DATE                = "ConfigStepDate";
    //微信号码
    public static final String CONFIG_HWPHONE                  = "config_hwphone";
    /**
     * CONFIG_HWSELFNAME pairs with CONFIG_HWPHONE and uses the same lower-case, underscored form.
     */
    public static final String CONFIG_HWSELFNAME               = "config_hwselfname";
    //是否执行过发送第一条微信的轮询
    public static final String CONFIG_SENDFLAG                 = "config_sendflag";
    //开启步数服务
    public static final String CONFIG_STEP_SERVICE             = "ConfigStepService";
    /**
     * CONFIG_STEP_SERVICE and CONFIG_STEP_SERVICE_RUN_FLAG are separate keys, one for whether the
     * step service is switched on and one for whether it is already running.
     */
    public static final String CONFIG_STEP_SERVICE_RUN_FLAG    = "ConfigStepServiceRunFlag"; //计步器是否已经运行
    //是否已经初始化自动升级
    public static final String HASINIT                         = "hasInit";


    /**
     * The value equals BaseConstant.LAST_SYNC_TIME, so the two fields name one entry in any store
     * they share.
     */
    public static final String CONFIG_LAST_SYNC_TIME           = "LastSyncTime";
    public static final String CONFIG_LAST_DIGEST_SYNC_TIME    = "LastDigestSyncTime";

    //是否通过头像进入健康指导页面
    public static final String CONFIG_IS_FROM_AVATAR           = "config_is_from_avatar";

    //在客户端的数据库中否存在用户
    public static final String CONFIG_HAS_USER                 = "config_has_user";

    //是否已经显示本日更新对话框
    public static final String IS_TODAY_UPDATE                 = "is_today_update";
    /**
     * IS_TODAY_STEP_DIALOG carries a 'config_' prefix in its value that its field name lacks.
     */
    public static final String IS_TODAY_STEP_DIALOG            = "config_is_today_step_dialog";

    public static final String CONFIG_IS_HEALTH_GUIDE          = "ConfigIsHealthGuide";

    public static final String CONFIG_DEVICE_CODE              = "DeviceCode";
    public static final String CONFIG_PHONEID                  = "phoneID";

    public static final String M_APP_ID                        = "YOUR_QQ_APP_ID";//腾讯
    public static final String APP_ID                          = "YOUR_WECHAT_APP_ID";//微信
    public static final String APP_KEY                         = "YOUR_WEIBO_APP_KEY";//新浪
    public static final String CONFIG_ACCESS_TRACKING_UPLOAD_TIME="config_access_tracking_upload_time";
    /**
     * An OAuth redirect address has to match the one registered for the app, so changing it here
     * alone breaks the authorisation callback.
     */
    public static final String REDIRECT_URL                    = "https://api.weibo.com/oauth2/default.html";
    /**
     * SCOPE joins literals with +, so it is still a compile-time constant; the separating commas
     * sit inside the pieces, so a new permission needs its own comma.
     */
    public static final String SCOPE                           = "email,direct_messages_read,direct_messages_write,"
                                                                       + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                                                                       + "follow_app_official_microblog," + "invitation_write";
    public static final String CONFIG_ACTIVE_TRACKING_UPLOAD_TIME="config_active_tracking_upload_time";

    /**
     * LAST_SYNC_USER_PHY_TIME and LAST_USER_PHY_TIME repeat the 'LastSyncTime' against
     * 'LastUpdateTime' pairing on the 'usrconstitution' stem.
     */
    public static final String LAST_SYNC_USER_PHY_TIME         ="usrconstitutionLastSyncTime";
    public static final String LAST_USER_PHY_TIME              = "usrconstitutionLastUpdateTime"; // 最后一次体质时间
    /**
     * The CONFIG_ACCESS_* values are short labels naming a screen element and where it sits, such
     * as 'Banner1_Mainpage' or 'Record_Scroll', rather than the camel-case keys used above.
     */
    public static final String CONFIG_ACCESS_OPEN_APP          = "Open_APP";
    public static final String CONFIG_ACCESS_USE_APP           = "Use_APP";
    public static final String CONFIG_ACCESS_REGISTER_MAINPAGE = "Register_Mainpage";
    public static final String CONFIG_ACCESS_BANNER1_MAINPAGE  = "Banner1_Mainpage";
    public static final String CONFIG_ACCESS_BANNER2_MAINPAGE  = "Banner2_Mainpage";
    public static final String CONFIG_ACCESS_WALKCOUNT_MAINPAGE= "WalkCount_Mainpage";
    public static final String CONFIG_ACCESS_WEATHER_MAINPAGE  = "Weather_Mainpage";
    public static final String CONFIG_ACCESS_ADVISE_GRID       = "Advise_Grid";
    public static final String CONFIG_ACCESS_24JIEQI_GIRD      = "24JieQi_Grid";
    public static final String CONFIG_ACCESS_ABSTRACT_GIRD     = "Abstract_Grid";
    public static final String CONFIG_ACCESS_NUTRITION_GRID    = "Nutrition_Grid";
    public static final String CONFIG_ACCESS_PLAN_SCROLL       = "Plan_Scroll";
    public static final String CONFIG_ACCESS_RECORD_SCROLL     = "Record_Scroll";
    public static final String CONFIG_ACCESS_CHINESEMEDICINE_SCROLL="ChineseMedicine_Scroll";
    public static final String CONFIG_ACCESS_HEALTHTEST_SCROLL = "HealthTest_Scroll";
    public static final String CONFIG_ACCESS_RECORD_SHARE      = "Record_Share";
    public static final String CONFIG_ACCESS_STATUS_SHARE      ="Status_Share";
}
