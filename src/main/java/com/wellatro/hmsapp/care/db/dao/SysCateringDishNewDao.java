/*
 * Stores catering dish rows through the injected ORMLite Dao and finds them by update date, by id,
 * or as the oldest entry. delDishList ties the pieces together: it selects every dish whose
 * updateDateTime is before today, removes each one through del, and returns what it selected. The
 * write methods return false on SQLException without logging, while the queries print the trace
 * and fall back to an empty list or null.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysCateringDishNewDao {
	private Dao<SysCateringDishNew, Integer> dao;

	public SysCateringDishNewDao(Dao<SysCateringDishNew, Integer> dao) {
		this.dao = dao;
	}

	/**
	 * 保存
	 * @param pp
	 * @return true/false
	 */
	public Boolean save(SysCateringDishNew pp) {
		// True only means create didn't throw; a failure returns false without printing anything.
		try {
			dao.create(pp);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * 删除
	 * @param pp
	 * @return true/false
	 */
	public Boolean del(SysCateringDishNew pp) {
		try {
			dao.delete(pp);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
	
	/**
	 * 修改
	 * @param pp SysCateringDishNew
	 * @return true/false
	 */
	public Boolean update(SysCateringDishNew pp) {
		try {
			dao.update(pp);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * 获取updateDateTime为指定日期的菜品
	 * @return List<SysCateringDishNew>
	 */
	public List<SysCateringDishNew> getDishList(String updateDateTime) {
		// The string is turned into a Date by DateUtil.getDate with the pattern "yyyy-MM-dd", and
		// rows are matched by equality with that Date.
		Date date = DateUtil.getDate("yyyy-MM-dd", updateDateTime);
		List<SysCateringDishNew> uarList = new ArrayList<SysCateringDishNew>();
		QueryBuilder<SysCateringDishNew, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<SysCateringDishNew, Integer> where = queryBuilder.where();
			where.eq("updateDateTime", date); 
			PreparedQuery<SysCateringDishNew> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return uarList;
	}
	/**
	 * @param id
	 * @return SysCateringDishNew
	 */
	public SysCateringDishNew getDishByID(long id) {
		List<SysCateringDishNew> uarList = new ArrayList<SysCateringDishNew>();
		QueryBuilder<SysCateringDishNew, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<SysCateringDishNew, Integer> where = queryBuilder.where();

			where.eq("id", id);
			PreparedQuery<SysCateringDishNew> preparedQuery = queryBuilder
					.prepare();
			uarList = dao.query(preparedQuery);
			if (!BaseUtil.isSpace(uarList)) {
				return uarList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 删除updateDateTime早于今天的菜品，并返回这些菜品
	 * @return List<SysCateringDishNew>
	 */
	public List<SysCateringDishNew> delDishList() {
		// The cutoff is today's date, built from DateUtil.getToday with the pattern "yyyy-MM-dd".
		// Because lt is strict, dishes dated today stay.
		Date endDate = DateUtil.getDate("yyyy-MM-dd", DateUtil.getToday());
		List<SysCateringDishNew> uarList = new ArrayList<SysCateringDishNew>();
		QueryBuilder<SysCateringDishNew, Integer> queryBuilder; 
		try {
			queryBuilder = dao.queryBuilder();
			
			Where<SysCateringDishNew, Integer> where = queryBuilder.where();
			where.lt("updateDateTime", endDate); 
			PreparedQuery<SysCateringDishNew> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
			
			// del's result isn't checked, so the returned list holds every selected row whether or
			// not its delete succeeded.
			for (SysCateringDishNew scdPo : uarList) {
				del(scdPo);
			}
			return uarList;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return uarList;
	}
	
	/**
	 * 获取updateDateTime最早的菜品
	 * @return SysCateringDishNew
	 */
	public SysCateringDishNew getSysCateringDishNew() {
		List<SysCateringDishNew> uarList = new ArrayList<SysCateringDishNew>();
		QueryBuilder<SysCateringDishNew, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			// Ascending order with limit(1) selects the dish with the earliest updateDateTime; an
			// empty table gives null.
			queryBuilder.orderBy("updateDateTime",true).limit(1);
			PreparedQuery<SysCateringDishNew> preparedQuery = queryBuilder
					.prepare();
			
			uarList = dao.query(preparedQuery);
			if (!BaseUtil.isSpace(uarList)) {
				return uarList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * 获取全部的菜品
	 * @return List<SysCateringDishNew>
	 */
	public List<SysCateringDishNew> getDishList() {
		List<SysCateringDishNew> uarList = new ArrayList<SysCateringDishNew>();
		QueryBuilder<SysCateringDishNew, Integer> queryBuilder; 
		try {
			queryBuilder = dao.queryBuilder();
			 // queryForAll loads every dish; on failure the empty list created above is returned.
			 uarList = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return uarList;
	}
}
