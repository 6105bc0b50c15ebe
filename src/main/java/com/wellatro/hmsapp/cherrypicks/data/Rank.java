package com.wellatro.hmsapp.cherrypicks.data;

import java.util.List;

/**
 * 排行榜，rankList 接口的返回结果，由 Gson 按字段名填充。
 */
public class Rank {

	/* 排行榜上的好友，按名次排列 */
	private List<Friend> rankList;

	public List<Friend> getRankList() {
		return rankList;
	}
}
