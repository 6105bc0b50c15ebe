/*
 * ORMLite row for the usr_cache table: one string value per user and key, with the time it last
 * changed. No unique constraint is declared on (userSysID, key). Uniqueness relies on BLLUsrCache
 * looking the row up before it saves.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户缓存表(usr_cache)
 */
@DatabaseTable(tableName = "usr_cache")
public class UsrCache implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true)
	long id;// 序号
	@DatabaseField
	int userSysID;// 用户系统编号
	@DatabaseField
	String key;// 键
	@DatabaseField
	String value;// 值
	/**
	 * UsrCacheDao's date query keeps only rows whose value here is strictly later than the
	 * cut-off.
	 */
	@DatabaseField
	Date updateDate;// 更新时间

	public UsrCache() {
		super();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getUserSysID() {
		return userSysID;
	}

	public void setUserSysID(int userSysID) {
		this.userSysID = userSysID;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
