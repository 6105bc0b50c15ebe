/*
 * Uploads user cache rows chosen by user ID and the given date. On a code 100 reply it writes the
 * current time to a LastSyncTime key in two places: the user cache table through BLLUsrCache, and
 * SysConfig's custom configuration. The same BLLUsrCache instance supplies the rows and records
 * the stamp, and other uploaders store their per-type stamps in that table through editUsrCache.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.entity.UsrCache;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户缓存数据Net类。
 * <p>
 * Comments: 用户缓存数据Net类。
 */

public class DataUsrDiaryCacheNET {
	
	private Context context;
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiaryCacheNET(Context context) {
		this.context = context;
		bllUsrCache = new BLLUsrCache(context);
	}

	/**
	 * synsDate is only forwarded to getUsrCache; it is not compared or stored here.
	 */
	public void upload(SysConfig sysConfig, Date synsDate) {
		List<UsrCache> ucList = bllUsrCache.getUsrCache(sysConfig.getUserID_(), synsDate);
		// No rows means no request, and neither LastSyncTime copy changes.
		if (ucList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrCache(ucList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrcache", map, context, null);

			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					// Each copy calls DateUtil.getNow() separately, so the two stored times can
					// differ slightly.
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "LastSyncTime", DateUtil.getNow());
					sysConfig.setCustomConfig("LastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}
}
