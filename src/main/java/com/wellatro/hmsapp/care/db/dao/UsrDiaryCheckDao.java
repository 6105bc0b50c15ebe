/*
 * Reads and writes users' diary check rows through two access paths: an ORMLite Dao for the
 * entity, and raw SQL through DataHelper.getDB() for queries that join usr_diary_check with
 * lib_diary_item on itemNo or that count rows. Date filters format the given Date as a yyyy-MM-dd
 * string before comparing it with diaryDate, while rows read through a Cursor parse diaryDate with
 * the yyyy-MM-dd HH:mm:ss pattern. The ORMLite methods catch SQLException and return false, an
 * empty list or null. The raw-SQL methods catch nothing, so database errors from them reach the
 * caller.
 */
package com.wellatro.hmsapp.care.db.dao;

import android.database.Cursor;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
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

public class UsrDiaryCheckDao {
	
	private Dao<UsrDiaryCheck, Integer> dao;
	
	public UsrDiaryCheckDao(Dao<UsrDiaryCheck, Integer> dao){
		this.dao = dao;
	}
	
	public Boolean save(UsrDiaryCheck udcPo){
		Boolean b = false;
		try {
			this.dao.create(udcPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	public Boolean delete(UsrDiaryCheck udcPo){
		Boolean b = false;
		try {
			this.dao.delete(udcPo);
			b = true;
		} catch (SQLException e) {
		}
		return b;
	}
	public Boolean update(UsrDiaryCheck udcPo){
		Boolean b = false;
		try {
			this.dao.update(udcPo);
			b = true;
		} catch (SQLException e) {
		}
		return b;
	}
	
	/**
	 * Returns every check row for the user with no date filter, or an empty list when the query
	 * fails.
	 */
	public List<UsrDiaryCheck> getUsrDiaryCheck(int userSysID){
		List<UsrDiaryCheck> udcList = new ArrayList<UsrDiaryCheck>();
		try {
			QueryBuilder<UsrDiaryCheck, Integer> queryBuilder = this.dao.queryBuilder();
			Where<UsrDiaryCheck, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrDiaryCheck> preparedQuery = queryBuilder.prepare();
			udcList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
		}
		return udcList;
	}
	
	/**
	 * Matches diaryDate by equality with the yyyy-MM-dd form of showDate, so only rows whose
	 * stored diaryDate equals that exact string are returned.
	 */
	public List<UsrDiaryCheck> getUsrDiaryCheck(int userSysID,Date showDate){
		List<UsrDiaryCheck> udcList = new ArrayList<UsrDiaryCheck>();
		try {
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", showDate);
			QueryBuilder<UsrDiaryCheck, Integer> queryBuilder = this.dao.queryBuilder();
			Where<UsrDiaryCheck, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID).and().eq("diaryDate", dateStr);
			PreparedQuery<UsrDiaryCheck> preparedQuery = queryBuilder.prepare();
			udcList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udcList;
	}
	
	/**
	 * Runs the same userSysID-only query as the one-argument getUsrDiaryCheck.
	 */
	public List<UsrDiaryCheck> getUsrDiaryCheckALL(int userSysID){
		List<UsrDiaryCheck> udcList = new ArrayList<UsrDiaryCheck>();
		try {
			QueryBuilder<UsrDiaryCheck, Integer> queryBuilder = this.dao.queryBuilder();
			Where<UsrDiaryCheck, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrDiaryCheck> preparedQuery = queryBuilder.prepare();
			udcList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
		}
		return udcList;
	}
	
	/**
	 * Formats each date to yyyy-MM-dd and matches the strings with an IN clause, so two Dates on
	 * the same day select the same rows. A null showDate throws NullPointerException from the
	 * loop, and only SQLException is caught.
	 */
	public List<UsrDiaryCheck> getUsrDiaryCheck(int userSysID,List<Date> showDate){
		List<UsrDiaryCheck> udcList = new ArrayList<UsrDiaryCheck>();
		try {
			List<String> showDateStrs = new ArrayList<String>();
			for(Date date : showDate){
				showDateStrs.add(DateUtil.getFormatDate("yyyy-MM-dd", date));
			}
			QueryBuilder<UsrDiaryCheck, Integer> queryBuilder = this.dao.queryBuilder();
			Where<UsrDiaryCheck, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID).and().in("diaryDate", showDateStrs);
			PreparedQuery<UsrDiaryCheck> preparedQuery = queryBuilder.prepare();
			udcList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
		}
		return udcList;
	}
	
	/**
	 * Narrows by user, day and itemNo and returns the first matching row. It returns null when
	 * BaseUtil.isSpace flags the result list or the query fails.
	 */
	public UsrDiaryCheck getUsrDiaryCheck(int userSysID,Date showDate,String itemNo){
		List<UsrDiaryCheck> udcList = new ArrayList<UsrDiaryCheck>();
		try {
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", showDate);
			QueryBuilder<UsrDiaryCheck, Integer> queryBuilder = this.dao.queryBuilder();
			Where<UsrDiaryCheck, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID).and().eq("diaryDate", dateStr).and().eq("itemNo", itemNo);
			PreparedQuery<UsrDiaryCheck> preparedQuery = queryBuilder.prepare();
			List<UsrDiaryCheck> uhrList = this.dao.query(preparedQuery);
			if(!BaseUtil.isSpace(uhrList)){
				return uhrList.get(0);
			}
		} catch (SQLException e) {
		}
		return null;
	}

	public List<UsrDiaryCheck> getByCate(int usrID, String cate) {
		// The user and category filters sit in the inner join's ON clause, which filters the same
		// as a WHERE clause would. The user id is bound as a string argument.
		Cursor c = DataHelper.getDB().rawQuery("SELECT ch.* FROM usr_diary_check ch join lib_diary_item lib on ch.itemNo = lib.itemNo and ch.userSysID = ? and lib.category = ? ", new String[] {usrID + "",cate});
		List<UsrDiaryCheck> checks = new ArrayList<UsrDiaryCheck>();
		// Only the usr_diary_check columns selected by ch.* are copied, so any other fields of
		// each UsrDiaryCheck keep their defaults.
		while (c.moveToNext()) {
			UsrDiaryCheck check = new UsrDiaryCheck();
			check.setId(c.getLong(c.getColumnIndex("id")));
			check.setUserSysID(c.getInt(c.getColumnIndex("userSysID")));
			check.setItemNo(c.getString(c.getColumnIndex("itemNo")));
			check.setComment(c.getString(c.getColumnIndex("comment")));
			check.setReserve(c.getString(c.getColumnIndex("reserve")));
			check.setDiaryDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",c.getString(c.getColumnIndex("diaryDate"))));
			checks.add(check);
		}
		c.close();
		return checks;
	}

	/**
	 * The parameters take endDate before startDate, but the query binds them as start then end.
	 * BETWEEN includes both bounds.
	 */
	public List<UsrDiaryCheck> getByItemNoAndDate(int usrID, String itemNo, Date endDate, Date startDate) {
		List<UsrDiaryCheck> checks = new ArrayList<UsrDiaryCheck>();
		String todayStr = DateUtil.getFormatDate("yyyy-MM-dd", endDate);
		String day7Str = DateUtil.getFormatDate("yyyy-MM-dd", startDate);
		Cursor c = DataHelper.getDB().rawQuery("SELECT ch.diaryDate, lib.*  FROM usr_diary_check ch join lib_diary_item lib on ch.itemNo = lib.itemNo and ch.userSysID = ? and ch.itemNo = ? and ch.diaryDate between ? and  ? ", new String[] {usrID + "",itemNo,day7Str,todayStr});
		// Each result carries only the library row's category and diaryItem plus the check's
		// diaryDate. Its id, userSysID and itemNo are left unset.
		while (c.moveToNext()) {
			UsrDiaryCheck diaryCheck = new UsrDiaryCheck();
			diaryCheck.setCateID(c.getString(c.getColumnIndex("category")));
			diaryCheck.setDiaryDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss", c.getString(c.getColumnIndex("diaryDate"))));
			diaryCheck.setItemName(c.getString(c.getColumnIndex("diaryItem")));
			checks.add(diaryCheck);
		}
		c.close();
		return checks;
	}
	
	public List<String> getDateByItem(int usrID, String itemNo) {
		// Returns dates newest first. Each value is cut to its first ten characters, the length of
		// a yyyy-MM-dd prefix, and a shorter or null value throws from substring.
		Cursor c = DataHelper.getDB().rawQuery("SELECT ch.diaryDate FROM usr_diary_check ch where ch.userSysID = ? and ch.itemNo = ? order by ch.diaryDate desc", new String[] {usrID + "",itemNo});
		List<String> dateList = new ArrayList<String>();
		while (c.moveToNext()) {
			String date = c.getString(c.getColumnIndex("diaryDate"));
			dateList.add(date.substring(0,10));
		}
		c.close();
		return dateList;
	}


	/**
	 * Returns true when at least one row matches the user, itemNo and yyyy-MM-dd day string, and
	 * false when none match or the query fails.
	 */
	public boolean existByItemNoAndDate(int usrID, String itemNo, Date date) {
		try {
			String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
			List<UsrDiaryCheck> uhrList = this.dao.queryBuilder().where()
					.eq("userSysID", usrID).and()
					.eq("itemNo", itemNo).and()
					.eq("diaryDate", dateStr)
					.query();
			if(uhrList != null && uhrList.size() > 0){
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public UsrDiaryCheck getByItemNoClose(int usrID, String itemNo) {
		try {
			// Sorting diaryDate descending and limiting to one row gives the user's most recent
			// check for the item, or null if none exists.
			List<UsrDiaryCheck> uhrList = this.dao.queryBuilder().limit(1L).orderBy("diaryDate", false).where()
					.eq("userSysID", usrID).and()
					.eq("itemNo", itemNo)
					.query();
			if(uhrList != null && uhrList.size() > 0){
				return uhrList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int getCountByChoice(int usrID, String itemNo, Date endDate, Date startDate) {
		String todayStr = DateUtil.getFormatDate("yyyy-MM-dd", endDate);
		String day7Str = DateUtil.getFormatDate("yyyy-MM-dd", startDate);
		// The WHERE clause fixes a single itemNo, so grouping by it yields at most one row. With
		// no matching checks there is no row and count stays 0.
		Cursor c = DataHelper.getDB().rawQuery("SELECT ch.itemNo, count(ch.itemNo) as count FROM usr_diary_check ch where ch.userSysID = ? and ch.itemNo = ? and ch.diaryDate between ? and  ? group by (ch.itemNo)", new String[] {usrID + "",itemNo,day7Str,todayStr});
		int count = 0;
		if(c.moveToFirst() && c.getCount() > 0){
			count = c.getInt(c.getColumnIndex("count"));
		}
		c.close();
		return count;
	}
}
