/*
 * Carries the user profile handed to the appearance module, all as strings, including numeric
 * codes for body type and skin traits. Each trait uses 9 for unknown, so a missing value must not
 * be read as 0 (none). The accessors pass values through unchecked.
 */
package com.wellatro.hmsapp.care.entity.common;

/**
 * 提供给外部（形象）模块的用户信息
 */
public class User {
	private String userID;//用户编号
	private String userPhone;//手机号码
	private String userSex;//性别
	/**
	 * A body-type code from 1 to 4 kept as text, not a weight in any unit.
	 */
	private String userWeight;//体型 1-4
	private String usrBlackeyes;//黑眼圈 0无 1有 9未知
	private String usrStain;//色斑 0无 1有 9未知
	private String usrWrinkle;//皱纹 0无 9未知
	private String usrFat;//肥胖 0否 1是 9未知
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public String getUserWeight() {
		return userWeight;
	}
	public void setUserWeight(String userWeight) {
		this.userWeight = userWeight;
	}
	public String getUsrBlackeyes() {
		return usrBlackeyes;
	}
	public void setUsrBlackeyes(String usrBlackeyes) {
		this.usrBlackeyes = usrBlackeyes;
	}
	public String getUsrStain() {
		return usrStain;
	}
	public void setUsrStain(String usrStain) {
		this.usrStain = usrStain;
	}
	public String getUsrWrinkle() {
		return usrWrinkle;
	}
	public void setUsrWrinkle(String usrWrinkle) {
		this.usrWrinkle = usrWrinkle;
	}
	public String getUsrFat() {
		return usrFat;
	}
	public void setUsrFat(String usrFat) {
		this.usrFat = usrFat;
	}
}
