/*
 * Reports usage to the server. upload sends the user's access-tracking rows updated after the last
 * successful upload time stored in SysConfig, and advances that time only when the server returns
 * code "100". uploadActive sends a device identifier, creating and storing one if none exists, and
 * records today's date on success.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrAccessTracking;
import com.wellatro.hmsapp.care.entity.UsrAccessTracking;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.MD5Util;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;
import com.wellatro.hmsapp.care.util.WifiManagerUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUsrAccessTrackingNET {
	private Context context;

	private BLLUsrAccessTracking bllUsrAccessTracking;

	public DataUsrAccessTrackingNET(Context context) {
		this.context = context;

		bllUsrAccessTracking = new BLLUsrAccessTracking(context);
	}

	public void upload(SysConfig sysConfig) {
		// 读取最后上传时间
		String date = sysConfig.getCustomConfig(
				"config_access_tracking_upload_time", "1970-01-01 00:00:00");
		// The default "1970-01-01 00:00:00" makes the first upload include every row updated after
		// that instant.
		Date synsDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss", date);

		// 读取大于更新时间的数据
		List<UsrAccessTracking> udsList = bllUsrAccessTracking
				.getAllGtUpdateDate(sysConfig.getUserID_(), synsDate);
		// No request is sent when there are no newer rows, and the stored time stays unchanged.
		if (udsList.size() > 0) {
			// 将请求的得到数据存储到map中
			Map<String, String> map = new HashMap<String, String>();
			// 将要传递的list转化为Json串
			map.put("list", ListToJSONUtil.getJSONUsrAccessTracking(udsList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// 访问服务器得返回值
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusraccesstracking", map, context, null);
			// 解析服务器返回的json
			if (resultVO != null) {
				// 成功
				if (resultVO.getCode().equals("100")) {
					// 更新提交时间
					sysConfig.setCustomConfig(
							"config_access_tracking_upload_time",
							DateUtil.getNow());
				}
			}
		}

	}

	/**
	 * The device ID is resolved in order: stored DeviceCode, then local MAC address, then a
	 * generated value; whichever is used is saved back so later calls reuse it.
	 */
	public void uploadActive(SysConfig sysConfig) {
		Map<String, String> map = new HashMap<String, String>();
		// 获取用户token保存在map中
		map.put("token", sysConfig.getToken());
		map.put("from", "android");
		// 获取设备号
		String deviceID = sysConfig.getCustomConfig("DeviceCode", "");
		// A stored DeviceCode is reused and written back unchanged; only a blank one falls back to
		// the MAC address.
		if (BaseUtil.isSpace(deviceID)) {
			deviceID = WifiManagerUtil.getLocalMacAddress(context);
		} else {
			sysConfig.setCustomConfig("DeviceCode", deviceID);
		}
		// If the MAC lookup also gives a blank value, the MD5 of the current time in milliseconds,
		// as text, becomes the ID.
		if (BaseUtil.isSpace(deviceID)) {
			Date dt = new Date();
			deviceID = MD5Util.encode(DoNumberUtil.LonToStr(Long.valueOf(dt
					.getTime())));
			sysConfig.setCustomConfig("DeviceCode", deviceID);
		} else {
			sysConfig.setCustomConfig("DeviceCode", deviceID);
		}
		// The ID is sent whether or not the request succeeds, and is already stored under
		// DeviceCode.
		map.put("deviceID", deviceID);
		// 访问服务器得返回值
		ResultVo resultVO = WebUtil.getResultVoFile(
				"mobctsaveusractivetracking", map, context, null);
		// 解析服务器返回的json
		if (resultVO != null) {
			// 成功
			if (resultVO.getCode().equals("100")) {
				// 更新提交时间
				sysConfig.setCustomConfig("config_active_tracking_upload_time",
						DateUtil.getToday());
			}
		}
	}

}
