/*
 * Maps food suggestions to the usr_monthly_food table through ORMLite. Each row ties a user and a
 * month number to a category, a food, a title and its contents text. Unlike the other entities it
 * has no date or update-time column.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="usr_monthly_food")
public class UsrMonthlyFood implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key on create. It is held as an int, whereas the other entities
	 * use long keys.
	 */
	@DatabaseField(generatedId=true)
	int ID;
	/**
	 * Stored as a plain int, and this class does not check its range.
	 */
	@DatabaseField
	int suggestionMonth;
	@DatabaseField
	String category;
	@DatabaseField
	String food;
	@DatabaseField
	String title;
	@DatabaseField
	String contents;
	@DatabaseField
	int userSysID;
	
	public UsrMonthlyFood() {
		super();
	}
	
	/**
	 * Copies each argument straight into its field, ID included, with no checks or conversion.
	 */
	public UsrMonthlyFood(int iD, int suggestionMonth, String category,
			String food, String title, String contents, int userSysID) {
		super();
			ID = iD;
			this.suggestionMonth = suggestionMonth;
			this.category = category;
			this.food = food;
			this.title = title;
			this.contents = contents;
			this.userSysID = userSysID;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getSuggestionMonth() {
		return suggestionMonth;
	}
	public void setSuggestionMonth(int suggestionMonth) {
		this.suggestionMonth = suggestionMonth;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getFood() {
		return food;
	}
	public void setFood(String food) {
		this.food = food;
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
	public int getUserSysID() {
		return userSysID;
	}
	public void setUserSysID(int userSysID) {
		this.userSysID = userSysID;
	}
	
}
