/*
 * Uploads the user's assessment results, chosen by user ID and the date the caller passes, as one
 * JSON list. On a code 100 reply it stamps usrassessmentresultLastSyncTime in the user cache with
 * the current time. The class writes that stamp but never reads it, so whoever supplies synsDate
 * decides which records go out.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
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
 * 用户测评结果数据Net类。
 * <p>
 * Comments: 用户测评结果数据Net类。
 */

public class DataUsrAssessmentResultNET {

	private Context context;
	private BLLUsrAssessmentResult bllUsrAssessmentResult;
	/**
	 * Holds the per-user sync stamps; here it is written only after a code 100 reply.
	 */
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrAssessmentResultNET(Context context) {
		this.context = context;
		bllUsrAssessmentResult = new BLLUsrAssessmentResult(context);
		bllUsrCache = new BLLUsrCache(context);
	}
	
	/**
	 * 用户测评结果数据上传至服务器，并修改用户缓存表对应同步产品最后同步时间。
	 * <p>
	 * Comments: 用户测评结果数据上传至服务器，并修改用户缓存表对应同步产品最后同步时间。
	 * 
	 * @param sysConfig
	 *            用户配置信息
	 * @param synsDate
	 *            最后一次同步时间
	 */
	public void upload(SysConfig sysConfig, Date synsDate) {
		// Both the user ID and synsDate go to the business layer, and the returned list is used
		// without a null check.
		List<UsrAssessmentResult> uarList = bllUsrAssessmentResult.getUsrAssessmentResult(
				sysConfig.getUserID_(), synsDate);
		
		// An empty result means no network request and no change to the stored stamp.
		if (uarList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list",
					ListToJSONUtil.getJSONUsrAssessmentResult(uarList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The parameter map holds only the JSON list, the token and the android client tag.
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrassessmentresult", map, context, null);

			// Only code 100 advances the stamp. After a failure it keeps its earlier value, so a
			// caller that derives synsDate from it selects the same records again.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usrassessmentresultLastSyncTime", DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}
}
