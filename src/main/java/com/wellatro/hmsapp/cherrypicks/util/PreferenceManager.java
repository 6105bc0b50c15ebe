/*
 * Keeps the signed-in user's profile, avatar choices and a few screen settings in one shared
 * SharedPreferences object, and builds fixed file locations for cached avatar images. The store is
 * handed in once through setPreferences and held in a static field. Every getter and saver reaches
 * it through getPreferences, so none of them may run before setPreferences. Each saver opens an
 * Editor, puts one value and commits, making each call its own synchronous write; saveUser and
 * clearUser combine several of these. The Context-taking helpers either wrap a stored path in a
 * File or join the FileManager cache directory with a constant file name.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.wellatro.hmsapp.cherrypicks.data.User;

import java.io.File;

/**
 * All members are static, so the only state is the single preference field, shared by every caller
 * in the process.
 */
public class PreferenceManager {

	/**
	 * Null until setPreferences is called, so any getter or saver invoked earlier dereferences
	 * null and throws NullPointerException.
	 */
	private static SharedPreferences preference;

	/**
	 * Each key names one entry in the store, and a lookup matches only the exact string, so
	 * changing a value leaves earlier saved data under the old name. Each key is used with one
	 * type here, such as USER_AVATAR_BODY with putLong and getLong. SharedPreferences throws
	 * ClassCastException when a key is read as a different type than it was written.
	 */
	public static final String HMS_PREF_NAME = "HMS_PREF_NAME";
	public static final String USER_DBPATH = "user_dbPath";
	public static final String USER_NICKNAME = "user_nickName";
	public static final String USER_USERFACE_LOW = "user_face_low";
	public static final String USER_USERFACE_MID = "user_face_mid";
	public static final String USER_USERFACE_HIGH = "user_face_high";
	public static final String USER_USERFACE = "user_face";
	public static final String USER_POINT = "user_point";
	public static final String USER_ADD_SCORE = "user_add_score";
	public static final String USER_LEVEL = "user_level";
	public static final String USER_EMAIL = "user_email";
	public static final String USER_CITY = "user_city";
	public static final String USER_ADDRESS = "user_address";
	public static final String USER_AVATAR_FACE = "user_avatar_face";
	public static final String USER_AVATAR_BODY = "user_avatar_body";
	public static final String USER_AVATAR_BODY_INDEX = "user_avatar_body_index";
	public static final String USER_AVATAR_HAIR = "user_avatar_hair";
	public static final String USER_AVATAR_HAIR_INDEX = "user_avatar_hair_index";
	public static final String USER_AVATAR_HEAD_ABOVE = "user_avatar_head_above";
	public static final String USER_AVATAR_HEAD_BELOW = "user_avatar_head_below";
	public static final String USER_AVATAR_SUPER_MAN = "user_avatar_super_man";
	public static final String IS_FIRST_TIME = "is_first_time";
	public static final String USERID = "userId";
	public static final String HMS_USERAVATEROLD_KEY = "hms_useravatarold_key";
	public static final String HMS_USERAVATER_KEY = "hms_useravatar_key";
	public static final String USERDAY = "userDay";
	public static final String USER_LIKE_COUNT = "user_like_count";
	public static final String HMS_POSTCARD_KEY = "hms_postcard_key";
	public static final String HMS_3DUSERAVATEROLD_KEY = "hms_3Duseravatarold_key"; //3d头像
	public static final String BRIGHTNESS_INDEX = "bright_index";
    public static final String USER_UPLOAD_DATE = "user_upload_date";
    public static final String USER_SESSION = "user_session";
    public static final String TAB_ID = "tab_id";
    public static final String USER_RANKPRECENT = "user_rankprecent";
    public static final String USER_USERICON = "user_userIcon";
    public static final String AVATAR_DETAIL_TYPE = "AVATAR_DETAIL_TYPE";
    public static final String OLD_CIRCLE_AVATAR = "old_circle_avatar";
    public static final String NOW_CIRCLE_AVATAR = "now_circle_avatar";
    public static final String PERFECT_CIRCLE_AVATAR = "perfect_circle_avatar";
    public static final String OLD_FULL_AVATAR = "old_full_avatar";
    public static final String NOW_FULL_AVATAR = "now_full_avatar";
    public static final String PERFECT_FULL_AVATAR = "perfect_full_avatar";
    
