/*
 * ORMLite row for the sys_catering_dish_new table: one dish, with both a local generated id and
 * the server's dishID. It holds recipe text (ingredients, steps, tips, history, description),
 * classification strings (category, flavor, dishMode, cuisine, morv), a photo reference, five
 * index strings and a recommendation date. Every field has a plain getter and setter, and the
 * class is Serializable.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 菜谱表(sys_catering_dish_new)
 */
@DatabaseTable(tableName = "sys_catering_dish_new")
public class SysCateringDishNew implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Local key assigned by the database on create; it is separate from dishID.
	 */
	@DatabaseField(generatedId = true)
	long id;// 序号
	/**
	 * Server-side identifier; it is not a database key here, so nothing stops two rows from
	 * sharing it.
	 */
	@DatabaseField
	long dishID;// 服务器菜品编号
	@DatabaseField
	String dishName;// 菜名
	@DatabaseField
	String ingredients;// 用料
	@DatabaseField
	String steps;// 做法
	@DatabaseField
	String tips;// 小贴士
	@DatabaseField
	String history;// 典故
	@DatabaseField
	String category;// 分类
	@DatabaseField
	String flavor;// 口味
	@DatabaseField
	String dishMode;// 工艺
	@DatabaseField
	String cuisine;// 菜系
	@DatabaseField
	String description;// 简介
	/**
	 * May be either a web address or a local path, so readers must handle both forms.
	 */
	@DatabaseField
	String photo;// 图片（网址或本地路径）
	/**
	 * The five index fields are strings, not numbers, so callers must convert them before
	 * comparing.
	 */
	@DatabaseField
	String index1;// 指标1
	@DatabaseField
	String index2;// 指标2
	@DatabaseField
	String index3;// 指标3
	@DatabaseField
	String index4;// 指标4
	@DatabaseField
	String index5;// 指标5
	@DatabaseField
	String morv;// 荤素
	/**
	 * Stored as a Date column.
	 */
	@DatabaseField
	Date updateDateTime;// 推荐日期

	public SysCateringDishNew() {
		super();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getDishID() {
		return dishID;
	}

	public void setDishID(long dishID) {
		this.dishID = dishID;
	}

	public String getDishName() {
		return dishName;
	}

	public void setDishName(String dishName) {
		this.dishName = dishName;
	}

	public String getIngredients() {
		return ingredients;
	}

	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getHistory() {
		return history;
	}

	public void setHistory(String history) {
		this.history = history;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getFlavor() {
		return flavor;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public String getDishMode() {
		return dishMode;
	}

	public void setDishMode(String dishMode) {
		this.dishMode = dishMode;
	}

	public String getCuisine() {
		return cuisine;
	}

	public void setCuisine(String cuisine) {
		this.cuisine = cuisine;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getIndex1() {
		return index1;
	}

	public void setIndex1(String index1) {
		this.index1 = index1;
	}

	public String getIndex2() {
		return index2;
	}

	public void setIndex2(String index2) {
		this.index2 = index2;
	}

	public String getIndex3() {
		return index3;
	}

	public void setIndex3(String index3) {
		this.index3 = index3;
	}

	public String getIndex4() {
		return index4;
	}

	public void setIndex4(String index4) {
		this.index4 = index4;
	}

	public String getIndex5() {
		return index5;
	}

	public void setIndex5(String index5) {
		this.index5 = index5;
	}

	public String getMorv() {
		return morv;
	}

	public void setMorv(String morv) {
		this.morv = morv;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

}
