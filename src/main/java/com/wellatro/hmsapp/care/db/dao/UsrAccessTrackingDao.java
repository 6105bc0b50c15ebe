/*
 * Inserts UsrAccessTracking records and reads back one user's records whose operationTime lies
 * after a given date, through an injected ORMLite Dao; SQLExceptions are caught inside each method
 * instead of reaching the caller.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrAccessTracking;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrAccessTrackingDao {

	/**
	 * Set once by the constructor; both the insert and the query go through it.
	 */
	private Dao<UsrAccessTracking, Integer> dao;

	public UsrAccessTrackingDao(Dao<UsrAccessTracking, Integer> dao){
		
		this.dao=dao;
	}
	
	/**
	 * 保存
	 * @param uat
	 */
	public void save(UsrAccessTracking uat){
		
		try {
			// A failed insert prints its stack trace and returns normally, so the caller cannot
			// tell it apart from a successful one.
			dao.create(uat);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询>某个时间的数据
	 * @param userID
	 * @param sysnsDate
	 * @return
	 */
	public List<UsrAccessTracking> getUsrAccessTrackingGtDate(int userID,Date sysnsDate){
		// Returned as is when the query throws, so the caller gets an empty list in that case.
		List<UsrAccessTracking> udsList=new ArrayList<UsrAccessTracking>();
		try {
			QueryBuilder<UsrAccessTracking, Integer> queryBuilder = dao.queryBuilder();
			// Both conditions must hold; gt is strict, so a record whose operationTime equals
			// sysnsDate exactly is not returned, only later ones.
			Where<UsrAccessTracking, Integer> where = queryBuilder.where();
			where.eq("userID", userID)
						.and()
						.gt("operationTime", sysnsDate);
			// prepare() turns the builder, with the where clause filled in, into a PreparedQuery
			// that dao.query then runs.
			PreparedQuery<UsrAccessTracking> preparedQuery = queryBuilder.prepare();
			udsList = dao.query(preparedQuery);
		} catch (SQLException e) {

		}
		
		return udsList;
	}
}
