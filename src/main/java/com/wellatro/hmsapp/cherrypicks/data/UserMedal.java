/*
 * Maps one row of the CP_USER_MEDAL table to an object and names its columns for UserDBManager.
 * fromCursor reads the cursor's current row; the same class also parses from JSON through its
 * TypeToken methods, and toString prints all five fields.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.game.AbstractEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class UserMedal extends AbstractEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed types let JSON parsing leave absent values null.
	 */
	private Long id;
	private String userId;
	private Long medalId;
	private String medalDesc;
	private Long medalTime;

	/**
	 * The ID column has no constant here; fromCursor and UserDBManager spell it as the literal
	 * "ID", so all of them must agree if it is renamed.
	 */
	public static final String TABLE_NAME = "CP_USER_MEDAL";
	// 表字段定义
	public static final String COLUMN_NAME_USER_ID = "USER_ID";
	public static final String COLUMN_NAME_MEDAL_ID = "MEDAL_ID";
	public static final String COLUMN_NAME_MEDAL_DESC = "MEDAL_DESC";
	public static final String COLUMN_NAME_MEDAL_TIME = "MEDAL_TIME";

	/**
	 * Returns null for a null cursor; a query lacking any of the five columns makes
	 * getColumnIndexOrThrow throw IllegalArgumentException, which UserDBManager's query methods
	 * catch and log.
	 */
	public static UserMedal fromCursor(Cursor c) {
		UserMedal bo = null;
		if (c != null) {
			bo = new UserMedal();
			bo.setId(c.getLong(c.getColumnIndexOrThrow("ID")));
			bo.setUserId(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_USER_ID)));
			bo.setMedalId(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_ID)));
			bo.setMedalDesc(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_DESC)));
			bo.setMedalTime(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_TIME)));
		}

		return bo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getMedalId() {
		return medalId;
	}

	public void setMedalId(Long medalId) {
		this.medalId = medalId;
	}

	public String getMedalDesc() {
		return medalDesc;
	}

	public void setMedalDesc(String medalDesc) {
		this.medalDesc = medalDesc;
	}

	public Long getMedalTime() {
		return medalTime;
	}

	public void setMedalTime(Long medalTime) {
		this.medalTime = medalTime;
	}

	@Override
	public Type getListClassType() {
		return new TypeToken<JsonResult<List<UserMedal>>>() {
		}.getType();
	}

	@Override
	public Type getClassType() {
		return new TypeToken<JsonResult<UserMedal>>() {
		}.getType();
	}

	@Override
	public String toString() {
		return "UserMedal [id=" + id + ", userId=" + userId + ", medalId=" + medalId + ", medalDesc=" + medalDesc
				+ ", medalTime=" + medalTime + "]";
	}

}
