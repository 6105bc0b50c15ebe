package com.wellatro.hmsapp.cherrypicks.activity.v2;

import com.wellatro.hmsapp.cherrypicks.activity.community.AddFriendByContactActivity;

/**
 * 搜索结果页：SearchFriendsActivity 传入搜索类型 "2" 和搜索文字，
 * AddFriendByContactActivity 按该类型发送 filterBy 并显示结果。
 */
public class AddFriendBySearchActivity extends AddFriendByContactActivity {
}
