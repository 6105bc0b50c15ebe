/*
 * Wraps an ORMLite Dao for UsrCache rows with save, update, delete and three queries on userSysID.
 * No method throws. On SQLException the writes return false and the queries return an empty list
 * or null. Every method except delete prints the stack trace; delete fails silently. Column names
 * are passed to the query builder as strings, so they must match the UsrCache field names.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrCache;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户缓存表数据访问
 */
public class UsrCacheDao {
	
	private Dao<UsrCache, Integer> dao;
	
	public UsrCacheDao(Dao<UsrCache, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存数据
	 * @param ucPo
	 * @return
	 */
	public Boolean save(UsrCache ucPo){
		// True only when create returned without an exception; the same holds for update and
		// delete below.
		Boolean b = false;
		try {
			dao.create(ucPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 更新数据
	 * @param ucPo
	 * @return
	 */
	public Boolean update(UsrCache ucPo){
		Boolean b = false;
		try {
			dao.update(ucPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 删除数据
	 * @param ucPo
	 * @return
	 */
	public Boolean delete(UsrCache ucPo){
		// Unlike the other methods, a failed delete is not printed, only reported by the false
		// result.
		Boolean b = false;
		try {
			dao.delete(ucPo);
			b = true;
		} catch (SQLException e) {
		}
		return b;
	}
	
	/**
	 * 查询用户的全部缓存
	 * @param userSysID
	 * @return
	 */
	public List<UsrCache> getUsrCache(int userSysID){
		// Starts as an empty list, so callers get no rows rather than null when the query fails.
		List<UsrCache> ucList = new ArrayList<UsrCache>();
		try {
			QueryBuilder<UsrCache, Integer> queryBuilder = dao.queryBuilder();
			Where<UsrCache, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrCache> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ucList;
	}
	
	/**
	 * 查询用户的一条缓存
	 * @param userSysID
	 * @param key
	 * @return 没有时返回null
	 */
	public UsrCache getUsrCache(int userSysID, String key){
		try {
			QueryBuilder<UsrCache, Integer> queryBuilder = dao.queryBuilder();
			Where<UsrCache, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID).and().eq("key", key);
			PreparedQuery<UsrCache> preparedQuery = queryBuilder.prepare();
			List<UsrCache> ucList = dao.query(preparedQuery);
			if(!BaseUtil.isSpace(ucList)){
				// If several rows match, only the first one returned is used.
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
	public List<UsrCache> getUsrCache(int userSysID, Date synsDate){
		List<UsrCache> ucList = new ArrayList<UsrCache>();
		try {
			QueryBuilder<UsrCache, Integer> queryBuilder = dao.queryBuilder();
			// gt is strictly later: a row stamped exactly at synsDate is left out.
			Where<UsrCache, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
						.and()
						.gt("updateDate", synsDate);
			PreparedQuery<UsrCache> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ucList;
	}
}
