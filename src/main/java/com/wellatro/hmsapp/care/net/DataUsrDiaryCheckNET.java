/*
 * Uploads the user's daily symptom-check records for a list of diary dates as one JSON list. It
 * records nothing locally afterwards, whatever the server replies. DataUsrDiarySummaryinfoNET
 * calls it with the dates of the summary records it has just sent.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户每日症状数据Net类。
 * <p>
 * Comments: 用户每日症状数据Net类。
 */

public class DataUsrDiaryCheckNET {
	
	private Context context;	
	/**
	 * The source of the symptom records for the requested dates.
	 */
	private BLLUsrDiaryCheck bllUsrDiaryCheck;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiaryCheckNET(Context context) {
		this.context = context;		
		bllUsrDiaryCheck = new BLLUsrDiaryCheck(context);
	}
	
	/**
	 * 同步指定日期的症状数据库表信息。
	 * 
	 * @param sysConfig
	 *            用户存根记录
	 * @param synsDate
	 *            需同步的日记日期列表
	 */
	public void upload(SysConfig sysConfig, List<Date> synsDate) {

		// The whole date list goes to the business layer in one call. An empty date list is still
		// passed, and only the returned record count decides whether a request is made.
		List<UsrDiaryCheck> udcList = bllUsrDiaryCheck.getUsrDiaryCheck(sysConfig.getUserID_(),
				synsDate);
		// No matching records means no request.
		if (udcList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrDiaryCheck(udcList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The request carries the JSON list, the token and the fixed android tag.
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrdiarycheck", map, context, null);

			// Neither outcome updates a sync timestamp, so a later call with the same dates
			// selects the same records.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}	
}
