/*
 * Uploads the alarm records the business layer returns for the user as one JSON list. When the
 * server answers with code 100, it stamps usralarmLastSyncTime in the user cache with the current
 * time. No date is passed in, so the records chosen depend only on the user ID.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrAlarm;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户闹钟数据Net类。
 * <p>
 * Comments: 用户闹钟数据Net类。
 */

public class DataUsrAlarmNET {

	private Context context;
	private BLLUsrAlarm bllUsrAlarm;
	/**
	 * Used only to write the sync stamp after a successful upload, never to read it.
	 */
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrAlarmNET(Context context) {
		this.context = context;
		bllUsrAlarm = new BLLUsrAlarm(context);
		bllUsrCache = new BLLUsrCache(context);
	}
	
	/**
	 * 同步所有用户闹钟提醒。
	 * <p>
	 * 同步所用用户闹钟提醒。
	 * 
	 * @param sysConfig
	 *            用户存根记录
	 */
	public void upload(SysConfig sysConfig) {

		// The returned list must be non-null, because size() is called on it directly.
		List<UsrAlarm> uaList = bllUsrAlarm.getAllActionClocks(sysConfig.getUserID_());
		
		// With no records, no request is sent and the cache stamp keeps its earlier value.
		if (uaList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrAlarm(uaList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The request carries exactly three parameters: the JSON list, the session token and
			// the fixed client tag android.
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusralarm", map, context, null);

			// A null reply or any code other than 100 leaves the stored sync time as it was.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usralarmLastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}
}
