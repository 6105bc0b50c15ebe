/*
 * Maps a usr_constitution_result row for ORMLite: for one user, a main and a secondary
 * constitution-test result, the date the result applies to, a scope string and an update time. The
 * class is plain fields with getters and setters and does no computation.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 体质测试结果表(usr_constitution_result)
 */
@DatabaseTable(tableName = "usr_constitution_result")
public class UsrConstitutionResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database generates this key on insert and ORMLite copies it back into the object.
	 */
	@DatabaseField(generatedId = true)
	long id;
	@DatabaseField
	int userSysID;// 用户系统编号
	@DatabaseField
	String mainResult;// 体质测试主结果
	@DatabaseField
	String subResult;// 体质测试副结果
	@DatabaseField
	Date resultDate;// 结果日期
	/**
	 * Stored as free text like the two result columns; this class puts no format or range on it.
	 */
	@DatabaseField
	String scope;
	@DatabaseField
	Date updateDateTime;// 更新时间

	/**
	 * Used by ORMLite to create an empty object before it fills the annotated fields.
	 */
	public UsrConstitutionResult() {
		super();
	}

	public UsrConstitutionResult(long id, int userSysID, String mainResult,
			String subResult, Date resultDate, String scope, Date updateDateTime) {
		super();
		this.id = id;
		this.userSysID = userSysID;
		this.mainResult = mainResult;
		this.subResult = subResult;
		this.resultDate = resultDate;
		this.scope = scope;
		this.updateDateTime = updateDateTime;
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

	public String getMainResult() {
		return mainResult;
	}

	public void setMainResult(String mainResult) {
		this.mainResult = mainResult;
	}

	public String getSubResult() {
		return subResult;
	}

	public void setSubResult(String subResult) {
		this.subResult = subResult;
	}

	public Date getResultDate() {
		return resultDate;
	}

	public void setResultDate(Date resultDate) {
		this.resultDate = resultDate;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

}
