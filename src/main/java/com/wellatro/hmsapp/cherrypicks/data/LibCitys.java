/*
 * Maps one row of the lib_citys table to an object, and names that table and its columns for
 * CityDBManager's queries. fromCursor reads the row the cursor currently points at, so the caller
 * positions it first. The same class also parses from JSON through its TypeToken methods.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.game.AbstractEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LibCitys extends AbstractEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed fields let a JSON parse leave absent values null; with a default Gson the JSON keys
	 * match these field names, such as CityCode.
	 */
	private Long id;
	private Integer CityCode;
	private String CityName;
	private Integer ParentCode;
	private Integer WeatherCOde;

	public static final String TABLE_NAME = "lib_citys";
	public static final String COLUMN_NAME_ID = "id";

	public static final String COLUMN_NAME_CITY_CODE = "CityCode";
	public static final String COLUMN_NAME_CITY_NAME = "CityName";
	public static final String COLUMN_NAME_PARENT_CODE = "ParentCode";
	public static final String COLUMN_NAME_WEATHER_CODE = "WeatherCOde";

	/**
	 * Returns null for a null cursor; getColumnIndexOrThrow throws IllegalArgumentException if the
	 * query omitted any of the five columns.
	 */
	public static LibCitys fromCursor(Cursor c) {
		LibCitys bo = null;
		if (c != null) {
			bo = new LibCitys();
			bo.setId(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_ID)));
			bo.setCityCode(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_CITY_CODE)));
			bo.setCityName(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_CITY_NAME)));
			bo.setParentCode(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_PARENT_CODE)));
			bo.setWeatherCOde(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_WEATHER_CODE)));
		}
		return bo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCityCode() {
		return CityCode;
	}

	public void setCityCode(Integer cityCode) {
		CityCode = cityCode;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public Integer getParentCode() {
		return ParentCode;
	}

	public void setParentCode(Integer parentCode) {
		ParentCode = parentCode;
	}

	public Integer getWeatherCOde() {
		return WeatherCOde;
	}

	public void setWeatherCOde(Integer weatherCOde) {
		WeatherCOde = weatherCOde;
	}

	/**
	 * The anonymous subclass keeps the generic type for Gson.
	 */
	@Override
	public Type getListClassType() {
		return new TypeToken<JsonResult<List<LibCitys>>>() {
		}.getType();
	}

	@Override
	public Type getClassType() {
		return new TypeToken<JsonResult<LibCitys>>() {
		}.getType();
	}

}
