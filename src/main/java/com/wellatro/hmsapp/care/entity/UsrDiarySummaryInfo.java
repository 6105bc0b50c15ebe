/*
 * Maps one user's daily summary row of the usr_diary_summary_info table for ORMLite. It collects
 * one day's totals, such as medals, food count, sport minutes and calories, sleep hours, weight,
 * smoke count and steps, along with a memo and a photo string. As in the other diary entities, the
 * day is persisted as yyyy-MM-dd text and exposed as a Date by its accessors. Next to the
 * persisted columns sits the isFirst flag, which exists only in memory and is read and written
 * through isFirst and setFirst.
 */
package com.wellatro.hmsapp.care.entity;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "usr_diary_summary_info")
public class UsrDiarySummaryInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key when ORMLite creates the row.
	 */
	@DatabaseField(generatedId = true)
	long id;
	@DatabaseField
	int userSysID;
	/**
	 * Text in yyyy-MM-dd form. The full constructor stores its argument unchanged, while
	 * setDiaryDate formats a Date into that pattern.
	 */
	@DatabaseField
	String diaryDate;
	@DatabaseField
	int medalCount;
	@DatabaseField
	int vitalityTime;
	@DatabaseField
	String diaryMemo;
	@DatabaseField
	int foodCount;
	@DatabaseField
	int sportMinutes;
	/**
	 * Sleep hours, weight and sport calories are floats, while the other measures are whole-number
	 * counts.
	 */
	@DatabaseField
	float sleepHours;
	@DatabaseField
	float weight;
	@DatabaseField
	int smokeCount;
	@DatabaseField
	float sportCalorie;
	@DatabaseField
	int youyangSportMinutes;
	@DatabaseField
	String diaryPhoto;
	/**
	 * Only this column declares a default of 0; the other numeric columns set no default in the
	 * table definition.
	 */
	@DatabaseField(defaultValue="0")
	int steps;
	@DatabaseField
	Date updateDate;
	
	/**
	 * 是否为初始数据
	 */
	public boolean isFirst;

	public UsrDiarySummaryInfo() {
		super();
	}
	
	/**
	 * Sets every field, isFirst included. diaryDate is taken as raw text and is not run through
	 * DateUtil.
	 */
	public UsrDiarySummaryInfo(long id,int userSysID,String diaryDate,
			int medalCount, int vitalityTime, String diaryMemo, int foodCount,
			int sportMinutes, float sleepHours, float weight, int smokeCount,
			float sportCalorie, int youyangSportMinutes, String diaryPhoto,
			int steps, Date updateDate,boolean isFirst) {
		super();
		this.id = id;
		this.userSysID = userSysID;
		this.diaryDate = diaryDate;
		this.medalCount = medalCount;
		this.vitalityTime = vitalityTime;
		this.diaryMemo = diaryMemo;
		this.foodCount = foodCount;
		this.sportMinutes = sportMinutes;
		this.sleepHours = sleepHours;
		this.weight = weight;
		this.smokeCount = smokeCount;
		this.sportCalorie = sportCalorie;
		this.youyangSportMinutes = youyangSportMinutes;
		this.diaryPhoto = diaryPhoto;
		this.steps = steps;
		this.updateDate = updateDate;
		this.isFirst = isFirst;
	}
	
	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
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

	/**
	 * Parses the stored text through DateUtil with the yyyy-MM-dd pattern.
	 */
	public Date getDiaryDate() {
		return DateUtil.getDate("yyyy-MM-dd", diaryDate);
	}

	public void setDiaryDate(Date diaryDate) {
		this.diaryDate = DateUtil.getFormatDate("yyyy-MM-dd", diaryDate);
	}

	public int getMedalCount() {
		return medalCount;
	}

	public void setMedalCount(int medalCount) {
		this.medalCount = medalCount;
	}

	public int getVitalityTime() {
		return vitalityTime;
	}

	public void setVitalityTime(int vitalityTime) {
		this.vitalityTime = vitalityTime;
	}

	public String getDiaryMemo() {
		return diaryMemo;
	}

	public void setDiaryMemo(String diaryMemo) {
		this.diaryMemo = diaryMemo;
	}

	public int getFoodCount() {
		return foodCount;
	}

	public void setFoodCount(int foodCount) {
		this.foodCount = foodCount;
	}

	public int getSportMinutes() {
		return sportMinutes;
	}

	public void setSportMinutes(int sportMinutes) {
		this.sportMinutes = sportMinutes;
	}

	public float getSleepHours() {
		return sleepHours;
	}

	public void setSleepHours(float sleepHours) {
		this.sleepHours = sleepHours;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public int getSmokeCount() {
		return smokeCount;
	}

	public void setSmokeCount(int smokeCount) {
		this.smokeCount = smokeCount;
	}

	public float getSportCalorie() {
		return sportCalorie;
	}

	public void setSportCalorie(float sportCalorie) {
		this.sportCalorie = sportCalorie;
	}

	public int getYouyangSportMinutes() {
		return youyangSportMinutes;
	}

	public void setYouyangSportMinutes(int youyangSportMinutes) {
		this.youyangSportMinutes = youyangSportMinutes;
	}

	public String getDiaryPhoto() {
		return diaryPhoto;
	}

	public void setDiaryPhoto(String diaryPhoto) {
		this.diaryPhoto = diaryPhoto;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
