/*
 * Stores and queries one user's daily step diary rows through an ORMLite Dao passed in at
 * construction. Lookups filter on userSysID and match diaryDate against yyyy-MM-dd strings.
 * createOrUpdate, update and delete report success as a Boolean. The reads return null or an empty
 * list when a SQLException occurs.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrDiaryStepDao {
	
	private Dao<UsrDiaryStep, Integer> dao;
	
	public UsrDiaryStepDao(Dao<UsrDiaryStep, Integer> dao){
		this.dao = dao;
	}
	
	
	/**
	 * Insert only; a failure is printed and not reported to the caller.
	 */
	public void save(UsrDiaryStep usrDiaryStep) {
		try {
			dao.create(usrDiaryStep);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询某日期之后更新过的日记
	 * @param userID
	 * @param sysnsDate
	 */
	public List<UsrDiaryStep> getUsrDiaryStepGtDate(int userID, Date sysnsDate){
		List<UsrDiaryStep> udsList = new ArrayList<UsrDiaryStep>();
		try {
			
			QueryBuilder<UsrDiaryStep, Integer> queryBuilder = dao.queryBuilder();
			// updateDate must be strictly after sysnsDate; the list stays empty if the query
			// throws.
			Where<UsrDiaryStep, Integer> where = queryBuilder.where();
			where.eq("userSysID", userID).and().gt("updateDate", sysnsDate);
			
			PreparedQuery<UsrDiaryStep> preparedQuery = queryBuilder.prepare();
			udsList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udsList;
	}
	
	public Boolean createOrUpdate(UsrDiaryStep usrDiaryStep){
		try {
			dao.createOrUpdate(usrDiaryStep);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public Boolean update(UsrDiaryStep usrDiaryStep){
		try {
			dao.update(usrDiaryStep);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 根据日期查询某一个日记
	 * @param usrID
	 * @param date
	 */
	public UsrDiaryStep getOneByDate(int usrID, Date date) {
		try {
			// Only the first match is returned, so if several rows share a date for the user,
			// which one comes back depends on the database's row order.
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
			List<UsrDiaryStep> us = dao.queryBuilder().where().eq("userSysID", usrID).and().eq("diaryDate", dateStr).query();
			if (us != null && us.size() > 0) {
				return us.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Latest day on which steps exceeded goal; gt is strict, so with goal 8000 a day of exactly
	 * 8000 steps does not qualify; null when no day does.
	 */
	public UsrDiaryStep getNewestOne(int usrID,int goal) {
		try {
			List<UsrDiaryStep> us = dao.queryBuilder().orderBy("diaryDate", false).limit(1l).where()
			.eq("userSysID", usrID)
			.and()
			.gt("steps", goal)
			.query();
			if (us != null && us.size() > 0) {
				return us.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Up to num latest rows, newest first.
	 */
	public List<UsrDiaryStep> getByNum(int usrID, long num) {
		List<UsrDiaryStep> uds = new ArrayList<UsrDiaryStep>();
		try {
			uds = dao.queryBuilder().orderBy("diaryDate", false).limit(num).where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	
	/**
	 * 根据天数 查询日记
	 * @param usrID
	 * @param num 天数
	 */
	public List<UsrDiaryStep> getByNumDate(int usrID, long num) {
		List<UsrDiaryStep> uds = new ArrayList<UsrDiaryStep>();
		try {
			Date today = DateUtil.getTodayDate();
			// Moves back num multiples of DateUtil.ONE_DAY from today; between includes both ends,
			// so num 7 covers today plus the seven dates before it when ONE_DAY spans one day.
			Date day7 = new Date(today.getTime() - DateUtil.ONE_DAY * num);
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", today);
			String dateStr7 = DateUtil.getFormatDate("yyyy-MM-dd", day7);
			uds = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).and().between("diaryDate", dateStr7, dateStr).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	
	/**
	 * All of the user's rows in no specified order, unlike the other list reads, which sort by
	 * diaryDate.
	 */
	public  List<UsrDiaryStep> getAll(int usrID) {
		List<UsrDiaryStep> uds = new ArrayList<UsrDiaryStep>();
		try {
			uds = dao.queryBuilder().where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	
	/**
	 * Returns the same rows as getAll, built through a PreparedQuery; a SQLException is swallowed
	 * without printing and the empty list comes back.
	 */
	public List<UsrDiaryStep> getUsrDiaryStep(int userSysID){
		 List<UsrDiaryStep> udsList = new ArrayList<UsrDiaryStep>();
		try {
			
			QueryBuilder<UsrDiaryStep, Integer> queryBuilder = dao.queryBuilder();
			Where<UsrDiaryStep, Integer> where = queryBuilder.where();			
			where.eq("userSysID", userSysID);		
			PreparedQuery<UsrDiaryStep> preparedQuery = queryBuilder.prepare();
			udsList = dao.query(preparedQuery);
		} catch (SQLException e) {
		}
		return udsList;
	}
	
	/**
	 * True unless delete threw; the exception is not printed.
	 */
	public Boolean delete(UsrDiaryStep udsPo){
		try {
			dao.delete(udsPo);
		} catch (SQLException e) {
			return false;
		}
		return true;
	}
	
}
