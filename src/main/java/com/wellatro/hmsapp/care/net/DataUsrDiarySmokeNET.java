/*
 * Uploads the smoking diary records the business layer returns for the user and the given date as
 * one JSON list. On a code 100 reply it stamps usrdiarysmokeLastSyncTime in the user cache with
 * the current time. The class only writes that stamp and never reads it, so the caller's synsDate
 * decides which records go out.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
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
 * 用户抽烟信息数据Net类。
 * <p>
 * Comments: 用户抽烟信息数据Net类。
 */

public class DataUsrDiarySmokeNET {
	
	private Context context;
	private BLLUsrDiarySmoke bllUsrDiarySmoke;
	/**
	 * Used only to record the sync stamp after a successful upload.
	 */
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiarySmokeNET(Context context) {
		this.context = context;
		bllUsrDiarySmoke = new BLLUsrDiarySmoke(context);
		bllUsrCache = new BLLUsrCache(context);
	}

	/**
	 * synsDate is forwarded to getAfterDate, which decides how the bound is applied.
	 */
	public void upload(SysConfig sysConfig, Date synsDate) {
		List<UsrDiarySmoke> uhrList = bllUsrDiarySmoke.getAfterDate(
				sysConfig.getUserID_(), synsDate);
		// No records means no request, and the stamp keeps its earlier value.
		if (uhrList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrDiarySmoke(uhrList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The request carries the JSON list, the session token and the fixed android tag.
			ResultVo resultVO = WebUtil.getResultVoFile("mobctsaveusrdiarysmoke", map,
					context, null);

			// A null reply or any code other than 100 leaves usrdiarysmokeLastSyncTime unchanged.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usrdiarysmokeLastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}
}
