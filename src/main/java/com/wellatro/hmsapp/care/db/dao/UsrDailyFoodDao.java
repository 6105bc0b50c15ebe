/*
 * Stores UsrDailyFood rows and reads them through an injected ORMLite Dao, by suggestionMonth, by
 * month plus suggestionDate, or all at once. None of the reads filter by user. Writes return a
 * Boolean, and reads return an empty list or null when nothing matches or the query throws; only
 * the day lookup returns a single row, the first match.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrDailyFoodDao {
	/**
	 * Injected by the constructor and used by every method.
	 */
	private Dao<UsrDailyFood, Integer> dao;
	
	public UsrDailyFoodDao(Dao<UsrDailyFood, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存数据
	 * @param udf
	 * @return
	 */
	public Boolean save(UsrDailyFood udf){
		try {
			// Inserts udf; a caught SQLException is printed and turns into false.
			dao.create(udf);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 更新数据
	 * @param udf
	 * @return
	 */
	public Boolean update(UsrDailyFood udf){
		try {
			// Overwrites the stored row that has udf's id.
			dao.update(udf);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 删除数据
	 * @param udf
	 * @return
	 */
	public Boolean delete(UsrDailyFood udf){
		try {
			// A failed delete returns false, but unlike save and update it prints nothing.
			dao.delete(udf);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
	
	/**
	 * 根据月份查询
	 * @return
	 */
	public List<UsrDailyFood> getUsrDailyFoodByMonth(int month){
		List<UsrDailyFood> udfList=new ArrayList<UsrDailyFood>();
		try {
			QueryBuilder<UsrDailyFood, Integer> queryBuilder = dao.queryBuilder();
			// month is matched exactly against suggestionMonth, with no other filter or ordering,
			// so every row with that month comes back in database order.
			Where<UsrDailyFood, Integer> where = queryBuilder.where();
			where.eq("suggestionMonth", month);
			PreparedQuery<UsrDailyFood> preparedQuery = queryBuilder.prepare();
			udfList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udfList;
	}
	
	/**
	 * 查询某一天数据
	 * @param month
	 * @param day
	 * @return
	 */
	public UsrDailyFood getUsrDailyFoodByMonthAndDay(int month,int day){
		List<UsrDailyFood> udfList=new ArrayList<UsrDailyFood>();
		try {
			QueryBuilder<UsrDailyFood, Integer> queryBuilder = dao.queryBuilder();
			// Both month and day must match, e.g. (3, 15) finds the row with suggestionMonth 3 and
			// suggestionDate 15.
			Where<UsrDailyFood, Integer> where = queryBuilder.where();
			where.eq("suggestionMonth", month)
						.and()
						.eq("suggestionDate", day);
			PreparedQuery<UsrDailyFood> preparedQuery = queryBuilder.prepare();
			udfList = dao.query(preparedQuery);
			// BaseUtil.isSpace decides emptiness; the first matching row is returned, and null
			// otherwise.
			if(!BaseUtil.isSpace(udfList)){
				return udfList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 查询数据
	 * @return
	 */
	public List<UsrDailyFood> getAll(){
		List<UsrDailyFood> udfList=new ArrayList<UsrDailyFood>();
		try {
			// queryForAll loads every row into memory in one call, with no filter or ordering.
			udfList = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udfList;
	}
}
