/*
 * Uploads every locally stored health-assessment result for the current user in one request. When
 * the server answers "100", it writes the current time into the user cache under
 * "usrharesultLastSyncTime". InitNET.init compares that value with "LastAssessmentTime" to decide
 * whether to call upload again.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUsrHaResultNET {

	private Context context;
	
	private BLLUsrCache bllUsrCache;
	private BLLUsrHaResult bllUsrHaResult;
	
	public DataUsrHaResultNET(Context context) {
		this.context = context;
		this.bllUsrHaResult = new BLLUsrHaResult(context);
		this.bllUsrCache = new BLLUsrCache(context);
	}

	public void upload(SysConfig sysConfig) {
			List<UsrHaResult> uhrList = bllUsrHaResult.getUsrHaResultAll(sysConfig.getUserID_());
			// An empty list sends no request and leaves the sync timestamp as it was.
			if (uhrList.size()>0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("list", ListToJSONUtil.getJSONUsrHaResult(uhrList));
				map.put("token", sysConfig.getToken());
				map.put("from", "android");
				ResultVo resultVO = WebUtil.getResultVoFile("mobctsaveusrharesult", map, context, null);
				if (resultVO != null) {
					// Only code "100" counts as success; a null response or any other code leaves
					// the timestamp unchanged, so the full list is sent again on the next upload.
					if (resultVO.getCode().equals("100")) {
						bllUsrCache.editUsrCache(sysConfig.getUserID_(), "usrharesultLastSyncTime", DateUtil.getNow());
					}
					if (resultVO.getCode().equals("201")) {
						
					}
				}
			}
	}
}
