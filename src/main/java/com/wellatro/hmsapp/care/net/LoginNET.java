/*
 * Wraps the server calls for login, family-phone verification, device change and activation. Each
 * method posts a form map to one endpoint through WebUtil. On success code "100", the returned
 * user ID, token, sex, expiry data and related settings are copied into SysConfig, while profile
 * fields go to BLLUsrInfo on a separate thread. Most methods return the server code or "", so
 * callers compare strings. isVerifyCode also shows a toast on the main thread for some failure
 * codes.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.EncryptUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.NetUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LoginNET {

	private Context context;
	private BLLUsrInfo bllUsrInfo;
	
	public LoginNET(Context context) {
		this.context = context;
		this.bllUsrInfo = new BLLUsrInfo(context);
	}

	/**
	 * Sends the family phone as hwPhone with the device code from the DeviceCode setting; true
	 * only for code "100".
	 */
	public boolean getFamilyVerify(String phoneID, String selfname, SysConfig sysConfig) {
		NetUtil.isNetworkConnected(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("hwPhone", phoneID);
		map.put("deviceCode", sysConfig.getCustomConfig("DeviceCode"));
		map.put("hwSelfName", selfname);
		map.put("token", sysConfig.getToken());
		map.put("from", "android");
		ResultVo resultVO = WebUtil.getResultVoFile("mobctsendhwphone", map, context, null);
		if (resultVO != null) {
			if (resultVO.getCode().equals("100")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks a code for the phone stored under config_hwphone; the result is "100" on success and
	 * "" for a null response or any other code.
	 */
	public String isFamilyVerifyCode(String verifyCode, SysConfig sysConfig) {
		NetUtil.isNetworkConnected(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("hwPhone", sysConfig.getCustomConfig("config_hwphone"));
		map.put("deviceCode", sysConfig.getCustomConfig("DeviceCode"));
		map.put("verifyCode", verifyCode);
		map.put("token", sysConfig.getToken());
		map.put("from", "android");
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctcheckhwphone", map, context, null);
		if (resultJSONVO != null) {
			if (resultJSONVO.getCode().equals("100")) {
				return resultJSONVO.getCode();
			}
		}
		return "";
	}
	
	/**
	 * Returns the server's code as is, failures included, and "" only when no response came back.
	 */
	public String getVerify(String phoneID, String deviceCode) {
		NetUtil.isNetworkConnected(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneID", phoneID);
		map.put("deviceCode", deviceCode);
		map.put("encodeStr", EncryptUtil.getEncodingStr(phoneID, deviceCode));
		map.put("from", "android");
		ResultVo resultVO = WebUtil.getResultVoFile("mobctgetverifycode", map, context, null);
		if (resultVO != null) {
			return resultVO.getCode();
		}
		return "";
	}


	/**
	 * Shows the message on the main thread, since isVerifyCode runs on a worker thread.
	 */
	private void showToast(final int resId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Checks a login code; on "100" it stores the session and profile and returns "100". Code
	 * 90006 returns "90006" when deviceCount is not "0"; for example, deviceCount "2" returns
	 * "90006", while "0" returns "". Every other outcome returns "", after a toast for codes 202,
	 * 92003 and 92005.
	 */
	public String isVerifyCode(final String phoneID, String deviceCode, String verifyCode) {
		NetUtil.isNetworkConnected(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneID", phoneID);
		map.put("deviceCode", deviceCode);
		map.put("verifyCode", verifyCode);
		map.put("encodeStr", EncryptUtil.getEncodingStr(phoneID, deviceCode));
		map.put("from", "android");
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctcheckverifycode", map, context, null);
		if (resultJSONVO != null) {
			if (resultJSONVO.getCode().equals("100")) {
				SysConfig sysConfig = new SysConfig(context);
				LogUtil.i("login", "login");
				// Once userId and token are stored, a JSON field missing later, such as
				// expirationDate, still yields "100", with the remaining settings left unwritten.
				boolean sessionSaved = false;
				try {
					final String userId = resultJSONVO.getData().getString("userId");
					String token = resultJSONVO.getData().getString("token");
					String sex = resultJSONVO.getData().getString("userSex");
					String birthday = resultJSONVO.getData().getString("userBirthday");
					String nickName = resultJSONVO.getData().getString("userName");
					String photo = resultJSONVO.getData().getString("userPicture");
					final String home = resultJSONVO.getData().getString("userHome");
					//异步存储userinfo
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The profile write runs on its own thread, so it may not have
							// finished when this method returns.
							bllUsrInfo.editUsrInfo(DoNumberUtil.intNullDowith(userId), nickName, sex, birthday, home, photo);
						}
					}).start();

					sysConfig.setCustomConfig("phoneID", phoneID);
					sysConfig.setUserID(userId);
					sysConfig.setToken(token);
					sessionSaved = true;
					sysConfig.setUserSex(sex);
					sysConfig.setExpirationDate(resultJSONVO.getData().getString("expirationDate"));
					sysConfig.setExpiredDay(resultJSONVO.getData().getString("expiredDay"));
					// A memo of "1" sets config_has_user to "1" and reuses the home value as the
					// weather city code; any other memo, an empty one included, sets "0" and
					// leaves the city code alone.
					if (!BaseUtil.isSpace(resultJSONVO.getMemo())&&resultJSONVO.getMemo().equals("1")) {
						sysConfig.setCustomConfig("config_has_user", "1");
						sysConfig.setCustomConfig("config_weather_city_code", home);
					} else {
						sysConfig.setCustomConfig("config_has_user", "0");
					}
					sysConfig.setCustomConfig("LastSyncTime", DateUtil.getNow());
				} catch (JSONException e) {
					// Without a stored user ID and token the login has not succeeded.
					if (!sessionSaved) {
						return "";
					}
				}
				LogUtil.i("login", "login "+resultJSONVO.getCode());
				return resultJSONVO.getCode();
			}
			// These three codes only show a toast and then fall through to the final "" return.
			if (resultJSONVO.getCode().equals("202")) {
				showToast(R.string.prompt_login2_encode);
			}
			if (resultJSONVO.getCode().equals("92003")) {
				showToast(R.string.prompt_login2_verifycodewrong);
			}
			if (resultJSONVO.getCode().equals("92005")) {
				showToast(R.string.prompt_no_valid);
			}
			if (resultJSONVO.getCode().equals("90006")) {
				try {
					// A missing deviceCount throws JSONException, which is swallowed, so the
					// result is "".
					if (!resultJSONVO.getData().getString("deviceCount").equals("0")) {
						return resultJSONVO.getCode();
					}
				} catch (JSONException e) {
				}
			}
		}
		return "";
	}
	
	/**
	 * Moves the account to this device. On "100" it stores the same session fields as
	 * isVerifyCode, plus the health manager's name, job number and picture, and always sets the
	 * weather city code. A JSONException is swallowed, so "100" is returned even when only some
	 * settings were written; any other outcome returns "".
	 */
	public String changeDevice(String phoneID, String deviceCode) {
		NetUtil.isNetworkConnected(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneID", phoneID);
		map.put("deviceCode", deviceCode);
		map.put("encodeStr", EncryptUtil.getEncodingStr(phoneID, deviceCode));
		map.put("from", "android");
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctchangedevice", map, context, null);
		if (resultJSONVO != null) {
			if (resultJSONVO.getCode().equals("100")) {
				SysConfig sysConfig = new SysConfig(context);
				try {
					final String userId = resultJSONVO.getData().getString("userId");
					String token = resultJSONVO.getData().getString("token");
					String sex = resultJSONVO.getData().getString("userSex");
					String birthday = resultJSONVO.getData().getString("userBirthday");
					String nickName = resultJSONVO.getData().getString("userName");
					final String home = resultJSONVO.getData().getString("userHome");
					//异步存储userinfo
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							bllUsrInfo.editUsrInfo(DoNumberUtil.intNullDowith(userId), nickName, sex, birthday, home, "");
						}
					}).start();

					sysConfig.setCustomConfig("phoneID", phoneID);
					sysConfig.setUserID(userId);
					sysConfig.setToken(token);
					sysConfig.setUserSex(sex);
					sysConfig.setExpirationDate(resultJSONVO.getData().getString("expirationDate"));
					sysConfig.setExpiredDay(resultJSONVO.getData().getString("expiredDay"));
					sysConfig.setHealthManageName(resultJSONVO.getData().getString("name"));
					sysConfig.setHealthManageNumber(resultJSONVO.getData().getString("jobNumber"));
					// The picture value from the response goes to BYFileUtil with the user ID, and
					// the call's return value is what gets stored.
					sysConfig.setHealthManagePic(BYFileUtil.saveFileFromUrl(context, sysConfig.getUserID_(), resultJSONVO.getData().getString("picture")));
					
					sysConfig.setCustomConfig("config_weather_city_code", home);
					sysConfig.setCustomConfig("LastSyncTime", DateUtil.getNow());
				} catch (JSONException e) {
					
				}
				return resultJSONVO.getCode();
			}
		}
		return "";
	}
	
	/**
	 * True for code "100" even when the expiry fields are missing from the data; false for a null
	 * response or any other code.
	 */
	public boolean isActiveCode(String phoneID, String deviceCode, String activeCode) {
		NetUtil.isNetworkConnected(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneID", phoneID);
		map.put("deviceCode", deviceCode);
		map.put("encodeStr", EncryptUtil.getEncodingStr(phoneID, deviceCode));
		map.put("activeCode", activeCode);
		map.put("from", "android");
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctisverifyandactive", map, context, null);
		if (resultJSONVO != null) {
			if (resultJSONVO.getCode().equals("100")) {
				SysConfig sysConfig = new SysConfig(context);
				try {
					sysConfig.setExpirationDate(resultJSONVO.getData().getString("expirationDate"));
					sysConfig.setExpiredDay(resultJSONVO.getData().getString("expiredDay"));
				} catch (JSONException e) {
					
				}
				return true;
			}
		}
		return false;
	}
}
