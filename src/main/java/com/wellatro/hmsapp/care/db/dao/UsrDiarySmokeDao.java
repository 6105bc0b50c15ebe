/*
 * Reads and writes one user's smoking diary rows through an ORMLite Dao passed in at construction,
 * and computes totals with raw SQL on the usr_diary_smoke table. Every query filters by userSysID.
 * Date lookups format a Date to a yyyy-MM-dd string and compare it with diaryDate. List queries
 * sort by diaryDate descending, so the first row is the latest. A SQLException is caught and
 * becomes null, an empty list, 0 or false instead of being thrown.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrDiarySmokeDao {
	
	/**
	 * ORMLite Dao keyed by Integer id, supplied by the constructor; every method of this class
	 * goes through it.
	 */
	private Dao<UsrDiarySmoke, Integer> dao;
	
	public UsrDiarySmokeDao(Dao<UsrDiarySmoke, Integer> dao){
		this.dao = dao;
	}
	
	
	/**
	 * Inserts a new row; a SQLException is printed and swallowed, so the caller cannot tell
	 * whether the insert happened.
	 */
	public void save(UsrDiarySmoke usrDiarySmoke) {
		try {
			dao.create(usrDiarySmoke);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ORMLite inserts when no row with this id exists and updates the row otherwise; errors are
	 * only printed.
	 */
	public void createOrUpdate(UsrDiarySmoke s) {
		try {
			dao.createOrUpdate(s);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void update(UsrDiarySmoke s) {
		try {
			dao.update(s);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the user's row with the latest diaryDate, or null when the user has none or the
	 * query fails; limit 1 keeps only the head of the descending order.
	 */
	public UsrDiarySmoke getNewestOne(int usrID) {
		UsrDiarySmoke uSmoke = null;
		try {
			List<UsrDiarySmoke> us = dao.queryBuilder().orderBy("diaryDate", false).limit(1l).where()
			.eq("userSysID", usrID)
			.query();
			if (us != null && us.size() > 0) {
				uSmoke = us.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uSmoke;
	}
	
	public UsrDiarySmoke getByDate(int userSysID, Date date) {
		UsrDiarySmoke uSmoke = null;
		try {
			// An exact eq on the formatted string only finds rows whose stored diaryDate has this
			// same yyyy-MM-dd form.
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
			List<UsrDiarySmoke> us = dao.queryBuilder().where().eq("userSysID", userSysID).and().eq("diaryDate", dateStr).query();
			if (us != null && us.size() > 0) {
				uSmoke = us.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uSmoke;
	}
	
	/**
	 * Finds the closest earlier entry: lt excludes the given day itself, and the descending order
	 * puts the latest earlier day first; null when nothing precedes it.
	 */
	public UsrDiarySmoke getByClose(Date date, int usrID) {
		UsrDiarySmoke uSmoke = null;
		try {
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
			List<UsrDiarySmoke> us = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).and().lt("diaryDate", dateStr).query();
			if (us != null && us.size() > 0) {
				uSmoke = us.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uSmoke;
	}
	
	/**
	 * Up to num latest rows, newest first; unlike getAll, this returns null rather than an empty
	 * list when the query fails.
	 */
	public List<UsrDiarySmoke> getSmokesByNum(long num, int usrID) {
		List<UsrDiarySmoke> uds = null;
		try {
			uds = dao.queryBuilder().orderBy("diaryDate", false).limit(num).where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	
	/**
	 * Every row of the user, newest diaryDate first; the preset empty list is returned if the
	 * query throws.
	 */
	public List<UsrDiarySmoke> getAll(int usrID) {
		List<UsrDiarySmoke> uds = new ArrayList<UsrDiarySmoke>();
		try {
			uds = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	
	/**
	 * The aggregate always yields one result row, so get(0) has a cell, but SQL sum over no rows
	 * is NULL, so os[0] can be null before it reaches DoNumberUtil.intNullDowith.
	 */
	public int getSumCount(int usrID){
		try {
			GenericRawResults<String[]>  results = dao.queryRaw("select sum(smokeCount) from usr_diary_smoke where userSysID = "+usrID);
			String[] os = results.getResults().get(0);
			results.close();
			return DoNumberUtil.intNullDowith(os[0]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public int getSumCountWeek(int usrID){
		try {
			// Sums from the date DateUtil.getFirstDayOfWeekSunDay gives for today, inclusive,
			// onward; the string comparison relies on zero-padded yyyy-MM-dd sorting in date
			// order, e.g. month 09 before month 10.
			String date=DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.getFirstDayOfWeekSunDay(new Date()));
			GenericRawResults<String[]>  results = dao.queryRaw("select sum(smokeCount) from usr_diary_smoke where userSysID = "+usrID+" and diaryDate >='"+date+"'");
			String[] os = results.getResults().get(0);
			results.close();
			return DoNumberUtil.intNullDowith(os[0]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public int getSumCountLastWeek(int usrID){
		try {
			// Half-open window: from the week start derived from dateAdd(3, -7, now), inclusive,
			// up to this week's start, exclusive, so this week's rows are counted by
			// getSumCountWeek instead.
			String date=DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.getFirstDayOfWeekSunDay(DateUtil.dateAdd(3, -7, new Date())));
			String dateend=DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.getFirstDayOfWeekSunDay(new Date()));
			GenericRawResults<String[]>  results = dao.queryRaw("select sum(smokeCount) from usr_diary_smoke where userSysID = "+usrID+" and diaryDate >='"+date+"' and diaryDate <'"+dateend+"'");
			String[] os = results.getResults().get(0);
			results.close();
			return DoNumberUtil.intNullDowith(os[0]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * count(*) is never NULL, so a user with no rows gives "0" rather than a null cell.
	 */
	public int getDiarySumCount(int usrID){
		try {
			GenericRawResults<String[]>  results = dao.queryRaw("select count(*) from usr_diary_smoke where userSysID = "+usrID);
			String[] os = results.getResults().get(0);
			results.close();
			return DoNumberUtil.intNullDowith(os[0]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Keeps rows whose updateDate is strictly later than synsDate, so a row updated exactly at
	 * synsDate is left out; updateDate is compared with the Date itself, not a formatted string.
	 */
	public List<UsrDiarySmoke> getUsrDiarySmokeAfterDay(int usrID, Date synsDate){
		List<UsrDiarySmoke> list = new ArrayList<UsrDiarySmoke>();
		
		try {
			QueryBuilder<UsrDiarySmoke, Integer> queryBuilder = dao.queryBuilder();
			Where<UsrDiarySmoke, Integer> where = queryBuilder.where();
			where.eq("userSysID", usrID).and().gt("updateDate", synsDate);
			PreparedQuery<UsrDiarySmoke> preparedQuery = queryBuilder.prepare();
			list = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * True when delete raised no SQLException; the exception is not printed.
	 */
	public Boolean delete(UsrDiarySmoke udsPo){
		try {
			dao.delete(udsPo);
		} catch (SQLException e) {
			return false;
		}
		return true;
	}
}
