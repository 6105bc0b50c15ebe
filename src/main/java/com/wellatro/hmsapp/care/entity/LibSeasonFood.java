/*
 * ORMLite row for the lib_season_food table: one food with its category, drawable name, efficacy
 * text, personality labels, suitable groups, unsuitable constitutions and one in-season flag per
 * month. The twelve month flags are package-private fields with no getter or setter here. ORMLite
 * sets them by reflection, and code in the same package can read them directly.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 应季食物表(lib_season_food)
 */
@DatabaseTable(tableName = "lib_season_food")
public class LibSeasonFood implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by the database when the row is created.
	 */
	@DatabaseField(generatedId = true)
	int id;// 序号
	@DatabaseField
	String category;// 食物种类
	@DatabaseField
	String food;// 食物名称
	@DatabaseField
	String image;// 图片（drawable 名称）
	@DatabaseField
	String title;// 功效标题
	@DatabaseField
	String contents;// 功效内容
	/**
	 * Holds several labels in one column and has to be split on "、" before use.
	 */
	@DatabaseField
	String personallabel;// 个性标签，以、分隔
	@DatabaseField
	String suitable;// 宜用人群
	/**
	 * Uses the same "、"-separated form as personallabel.
	 */
	@DatabaseField
	String unsuitable;// 不宜体质，以、分隔
	/**
	 * The months jan to dec go in calendar order; a caller can pick the flag for a month number by
	 * field name, such as jun for 6.
	 */
	@DatabaseField
	int jan;// 1月应季（0 否）
	@DatabaseField
	int feb;// 2月应季（0 否）
	@DatabaseField
	int mar;// 3月应季（0 否）
	@DatabaseField
	int apr;// 4月应季（0 否）
	@DatabaseField
	int may;// 5月应季（0 否）
	@DatabaseField
	int jun;// 6月应季（0 否）
	@DatabaseField
	int jul;// 7月应季（0 否）
	@DatabaseField
	int aug;// 8月应季（0 否）
	@DatabaseField
	int sep;// 9月应季（0 否）
	@DatabaseField
	int oct;// 10月应季（0 否）
	@DatabaseField
	int nov;// 11月应季（0 否）
	@DatabaseField
	int dec;// 12月应季（0 否）
	/**
	 * Stored as a Date column.
	 */
	@DatabaseField
	Date updateDate;// 更新时间

	public LibSeasonFood() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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

	public String getSuitable() {
		return suitable;
	}

	public void setSuitable(String suitable) {
		this.suitable = suitable;
	}

	public String getUnsuitable() {
		return unsuitable;
	}

	public void setUnsuitable(String unsuitable) {
		this.unsuitable = unsuitable;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
