/*
 * Wraps LibSolarDateDao to look up solar term dates in the local database around a given date.
 * Each DAO list is reduced to its first row or to null, so callers only need to test for null.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibSolarDateDao;
import com.wellatro.hmsapp.care.entity.LibSolarDate;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.List;

public class BLLLibSolarDate {
	private Context context;
	private LibSolarDateDao libSolarDatesDao;
	
	public BLLLibSolarDate(Context c){
		this.context = c;
        Dao<LibSolarDate, Integer> dao = DataHelper.getDataHelper(this.context).getLibSolarDateDao();
        libSolarDatesDao = new LibSolarDateDao(dao);
	}	
	
	/**
	 * 根据传入的时间，获取一条节气信息
	 * @param solarDate
	 * @return
	 */
	public LibSolarDate getLibSolarDate(Date solarDate){
		LibSolarDate lsdPo = null;
		List<LibSolarDate> poList = this.libSolarDatesDao.getLibSolarDateOne(solarDate);
		// Only the first row of the DAO result is used; a blank result leaves the return value
		// null.
		if(!BaseUtil.isSpace(poList)){
			lsdPo = poList.get(0);
		}
		
		return lsdPo;
	}
	
	/**
	 * 根据传入的时间，获取一条或多条之后的节气信息
	 * @param solarDate
	 * @return
	 */
	public List<LibSolarDate> getFuture(Date solarDate){
		List<LibSolarDate> poList = this.libSolarDatesDao.getFuture(solarDate);
		// A blank list becomes null, so callers see null rather than an empty list when no later
		// terms are stored.
		if(BaseUtil.isSpace(poList)) poList = null;
		
		return poList;
	}
	
	/**
	 * 根据传入的时间，获取一条节气信息
	 * @param date
	 * @return
	 */
	public LibSolarDate getSolar(Date date){
		LibSolarDate lsdPo = null;
		// Same first-row rule as getLibSolarDate, but through the DAO's current-term query.
		List<LibSolarDate> poList = this.libSolarDatesDao.getNowSolar(date);
		if(!BaseUtil.isSpace(poList)){
			lsdPo = poList.get(0);
		}
		
		return lsdPo;
	}
}