	/**
	 * Must run before any other method; calling it again with a different SharedPreferences
	 * redirects every later getter and saver to that store.
	 */
	public static void setPreferences(SharedPreferences pref){
		preference = pref;
	}

	public static SharedPreferences getPreferences(){
		return preference;
	}

	/**
	 * Defaults to level 1 when nothing has been saved, while the point, day and score getters
	 * default to 0.
	 */
	public static int getUserLevel(){
		return getPreferences().getInt(USER_LEVEL, 1);
	}

	public static int getUserDay(){
		return getPreferences().getInt(USERDAY, 0);
	}

	public static int getUserPoint() {
		return getPreferences().getInt(USER_POINT, 0);
	}

	public static int getUserAddScore() {
		return getPreferences().getInt(USER_ADD_SCORE, 0);
	}

	/**
	 * save postcard path
	 */
	public static void savePostCardPath(String avatarUrl) {
		// Same pattern as every saver below: a fresh Editor, one put, then commit, which writes
		// before returning, so a getter called right after sees the new value.
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(HMS_POSTCARD_KEY, avatarUrl);
		editor.commit();
	}

	/**
	 * get postcard path
	 */
	public static String getPostCardPath() {
		// Returns an empty string rather than null when no postcard path has been saved, as the
		// other String getters here do.
		return getPreferences().getString(HMS_POSTCARD_KEY, "");
	}

    /**
     * An empty string means no session is stored; clearUser writes that same empty value back.
     */
    public static String getUserSession() {
        return getPreferences().getString(USER_SESSION,"");
    }
    public static void saveUserSession(String session) {
        SharedPreferences pref = getPreferences();
        Editor editor = pref.edit();
        editor.putString(USER_SESSION, session);
        editor.commit();
    }

