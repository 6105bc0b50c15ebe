/*
 * Manages a user's alarms in the local database and picks the alarm to pop up now. Every write
 * path also stamps the user cache key LastUserAlarmTime with the current time: single, list,
 * sport-type replace, save, update and delete. So anything reading that key sees the change.
 * getCloseOne combines a five-minute window around the current clock time with the alarm's weekday
 * list.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrAlarmDao;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BLLUsrAlarm {
	private Context context;
	private UsrAlarmDao usrAlarmDao;
	/**
	 * Holds the LastUserAlarmTime stamp that each write method updates.
	 */
	private BLLUsrCache bllUsrCache;
	
	public BLLUsrAlarm(Context c){
		context=c;
		Dao<UsrAlarm, Integer> dao;
		dao = DataHelper.getDataHelper(context).getUsrAlarmDao();
		usrAlarmDao=new UsrAlarmDao(dao);
		bllUsrCache = new BLLUsrCache(context);
	}

	/**
	 * 获取所有的活动闹钟
	 * @return 闹钟列表
	 */
	public List<UsrAlarm> getAllActionClocks(int userSysID){
		return usrAlarmDao.getAllActionClocks(userSysID);
	}
	
	public List<UsrAlarm> getByCateID(String cateID, int userSysID){
        return usrAlarmDao.getByCategoryID(cateID, userSysID);
	}

	public UsrAlarm getByAlarmID(String alarmID, int userSysID){
        return usrAlarmDao.getByAlarmID(userSysID, alarmID);
	}
	
	public List<UsrAlarm> getByCateID_SportType(String cateID,int sportType, int userSysID){
        return usrAlarmDao.getByCategoryID_SportType(cateID, sportType, userSysID);
	}
	
	// 获得用户最近一次 运动闹钟弹出
	public UsrAlarm getCloseOne(int userSysID) {
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 2 gives Monday 0 through Saturday 5, and
		// Sunday's -1 is mapped to 6.
		int week_index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;// 当前日期的周几(0-6)
		if (week_index < 0) {
			week_index = 6;
		}
		List<UsrAlarm> alarmsAll = usrAlarmDao.getAll(userSysID);

		// 闹钟指定时间在当前时间前后5分钟以内的，才显示弹窗
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		String hourStr = hour + "";
		String minuteStr = minute + "";
		// The current time is rebuilt from hour and minute only, which drops the seconds. At
		// 08:00, alarm times from 07:55 to 08:05 pass, both ends included because the tests use >=
		// 0.
		Date date = DateUtil.getDate("HH:mm", hourStr + ":" + minuteStr);// 当前时间
		Date before_30_date = new Date(date.getTime() - 5 * DateUtil.ONE_MINITE);// 当前时间前后5分钟
		Date after_30_date = new Date(date.getTime() + 5 * DateUtil.ONE_MINITE);// 当前时间前后5分钟

		List<UsrAlarm> alarms = new ArrayList<UsrAlarm>();
		for (UsrAlarm pPo : alarmsAll) {
			if (DateUtil.dateDiff(Calendar.SECOND, before_30_date,
					pPo.getAlarmTime()) >= 0
					&& DateUtil.dateDiff(Calendar.SECOND,
							pPo.getAlarmTime(), after_30_date) >= 0) {// 在闹钟指定时间前后5分钟以内，才显示
				alarms.add(pPo);
			}
		}
		// 如果当前日期的周几在用户选择的做日中，那么执行
		for (UsrAlarm pPo : alarms) {
			// The weekday check is a substring test on the stored week info: with week_index 2,
			// any alarm whose info contains the digit 2 matches. The first such alarm in DAO order
			// is returned.
			if (!BaseUtil.isSpace(pPo.getWeekInfo())) {
				if (pPo.getWeekInfo().contains(week_index + "")) {
					return pPo;
				}
			}
		}
		return null;
	}

	public boolean createOrUpdateSportAlarm(List<UsrAlarm> alarms, int sportType, int userSysID) {
		// Every alarm of the sport type is deleted before the list is written, so the list fully
		// replaces that type; alarms left out of it are gone.
		usrAlarmDao.delBySportType(userSysID, sportType);
		this.createOrUpdate(alarms, userSysID);
		bllUsrCache.editUsrCache(userSysID, "LastUserAlarmTime", DateUtil.getNow());
		return true;
	}
	
	public Dao.CreateOrUpdateStatus createOrUpdate(UsrAlarm pPo, int userSysID) {	
		pPo.setUserSysID(userSysID);
		// Each alarm written here gets its owner and the current update date; save sets only the
		// owner and update sets neither.
		pPo.setUpdateDate(new Date());
		bllUsrCache.editUsrCache(userSysID, "LastUserAlarmTime", DateUtil.getNow());
		return usrAlarmDao.createOrUpdate(pPo);
	}
	
	/**
	 * The cache stamp is written once per alarm and again at the end, even for an empty list.
	 */
	public boolean createOrUpdate(List<UsrAlarm> alarms, int userSysID) {	
		for(UsrAlarm pPo : alarms){
			this.createOrUpdate(pPo, userSysID);
		}
		bllUsrCache.editUsrCache(userSysID, "LastUserAlarmTime", DateUtil.getNow());
		return true;
	}
	
	public UsrAlarm getOneByTypeAndIndex(String type, int index, int userSysID) {	
        return usrAlarmDao.getOneByTypeAndIndex(userSysID, type, index);
	}
	
	public UsrAlarm getByID(int alarmID, int userSysID){
        return usrAlarmDao.getByID(alarmID, userSysID);
	}

	public void save(UsrAlarm alarm, int userSysID){
		alarm.setUserSysID(userSysID);
		bllUsrCache.editUsrCache(userSysID, "LastUserAlarmTime", DateUtil.getNow());
        usrAlarmDao.save(alarm);
	}

	public void update(UsrAlarm alarm, int userSysID){
        bllUsrCache.editUsrCache(userSysID, "LastUserAlarmTime", DateUtil.getNow());
        usrAlarmDao.update(alarm);
	}
	
	public List<UsrAlarm> getAll(int userSysID){
        return usrAlarmDao.getAll(userSysID);
	}
	
	public void del(int id, int userSysID){
        bllUsrCache.editUsrCache(userSysID, "LastUserAlarmTime", DateUtil.getNow());
        usrAlarmDao.del(id);
	}
	
	//判读该用户是否设置闹钟
	public boolean isAlarmExistByCate(final String cate, int userSysID){
		List<UsrAlarm> pList = usrAlarmDao.getByCatAndTrue(cate, userSysID);
		// Any matching row, however many, gives true.
		if(pList.size()>0) return true;
		
		return false;
	}
}
