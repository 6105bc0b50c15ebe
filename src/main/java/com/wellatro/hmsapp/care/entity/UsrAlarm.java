/*
 * Holds one usr_alarm row for ORMLite: the owning user, alarm type and event id, sub-alarm index,
 * time, week info, custom name and message, on/off state, sound file, sport fields, memo and
 * update time. alarmTime is stored as text in "yyyy-MM-dd HH:mm:ss" form, while its getter and
 * setter work with Date and convert through DateUtil on every call. repeatTimes has no
 * DatabaseField annotation, so it lives only in memory. clone produces a shallow copy for callers
 * that need to change an alarm without touching the original object.
 */
package com.wellatro.hmsapp.care.entity;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户提醒(usr_alarm)
 */
@DatabaseTable(tableName = "usr_alarm")
public class UsrAlarm implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not annotated, so ORMLite neither stores nor reads it; an object loaded from the table keeps
	 * the initializer value 0 until a caller sets it.
	 */
	int repeatTimes = 0;
	/**
	 * Assigned by the database on insert and written back into the object by ORMLite.
	 */
	@DatabaseField(generatedId = true)
	int ID;// 系统序号
	@DatabaseField
	int userSysID;
	@DatabaseField
	String alarmType;//闹钟类型
	@DatabaseField
	String alarmID;// 事件id
	@DatabaseField
	int subAlarmIndex;//子闹钟序号
	/**
	 * Kept as a String, not a Date, so the column holds the formatted text; getAlarmTime and
	 * setAlarmTime are the Date-facing way in and out.
	 */
	@DatabaseField
	String alarmTime;//提醒时间，格式 yyyy-MM-dd HH:mm:ss
	@DatabaseField
	String weekInfo;//提醒的周信息
	@DatabaseField
	String customAlarmName;//自定义闹钟名称
	@DatabaseField
	String customAlarmMessage;//自定义闹钟消息
	@DatabaseField
	boolean alarmStatus;//闹钟状态
	@DatabaseField
	String soundFileName;//提示声音文件名
	@DatabaseField
	int sportType;//运动类型
	@DatabaseField
	int beforeMinutes;//提前时间提醒
	@DatabaseField
	int duration;//运动持续时间
	@DatabaseField
	String sportName;//运动名称
	@DatabaseField
	String memo;//备注
	@DatabaseField
	Date updateDate;//更新时间

	/**
	 * Empty constructor that ORMLite uses to build objects before filling the columns.
	 */
	public UsrAlarm(){		
	}
	/**
	 * Unlike setAlarmTime, this constructor takes alarmTime as a ready-formatted string and stores
	 * it without conversion; getAlarmTime later parses it with the "yyyy-MM-dd HH:mm:ss" pattern.
	 */
	public UsrAlarm(int iD, int userSysID, String alarmType, String alarmID,
			int subAlarmIndex, String alarmTime, String weekInfo,
			String customAlarmName, String customAlarmMessage,
			boolean alarmStatus, String soundFileName, int sportType,
			int beforeMinutes, int duration, String sportName,String memo, int repeatTimes,
			Date updateDate) {
		super();
		ID = iD;
		this.userSysID = userSysID;
		this.alarmType = alarmType;
		this.alarmID = alarmID;
		this.subAlarmIndex = subAlarmIndex;
		this.alarmTime = alarmTime;
		this.weekInfo = weekInfo;
		this.customAlarmName = customAlarmName;
		this.customAlarmMessage = customAlarmMessage;
		this.alarmStatus = alarmStatus;
		this.soundFileName = soundFileName;
		this.sportType = sportType;
		this.beforeMinutes = beforeMinutes;
		this.duration = duration;
		this.sportName = sportName;
		this.memo = memo;
		this.repeatTimes = repeatTimes;
		this.updateDate = updateDate;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getUserSysID() {
		return userSysID;
	}

	public void setUserSysID(int userSysID) {
		this.userSysID = userSysID;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getAlarmID() {
		return alarmID;
	}

	public void setAlarmID(String alarmID) {
		this.alarmID = alarmID;
	}

	public int getSubAlarmIndex() {
		return subAlarmIndex;
	}

	public void setSubAlarmIndex(int subAlarmIndex) {
		this.subAlarmIndex = subAlarmIndex;
	}

	public Date getAlarmTime() {
		// Parses the stored text with the same pattern that setAlarmTime writes; what comes back
		// for a null or malformed string is decided by DateUtil.getDate.
		return DateUtil.getDate("yyyy-MM-dd HH:mm:ss",this.alarmTime);
	}

	public void setAlarmTime(Date alarmTime) {
		// The pattern has no milliseconds field, so any sub-second part of the Date passed in
		// cannot survive in the stored text.
		this.alarmTime = DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", alarmTime);
	}

	public String getWeekInfo() {
		return weekInfo;
	}

	public void setWeekInfo(String weekInfo) {
		this.weekInfo = weekInfo;
	}

	public String getCustomAlarmName() {
		return customAlarmName;
	}

	public void setCustomAlarmName(String customAlarmName) {
		this.customAlarmName = customAlarmName;
	}

	public String getCustomAlarmMessage() {
		return customAlarmMessage;
	}

	public void setCustomAlarmMessage(String customAlarmMessage) {
		this.customAlarmMessage = customAlarmMessage;
	}

	public boolean isAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(boolean alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public String getSoundFileName() {
		return soundFileName;
	}

	public void setSoundFileName(String soundFileName) {
		this.soundFileName = soundFileName;
	}

	public int getSportType() {
		return sportType;
	}

	public void setSportType(int sportType) {
		this.sportType = sportType;
	}

	public int getBeforeMinutes() {
		return beforeMinutes;
	}

	public void setBeforeMinutes(int beforeMinutes) {
		this.beforeMinutes = beforeMinutes;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public int getRepeatTimes() {
		return repeatTimes;
	}

	public void setRepeatTimes(int repeatTimes) {
		this.repeatTimes = repeatTimes;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	
	// 复制失败时返回自身
	@Override
	public Object clone() {
		// Starting from this makes the method return the original instance when super.clone
		// throws, so callers get an object either way.
		Object obj = this;
		
		try {
			// Object.clone copies field by field, so the Date and String references are shared
			// with the original; mutating the copy's updateDate Date in place also changes the
			// original's.
			obj = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return obj;
	}
}
