/*
 * Maps one row of the usr_access_tracking table through ORMLite annotations. Each row holds a
 * database-generated key, the user number, an operation identifier string, the time of the
 * operation and a spare text column. ORMLite builds instances through the empty constructor and
 * then fills the annotated fields; the five-argument constructor sets every field at once.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户操作记录表(usr_access_tracking)
 */
@DatabaseTable(tableName = "usr_access_tracking")
public class UsrAccessTracking implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key on insert, and ORMLite writes the generated value back into
	 * the field after a create.
	 */
	@DatabaseField(generatedId = true)
	long id;
	@DatabaseField
	int userID;
	@DatabaseField
	String operationID;//操作ID
	@DatabaseField
	Date operationTime;//操作时间
	@DatabaseField
	String spare;//备用

	/**
	 * ORMLite needs a no-argument constructor so it can create an empty object before setting the
	 * columns it reads.
	 */
	public UsrAccessTracking() {
		super();
	}

	public UsrAccessTracking(long id, int userID, String operationID,
			Date operationTime, String spare) {
		super();
		this.id = id;
		this.userID = userID;
		this.operationID = operationID;
		this.operationTime = operationTime;
		this.spare = spare;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getOperationID() {
		return operationID;
	}

	public void setOperationID(String operationID) {
		this.operationID = operationID;
	}

	public Date getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(Date operationTime) {
		this.operationTime = operationTime;
	}

	public String getSpare() {
		return spare;
	}

	public void setSpare(String spare) {
		this.spare = spare;
	}
}
