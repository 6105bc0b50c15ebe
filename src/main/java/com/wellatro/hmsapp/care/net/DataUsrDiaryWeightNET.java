/*
 * Uploads the user's weight records that the business layer returns for the given date, as one
 * JSON list. On a code 100 reply it stamps usrdiaryweightLastSyncTime in the user cache with the
 * current time. The class writes that stamp but never reads it, so the caller's synsDate sets
 * which records are sent.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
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
 * 用户体重数据Net类。
 * <p>
 * Comments: 用户体重数据Net类。
 */

public class DataUsrDiaryWeightNET {
	
	private Context context;
	private BLLUsrDiaryWeight bllUsrDiaryWeight;
	/**
	 * Used only to write the weight sync stamp after a successful upload.
	 */
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiaryWeightNET(Context context) {
		this.context = context;
		bllUsrDiaryWeight = new BLLUsrDiaryWeight(context);
		bllUsrCache = new BLLUsrCache(context);
	}

	/**
	 * synsDate is passed straight to getAfterDate, and the returned list must be non-null.
	 */
	public void upload(SysConfig sysConfig, Date synsDate) {
		List<UsrDiaryWeight> udwList = bllUsrDiaryWeight.getAfterDate(
				sysConfig.getUserID_(), synsDate);
		// An empty list means no request and no change to the stored stamp.
		if (udwList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrDiaryWeight(udwList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The request carries the JSON list, the session token and the fixed android tag.
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrdiaryweight", map, context, null);

			// A null reply or any code other than 100 leaves usrdiaryweightLastSyncTime at its
			// earlier value.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usrdiaryweightLastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}
}
