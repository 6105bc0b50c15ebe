/*
 * Persists UsrConstitutionResult rows for a user through an injected ORMLite Dao. The
 * single-argument lookup sorts by resultDate descending and keeps only the newest row. The two
 * other readers return lists: either all of the user's rows or only those with a resultDate after
 * a given date. Writes report a Boolean without printing, while reads print the stack trace and
 * fall back to null or an empty list.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrConstitutionResultDao {
	
	/**
	 * Injected by the constructor and used by every method.
	 */
	private Dao<UsrConstitutionResult, Integer> dao;
	
	public UsrConstitutionResultDao(Dao<UsrConstitutionResult, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存数据
	 * @param ucPo
	 * @return
	 */
	public Boolean save(UsrConstitutionResult ucPo){
		// True only when create returns without an SQLException.
		Boolean b = false;
		try {
			dao.create(ucPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
	
	/**
	 * 更新数据
	 * @param ucPo
	 * @return
	 */
	public Boolean update(UsrConstitutionResult ucPo){
		Boolean b = false;
		try {
			// Writes ucPo over the stored row with the same id.
			dao.update(ucPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
	
	/**
	 * 删除数据
	 * @param ucPo
	 * @return
	 */
	public Boolean delete(UsrConstitutionResult ucPo){
		Boolean b = false;
		try {
			// Deletes the row by ucPo's id; a caught SQLException yields false.
			dao.delete(ucPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
	
	/**
	 * 查询最后的一条数据
	 * @param userSysID
	 * @return
	 */
	public UsrConstitutionResult getUsrConstitutionResult(int userSysID){
		List<UsrConstitutionResult> ucList=new ArrayList<UsrConstitutionResult>();
		try {
			QueryBuilder<UsrConstitutionResult, Integer> queryBuilder = dao.queryBuilder();
			// Descending resultDate puts the latest result first, e.g. results from days 1, 9 and
			// 3 return the day 9 row first, and only that row is kept.
			queryBuilder.orderBy("resultDate", false);
			Where<UsrConstitutionResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrConstitutionResult> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
			// Returns null when BaseUtil.isSpace reports the list empty, or when the query throws.
			if(!BaseUtil.isSpace(ucList)){
				return ucList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 查询>某个时间的数据
	 * @param userSysID
	 * @param synsDate
	 * @return
	 */
	public List<UsrConstitutionResult> getUsrConstitutionResult(int userSysID,Date synsDate){
		List<UsrConstitutionResult> ucList=new ArrayList<UsrConstitutionResult>();
		try {
			QueryBuilder<UsrConstitutionResult, Integer> queryBuilder = dao.queryBuilder();
			// gt is strict: with synsDate at day 5, a result dated day 5 is left out and one dated
			// day 6 is included.
			Where<UsrConstitutionResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
						.and()
						.gt("resultDate", synsDate);
			PreparedQuery<UsrConstitutionResult> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ucList;
	}
	
	/**
	 * 查询所有的数据
	 * @param userSysID
	 * @return
	 */
	public List<UsrConstitutionResult> getUsrConstitutionResultList(int userSysID){
		List<UsrConstitutionResult> ucList=new ArrayList<UsrConstitutionResult>();
		try {
			QueryBuilder<UsrConstitutionResult, Integer> queryBuilder = dao.queryBuilder();
			// No ordering is set here, unlike the single-argument lookup, so the list follows
			// database order.
			Where<UsrConstitutionResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrConstitutionResult> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ucList;
	}
	
}
