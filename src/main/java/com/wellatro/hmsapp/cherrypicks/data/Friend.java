/*
 * Read-only after Gson fills it. CommunityFragment matches getUserId against the saved user id and
 * stores getUserFriendLikeCount, and list order, not userScore, gives the rank.
 */
package com.wellatro.hmsapp.cherrypicks.data;

/**
 * 排行榜及社区好友列表中的一位好友，由 Gson 按字段名填充。
 */
public class Friend {

	/* 用户ID，作为 likeUserId 传给给力页面 */
	private String userId;

	/* 昵称 */
	private String nickName;

	/* 头像地址，没有头像时为空字符串 */
	private String userIcon;

	/* 活力值 */
	private int userScore;

	/* 收到好友的给力次数 */
	private int userFriendLikeCount;

	public String getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public int getUserScore() {
		return userScore;
	}

	public int getUserFriendLikeCount() {
		return userFriendLikeCount;
	}
}
