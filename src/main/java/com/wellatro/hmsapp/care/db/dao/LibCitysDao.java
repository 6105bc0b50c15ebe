/*
 * Read-only lookups over the administrative-region table through the injected ORMLite Dao. Each
 * method builds one WHERE clause and returns either the full result list or its first row. On
 * SQLException every method prints the stack trace and falls back to an empty list or null, so
 * callers never see the exception.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibCitys;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区域表 libcitys 操作 Dao
 *
 */
public class LibCitysDao {

	private Dao<LibCitys, Integer> dao;
	
	public LibCitysDao(Dao<LibCitys, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * 根据parentCode获取行政区域
	 * @param parentCode 上级区域编号
	 * @return List<LibCitys>
	 */
	public List<LibCitys> getCityByParentCode(String parentCode) {
		List<LibCitys> citys = new ArrayList<LibCitys>();
		try {
			// Exact match on parentCode, so a code with no child regions gives an empty list.
			citys = dao.queryBuilder().where().eq("parentCode", parentCode).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return citys;
	}
	
	/**
	 * 根据cityCode前缀获取非顶级的行政区域
	 * @param cityCode 城市编号
	 * @return List<LibCitys>
	 */
	public List<LibCitys> getListLikeCityCode(String cityCode) {
		List<LibCitys> citys = new ArrayList<LibCitys>();
		try {
			// Prefix match: the argument gets a trailing %, so "11" matches cityCode "1101" and
			// "1102", while rows whose parentCode is "-1" are left out. A % or _ inside the
			// argument also acts as a LIKE wildcard.
			citys = dao.queryBuilder().where().ne("parentCode", "-1").and().like("cityCode", cityCode+"%").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return citys;
	}
	
	/**
	 * 根据weatherCode获取行政区域
	 * @param code 天气编号
	 * @return LibCitys
	 */
	public LibCitys getByWeatherCode(String code) {
		List<LibCitys> citys = new ArrayList<LibCitys>();
		try {
			citys = dao.queryBuilder().where().eq("weatherCode", code).query();
			// Several rows with the same weatherCode collapse to whichever one the database
			// returns first.
			if(citys.size()>0){
				return citys.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据cityCode前缀获取第一个行政区域
	 * @param cityCode 城市编号
	 * @return LibCitys
	 */
	public LibCitys getLikeCityCode(String cityCode) {
		List<LibCitys> citys = new ArrayList<LibCitys>();
		try {
			// Unlike getListLikeCityCode, this prefix match doesn't skip rows whose parentCode is
			// "-1", so the first hit may be a top-level region.
			citys = dao.queryBuilder().where().like("cityCode", cityCode+"%").query();
			if(citys.size()>0){
				return citys.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据城市名称获取有weatherCode的行政区域
	 * @param cityName 城市名称
	 * @return LibCitys
	 */
	public LibCitys getCityName(String cityName) {
		List<LibCitys> citys = new ArrayList<LibCitys>();
		try {
			// Besides the exact name match, rows whose weatherCode is an empty string or the
			// literal text "null" are excluded, and the first remaining row is returned.
			citys = dao.queryBuilder().where().eq("cityName", cityName).and().ne("weatherCode", "").and().ne("weatherCode", "null").query();
			if(citys.size()>0){
				return citys.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
