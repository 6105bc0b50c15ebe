/*
 * Updates LibSolarTerms rows and looks them up by solarName through the injected ORMLite Dao. The
 * update reports true unless it throws, and the lookup returns the first row with the given name
 * or null.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibSolarTerms;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LibSolarTermsDao {
	private Dao<LibSolarTerms, Integer> dao;
	public LibSolarTermsDao (Dao<LibSolarTerms, Integer> dao){
		this.dao=dao;
	}
	
	public Boolean update(LibSolarTerms newTarget){
		try {
			// The row count returned by update is ignored, so true only means no SQLException was
			// thrown, not that a row changed.
			dao.update(newTarget);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	public LibSolarTerms getLibSolarTerms(String solarName){
		List<LibSolarTerms> lhtList = new ArrayList<LibSolarTerms>();
		QueryBuilder<LibSolarTerms, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibSolarTerms, Integer> where = queryBuilder.where();
			where.eq("solarName", solarName);
			PreparedQuery<LibSolarTerms> preparedQuery = queryBuilder.prepare();
			lhtList = dao.query(preparedQuery);
			// Duplicate names resolve to the first row returned; null covers both no match and a
			// failed query.
			if(!BaseUtil.isSpace(lhtList)){
				return lhtList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
