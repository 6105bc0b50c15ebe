/*
 * Uploads the user's daily summary records after the given date. In the same call it chains two
 * further uploads: symptom checks for the diary dates of the summaries just sent, and all diary
 * items for the user. The chained uploads run whenever summary records exist, whatever the summary
 * request returned. This class writes no sync time of its own; of the three steps, only the item
 * upload stamps a key.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户每日数据Net类。
 * <p>
 * Comments: 用户每日数据Net类。
 */

public class DataUsrDiarySummaryinfoNET {
	
	private Context context;
	/**
	 * Supplies the summary records, whose diary dates also drive the symptom upload.
	 */
	private BLLUsrDiarySummaryInfo bllUsrDiarySummaryInfo;
	
	/**
	 * 默认构造函数。
	 */
	public DataUsrDiarySummaryinfoNET(Context context) {
		this.context = context;
		bllUsrDiarySummaryInfo = new BLLUsrDiarySummaryInfo(context);
	}
	
	/**
	 * 同步所有用户每日信息。
	 * <p>
	 * Comments: 同步所有用户每日信息。
	 * 
	 * @param sysConfig
	 *            用户存根记录
	 * @param synsDate
	 *            上次同步时间
	 */
	public void upload(SysConfig sysConfig, Date synsDate) {
		// The returned list must be non-null, because size() is called on it directly.
		List<UsrDiarySummaryInfo> udsiList = bllUsrDiarySummaryInfo.getAfterDate(
				sysConfig.getUserID_(), synsDate);
		// With no summaries nothing is sent at all, so the symptom and item uploads are skipped
		// too.
		if (udsiList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrDiarySummaryInfo(udsiList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrdiarysummaryinfo", map, context, null);

			// The reply code does not gate the two uploads below.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}
			
			//提交症状数据
			List<Date> dateList = new ArrayList<Date>();
			// Collects one date per summary record in list order, keeping duplicate dates as they
			// come.
			for (UsrDiarySummaryInfo udsPo : udsiList) {
				dateList.add(udsPo.getDiaryDate());
			}
			// A new helper is created on each call, building its own business-layer object from
			// the same context.
			DataUsrDiaryCheckNET dataUsrDiaryCheckNET = new DataUsrDiaryCheckNET(context);
			dataUsrDiaryCheckNET.upload(sysConfig, dateList);
			
			//同步日记内容
			DataUsrDiaryItemNET dataUsrDiaryItemNET = new DataUsrDiaryItemNET(context);
			// The item upload takes no date, so it sends the items chosen by user ID alone,
			// whichever summaries changed.
			dataUsrDiaryItemNET.upload(sysConfig);
		}
	}
}
