/*
 * Sends the user's constitution records, chosen by user ID alone, to the server as a JSON list
 * with the session token. Unlike most uploaders here, it writes no sync time after a code 100
 * reply. The request therefore changes no local state, whatever the outcome.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrConstitution;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户体质数据Net类。
 * <p>
 * Comments: 用户体质数据Net类。
 */

public class DataUsrConstitutionNET {

	private Context context;
	private BLLUsrConstitution bllUsrConstitution;

	/**
	 * 默认构造函数。
	 */
	public DataUsrConstitutionNET(Context context) {
		this.context = context;
		bllUsrConstitution = new BLLUsrConstitution(context);
	}

	/**
	 * 上传用户体质数据到服务器。
	 * <p>
	 * Comments: 上传用户体质数据到服务器。
	 * 
	 * @param sysConfig
	 *            用户存根
	 */
	public void upload(SysConfig sysConfig) {

		// The list must be non-null; no date bound is applied, so each call selects by user ID
		// alone.
		List<UsrConstitution> udiList = bllUsrConstitution.getUsrConstitution(sysConfig.getUserID_());

		// No records means no request is made.
		if (udiList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrConstitution(udiList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The request carries the JSON list, the token and the fixed android tag.
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrconstitution", map, context, null);

			// The reply is checked for null first, but getCode() must not return null, since
			// equals is called on it.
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
