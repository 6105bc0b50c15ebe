/*
 * Drives the app's sync with the server and a few one-off downloads. init reads the user's cache
 * entries into a map of timestamps, then uploads each kind of user data in a fixed order; several
 * uploads run only when a change time and a sync time pass a comparison. DataUsrHaResultNET, for
 * one, writes its sync time back into that cache. getTokenAndID, getDigest and getDishNew each
 * post a form map to one endpoint through WebUtil, then store the result in SysConfig or through
 * ORMLite DAOs.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.SysCateringDishNewDao;
import com.wellatro.hmsapp.care.db.dao.SysSendDigestDao;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.entity.UsrCache;
import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.EncryptUtil;
import com.wellatro.hmsapp.care.util.JSONToListUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InitNET {
	
	private Context context;
	private BLLUsrCache bllUsrCache;
	
	public InitNET(Context context) {
		this.context = context;
		this.bllUsrCache = new BLLUsrCache(context);
	}
	
	public void init(SysConfig sysConfig){
		// When BaseUtil.isSpace reports the token as empty, nothing at all is synced.
		if (BaseUtil.isSpace(sysConfig.getToken())) {
			return;
		}
		try {
			List<UsrCache> ucList = bllUsrCache.getUsrCache(sysConfig.getUserID_());
			// Each cache value is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and keyed by its
			// cache key; a key absent from the cache reads back as null below, which the
			// conditions treat as never synced.
			Map<String, Date> mapCache = new HashMap<String, Date>();
			for (UsrCache ucPo : ucList) {
				mapCache.put(ucPo.getKey(), DateUtil.getDate("yyyy-MM-dd HH:mm:ss", ucPo.getValue()));
			}
			// 对用户信息进行同步
			if (mapCache.get("LastUserInfoTime")!=null && (mapCache.get("LastSynUserInfoTime")==null || DateUtil.dateDiff(Calendar.SECOND, mapCache.get("LastUserInfoTime"), mapCache.get("LastSynUserInfoTime"))<0)) {
				UserInfoNET userInfoNET = new UserInfoNET(context);
				userInfoNET.upload(sysConfig);
				// The second argument to getCustomConfig is used as the city code when none is
				// stored.
				String wCode = sysConfig.getCustomConfig("config_weather_city_code", "101280601");
				userInfoNET.updateHome(sysConfig, wCode);
			}
			DataUsrAssessmentResultNET dataUsrAssessmentResultNET = new DataUsrAssessmentResultNET(context);
			// Assessment results are not gated here; the uploader receives its last sync time,
			// which is null if the cache has never recorded one.
			dataUsrAssessmentResultNET.upload(sysConfig, mapCache.get("usrassessmentresultLastSyncTime"));
			
			// HA results use the same change-versus-sync test, keyed by LastAssessmentTime and
			// usrharesultLastSyncTime; a failed upload leaves usrharesultLastSyncTime as it was.
			if (mapCache.get("LastAssessmentTime")!=null && (mapCache.get("usrharesultLastSyncTime")==null || DateUtil.dateDiff(Calendar.SECOND, mapCache.get("LastAssessmentTime"), mapCache.get("usrharesultLastSyncTime"))<0)) {
				DataUsrHaResultNET dataUsrHaResultNET = new DataUsrHaResultNET(context);
				dataUsrHaResultNET.upload(sysConfig);
			}
			DataUsrDiarySummaryinfoNET dataUsrDiarySummaryinfoNET = new DataUsrDiarySummaryinfoNET(context);
			dataUsrDiarySummaryinfoNET.upload(sysConfig, mapCache.get("usrdiarysummaryinfoLastSyncTime"));
			
			// Diary items skip the "change time exists" check: a missing usrdiaryitemLastSyncTime
			// alone triggers the upload, and only otherwise is LastSetDiaryTime compared with it.
			if (mapCache.get("usrdiaryitemLastSyncTime")==null || DateUtil.dateDiff(Calendar.SECOND, mapCache.get("LastSetDiaryTime"), mapCache.get("usrdiaryitemLastSyncTime"))<0) {
				DataUsrDiaryItemNET dataUsrDiaryItemNET = new DataUsrDiaryItemNET(context);
				dataUsrDiaryItemNET.upload(sysConfig);
			}
			DataUsrDiaryWeightNET dataUsrDiaryWeightNET = new DataUsrDiaryWeightNET(context);
			dataUsrDiaryWeightNET.upload(sysConfig, mapCache.get("usrdiaryweightLastSyncTime"));
			
			DataUsrDiarySmokeNET dataUsrDiarySmokeNET = new DataUsrDiarySmokeNET(context);
			dataUsrDiarySmokeNET.upload(sysConfig, mapCache.get("usrdiarysmokeLastSyncTime"));
			
			DataUsrDiaryStepNET dataUsrDiaryStepNET = new DataUsrDiaryStepNET(context);
			dataUsrDiaryStepNET.upload(sysConfig, mapCache.get("usrdiarystepLastSyncTime"));
			// Constitution data is gated the same way, but on SysConfig custom settings rather
			// than the cache map; the constitution record is uploaded first, then its results.
			if (!BaseUtil.isSpace(sysConfig.getCustomConfig("usrconstitutionLastUpdateTime"))
					&& (BaseUtil.isSpace(sysConfig.getCustomConfig("usrconstitutionLastSyncTime"))
					|| DateUtil.dateDiff(Calendar.SECOND, sysConfig.getCustomConfigDate("usrconstitutionLastUpdateTime"), sysConfig.getCustomConfigDate("usrconstitutionLastSyncTime"))<0)) {
				DataUsrConstitutionNET dataUsrConstitutionNET = new DataUsrConstitutionNET(context);
				dataUsrConstitutionNET.upload(sysConfig);
				DataUsrConstitutionResultNET dataUsrConstitutionResultNET = new DataUsrConstitutionResultNET(context);
				dataUsrConstitutionResultNET.upload(sysConfig);
			}
			DataUsrDiaryCacheNET dataUsrDiaryCacheNET = new DataUsrDiaryCacheNET(context);
			dataUsrDiaryCacheNET.upload(sysConfig, mapCache.get("LastSyncTime"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean getExpire(SysConfig sysConfig) {
		return true;
	}
	
	/**
	 * Requests a token and user ID for a phone and device and, on code "100", stores both in a new
	 * SysConfig. The result is true in every case, including a null response or missing JSON
	 * fields, so callers can only learn the outcome by reading SysConfig afterwards.
	 */
	public boolean getTokenAndID(String phoneID, String deviceCode) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneID", phoneID);
		map.put("deviceCode", deviceCode);
		map.put("encodeStr", EncryptUtil.getEncodingStr(phoneID, deviceCode));
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctgettokenanduserid", map, context, null);
		if (resultJSONVO != null) {
			if (resultJSONVO.getCode().equals("100")) {
				SysConfig sysConfig = new SysConfig(context);
				try {
					// Both fields are read before either is stored, so a missing "userId" or
					// "token" stores neither.
					String userId = resultJSONVO.getData().getString("userId");
					String token = resultJSONVO.getData().getString("token");
					sysConfig.setUserID(userId);
					sysConfig.setToken(token);
				} catch (JSONException e) {
					
				}
			}
		}
		return true;
	}
	
	/**
	 * Downloads digests newer than LastDigestSyncTime and saves them one per show day, updating a
	 * day's existing row rather than adding a second one. It returns true in every case, including
	 * a null response, a failure code or an exception.
	 */
	public boolean getDigest(SysConfig sysConfig){
		
		try {
			Map<String, String> map = new HashMap<String, String>();
			// With no stored LastDigestSyncTime, the request starts from DateUtil.getStartDate(),
			// formatted as "yyyy-MM-dd HH:mm:ss".
			String lastGetDate = sysConfig.getCustomConfig("LastDigestSyncTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", DateUtil.getStartDate()));
			map.put("lastGetDate", lastGetDate);
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctgetsyssenddigest", map, context, null);
			if (resultJSONVO == null) {
				return true;
			}
			if (resultJSONVO.getCode().equals("100")) {
				JSONObject planJson = null;
				planJson = resultJSONVO.getData();
				try {
					if (planJson != null) {
						String lmList = planJson.getString("list");
						List<SysSendDigest> ssdList = JSONToListUtil.getJSONSysSendDigest(sysConfig.getUserID_(), lmList);
						if (ssdList.size()>0) {
							for (SysSendDigest ssdPo : ssdList) {
								Dao<SysSendDigest, Integer> dao= DataHelper.getDataHelper(context).getSysSendDigestDao();
								SysSendDigestDao sysSendDigestDao = new SysSendDigestDao(dao);
								SysSendDigest ssdPoTmp = sysSendDigestDao.getSysSendDigestByDay(ssdPo.getDigestShow());
								// An existing row for the same show day lends its id, so update
								// overwrites that row.
								if (ssdPoTmp==null) {
									sysSendDigestDao.save(ssdPo);
								} else {
									ssdPo.setId(ssdPoTmp.getId());
									sysSendDigestDao.update(ssdPo);
								}
								// LastDigestSyncTime advances after each saved digest, so if a
								// later item throws, the next request's lastGetDate is the show
								// time of the last item stored.
								sysConfig.setCustomConfig("LastDigestSyncTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", ssdPo.getDigestShow()));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}

		return true;
	}
	
	/**
	 * Replaces the stored dish list with dishes fetched for an ingredient name. The old rows are
	 * deleted before the request, so any failure leaves the table empty. It returns false for an
	 * empty list or an error while parsing or saving, and true for a null response, a code other
	 * than "100", a null data object or success.
	 */
	public boolean getDishNew(SysConfig sysConfig, String shicaiName) {
		try {
			Map<String, String> map = new HashMap<String, String>();
			// The ingredient name is sent with a full-width colon appended.
			map.put("shicaiName", shicaiName+"：");
			map.put("from", "android");
			Dao<SysCateringDishNew, Integer> dao= DataHelper.getDataHelper(context).getSysCateringDishNewDao();
			SysCateringDishNewDao sysCateringDishNewDao = new SysCateringDishNewDao(dao);
			sysCateringDishNewDao.delDishList();
			ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctsyscateringdish", map, context, null);
			if (resultJSONVO==null) {
				return true;
			}
			LogUtil.i("resultJSONVO.getCode()", resultJSONVO.getCode()+"");
			if (resultJSONVO.getCode().equals("100")) {
				JSONObject planJson = null;
				planJson = resultJSONVO.getData();
				if (planJson!=null) {
					try {
						String lmList = planJson.getString("list");
						List<SysCateringDishNew> ssdList = JSONToListUtil.getJSONSysCateringDishNew(sysConfig.getUserID_(), lmList);
						LogUtil.i("ssdList", ssdList.size()+"");
						if (ssdList.size()>0) {
							for (SysCateringDishNew ssdPo : ssdList) {
								LogUtil.i("ssdPo.getPhoto()", ssdPo.getPhoto());
								// Only photo values containing "http" are downloaded through
								// BYFileUtil; the call's return value replaces the photo field
								// before the row is saved.
								if (!BaseUtil.isSpace(ssdPo.getPhoto())&&ssdPo.getPhoto().contains("http")) {
									String photo = BYFileUtil.saveFileFromUrl(context, 1, ssdPo.getPhoto());
									LogUtil.i("photo", photo);
									ssdPo.setPhoto(photo);
								}
								sysCateringDishNewDao.save(ssdPo);
							}
						} else {
							return false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns true only when creating and running the access-tracking upload throws nothing.
	 */
	public boolean sendAccessTracking(SysConfig sysConfig){
		boolean result = false;
		try{

			DataUsrAccessTrackingNET dataUsrAccessTrackingNET = new DataUsrAccessTrackingNET(context);
			dataUsrAccessTrackingNET.upload(sysConfig);
			result=true;
		}catch(Exception e){
			
		}
		return result;
	}
}
