/*
 * Maps a usr_diary_smoke row for ORMLite: a user's cigarette count for one diary day, with advice
 * text, a medal count and an update time. diaryDate is kept in the table as "yyyy-MM-dd" text,
 * while its getter and setter take and return Date and convert through DateUtil on every call.
 * userSysID is a long here, where the sibling tables use int.
 */
package com.wellatro.hmsapp.care.entity;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户健康日记吸烟数量表(usr_diary_smoke)
 */
@DatabaseTable(tableName = "usr_diary_smoke")
public class UsrDiarySmoke implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true)
	long id;// 序号
	@DatabaseField
	long userSysID;// 用户系统编号
	/**
	 * The pattern keeps only year, month and day, so any time of day on the Date passed to
	 * setDiaryDate is lost in the stored text.
	 */
	@DatabaseField
	String diaryDate;// 日记日期，格式 yyyy-MM-dd
	@DatabaseField
	int smokeCount;// 吸烟数目
	@DatabaseField
	String advice;// 指导建议
	@DatabaseField
	int medalCount;// 勋章数目
	@DatabaseField
	Date updateDate;//更新时间

	public UsrDiarySmoke() {
		super();
	}

	/**
	 * This constructor takes diaryDate as a ready-formatted string and stores it unconverted;
	 * getDiaryDate later parses it with "yyyy-MM-dd".
	 */
	public UsrDiarySmoke(long id, long userSysID, String diaryDate,
			int smokeCount, String advice, int medalCount, Date updateDate) {
		super();
		this.id = id;
		this.userSysID = userSysID;
		this.diaryDate = diaryDate;
		this.smokeCount = smokeCount;
		this.advice = advice;
		this.medalCount = medalCount;
		this.updateDate = updateDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserSysID() {
		return userSysID;
	}

	public void setUserSysID(long userSysID) {
		this.userSysID = userSysID;
	}

	public Date getDiaryDate() {
		// Parses the stored text back into a Date on each call; null or malformed text is handled
		// however DateUtil.getDate handles it.
		return DateUtil.getDate("yyyy-MM-dd",this.diaryDate);
	}

	public void setDiaryDate(Date diaryDate) {
		// Formats through DateUtil so the column holds the same "yyyy-MM-dd" text that
		// getDiaryDate expects to parse.
		this.diaryDate = DateUtil.getFormatDate("yyyy-MM-dd", diaryDate);
	}

	public int getSmokeCount() {
		return smokeCount;
	}

	public void setSmokeCount(int smokeCount) {
		this.smokeCount = smokeCount;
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
