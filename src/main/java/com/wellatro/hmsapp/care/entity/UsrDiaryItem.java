/*
 * Maps a usr_diary_item row for ORMLite. For one user it holds a diary section item with its
 * current value and target, a comment on each, vitality, praise and suggestion texts, a
 * remaining-suggestion counter, a flag, the last archive date, reserve text, update time and a
 * choice marker. Every column is a plain field with a getter and setter. itemName is the one field
 * without a DatabaseField annotation, so it is never stored and stays null on a loaded object
 * until a caller sets it. The full constructor fills all eighteen fields, itemName included.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户日记分析(usr_diary_item)
 */
@DatabaseTable(tableName = "usr_diary_item")
public class UsrDiaryItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Generated by the database on insert; ORMLite writes the value back after a create.
	 */
	@DatabaseField(generatedId = true)
	long id;
	@DatabaseField
	int userSysID;
	@DatabaseField
	String category;//日记小节类型
	@DatabaseField
	String itemNo;//小节题目编号
	@DatabaseField
	String diaryItem;//当前项目状况值
	@DatabaseField
	String targetItem;//目标值
	@DatabaseField
	String diaryComment;//日志评论
	@DatabaseField
	String targetComment;//目标评论
	@DatabaseField
	String vitality;//活力指标
	@DatabaseField
	String praise;//状况提示
	@DatabaseField
	String suggestion;//建议提示
	/**
	 * An int, so a new object starts at 0; nothing in this class counts it down, so the value
	 * changes only through the setter or the constructor.
	 */
	@DatabaseField
	int suggestionTime;//建议提示剩余次数
	@DatabaseField
	String suggestionFlag;//建议标识
	@DatabaseField
	Date lastArchieveDate;//最后归档日期
	@DatabaseField
	String reserve;//预留信息
	@DatabaseField
	Date updateDate;//更新时间
	/**
	 * Held as a string rather than a boolean, so any text is accepted; this class enforces no
	 * particular values.
	 */
	@DatabaseField
	String isChoice;
	/**
	 * Although ORMLite ignores this field, it is not transient, so Java serialization still
	 * carries it along with the column fields.
	 */
	private String itemName;
	/**
	 * ORMLite uses this empty constructor to build an object before filling the annotated columns.
	 */
	public UsrDiaryItem(){
		
	}
	
	/**
	 * Apart from setItemName, this constructor is the only way itemName gets a value, since
	 * ORMLite never loads that field.
	 */
	public UsrDiaryItem(long id, int userSysID, String category,
			String itemNo, String diaryItem, String targetItem,
			String diaryComment, String targetComment, String vitality,
			String praise, String suggestion, int suggestionTime,
			String suggestionFlag, Date lastArchieveDate, String reserve,
			Date updateDate, String isChoice, String itemName) {
		super();
		this.id = id;
		this.userSysID = userSysID;
		this.category = category;
		this.itemNo = itemNo;
		this.diaryItem = diaryItem;
		this.targetItem = targetItem;
		this.diaryComment = diaryComment;
		this.targetComment = targetComment;
		this.vitality = vitality;
		this.praise = praise;
		this.suggestion = suggestion;
		this.suggestionTime = suggestionTime;
		this.suggestionFlag = suggestionFlag;
		this.lastArchieveDate = lastArchieveDate;
		this.reserve = reserve;
		this.updateDate = updateDate;
		this.isChoice = isChoice;
		this.itemName = itemName;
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


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}


	public String getItemNo() {
		return itemNo;
	}


	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}


	public String getDiaryItem() {
		return diaryItem;
	}


	public void setDiaryItem(String diaryItem) {
		this.diaryItem = diaryItem;
	}


	public String getTargetItem() {
		return targetItem;
	}


	public void setTargetItem(String targetItem) {
		this.targetItem = targetItem;
	}


	public String getDiaryComment() {
		return diaryComment;
	}


	public void setDiaryComment(String diaryComment) {
		this.diaryComment = diaryComment;
	}


	public String getTargetComment() {
		return targetComment;
	}


	public void setTargetComment(String targetComment) {
		this.targetComment = targetComment;
	}


	public String getVitality() {
		return vitality;
	}


	public void setVitality(String vitality) {
		this.vitality = vitality;
	}


	public String getPraise() {
		return praise;
	}


	public void setPraise(String praise) {
		this.praise = praise;
	}


	public String getSuggestion() {
		return suggestion;
	}


	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}


	public int getSuggestionTime() {
		return suggestionTime;
	}


	public void setSuggestionTime(int suggestionTime) {
		this.suggestionTime = suggestionTime;
	}


	public String getSuggestionFlag() {
		return suggestionFlag;
	}


	public void setSuggestionFlag(String suggestionFlag) {
		this.suggestionFlag = suggestionFlag;
	}


	public Date getLastArchieveDate() {
		return lastArchieveDate;
	}


	public void setLastArchieveDate(Date lastArchieveDate) {
		this.lastArchieveDate = lastArchieveDate;
	}


	public String getReserve() {
		return reserve;
	}


	public void setReserve(String reserve) {
		this.reserve = reserve;
	}


	public Date getUpdateDate() {
		return updateDate;
	}


	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}


	public String getIsChoice() {
		return isChoice;
	}


	public void setIsChoice(String isChoice) {
		this.isChoice = isChoice;
	}


	public String getItemName() {
		return itemName;
	}


	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

}
