package com.wellatro.hmsapp.care.entity.common;

/**
 * 接口返回结果（只取返回码），由 WebUtil 填充
 */
public class ResultVo {

	private String code;

	public ResultVo(String code) {
		this.code = code;
	}

	/**
	 * 返回码："100" 成功，其余见 CodeConstant；不为 null
	 */
	public String getCode() {
		return code;
	}
}
