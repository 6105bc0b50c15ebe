/*
 * Holds user fields as a plain bean with getters and setters, and supplies the Gson types for
 * parsing one user or a list of users inside a JsonResult. Values arrive through setters or JSON
 * parsing; no field is checked or derived.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import com.wellatro.hmsapp.cherrypicks.data.game.AbstractEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class User extends AbstractEntity {

	/**
	 * Fixed so a serialized User stays readable after fields change, as long as the changes are
	 * compatible under Java serialization rules.
	 */
	private static final long serialVersionUID = 1L;

	/* 等级 */
	private int level;

	/* 用户ID */
	private String userId;

	/* 令牌 */
	private String token;

	/* 会话ID */
	private String userSession;

	/* 昵称 */
	private String nickName;

	/* 数据库路径 */
	private String dbPath;

	private String userIcon;
	private String userIcon2;
	private String photo;

	private String email;
	private String address;
	private String city;

	/**
	 * Primitive fields stay 0 when nothing sets them or parsed JSON lacks them; the String fields
	 * stay null.
	 */
	private int total;
	private long avatarBodyId;
	private long avatarHeadId;
	private int avatarFaceId;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Gson needs this captured generic type for DataManager's list parse methods; User.class alone
	 * could not describe the list or the JsonResult wrapper.
	 */
	@Override
	public Type getListClassType() {
		return new TypeToken<JsonResult<List<User>>>() {
		}.getType();
	}

	/**
	 * Used by DataManager's single-object parse methods.
	 */
	@Override
	public Type getClassType() {
		return new TypeToken<JsonResult<User>>() {
		}.getType();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserSession() {
		return userSession;
	}

	public void setUserSession(String userSession) {
		this.userSession = userSession;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getDbPath() {
		return dbPath;
	}

	public void setDbPath(String dbPath) {
		this.dbPath = dbPath;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public long getAvatarBodyId() {
		return avatarBodyId;
	}

	public void setAvatarBodyId(long avatarBodyId) {
		this.avatarBodyId = avatarBodyId;
	}

	public long getAvatarHeadId() {
		return avatarHeadId;
	}

	public void setAvatarHeadId(long avatarHeadId) {
		this.avatarHeadId = avatarHeadId;
	}

	public int getAvatarFaceId() {
		return avatarFaceId;
	}

	public void setAvatarFaceId(int avatarFaceId) {
		this.avatarFaceId = avatarFaceId;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUserIcon2() {
		return userIcon2;
	}

	public void setUserIcon2(String userIcon2) {
		this.userIcon2 = userIcon2;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
