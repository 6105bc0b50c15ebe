/*
 * Uploads the user's step records that the business layer selects against the caller's synsDate,
 * sending them as one JSON list. On a code 100 reply it stamps usrdiarystepLastSyncTime in the
 * user cache with the current time. That stamp is only written here, never read, so the caller
 * decides the cut-off for each upload.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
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
 * 用户运动数据Net类。
 * <p>
 * Comments: 用户运动数据Net类。
 */

public class DataUsrDiaryStepNET {
	
	private Context context;
	private BLLUsrDiaryStep bllUsrDiaryStep;
	/**
	 * Written only after a code 100 reply, to record when step data was last sent.
	 */
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiaryStepNET(Context context) {
		this.context = context;
		bllUsrDiaryStep = new BLLUsrDiaryStep(context);
		bllUsrCache = new BLLUsrCache(context);
	}

	/**
	 * 同步用户运动数据。
	 * <p>
	 * Comments: 同步上次同步时间之后更新的用户运动数据。
	 * 
	 * @param sysConfig
	 *            用户存根记录
	 * @param synsDate
	 *            上次同步时间
	 */
	public void upload(SysConfig sysConfig, Date synsDate) {
		// The business layer compares records with synsDate to choose them; the returned list must
		// be non-null.
		List<UsrDiaryStep> udsList = bllUsrDiaryStep.getAllGtUpdateDate(
				sysConfig.getUserID_(), synsDate);
		// With an empty list no request is sent and the stamp stays as it was.
		if (udsList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrDiaryStep(udsList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The parameter map holds exactly the JSON list, the token and the android client tag.
			ResultVo resultVO = WebUtil.getResultVoFile("mobctsaveusrdiarystep", map,
					context, null);

			// Only code 100 moves the stamp forward; a null reply or another code keeps the
			// previous time.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usrdiarystepLastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}

}
