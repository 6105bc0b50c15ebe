/*
 * Reads and writes UsrAlarm rows through an injected ORMLite Dao, and every query is scoped to one
 * user through the userSysID column. Lookups add alarmType, alarmID, alarmIndex, SportType, ID or
 * alarmStatus to that user filter. List queries fall back to an empty list, and single-row lookups
 * fall back to null, when nothing matches or the query throws. Deletes work by primary key, by
 * entity, or in bulk by user and SportType.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrAlarmDao {
	public enum CloseType{
		BEFORE,
		AFTER
	}
	/**
	 * Injected by the constructor and shared by every method; its Integer key type is what
	 * deleteById expects.
	 */
	private Dao<UsrAlarm, Integer> dao;
	public UsrAlarmDao(Dao<UsrAlarm, Integer> dao) {
		this.dao = dao;
	}
	
	public List<UsrAlarm> getAll(int usrID) {
		
		List<UsrAlarm> usrAlarms = new ArrayList<UsrAlarm>();
		try {
			// Returns all of the user's alarms with no ordering, so the order is whatever the
			// database yields.
			usrAlarms = dao.queryBuilder().where().eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return usrAlarms;
	}
	
	/**
	 * 根据ID查询闹钟
	 * @return
	 */
	public List<UsrAlarm> getByCategoryID(String cateID,int userSysID) {
		List<UsrAlarm> usrAlarms = new ArrayList<UsrAlarm>();
		try {
			QueryBuilder<UsrAlarm, Integer> query = dao.queryBuilder();
			// alarmType is compared as a string, so cateID must match the stored text exactly;
			// and() requires both conditions.
			Where<UsrAlarm, Integer> where = query.where();
			where.eq("userSysID", userSysID).and().eq("alarmType", cateID);
			// where.query() runs the query of the builder that owns this where clause.
			usrAlarms = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return usrAlarms;
	}
	
	/**
	 * 根据闹钟ID查询数据
	 * @param alarmID
	 * @return
	 */
	public UsrAlarm getByAlarmID(int usrId,String alarmID){
		try {
			// The empty list is replaced by the query result; if the same alarmID appears more
			// than once for the user, only the first row is returned.
			List<UsrAlarm> alarms = new ArrayList<UsrAlarm>();
			alarms = dao.queryBuilder().where()
										.eq("userSysID", usrId)
										.and()
										.eq("alarmID", alarmID)
										.query();
			if(alarms.size() > 0){
				return alarms.get(0);
			}
		}catch (SQLException e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据状态查询闹钟
	 * @param cateID
	 * @return
	 */
	public List<UsrAlarm> getByCatAndTrue(String cateID, int userSysID) {
		List<UsrAlarm> usrAlarms = new ArrayList<UsrAlarm>();
		try {
			QueryBuilder<UsrAlarm, Integer> query = dao.queryBuilder();
			// Uses the same user and type filter as getByCategoryID, plus alarmStatus = true, so
			// rows whose alarmStatus is false are left out.
			Where<UsrAlarm, Integer> where = query.where();
			where.eq("userSysID", userSysID).and().eq("alarmType", cateID).and().eq("alarmStatus", true);
			usrAlarms = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return usrAlarms;
	}
	
	/**
	 * 删除运动
	 */
	public void delBySportType(int usrID, int sportType){
		try{
			// Builds one DELETE limited to this user's rows with the given SportType, so a single
			// call can remove several alarms while other users' rows stay untouched.
			DeleteBuilder<UsrAlarm, Integer> builder = dao.deleteBuilder();
			builder.where().eq("userSysID", usrID).and().eq("SportType", sportType);
			dao.delete(builder.prepare());
		}catch (SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据类别ID查询记录
	 * @param cateID
	 * @param sportType
	 * @param userSysID
	 * @return
	 */
	public List<UsrAlarm> getByCategoryID_SportType(String cateID, int sportType, int userSysID) {
		List<UsrAlarm> usrAlarms = new ArrayList<UsrAlarm>();
		try {
			// Three conditions joined by and(): e.g. ("1", 2, 7) returns only user 7's rows of
			// alarm type "1" that have SportType 2.
			usrAlarms = dao.queryBuilder().where().eq("userSysID", userSysID).and().eq("alarmType", cateID).and().eq("SportType", sportType).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return usrAlarms;
	}
	
	/**
	 * 查询用户所有数据的执行计划
	 * @param userSysID
	 * @return
	 */
	public List<UsrAlarm> getAllActionClocks(int userSysID) {
		List<UsrAlarm> alarms = new ArrayList<UsrAlarm>();
		try {
			// Sorts ascending by alarmTime so the earliest alarm comes first. Only enabled rows
			// whose weekInfo is not an empty string are kept, and rows with a NULL weekInfo also
			// drop out, because a SQL comparison with NULL is never true.
			alarms = dao.queryBuilder().orderBy("alarmTime", true).where()
						.eq("alarmStatus", true).and().ne("weekInfo", "").and().eq("userSysID", userSysID).query();
		} catch (Exception e) { e.printStackTrace(); }
		
		// The catch takes any Exception, not only SQLException, so a runtime failure during the
		// query also ends with the empty list.
		return alarms;
	}
	
	/**
	 * 删除闹钟
	 * @param id
	 */
	public void del(int id) {
		try {
			// Removes the row whose primary key equals id, with no check on which user owns it.
			dao.deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据闹钟类型和索引查询数据
	 * @param alarmType
	 * @param alarmIndex
	 * @return
	 */
	public UsrAlarm getOneByTypeAndIndex(int usrId,String alarmType,
			int alarmIndex) {
		try {
			List<UsrAlarm> list = dao.queryBuilder().where().eq("userSysID", usrId)
								.and()
								.eq("alarmType", alarmType)
								.and()
								.eq("alarmIndex", alarmIndex)
								.query();
			// The null check runs before size() is read; the first match is returned, and null
			// means no match or a failed query.
			if ((null != list) && (list.size() > 0)) {
				return list.get(0);
			}
		} catch (SQLException e) {

			e.printStackTrace();
		}
		return null;
	}
	
	public Dao.CreateOrUpdateStatus createOrUpdate(UsrAlarm alarm){
		// Stays null when createOrUpdate throws, so callers must check for null before reading
		// isCreated() or isUpdated().
		Dao.CreateOrUpdateStatus cs = null;
		try {
			// ORMLite inserts the alarm when its id is not yet stored, and otherwise updates the
			// existing row.
			cs = dao.createOrUpdate(alarm);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cs;
	}
	
	public void save(UsrAlarm usrAlarm) {
		try {
			// A failed insert is printed and swallowed; the void return gives the caller no
			// failure signal.
			dao.create(usrAlarm);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void update(UsrAlarm usrAlarm) {
		try {
			// Writes every column of alarm over the row that has the same id.
			dao.update(usrAlarm);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据ID查询数据
	 * @param id
	 * @return
	 */
	public UsrAlarm getByID(int id,int usrID){
		try {
			// Matches ID together with userSysID, so an id that belongs to another user yields
			// null instead of that user's alarm.
			List<UsrAlarm> list = dao.queryBuilder().where()
												.eq("userSysID", usrID)
												.and()
												.eq("ID", id)
												.query();
			if ((null != list) && (list.size() > 0)) {
				return list.get(0);
			}
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 删除数据
	 * @param uaPo
	 * @return
	 */
	public Boolean delete(UsrAlarm uaPo){
		// The void delete methods give no result, but this one reports a failed delete as false,
		// and it prints nothing.
		Boolean b = false;
		try {
			dao.delete(uaPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
}
