/*
 * Read-only holder: LikeAdapter shows getNickName, getCaption and getUserIcon, while likeId serves
 * only as an identifier and is not displayed there.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import java.io.Serializable;

/**
 * 收到的一条给力，likeList 接口返回的列表元素；作为 Serializable 附加数据 likedata 传给分享页面。
 */
public class Like implements Serializable {

	private static final long serialVersionUID = 1L;

	/* 给力ID，退出列表时拼接后提交为已读 */
	private String likeId;

	/* 给力的话语 */
	private String caption;

	/* 给力好友的昵称 */
	private String nickName;

	/* 给力好友的头像地址 */
	private String userIcon;

	public String getLikeId() {
		return likeId;
	}

	public String getCaption() {
		return caption;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
