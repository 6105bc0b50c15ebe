/*
 * ORMLite row for the lib_citys table, holding one administrative region. Regions form a tree
 * through parentCode, and each has a weather code for looking up its weather. All fields are
 * strings apart from the generated id.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 行政区域表(lib_citys)
 */
@DatabaseTable(tableName = "lib_citys")
public class LibCitys implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by the database when the row is created; 0 until then.
	 */
	@DatabaseField(generatedId = true)
	long id;// 序号
	@DatabaseField
	String cityCode;// 区域编号，以上级编号开头
	@DatabaseField
	String cityName;// 区域名称
	@DatabaseField
	String parentCode;// 上级区域编号，省份为 -1
	@DatabaseField
	String weatherCode;// 天气城市编号

	public LibCitys() {
		super();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getWeatherCode() {
		return weatherCode;
	}

	public void setWeatherCode(String weatherCode) {
		this.weatherCode = weatherCode;
	}

}
