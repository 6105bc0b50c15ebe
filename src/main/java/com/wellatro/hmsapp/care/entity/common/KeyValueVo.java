/*
 * Holds a plain pair of strings, key and value; both start as null and nothing checks them.
 */
package com.wellatro.hmsapp.care.entity.common;

/**
 * 键值对
 */
public class KeyValueVo {
	private String key;
	private String value;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
