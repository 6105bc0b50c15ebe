/*
 * Mutable bean that carries an item number, a target's name, ID, group, group ID and extra info,
 * and a continuation value, all held as strings. Each field starts as null and is read and written
 * only through its own getter and setter, which store and return values unchanged with no checks.
 */
package com.wellatro.hmsapp.care.entity.common;

public class DiaryNewVo {
	private String itemNo;
	private String targetName;
	private String targetID;
	private String targetGroup;
	private String targetGroupID;
	private String targetInfo;
	/**
	 * Kept as text like the other fields; the class gives it no parsing or set of allowed values.
	 */
	private String continuation;

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetID() {
		return targetID;
	}

	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}

	public String getTargetGroup() {
		return targetGroup;
	}

	public void setTargetGroup(String targetGroup) {
		this.targetGroup = targetGroup;
	}

	public String getTargetGroupID() {
		return targetGroupID;
	}

	public void setTargetGroupID(String targetGroupID) {
		this.targetGroupID = targetGroupID;
	}

	public String getTargetInfo() {
		return targetInfo;
	}

	public void setTargetInfo(String targetInfo) {
		this.targetInfo = targetInfo;
	}

	public String getContinuation() {
		return continuation;
	}

	public void setContinuation(String continuation) {
		this.continuation = continuation;
	}
	

}
