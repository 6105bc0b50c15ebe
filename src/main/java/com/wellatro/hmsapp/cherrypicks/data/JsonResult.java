package com.wellatro.hmsapp.cherrypicks.data;

/**
 * 服务器返回的 JSON 外层结构，Gson 按字段名填充；调用方只取 result。
 */
public class JsonResult<T> {

	/* 返回的数据 */
	private T result;

	public T getResult() {
		return result;
	}
}
