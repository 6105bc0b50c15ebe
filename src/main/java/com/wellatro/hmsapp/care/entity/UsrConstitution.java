/*
 * ORMLite row for the usr_constitution table: one record of a user's constitution questionnaire.
 * Each row holds a user number, a constitution type, a question number, the answer, and score and
 * scope as strings, plus an update time. Rows are told apart by constitutionType and questionNo
 * rather than by any declared unique key.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 中医体质问卷回答表(usr_constitution)
 */
@DatabaseTable(tableName = "usr_constitution")
public class UsrConstitution implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by the database on create.
	 */
	@DatabaseField(generatedId = true)
	long id;// 序号
	@DatabaseField
	int userSysID;// 用户系统编号
	@DatabaseField
	String constitutionType;// 体质类型，回答为 00
	@DatabaseField
	String questionNo;// 题目编号
	@DatabaseField
	String answer;// 回答
	/**
	 * Stored as text, so numbers must be parsed before any arithmetic.
	 */
	@DatabaseField
	String score;// 分数
	@DatabaseField
	String scope;// 范围
	/**
	 * Stored as a Date column.
	 */
	@DatabaseField
	Date updateDateTime;// 更新时间

	public UsrConstitution() {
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

	public String getConstitutionType() {
		return constitutionType;
	}

	public void setConstitutionType(String constitutionType) {
		this.constitutionType = constitutionType;
	}

	public String getQuestionNo() {
		return questionNo;
	}

	public void setQuestionNo(String questionNo) {
		this.questionNo = questionNo;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

}
