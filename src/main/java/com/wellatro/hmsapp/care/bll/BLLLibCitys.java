package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibCitysDao;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * 业务逻辑层-行政区域信息
 */
public class BLLLibCitys {

	//定义全局变量
	private Context context;
	private LibCitysDao libCitysDao;
	
	/**
	 * 行政区域信息BLL构造函数
	 * @param cxt 上下文
	 */
	public BLLLibCitys(Context cxt){
		this.context = cxt;
		Dao<LibCitys, Integer> dao = DataHelper.getDataHelper(context).getLibCitysDao();
		libCitysDao = new LibCitysDao(dao);
	}
	
	/**
	 * 取省份
	 * @return List<LibCitys> 省份列表
	 */
	public List<LibCitys> getProvinces(){
		// Provinces are the top-level rows, stored with the parent code "-1". Lower levels are
		// fetched by passing a real parent code to getCitysProvincesCode.
		return libCitysDao.getCityByParentCode("-1");
	}
	
	/**
	 * 区域级别
	 * @param erchargIDStr 上级区域编号
	 * @return List<LibCitys> 下级区域列表
	 */
	public List<LibCitys> getCitysProvincesCode(String erchargIDStr){
		return libCitysDao.getCityByParentCode(erchargIDStr);
	}
	
	/**
	 * 获取城市编码列表-模糊地区编码
	 * @param erchargIDStr 地区编号
	 * @return List<LibCitys> City实体列表
	 */
	public List<LibCitys> getListLikeCityCode(String erchargIDStr){
		return libCitysDao.getListLikeCityCode(erchargIDStr);
	}
	
	/**
	 * 取City实体-模糊地区编码
	 * @param wcc 天气城市编号
	 * @return LibCitys City实体信息
	 */
	public LibCitys getProvincesByWeatherCode(String wcc){
		// This fallback prefix is used when no city matches the weather code, so the method still
		// runs a prefix lookup for unknown codes.
		String citysProvincesCode = "28";
		LibCitys lc = libCitysDao.getByWeatherCode(wcc);
		if(lc != null){
			// Only the first two characters of the city code are kept, so a matched city code must
			// be at least two characters long or substring throws.
			citysProvincesCode = lc.getCityCode().substring(0, 2);
		}
		return libCitysDao.getLikeCityCode(citysProvincesCode);
	}
	
	/**
	 * 取City实体-天气城市编号
	 * @param wcc 天气城市编号
	 * @return LibCitys City实体信息
	 */
	public LibCitys getByWeatherCode(String wcc){
		return libCitysDao.getByWeatherCode(wcc);
	}
	
	/**
	 * 取City实体-城市名称
	 * @param cityName 城市名称
	 * @return LibCitys City实体信息
	 */
	public LibCitys getCityName(String cityName){
		return libCitysDao.getCityName(cityName);
	}

	/**
	 * 取城市名称-天气城市编号
	 * @param wcc 天气城市编号
	 * @return String 城市名称
	 */
	public String getCityNameByWeatherCode(String wcc){
		String resultStr = null;
		LibCitys lc = this.getByWeatherCode(wcc);
		if(lc != null){
			resultStr = lc.getCityName();
		}
		return resultStr;
	}
	
}
