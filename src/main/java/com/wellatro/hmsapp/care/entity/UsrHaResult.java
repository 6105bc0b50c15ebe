/*
 * Maps one user's result record to the usr_ha_result table via ORMLite, keeping a result id, a
 * category and a sub-category as plain strings, plus an update time. Unlike the diary entities it
 * has no day column and no date conversion, and updateDate is persisted directly as a Date.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName="usr_ha_result")
public class UsrHaResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key on create. resultID is a separate text value and is not this
	 * key.
	 */
	@DatabaseField(generatedId=true)
	long id;
	@DatabaseField
	int userSysID;
	@DatabaseField
	String resultID;
	@DatabaseField
	String haCategory;
	@DatabaseField
	String subCategory;
	@DatabaseField
	Date updateDate;

	public UsrHaResult() {
		super();
	}
	
	

	/**
	 * Assigns every column, id included. The no-arg constructor above is the one ORMLite needs to
	 * build the objects it reads.
	 */
	public UsrHaResult(long id,int userSysID, String resultID,
			String haCategory, String subCategory, Date updateDate) {
		super();
		this.id = id;
		this.userSysID = userSysID;
		this.resultID = resultID;
		this.haCategory = haCategory;
		this.subCategory = subCategory;
		this.updateDate = updateDate;
	}


	public int getUserSysID() {
		return userSysID;
	}

	public void setUserSysID(int userSysID) {
		this.userSysID = userSysID;
	}

	public String getResultID() {
		return resultID;
	}

	public void setResultID(String resultID) {
		this.resultID = resultID;
	}

	public String getHaCategory() {
		return haCategory;
	}

	public void setHaCategory(String haCategory) {
		this.haCategory = haCategory;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
}
