/*
 * Looks up a single LibAccessTrackingSwitch row by its operationID column through the injected
 * ORMLite Dao. The query returns the first matching row, or null when nothing matches or the query
 * throws.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibAccessTrackingSwitch;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LibAccessTrackingSwitchDao {
	private Dao<LibAccessTrackingSwitch, Integer> dao;
	public LibAccessTrackingSwitchDao (Dao<LibAccessTrackingSwitch, Integer> dao){
		this.dao=dao;
	}
	
	/**
	 * Returns null both for no match and for an SQLException, which is swallowed without logging,
	 * so callers can't tell the two apart. When several rows share an operationID, only the first
	 * one the database returns is used.
	 */
	public LibAccessTrackingSwitch getLibAccessTrackingSwitch(String opID){
		List<LibAccessTrackingSwitch> udsList = new ArrayList<LibAccessTrackingSwitch>();
		QueryBuilder<LibAccessTrackingSwitch, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibAccessTrackingSwitch, Integer> where = queryBuilder.where();
			where.eq("operationID", opID); 
			PreparedQuery<LibAccessTrackingSwitch> preparedQuery = queryBuilder.prepare();
			udsList = dao.query(preparedQuery);
			if(!BaseUtil.isSpace(udsList)){
			
				return udsList.get(0);
				
			}
			return null;
		} catch (SQLException e) {
			return null;
		}
	}
}
