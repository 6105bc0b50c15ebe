/*
 * ORMLite row for the usr_daily_food_efficacy table. It links one food name and its efficacy title
 * and text to a user number, and records the personality label that matched. Unlike the other user
 * tables, it has no date column.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 每日饮食功效表(usr_daily_food_efficacy)
 */
@DatabaseTable(tableName = "usr_daily_food_efficacy")
public class UsrDailyFoodEfficacy implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by the database on create.
	 */
	@DatabaseField(generatedId = true)
	int id;// 序号
	@DatabaseField
	String foodName;// 饮食名称
	@DatabaseField
	String title;// 功效标题
	@DatabaseField
	String contents;// 功效内容
	/**
	 * A single stored string, in whatever form the writer supplies.
	 */
	@DatabaseField
	String personallabel;// 命中的个性标签
	@DatabaseField
	int userSysID;// 用户系统编号

	public UsrDailyFoodEfficacy() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getPersonallabel() {
		return personallabel;
	}

	public void setPersonallabel(String personallabel) {
		this.personallabel = personallabel;
	}

	public int getUserSysID() {
		return userSysID;
	}

	public void setUserSysID(int userSysID) {
		this.userSysID = userSysID;
	}

}
