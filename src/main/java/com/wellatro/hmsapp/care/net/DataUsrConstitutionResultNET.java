/*
 * Uploads the user's constitution result records as one JSON list. On a code 100 reply it stores
 * the current time as usrconstitutionLastSyncTime through SysConfig.setCustomConfig. It does not
 * use the BLLUsrCache table that the alarm, diary and assessment uploaders write to.
 */
package com.wellatro.hmsapp.care.net;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.common.ResultVo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.ListToJSONUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WebUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户体质结果数据Net类。
 * <p>
 * Comments: 用户体质结果数据Net类。
 */

public class DataUsrConstitutionResultNET {

	private Context context;
	/**
	 * The source of the records; no user cache helper is held, because the stamp goes to
	 * SysConfig.
	 */
	private BLLUsrConstitutionResult bllUsrConstitutionResult;

	/**
	 * 默认构造函数。
	 */
	public DataUsrConstitutionResultNET(Context context) {
		this.context = context;
		bllUsrConstitutionResult = new BLLUsrConstitutionResult(context);
	}

	/**
	 * 上传用户体质结果数据到服务器。
	 * <p>
	 * Comments: 上传用户体质结果数据到服务器。
	 * 
	 * @param sysConfig
	 *            用户存根
	 */
	public void upload(SysConfig sysConfig) {

		// Records are chosen by user ID alone, and the list must be non-null.
		List<UsrConstitutionResult> udiList = bllUsrConstitutionResult.getUsrConstitutionResultList(sysConfig.getUserID_());

		// An empty list skips the request and leaves the stored stamp unchanged.
		if (udiList.size() > 0) {
			// 设置提交参数
			Map<String, String> map = new HashMap<String, String>();
			map.put("list", ListToJSONUtil.getJSONUsrConstitutionResult(udiList));
			map.put("token", sysConfig.getToken());
			map.put("from", "android");
			// The request carries three parameters: the JSON list, the token and the android tag.
			ResultVo resultVO = WebUtil.getResultVoFile(
					"mobctsaveusrconstitutionresult", map, context, null);

			// A null reply or any code but 100 leaves usrconstitutionLastSyncTime at its previous
			// value.
			if (resultVO != null) {
				if (resultVO.getCode().equals("100")) {
					// 提交成功,更新最后同步时间戳
					sysConfig.setCustomConfig(
							"usrconstitutionLastSyncTime",
							DateUtil.getNow());
				} else if (resultVO.getCode().equals(
						"201")){
					//token过期或非法
				}
			}

		}
	}
}
