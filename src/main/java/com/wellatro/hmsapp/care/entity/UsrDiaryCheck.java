/*
 * Maps one row of the usr_diary_check table through ORMLite: one user's check-in for one item on
 * one day, with its text, a score kept as a string, and the update time. The day is stored as a
 * yyyy-MM-dd string, and the accessors convert it to and from Date through DateUtil. cateID and
 * itemName carry no @DatabaseField, so ORMLite never reads or writes them; they are filled only in
 * memory.
 */
package com.wellatro.hmsapp.care.entity;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户健康日记打卡表(usr_diary_check)
 */
@DatabaseTable(tableName = "usr_diary_check")
public class UsrDiaryCheck implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * ORMLite assigns this key on create and writes it back into the field.
	 */
	@DatabaseField(generatedId = true)
	long id;// 序号
	@DatabaseField
	int userSysID;// 用户系统编号
	@DatabaseField
	String itemNo;// 项目编号
	@DatabaseField
	String diaryDate;// 日记日期，格式 yyyy-MM-dd
	@DatabaseField
	String comment;// 日记内容
	@DatabaseField
	String reserve;// 项目得分
	@DatabaseField
	Date updateDate;// 更新时间
	String cateID;// 项目类别（查询用，不存库）
	String itemName;// 项目名称（查询用，不存库）

	public UsrDiaryCheck() {
		super();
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

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public Date getDiaryDate() {
		// Parses the stored yyyy-MM-dd string back into a Date; whatever DateUtil returns for a
		// null or malformed string is passed through.
		return DateUtil.getDate("yyyy-MM-dd", this.diaryDate);
	}

	public void setDiaryDate(Date diaryDate) {
		// Only the calendar day is kept, so the time of day of the Date given here is lost: 14:30
		// on a day reads back as that day alone.
		this.diaryDate = DateUtil.getFormatDate("yyyy-MM-dd", diaryDate);
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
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

	public String getCateID() {
		return cateID;
	}

	public void setCateID(String cateID) {
		this.cateID = cateID;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

}
