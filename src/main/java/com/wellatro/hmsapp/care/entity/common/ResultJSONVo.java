/*
 * Holds a parsed reply as a return code, a memo and a data object. All three are set once in the
 * constructor and only read afterwards, since there are no setters.
 */
package com.wellatro.hmsapp.care.entity.common;

import org.json.JSONObject;

/**
 * 接口返回结果（返回码、说明、数据），由 WebUtil 填充
 */
public class ResultJSONVo {

	private String code;
	private String memo;
	private JSONObject data;

	public ResultJSONVo(String code, String memo, JSONObject data) {
		this.code = code;
		this.memo = memo;
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public String getMemo() {
		return memo;
	}

	/**
	 * 返回的 data 对象；返回中没有 data 时为空对象，取值时抛 JSONException
	 */
	public JSONObject getData() {
		return data;
	}
}