	public static void saveUserDay(int userDay){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USERDAY, userDay);
		editor.commit();
	}

	/**
	 * Returns an empty string when no id is saved or after clearUser has blanked it.
	 */
	public static String getUserId(){
		return getPreferences().getString(USERID, "");
	}

	public static void saveUserId(String userId){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USERID, userId);
		editor.commit();
	}

	public static String getAvatarPath(){
		return getPreferences().getString(HMS_USERAVATER_KEY, "");
	}

	/**
	 * Reads the key written by saveOldAvatarPath, not by saveAvatarPath, which getAvatarPath reads
	 * instead.
	 */
	public static String getAvatar1Path(){
		return getPreferences().getString(HMS_USERAVATEROLD_KEY, "");
	}
	public static String get3dAvatarPath(){
		return getPreferences().getString(HMS_3DUSERAVATEROLD_KEY, "");
	}

	public static void saveAvatarPath(String avatarUrl){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(HMS_USERAVATER_KEY, avatarUrl);
		editor.commit();
	}
	
	/**
	 * Writes the key read by getUserIcon2, getUserIcon2(Context) and existUserIcon2; clearUser
	 * resets it to an empty string.
	 */
	public static void saveUserIcon2(String avatarUrl){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_USERICON, avatarUrl);
		editor.commit();
	}

    public static String getUserIcon2() {//user icon
        return getPreferences().getString(USER_USERICON, "");
    }

	public static void saveOldAvatarPath(String avatarUrl) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(HMS_USERAVATEROLD_KEY, avatarUrl);
		editor.commit();
	}

	public static void save3dAvatarPath(String avatarUrl) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(HMS_3DUSERAVATEROLD_KEY, avatarUrl);
		editor.commit();
	}

	public static void saveUserPoint(int point){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_POINT, point);
		editor.commit();
	}

	public static void saveUserAddScore(int point){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_ADD_SCORE, point);
		editor.commit();
	}

	public static void saveUserLevel(int level){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_LEVEL, level);
		editor.commit();
	}

	/**
	 * getUserFace(Context) and existAvatar build their File from the value returned here.
	 */
	public static String getUserFace() {
		String face = getPreferences().getString(USER_USERFACE, "");
		return face;
	}

	public static void saveUserFace(String userIcon) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_USERFACE, userIcon);
		editor.commit();
	}

	public static String getUserNickName(){
		return getPreferences().getString(USER_NICKNAME, "");
	}

	public static void saveUserNickName(String nickName){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_NICKNAME, nickName);
		editor.commit();
	}

	public static String getUserDbPath(){
		return getPreferences().getString(USER_DBPATH, "");
	}

	public static void saveUserDbPath(String dbPath){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_DBPATH, dbPath);
		editor.commit();
	}

	public static void saveUserEmail(String email){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_EMAIL, email);
		editor.commit();
	}

	public static String getUserEmail(){
		return getPreferences().getString(USER_EMAIL, "");
	}

	public static void saveUserAddress(String address){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_ADDRESS, address);
		editor.commit();
	}

	public static String getUserCity(){
		return getPreferences().getString(USER_CITY, "");
	}

	public static String getUserAddress(){
		return getPreferences().getString(USER_ADDRESS, "");
	}

	public static void saveUserCity(String city){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_CITY, city);
		editor.commit();
	}

	/**
	 * Default face type is 4, the same value clearUser writes back, so a cleared user and a user
	 * with nothing saved read the same type.
	 */
	public static int getFaceType() {
		return getPreferences().getInt(USER_AVATAR_FACE, 4);
	}

	public static void saveFaceType(int faceId){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_AVATAR_FACE, faceId);
		editor.commit();
	}

	/**
	 * Body id is kept as a long and reads as 0 when unset; saveUser also writes this key.
	 */
	public static long getUserBodyId() {
		return getPreferences().getLong(USER_AVATAR_BODY, 0);
	}

	public static void saveUserBodyId(long bodyId){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putLong(USER_AVATAR_BODY, bodyId);
		editor.commit();
	}

	public static long getSuperManId() {
		return getPreferences().getLong(USER_AVATAR_SUPER_MAN, 0);
	}

	public static void saveSuperManId(long supermanId){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putLong(USER_AVATAR_SUPER_MAN, supermanId);
		editor.commit();
	}

	/**
	 * The cast narrows the stored long to int, keeping only its low 32 bits, e.g. 4294967297L
	 * reads back as 1.
	 */
	public static int getUserHeadAboveId() {
		// stored as a long by saveUserHeadAboveId
		return (int) getPreferences().getLong(USER_AVATAR_HEAD_ABOVE, 0);
	}

	public static void saveUserHeadAboveId(long headAboveId) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putLong(USER_AVATAR_HEAD_ABOVE, headAboveId);
		editor.commit();
	}

	/**
	 * Returns the full long, unlike getUserHeadAboveId.
	 */
	public static long getUserHeadBelowId() {
		return getPreferences().getLong(USER_AVATAR_HEAD_BELOW, 0);
	}

	public static void saveUserHeadBelowId(long headAboveId) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putLong(USER_AVATAR_HEAD_BELOW, headAboveId);
		editor.commit();
	}
    /**
     * Stores the long exactly as passed; getUploadDate returns 0 when none was saved.
     */
    public static void saveUploadDate(long date){
        SharedPreferences pref = getPreferences();
        Editor editor = pref.edit();
        editor.putLong(USER_UPLOAD_DATE, date);
        editor.commit();
    }
    public static long getUploadDate(){
        return getPreferences().getLong(USER_UPLOAD_DATE,0);
    }

	/**
	 * Only ever writes false, so getFirstTime returns true until this has run once; nothing in
	 * this class sets the flag back to true, clearUser included.
	 */
	public static void saveFirstTime() {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putBoolean(IS_FIRST_TIME, false);
		editor.commit();
	}

	public static boolean getFirstTime() {
		return getPreferences().getBoolean(IS_FIRST_TIME, true);
	}

	/**
	 * The like count is stored as a String, not a number, and getLikeCount returns an empty string
	 * when unset.
	 */
	public static void saveLikeCount(String likecount){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(USER_LIKE_COUNT, likecount);
		editor.commit();
	}

	public static String getLikeCount(){
		return getPreferences().getString(USER_LIKE_COUNT, "");
	}

	/**
	 * Writes USER_AVATAR_HAIR as a long; the separate int key USER_AVATAR_HAIR_INDEX belongs to
	 * saveHairIndex and getHairIndex.
	 */
	public static void saveHairId(long headAboveId) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putLong(USER_AVATAR_HAIR, headAboveId);
		editor.commit();
	}

	public static long getHairId() {
		return getPreferences().getLong(USER_AVATAR_HAIR, 0);
	}

	/**
	 * Returns 0 when no rank percent has been saved.
	 */
	public static int getRankPercent() {
		return getPreferences().getInt(USER_RANKPRECENT, 0);
	}
    public static int getHairIndex() {
        return getPreferences().getInt(USER_AVATAR_HAIR_INDEX, 0);
    }
	public static int getBodyIndex() {
		return getPreferences().getInt(USER_AVATAR_BODY_INDEX, 0);
	}

    public static void saveHairIndex(int hairId) {
        SharedPreferences pref = getPreferences();
        Editor editor = pref.edit();
        editor.putInt(USER_AVATAR_HAIR_INDEX, hairId);
        editor.commit();
    }
	public static void saveBodyIndex(int hairId) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_AVATAR_BODY_INDEX, hairId);
		editor.commit();
	}

	/**
	 * Stores the int as given, with no range limit applied.
	 */
	public static void saveRankPercent(int percent) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_RANKPRECENT, percent);
		editor.commit();
	}

	/**
	 * Holds the last tab id; getTabChange returns 0 when none was saved.
	 */
	public static void saveTabChange(int tabId) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(TAB_ID, tabId);
		editor.commit();
	}

	public static int getTabChange() {
		return getPreferences().getInt(TAB_ID, 0);
	}

	/**
	 * The old, now and perfect circle and full avatar savers store caller-given paths under their
	 * own keys, independent of the fixed cache paths computed by getCircleAvatarPath and
	 * getFullAvatarPath.
	 */
	public static void saveOldCircleAvatar(String path) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(OLD_CIRCLE_AVATAR, path);
		editor.commit();
	}

	public static String getOldCircleAvatar() {
		return getPreferences().getString(OLD_CIRCLE_AVATAR, "");
	}

	public static void saveNowCircleAvatar(String path) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(NOW_CIRCLE_AVATAR, path);
		editor.commit();
	}

	public static String getNowCircleAvatar() {
		return getPreferences().getString(NOW_CIRCLE_AVATAR, "");
	}

	public static void savePerfectCircleAvatar(String path) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(PERFECT_CIRCLE_AVATAR, path);
		editor.commit();
	}

	public static String getPerfectCircleAvatar() {
		return getPreferences().getString(PERFECT_CIRCLE_AVATAR, "");
	}

	public static void saveOldFullAvatar(String path) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(OLD_FULL_AVATAR, path);
		editor.commit();
	}

	public static String getOldFullAvatar() {
		return getPreferences().getString(OLD_FULL_AVATAR, "");
	}

	public static void saveNowFullAvatar(String path) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(NOW_FULL_AVATAR, path);
		editor.commit();
	}

	public static String getNowFullAvatar() {
		return getPreferences().getString(NOW_FULL_AVATAR, "");
	}

	public static void saveBrightIndex(int index) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(BRIGHTNESS_INDEX, index);
		editor.commit();
	}

	/**
	 * Default brightness index is 3 when nothing has been saved.
	 */
	public static int getBrightIndex() {
		return getPreferences().getInt(BRIGHTNESS_INDEX, 3);
	}

	public static void savePerfectFullAvatar(String path) {
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putString(PERFECT_FULL_AVATAR, path);
		editor.commit();
	}

	public static String getPerfectFullAvatar() {
		return getPreferences().getString(PERFECT_FULL_AVATAR, "");
	}

	/**
	 * Puts six values on one Editor and commits them together; the head id from User is stored
	 * under USER_AVATAR_HAIR, the key getHairId reads. User id, session, email, city and the other
	 * keys keep their previous values.
	 */
	public static void saveUser(User user){
		SharedPreferences pref = getPreferences();
		Editor editor = pref.edit();
		editor.putInt(USER_LEVEL, user.getLevel());
		editor.putInt(USER_POINT, user.getTotal());
		editor.putString(USER_NICKNAME, user.getNickName());
		editor.putString(USER_DBPATH, user.getDbPath());
		editor.putInt(USER_AVATAR_FACE, user.getAvatarFaceId());
		editor.putLong(USER_AVATAR_BODY, user.getAvatarBodyId());
		// Uses its own Editor and commit rather than the one above, so this write lands before the
		// batch commit below and is not part of that batch.
		saveHairId(user.getAvatarHeadId());

		editor.commit();
	}

	/**
	 * Resets face type to 4, sets add score to 0 and blanks id, session, icon and face paths, each
	 * through a separate saver, so six commits run in sequence. Level, points, nickname, email,
	 * avatar ids and the first-time flag keep their values.
	 */
	public static void clearUser() {
		saveFaceType(4);
		saveUserId("");
        saveUserSession("");
		saveUserAddScore(0);
        saveUserIcon2("");
		saveUserFace("");
	}

	/**
	 * The Context argument is not used; the File simply wraps whatever path getUserFace() returns.
	 */
	public static File getUserFace(Context context) {
		File file = new File(getUserFace());
		return file;
	}

    /**
     * Like getUserFace(Context), ignores the Context and wraps the path stored under
     * USER_USERICON.
     */
    public static File getUserIcon2(Context context) {
        File file = new File(getUserIcon2());
        return file;
    }
    
	/**
	 * True only if a file is present at the path stored under USER_USERFACE; the file system is
	 * checked on every call.
	 */
	public static boolean existAvatar(Context context){
		File file = getUserFace(context);
		return file.exists();
	}

    /**
     * Same check as existAvatar, applied to the stored icon path.
     */
    public static boolean existUserIcon2(Context context){
        File file = getUserIcon2(context);
        return file.exists();
    }
	// type: 1 = low, 2 = mid, otherwise high
	public static File getUserFacePathByType(Context context, int type) {
		// Any type besides 1 or 2 falls through to the high file, e.g. type 0 or 3 gives
		// highUserFace.png in the cache directory.
		return type == 1 ? getLowUserFacePath(context) : 
			(type == 2 ? getMidUserFacePath(context) : getHighUserFacePath(context));
	}

	/**
	 * Each path is the FileManager cache directory, a slash and a fixed name; the File only names
	 * a location, nothing is created or checked, and FileManager.getInstance is asked for the
	 * directory on every call.
	 */
	public static File getLowUserFacePath(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "lowUserFace.png");
	}

	public static File getMidUserFacePath(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "midUserFace.png");
	}

	public static File getHighUserFacePath(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "highUserFace.png");
	}
	
	/**
	 * Same 1, 2, otherwise mapping as getUserFacePathByType, but to the Temp-suffixed names, so
	 * the temp image and the final one sit side by side in the cache directory.
	 */
	public static File getTempUserFacePathByType(Context context, int type) {
		return type == 1 ? getTempLowUserFacePath(context) : 
			(type == 2 ? getTempMidUserFacePath(context) : getTempHighUserFacePath(context));
	}
	
	public static File getTempLowUserFacePath(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "lowUserFaceTemp.png");
	}

	public static File getTempMidUserFacePath(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "midUserFaceTemp.png");
	}

	public static File getTempHighUserFacePath(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "highUserFaceTemp.png");
	}
	// type: 1 = old, 2 = now, otherwise perfect
	public static String getCircleAvatarPath(Context context, int type) {
		// Returns a String path rather than a File; type 2 gives circle_now_avatar.png and any
		// value other than 1 or 2 gives circle_perfect_avatar.png.
		return type == 1 ? getCircleOldAvatar(context)
				: (type == 2 ? getCircleNowAvatar(context) : getCirclePerfectAvatar(context));
	}

	public static String getCircleOldAvatar(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "circle_old_avatar.png").getPath();
	}

	public static String getCircleNowAvatar(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "circle_now_avatar.png").getPath();
	}

	public static String getCirclePerfectAvatar(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "circle_perfect_avatar.png").getPath();
	}

	/**
	 * Maps 1 to old, 2 to now and any other value to perfect, e.g. -1 yields
	 * full_perfect_avatar.png in the cache directory.
	 */
	public static String getFullAvatarPath(Context context, int type) {
		return type == 1 ? getFullOldAvatar(context)
				: (type == 2 ? getFullNowAvatar(context) : getFullPerfectAvatar(context));
	}

	/**
	 * Builds a File only to call getPath on it, so the result is the joined cache directory and
	 * file name as a String.
	 */
	public static String getFullOldAvatar(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "full_old_avatar.png").getPath();
	}

	public static String getFullNowAvatar(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "full_now_avatar.png").getPath();
	}

	public static String getFullPerfectAvatar(Context context) {
		return new File(FileManager.getInstance(context).getCachePath() + "/" + "full_perfect_avatar.png").getPath();
	}

}
