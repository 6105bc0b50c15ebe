/*
 * Maps a row of usr_assessment_result for ORMLite, recording one health-assessment outcome for a
 * user. Each row holds a category, question code, test date, sub-category, result type, summary
 * text, result property and the time the row was last updated. The class has only plain fields
 * with matching getters and setters and no logic. ORMLite reads and writes rows through the empty
 * constructor and the annotations, while the ten-argument constructor fills every field at once.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户健康评测结果表：usr_assessment_result
 */
@DatabaseTable(tableName = "usr_assessment_result")
public class UsrAssessmentResult implements Serializable {
	/**
	 * Java serialization checks this fixed value instead of one computed from the class shape;
	 * keep it unchanged when fields change if objects serialized earlier must still load.
	 */
	private static final long serialVersionUID = -6016444235430148523L;
	/**
	 * Generated by the database on insert, then copied into the object by ORMLite.
	 */
	@DatabaseField(generatedId = true)
	long id; // 序号
	@DatabaseField
	int userSysID;// 用户系统编号
	@DatabaseField
	String haCategory;// 康养分类
	@DatabaseField
	String problemCode;// 题目编号
	@DatabaseField
	Date testDate;// 测试日期
	@DatabaseField
	String subCategory;// 辅助分类
	@DatabaseField
	String resultType;// 结果类型
	@DatabaseField
	String testResult;// 结果汇总
	@DatabaseField
	String resultProperty;//结果属性
	@DatabaseField
	Date updateDateTime;//更新时间

	/**
	 * ORMLite needs this no-argument constructor to create an empty object before setting the
	 * columns.
	 */
	public UsrAssessmentResult() {
		super();
	}

	/**
	 * Stores the id argument as given, next to the other nine values; the class itself does no
	 * checks or conversion on any of them.
	 */
	public UsrAssessmentResult(long id, int userSysID, String haCategory,
			String problemCode, Date testDate, String subCategory,
			String resultType, String testResult, String resultProperty,
			Date updateDateTime) {
		super();
		this.id = id;
		this.userSysID = userSysID;
		this.haCategory = haCategory;
		this.problemCode = problemCode;
		this.testDate = testDate;
		this.subCategory = subCategory;
		this.resultType = resultType;
		this.testResult = testResult;
		this.resultProperty = resultProperty;
		this.updateDateTime = updateDateTime;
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

	public String getHaCategory() {
		return haCategory;
	}

	public void setHaCategory(String haCategory) {
		this.haCategory = haCategory;
	}

	public String getProblemCode() {
		return problemCode;
	}

	public void setProblemCode(String problemCode) {
		this.problemCode = problemCode;
	}

	public Date getTestDate() {
		return testDate;
	}

	public void setTestDate(Date testDate) {
		this.testDate = testDate;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getTestResult() {
		return testResult;
	}

	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}

	public String getResultProperty() {
		return resultProperty;
	}

	public void setResultProperty(String resultProperty) {
		this.resultProperty = resultProperty;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

}
