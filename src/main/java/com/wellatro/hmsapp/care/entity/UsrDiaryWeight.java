/*
 * Maps one weigh-in per user and diary day to the usr_diary_weight table through ORMLite
 * annotations, holding the weight, an advice text and a medal count. The class declares no
 * constructor, so only the implicit no-arg one exists; ORMLite uses it to build objects from rows,
 * and callers fill records through the setters.
 */
package com.wellatro.hmsapp.care.entity;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName="usr_diary_weight")
public class UsrDiaryWeight implements Serializable{
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId=true)
	long id;
	@DatabaseField
	int userSysID;
	/**
	 * Stored as yyyy-MM-dd text. The only way to set it is setDiaryDate, which formats a Date
	 * through DateUtil.
	 */
	@DatabaseField
	String diaryDate;
	@DatabaseField
	float weight;
	@DatabaseField
	String advice;
	@DatabaseField
	int medalCount;
	@DatabaseField
	Date updateDate;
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
	public Date getDiaryDate() {
		return DateUtil.getDate("yyyy-MM-dd", diaryDate);
	}
	public void setDiaryDate(Date diaryDate) {
		this.diaryDate = DateUtil.getFormatDate("yyyy-MM-dd", diaryDate);
	}
	public float getWeight() {
		return weight;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public String getAdvice() {
		return advice;
	}
	public void setAdvice(String advice) {
		this.advice = advice;
	}
	public int getMedalCount() {
		return medalCount;
	}
	public void setMedalCount(int medalCount) {
		this.medalCount = medalCount;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	
}
