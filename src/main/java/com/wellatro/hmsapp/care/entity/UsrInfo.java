/*
 * Maps one row of the usr_info table through ORMLite: a user's profile, keyed by a generated id.
 * It carries the system user number, nickname, sex, birthday, home city code, photo, phone, mail,
 * and the account ids and tokens for Sina and QQ sign-in. Every field except serialVersionUID is
 * persisted. The class implements Serializable, so an instance can go through Java serialization.
 * The accessors copy values straight through with no checks.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户基本信息表(usr_info)
 */
@DatabaseTable(tableName = "usr_info")
public class UsrInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * ORMLite assigns this key on create; userSysID is the user number that UsrDiaryCheck rows
	 * also carry.
	 */
	@DatabaseField(generatedId = true)
	long id;// 序号
	@DatabaseField
	int userSysID;// 用户系统编号
	@DatabaseField
	String nickName;// 昵称
	/**
	 * Kept as a string code, so compare it with "1" and "2" as strings, not as ints.
	 */
	@DatabaseField
	String sex;// 性别 1男 2女
	@DatabaseField
	Date birthday;// 生日
	/**
	 * Holds a weather city code, not a display name, so it can be passed straight to a weather
	 * lookup.
	 */
	@DatabaseField
	String home;// 家乡（天气城市编号）
	@DatabaseField
	String photo;// 头像
	@DatabaseField
	String mobile;// 手机号码
	@DatabaseField
	String mail;// 邮箱
	@DatabaseField
	String sinaID;// 新浪账号
	/**
	 * Stored as plain text in the table together with the account id, like qqToken below.
	 */
	@DatabaseField
	String sinaToken;// 新浪令牌
	@DatabaseField
	String qqID;// QQ账号
	@DatabaseField
	String qqToken;// QQ令牌
	@DatabaseField
	Date updateDate;// 更新时间

	public UsrInfo() {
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getSinaID() {
		return sinaID;
	}

	public void setSinaID(String sinaID) {
		this.sinaID = sinaID;
	}

	public String getSinaToken() {
		return sinaToken;
	}

	public void setSinaToken(String sinaToken) {
		this.sinaToken = sinaToken;
	}

	public String getQqID() {
		return qqID;
	}

	public void setQqID(String qqID) {
		this.qqID = qqID;
	}

	public String getQqToken() {
		return qqToken;
	}

	public void setQqToken(String qqToken) {
		this.qqToken = qqToken;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

}
