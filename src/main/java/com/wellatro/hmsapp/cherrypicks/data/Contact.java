/*
 * Serializable so a contact can travel in an Intent extra; status selects which action the row
 * offers, using the codes listed on that field.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import java.io.Serializable;

/**
 * 通讯录联系人：本地通讯录读出的一条，或 searchFriends 返回列表中的一条。
 */
public class Contact implements Serializable {

	/**
	 * Kept fixed so Java serialization does not compute the version from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/* 用户ID */
	private String userId;

	/* 昵称 */
	private String nickName;

	/* 头像地址，没有头像时为空字符串 */
	private String userIcon;

	/* 电话号码 */
	private String phone;

	/* 0:短信邀请 1:发送邀请 2:已是好友 3:已邀请 */
	private int status;

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
