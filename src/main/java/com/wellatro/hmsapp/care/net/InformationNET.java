/*
 * Fetches weather data for a city code from the server and hands back the response's data object
 * as a JSON string.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.entity.common.ResultJSONVo;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InformationNET {
	
	private Context context;
	
	public InformationNET(Context context) {
		this.context = context;
	}
	
	/**
	 * 根据地区码获取天气预报数据
	 * @param cityCode
	 * @return
	 */
	public String getWeather(String cityCode) {		
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SysConfig.getConfig(context).getToken());
		map.put("from", "android");
		map.put("cityCode", cityCode);
		ResultJSONVo resultJSONVO = WebUtil.getResultJSONVoFile("mobctgettianqi", map, context, null);
		// A null response, a code other than "100" or an exception while reading the data all fall
		// through to the empty-string return, so callers must treat "" as no weather data.
		if (resultJSONVO != null) {
			try {
				if (resultJSONVO.getCode().equals("100")) {
					JSONObject json = resultJSONVO.getData();
					return json.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

}
