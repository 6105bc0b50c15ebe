/*
 * Sends the signed-in user's own profile fields to the server through WebUtil.getResultVoFile and
 * reports the outcome as a boolean. Both calls need a non-blank token from SysConfig, and each
 * treats only a result code of "100" as success. On success, upload also stamps the
 * LastSynUserInfoTime cache entry for the current user. Exceptions thrown inside upload are
 * swallowed and yield false.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.Map;

public class UserInfoNET {
	
	private BLLUsrInfo bllUsrInfo = null;
	private BLLUsrCache bllUsrCache = null;
	
	private Context context;
	
	public UserInfoNET(Context context) {
		this.context = context;
		bllUsrInfo = new BLLUsrInfo(context);
		bllUsrCache = new BLLUsrCache(context);
	}
	
	/**
	 * 上传用户信息.
	 * 此上传方法需要在登录之后才能调用
	 */
	public boolean upload(SysConfig sysConfig) {
		// Stays false unless the server answers with code "100"; a blank token, a null result or
		// any thrown exception all return false.
		boolean result = false;
		try {
			String token = sysConfig.getToken();
			// 只能上传自己的信息,不能上传其他人的信息
			if (!BaseUtil.isSpace(token)) {
				UsrInfo uiPo = bllUsrInfo.getUsrInfo(sysConfig.getUserID_());
				// 获取想要上传的信息
				String sex = "2";
				// These defaults are sent when no local record exists for the user ID: sex "2" and
				// today's date as the birthday.
				String birth = DateUtil.getToday();
				if (uiPo != null) {
					// 如果不为空,则上传用户基本信息参数
					sex = uiPo.getSex();
					// The stored birthday is sent formatted as yyyy-MM-dd.
					birth = DateUtil.getFormatDate("yyyy-MM-dd", uiPo.getBirthday());
				}
				Map<String, String> params = new HashMap<String,String>();
				params.put("sex", sex);
				params.put("birthday", birth);
				params.put("token", sysConfig.getToken());
				params.put("from", "android");
				ResultVo resultVo = WebUtil.getResultVoFile("mobctupdatesexandbirthfee", params, context, null);
				// The code is compared as a string, so a result with a null code throws here and
				// ends as false.
				if (resultVo != null && resultVo.getCode().equals("100")) {
					// 更新上次同步用户信息时间
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "LastSynUserInfoTime", DateUtil.getNow());
					result = true;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public boolean updateHome(SysConfig sysConfig, String home) {
		boolean result = false;
		try {
			// 只能上传自己的信息,不能上传其他人的信息
			if (!BaseUtil.isSpace(sysConfig.getToken())) {
				// 获取想要上传的信息
				Map<String, String> params = new HashMap<String,String>();
				params.put("home", home);
				
				if (!BaseUtil.isSpace(sysConfig.getToken())) {
					params.put("token", sysConfig.getToken());
					params.put("from", "android");
					
					ResultVo resultVo = WebUtil.getResultVoFile("mobctupdatehome", params, context, null);
					if (resultVo != null && resultVo.getCode().equals("100")) {
						result = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
