/*
 * Maps one usr_daily_food row for ORMLite: a food name suggested for a user on a given month and
 * day. Month and day are held as two separate int columns rather than a Date. The key is an int,
 * where most sibling tables use long.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 每日饮食建议表(usr_daily_food)
 */
@DatabaseTable(tableName = "usr_daily_food")
public class UsrDailyFood implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true)
	int id;
	/**
	 * Month and day are independent ints with no range check here, so values such as 0 or 13 are
	 * stored exactly as given.
	 */
	@DatabaseField
	int suggestionMonth;// 建议月份
	@DatabaseField
	int suggestionDate;// 建议日期
	@DatabaseField
	String foodName;// 饮食名称
	@DatabaseField
	int userSysID;// 用户系统编号

	/**
	 * ORMLite creates objects through this constructor and then sets each annotated column.
	 */
	public UsrDailyFood() {
		super();
	}

	public UsrDailyFood(int id, int suggestionMonth, int suggestionDate,
			String foodName, int userSysID) {
		super();
		this.id = id;
		this.suggestionMonth = suggestionMonth;
		this.suggestionDate = suggestionDate;
		this.foodName = foodName;
		this.userSysID = userSysID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSuggestionMonth() {
		return suggestionMonth;
	}

	public void setSuggestionMonth(int suggestionMonth) {
		this.suggestionMonth = suggestionMonth;
	}

	public int getSuggestionDate() {
		return suggestionDate;
	}

	public void setSuggestionDate(int suggestionDate) {
		this.suggestionDate = suggestionDate;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public int getUserSysID() {
		return userSysID;
	}

	public void setUserSysID(int userSysID) {
		this.userSysID = userSysID;
	}

}
