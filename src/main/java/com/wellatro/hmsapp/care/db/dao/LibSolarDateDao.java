/*
 * Date-based lookups over solar-term dates through the injected ORMLite Dao, each comparing the
 * solarDate column with a caller's Date. One method finds the latest entry on or before the date,
 * one lists entries after it, and one lists entries equal to it. Each returns an empty list when
 * the query fails, after printing the stack trace.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibSolarDate;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 节气日期 dao
 */
public class LibSolarDateDao {

	private Dao<LibSolarDate, Integer> dao;
	
	public LibSolarDateDao(Dao<LibSolarDate, Integer> dao){
		this.dao = dao;
	}
	
	public List<LibSolarDate> getLibSolarDateOne(Date date){
		List<LibSolarDate> poList = new ArrayList<LibSolarDate>();
		QueryBuilder<LibSolarDate, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			// Descending order plus limit(1) keeps only the latest solarDate not after date, so
			// the list holds zero or one entry.
			queryBuilder.limit(1).orderBy("solarDate", false);
			Where<LibSolarDate, Integer> where = queryBuilder.where();
			where.le("solarDate", date);
			PreparedQuery<LibSolarDate> preparedQuery = queryBuilder.prepare();
			poList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return poList;
	}
	
	public List<LibSolarDate> getFuture(Date date){
		List<LibSolarDate> poList = new ArrayList<LibSolarDate>();
		QueryBuilder<LibSolarDate, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibSolarDate, Integer> where = queryBuilder.where();
			where.gt("solarDate", date);
			PreparedQuery<LibSolarDate> preparedQuery = queryBuilder.prepare();
			poList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return poList;
	}
	
	public List<LibSolarDate> getNowSolar(Date date){
		List<LibSolarDate> poList = new ArrayList<LibSolarDate>();
		QueryBuilder<LibSolarDate, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibSolarDate, Integer> where = queryBuilder.where();
			where.eq("solarDate", date);
			PreparedQuery<LibSolarDate> preparedQuery = queryBuilder.prepare();
			poList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return poList;
	}
	
}
