/*
 * Reads and writes a user's per-day diary summary rows, mostly through an ORMLite Dao passed in at
 * construction. Whole-history totals come from raw SQLite cursors obtained from
 * DataHelper.getDB(). Date-based reads format Dates as yyyy-MM-dd strings, compare them with
 * diaryDate and usually return rows newest first. The windowed reads differ in whether the
 * boundary day itself is included: lt excludes it, while le and between include it. Dao failures
 * are printed and yield null or an empty list.
 */
package com.wellatro.hmsapp.care.db.dao;

import android.database.Cursor;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrDiarySummaryInfoDao {
	
	/**
	 * Used by every method except getTotalSummaryInfo and getDiaryDayNum, which query through
	 * DataHelper instead.
	 */
	private Dao<UsrDiarySummaryInfo, Integer> dao;
	
	public UsrDiarySummaryInfoDao(Dao<UsrDiarySummaryInfo, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * Rows from num days before today through today, both ends inclusive under between; num 0
	 * makes both bounds today's string and yields only today's row.
	 */
	public List<UsrDiarySummaryInfo> getSummaryInfosByDayNum(int usrID, int num) {
		Date todayDate = DateUtil.getTodayDate();
		Date numDayDate = new Date(todayDate.getTime() - DateUtil.ONE_DAY * num);
		String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", todayDate);
		String dateStr7 = DateUtil.getFormatDate("yyyy-MM-dd", numDayDate);
		List<UsrDiarySummaryInfo> uds = new ArrayList<UsrDiarySummaryInfo>();
		try {
			uds = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).and().between("diaryDate", dateStr7, dateStr).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	/**
	 * The num most recent rows by diaryDate, newest first, however far back they go.
	 */
	public List<UsrDiarySummaryInfo> getSummaryInfosByDayTime(int usrID, long num) {
		List<UsrDiarySummaryInfo> uds = new ArrayList<UsrDiarySummaryInfo>();
		try {
			uds = dao.queryBuilder().orderBy("diaryDate", false).limit(num).where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uds;
	}
	/**
	 * First row whose diaryDate equals the formatted date, or null when none matches or the query
	 * throws.
	 */
	public UsrDiarySummaryInfo getByDate(long usrId, Date date) {
		List<UsrDiarySummaryInfo> uSummaryInfo = new ArrayList<UsrDiarySummaryInfo>();
				try {
					String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
					uSummaryInfo = dao.queryBuilder().where().eq("userSysID", usrId).and().eq("diaryDate", dateStr).query();
					if(uSummaryInfo.size() > 0) {
						return uSummaryInfo.get(0);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
	}
	/**
	 * Up to seven rows strictly before date, newest first; the given day itself is excluded.
	 */
	public List<UsrDiarySummaryInfo> getLast7Date(long usrId, Date date) {
		List<UsrDiarySummaryInfo> uSummaryInfo = new ArrayList<UsrDiarySummaryInfo>();
				try {
					String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
					uSummaryInfo = dao.queryBuilder().orderBy("diaryDate", false).limit(7l).where().eq("userSysID", usrId).and().lt("diaryDate", dateStr).query();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return uSummaryInfo;
	}
	
	/**
	 * Up to two rows ending at date inclusive (le); if date has its own row it comes first,
	 * followed by the closest earlier one.
	 */
	public List<UsrDiarySummaryInfo> getLast2Date(long usrId, Date date) {
		List<UsrDiarySummaryInfo> uSummaryInfo = new ArrayList<UsrDiarySummaryInfo>();
				try {
					String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
					uSummaryInfo = dao.queryBuilder().orderBy("diaryDate", false).limit(2l).where().eq("userSysID", usrId).and().le("diaryDate", dateStr).query();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return uSummaryInfo;
	}
	
	/**
	 * Same as getLast7Date with a caller-chosen limit, again excluding date itself.
	 */
	public List<UsrDiarySummaryInfo> getLastDate(long usrId, Date date, long limit) {
		List<UsrDiarySummaryInfo> uSummaryInfo = new ArrayList<UsrDiarySummaryInfo>();
				try {
					String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
					uSummaryInfo = dao.queryBuilder().orderBy("diaryDate", false).limit(limit).where().eq("userSysID", usrId).and().lt("diaryDate", dateStr).query();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return uSummaryInfo;
	}
	/**
	 * Writes changes to an existing row matched by id; a failure is only printed.
	 */
	public void update(UsrDiarySummaryInfo u) {
		try {
			dao.update(u);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Inserts a new row; errors are only printed, so a failed insert goes unnoticed by the caller.
	 */
	public void save(UsrDiarySummaryInfo u) {
		try {
			dao.create(u);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Latest row with a non-null diaryDate; isNotNull keeps undated rows from sorting into the
	 * result.
	 */
	public UsrDiarySummaryInfo getNewestOne(int usrID) {
		try {
			List<UsrDiarySummaryInfo> list = dao.queryBuilder().orderBy("diaryDate", false).limit(1l).where()
			.eq("userSysID", usrID)
			.and()
			.isNotNull("diaryDate")
			.query();
			
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Mirror of getNewestOne with ascending order, giving the earliest dated row or null.
	 */
	public UsrDiarySummaryInfo getFirstOne(int usrID) {
		try {
			List<UsrDiarySummaryInfo> list = dao.queryBuilder().orderBy("diaryDate", true).limit(1l).where()
			.eq("userSysID", usrID)
			.and()
			.isNotNull("diaryDate")
			.query();
			
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same between query as the Date-range getSummaryInfosByDayNum: both boundary days included,
	 * newest first.
	 */
	public List<UsrDiarySummaryInfo> getOneMonth(int usrID, Date startDate, Date endDate){
		List<UsrDiarySummaryInfo> list = new ArrayList<UsrDiarySummaryInfo>();
		try {
			String lowDateStr = DateUtil.getFormatDate("yyyy-MM-dd",startDate);
			String heightDateStr = DateUtil.getFormatDate("yyyy-MM-dd",endDate);
			list = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).and().between("diaryDate", lowDateStr, heightDateStr).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 汇总用户全部日记的各项数据
	 * @param usrId
	 */
	public UsrDiarySummaryInfo getTotalSummaryInfo(int usrId){
		UsrDiarySummaryInfo totalSummaryInfo = new UsrDiarySummaryInfo();
		// The lookups below use the expression text, such as sum(medalCount), as the column name,
		// which is how SQLite names unaliased result columns, so editing an expression, even its
		// spacing, requires changing the matching getColumnIndex string; usrId is bound through
		// the ? placeholder as a String.
		Cursor c = DataHelper.getDB().rawQuery("SELECT count(id), sum(medalCount)," +
				"sum(smokeCount),sum(sportMinutes),sum(sleepHours),sum(youyangSportMinutes)," +
				"sum(sportCalorie),sum(vitalityTime) FROM usr_diary_summary_info WHERE userSysId = ?",
				new String[]{usrId+""});
		// An aggregate without GROUP BY returns one row even when the user has no entries, so this
		// branch is taken whenever the query runs.
		if(c.moveToFirst() && c.getCount() > 0) {
			totalSummaryInfo.setMedalCount(c.getInt(c.getColumnIndex("sum(medalCount)")));
			totalSummaryInfo.setSmokeCount(c.getInt(c.getColumnIndex("sum(smokeCount)")));
			totalSummaryInfo.setSportMinutes(c.getInt(c.getColumnIndex("sum(sportMinutes)")));
			// sleepHours and sportCalorie are read with getFloat so fractional sums are kept; the
			// other sums are read as ints.
			totalSummaryInfo.setSleepHours(c.getFloat(c.getColumnIndex("sum(sleepHours)")));
			totalSummaryInfo.setYouyangSportMinutes(c.getInt(c.getColumnIndex("sum(youyangSportMinutes)")));
			totalSummaryInfo.setSportCalorie(c.getFloat(c.getColumnIndex("sum(sportCalorie)")));
			totalSummaryInfo.setVitalityTime(c.getInt(c.getColumnIndex("sum(vitalityTime)")));
		}
		// Closed before returning; the result object holds the values already copied out of the
		// cursor.
		c.close();
		return totalSummaryInfo;
	}
	
	/**
	 * Counts the user's summary rows via a bound parameter; count stays 0 if the cursor has no
	 * first row.
	 */
	public int getDiaryDayNum(int usrId){
		Cursor c = DataHelper.getDB().rawQuery("SELECT count(id) FROM usr_diary_summary_info where userSysID = ?",
				new String[]{usrId+""});
		int count = 0;
		if(c.moveToFirst() && c.getCount() > 0) {
			count = c.getInt(c.getColumnIndex("count(id)"));
		}
		c.close();
		return count;
	}
	
	/**
	 * Overload taking explicit bounds; both the low and height days are included, and rows come
	 * newest first.
	 */
	public List<UsrDiarySummaryInfo> getSummaryInfosByDayNum(int usrID, Date low, Date height) {
		List<UsrDiarySummaryInfo> list = new ArrayList<UsrDiarySummaryInfo>();
		try {
			String lowDateStr = DateUtil.getFormatDate("yyyy-MM-dd",low);
			String heightDateStr = DateUtil.getFormatDate("yyyy-MM-dd",height);
			list = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).and().between("diaryDate", lowDateStr, heightDateStr).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * All of the user's rows, newest diaryDate first.
	 */
	public List<UsrDiarySummaryInfo> getSummaryInfos(int usrID) {
		List<UsrDiarySummaryInfo> list = new ArrayList<UsrDiarySummaryInfo>();
		try {
			list = dao.queryBuilder().orderBy("diaryDate", false).where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Rows with updateDate strictly after synsDate, compared as a Date rather than a formatted
	 * string.
	 */
	public List<UsrDiarySummaryInfo> getSummaryInfosAfterDay(int usrID, Date synsDate){
		List<UsrDiarySummaryInfo> list = new ArrayList<UsrDiarySummaryInfo>();
		try {
			QueryBuilder<UsrDiarySummaryInfo, Integer> queryBuilder = dao.queryBuilder();
			Where<UsrDiarySummaryInfo, Integer> where = queryBuilder.where();
			where.eq("userSysID", usrID).and().gt("updateDate", synsDate);
			PreparedQuery<UsrDiarySummaryInfo> preparedQuery = queryBuilder.prepare();
			list = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Unsorted rows for the user; a SQLException is swallowed without printing, leaving the empty
	 * list.
	 */
	public List<UsrDiarySummaryInfo> getUsrDiarySummaryInfo(int userSysID){
		 List<UsrDiarySummaryInfo> udsList = new ArrayList<UsrDiarySummaryInfo>();
		try {
			
			QueryBuilder<UsrDiarySummaryInfo, Integer> queryBuilder = dao.queryBuilder();
			Where<UsrDiarySummaryInfo, Integer> where = queryBuilder.where();			
			where.eq("userSysID", userSysID);		
			PreparedQuery<UsrDiarySummaryInfo> preparedQuery = queryBuilder.prepare();
			udsList = dao.query(preparedQuery);
		} catch (SQLException e) {
		}
		return udsList;
	}
	
	/**
	 * True unless delete threw; the exception is not printed.
	 */
	public Boolean delete(UsrDiarySummaryInfo udsPo){
		try {
			dao.delete(udsPo);
		} catch (SQLException e) {
			return false;
		}
		return true;
	}
}
