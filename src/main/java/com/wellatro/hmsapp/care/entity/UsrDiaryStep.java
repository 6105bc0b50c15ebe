/*
 * Holds one user's step record for a single diary day as a row of the usr_diary_step table, mapped
 * by ORMLite through its field annotations. The day is kept as text and turned to and from a Date
 * by the diaryDate accessors. isValid decides whether a record carries real activity, and copy
 * moves the measured values from one record into another while the target keeps its own id, user
 * and date.
 */
package com.wellatro.hmsapp.care.entity;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName="usr_diary_step")
public class UsrDiaryStep implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key when ORMLite creates the row; a record built with the no-arg
	 * constructor holds 0 here until it is saved.
	 */
	@DatabaseField(generatedId=true)
	long ID;
	@DatabaseField
	int userSysID;
	/**
	 * Stored as text in yyyy-MM-dd form. The full constructor assigns its argument as given, so a
	 * caller using it must pass that pattern for getDiaryDate to parse it back.
	 */
	@DatabaseField
	String diaryDate;
	@DatabaseField(defaultValue="0")
	int stride;
	@DatabaseField(defaultValue="0")
	int calorie;
	@DatabaseField(defaultValue="0")
	int steps;
	@DatabaseField(defaultValue="0")
	int distance;
	@DatabaseField(defaultValue="0")
	int fastSteps;
	@DatabaseField(defaultValue="0")
	int slowSteps;
	@DatabaseField(defaultValue="0")
	int minutes;
	@DatabaseField(defaultValue = "0")
	int exercise;
	@DatabaseField
	Date updateDate;

	
	public UsrDiaryStep() {
		super();
	}
	
	public UsrDiaryStep(long iD, int userSysID, String diaryDate, int stride,
			int calorie, int steps, int distance, int fastSteps,
			int slowSteps, int minutes, int exercise, Date updateDate) {
		super();
		ID = iD;
		this.userSysID = userSysID;
		this.diaryDate = diaryDate;
		this.stride = stride;
		this.calorie = calorie;
		this.steps = steps;
		this.distance = distance;
		this.fastSteps = fastSteps;
		this.slowSteps = slowSteps;
		this.minutes = minutes;
		this.exercise = exercise;
		this.updateDate = updateDate;
	}
	
	/**
	 * True only when minutes, steps and calorie are all above zero. For example, 500 steps with 0
	 * minutes gives false. Stride, distance and the fast/slow split are not checked.
	 */
	public boolean isValid() {
		return minutes > 0 && steps > 0 && calorie > 0;
	}
	
	/**
	 * 数据拷贝
	 * @param usrStep
	 * @param tempStep
	 */
	public static void copy(UsrDiaryStep usrStep,UsrDiaryStep tempStep) {
		usrStep.setCalorie(tempStep.getCalorie());
		usrStep.setDistance(tempStep.getDistance());
		usrStep.setSlowSteps(tempStep.getSlowSteps());
		usrStep.setStride(tempStep.getStride());
		usrStep.setFastSteps(tempStep.getFastSteps());
		usrStep.setMinutes(tempStep.getMinutes());
		usrStep.setSteps(tempStep.getSteps());
	}

	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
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
	/**
	 * Formats the Date into yyyy-MM-dd text through DateUtil before storing it, so the column
	 * holds the day in that pattern.
	 */
	public void setDiaryDate(Date diaryDate) {
		this.diaryDate = DateUtil.getFormatDate("yyyy-MM-dd", diaryDate);
	}
	public int getStride() {
		return stride;
	}
	public void setStride(int stride) {
		this.stride = stride;
	}
	public int getCalorie() {
		return calorie;
	}
	public void setCalorie(int calorie) {
		this.calorie = calorie;
	}
	public int getSteps() {
		return steps;
	}
	public void setSteps(int steps) {
		this.steps = steps;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getFastSteps() {
		return fastSteps;
	}
	public void setFastSteps(int fastSteps) {
		this.fastSteps = fastSteps;
	}
	public int getSlowSteps() {
		return slowSteps;
	}
	public void setSlowSteps(int slowSteps) {
		this.slowSteps = slowSteps;
	}
	public int getMinutes() {
		return minutes;
	}
	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}
	public int getExercise() {
		return exercise;
	}
	public void setExercise(int exercise) {
		this.exercise = exercise;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
