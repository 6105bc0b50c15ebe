package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * 系统配置（登录状态、屏幕宽度、自定义配置项），保存在 SharedPreferences 中，值均为字符串
 */
public class SysConfig {

	private static final String PREF_NAME = "care_sys_config";

	private static final String KEY_USER_ID = "userID";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_USER_SEX = "userSex";
	private static final String KEY_SCREEN_WIDTH = "screenWidth";
	private static final String KEY_APP_VERSION = "appVesion";
	private static final String KEY_EXPIRATION_DATE = "expirationDate";
	private static final String KEY_EXPIRED_DAY = "expiredDay";
	private static final String KEY_HM_NAME = "healthManageName";
	private static final String KEY_HM_NUMBER = "healthManageNumber";
	private static final String KEY_HM_PIC = "healthManagePic";

	private SharedPreferences prefs;

	public SysConfig(Context context) {
		prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static SysConfig getConfig(Context context) {
		return new SysConfig(context);
	}

	/**
	 * 取自定义配置，没有时返回 ""
	 */
	public String getCustomConfig(String key) {
		return getCustomConfig(key, "");
	}

	public String getCustomConfig(String key, String def) {
		return prefs.getString(key, def);
	}

	public void setCustomConfig(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/**
	 * 取 yyyy-MM-dd HH:mm:ss 格式的配置时间，没有时返回 null
	 */
	public Date getCustomConfigDate(String key) {
		return DateUtil.getDate("yyyy-MM-dd HH:mm:ss", getCustomConfig(key));
	}

	/**
	 * 当天是否已标记过：已标记返回 true；否则标记为今天并返回 false
	 */
	public boolean isTodayShow(String key) {
		String today = DateUtil.getToday();
		if (today.equals(getCustomConfig(key))) {
			return true;
		}
		setCustomConfig(key, today);
		return false;
	}

	/**
	 * 是否已执行过（只执行一次）：已标记返回 true；否则标记并返回 false
	 */
	public boolean isOnceConfig(String key) {
		if ("1".equals(getCustomConfig(key))) {
			return true;
		}
		setCustomConfig(key, "1");
		return false;
	}

	/**
	 * 用户ID，未登录为 "0"
	 */
	public String getUserID() {
		return getCustomConfig(KEY_USER_ID, "0");
	}

	public int getUserID_() {
		return DoNumberUtil.intNullDowith(getUserID());
	}

	public void setUserID(String userID) {
		setCustomConfig(KEY_USER_ID, userID);
	}

	/**
	 * 登录令牌，游客为 ""
	 */
	public String getToken() {
		return getCustomConfig(KEY_TOKEN);
	}

	public void setToken(String token) {
		setCustomConfig(KEY_TOKEN, token);
	}

	/**
	 * 性别：1 男，2 女（默认 2）
	 */
	public String getUserSex() {
		return getCustomConfig(KEY_USER_SEX, "2");
	}

	public void setUserSex(String sex) {
		setCustomConfig(KEY_USER_SEX, sex);
	}

	public int getScreenWidth() {
		return DoNumberUtil.intNullDowith(getCustomConfig(KEY_SCREEN_WIDTH));
	}

	public void setScreenWidth(int width) {
		setCustomConfig(KEY_SCREEN_WIDTH, DoNumberUtil.IntToStr(width));
	}

	public int getAppVesion() {
		return DoNumberUtil.intNullDowith(getCustomConfig(KEY_APP_VERSION));
	}

	public void setAppVesion(int version) {
		setCustomConfig(KEY_APP_VERSION, DoNumberUtil.IntToStr(version));
	}

	public void setExpirationDate(String date) {
		setCustomConfig(KEY_EXPIRATION_DATE, date);
	}

	public String getExpiredDay() {
		return getCustomConfig(KEY_EXPIRED_DAY);
	}

	public void setExpiredDay(String day) {
		setCustomConfig(KEY_EXPIRED_DAY, day);
	}

	public void setHealthManageName(String name) {
		setCustomConfig(KEY_HM_NAME, name);
	}

	public void setHealthManageNumber(String number) {
		setCustomConfig(KEY_HM_NUMBER, number);
	}

	public void setHealthManagePic(String pic) {
		setCustomConfig(KEY_HM_PIC, pic);
	}
}
