/*
 * Robolectric tests that drive the community tab against the stub server, with three accounts
 * signed in one after another on the same app. They cover friend search and invites, contacts
 * matching, accepting a friend request, sending and reading a like, and the ranking share card.
 * Every test starts from a fresh database with C, then B, then A signed in, so A is the current
 * user; a later Tabs.signIn switches the app to another account. The helpers build list rows
 * straight from the adapter after idling the main looper, and outcomes are checked against the
 * server state from Tabs.state(rule).
 */
package com.wellatro.hmsapp.cherrypicks.activity;

import static com.wellatro.hmsapp.care.ui.HomeScreen.nextStarted;
import static com.wellatro.hmsapp.care.ui.HomeScreen.waitFor;
import static com.wellatro.hmsapp.cherrypicks.activity.Tabs.follow;
import static com.wellatro.hmsapp.cherrypicks.activity.Tabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.community.AddFriendByContactActivity;
import com.wellatro.hmsapp.cherrypicks.activity.community.GeiLiActivity;
import com.wellatro.hmsapp.cherrypicks.activity.community.SearchFriendsActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.AddFriendBySearchActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.InviteListActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.LikeListActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.RankListActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ShareLike;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ShareResultActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.UpdateAppMaterial;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.widget.andtinder.CardContainer;
import com.wellatro.hmsapp.stubserver.State;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 社区标签，三位用户（几部手机先后登录）在替代服务器上：找好友与邀请、好友请求、点赞与收到的赞、分享排行卡片。
 * 好友列表和排行只有自己和好友，丙始终是陌生人。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

	/**
	 * PHONE_B is also typed into the search box, and PHONE_B and PHONE_C appear (in other formats)
	 * in the fake contacts cursor, so these values must stay in step with those literals.
	 */
	private static final String PHONE_A = "13800138041";
	private static final String PHONE_B = "13800138042";
	private static final String PHONE_C = "13800138043";

	/**
	 * Supplies the stub server the app talks to; Tabs.state(rule) exposes what it has stored.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;
	/**
	 * Ids returned by signIn, used as keys into the server's profiles and likes and compared with
	 * like senders and receivers.
	 */
	private String userA;
	private String userB;
	private String userC;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		// Order matters: C and B must exist on the server before A searches or reads contacts, and
		// A signs in last so it is the current user when each test body starts.
		userC = Tabs.signIn(rule, app, PHONE_C, "小丙");
		userB = Tabs.signIn(rule, app, PHONE_B, "小乙");
		userA = Tabs.signIn(rule, app, PHONE_A, "小甲");
	}

	@Test
	public void searchByPhoneFindsTheOtherUserWhoseAcceptedInviteMakesThemFriends() throws Exception {
		// 还没有好友：列表里只有自己
		HmsHomeActivity home = Tabs.home(2);
		// Waits until A's list holds only A's own row, proving there are no friends before the
		// invite.
		waitFor(() -> names(home).equals(Arrays.asList("小甲")));
		home.findViewById(R.id.addfriends).performClick();
		SearchFriendsActivity search = follow(SearchFriendsActivity.class);
		((EditText) search.findViewById(R.id.searchedittext)).setText(PHONE_B);
		search.findViewById(R.id.searchbtn).performClick();
		AddFriendBySearchActivity found = follow(AddFriendBySearchActivity.class);
		ListView list = (ListView) found.findViewById(R.id.listview1);
		// Waits until exactly one search match has been loaded for PHONE_B.
		waitFor(() -> items(list).getCount() == 1);
		View row = row(list, 0);
		assertEquals("小乙", text(row, R.id.contact_name));
		assertEquals(app.getString(R.string.community_addfriendstext2), text(row, R.id.contact_status_button));
		// Tapping the status button sends the invite; success is seen only through the toast.
		row.findViewById(R.id.contact_status_button).performClick();
		waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));

		// 按通讯录：两个用户（已邀请的乙、陌生的丙）在“已在使用的好友”下，两个号码不是用户，发短信邀请
		RoboCursor contacts = new RoboCursor();
		// Numbers come in mixed formats (+86 prefix, dashes, spaces, brackets); the expectations
		// below show they are normalised, so "+86 138-0013-8042" matches B and "139 0000 0000"
		// becomes 13900000000.
		contacts.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID));
		contacts.setResults(new Object[][] {{"乙", "+86 138-0013-8042", 0L, 1L}, {"丙", "13800138043", 0L, 2L},
				{"丁", "139 0000 0000", 0L, 3L}, {"戊", "(139) 0000-0001", 0L, 4L}});
		// Registers the cursor for Phone.CONTENT_URI so the contacts page reads these four rows
		// instead of a real address book.
		shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
		search.findViewById(R.id.search_by_contact).performClick();
		AddFriendByContactActivity byContact = follow(AddFriendByContactActivity.class);
		ListView users = (ListView) byContact.findViewById(R.id.listview1);
		ListView others = (ListView) byContact.findViewById(R.id.listview2);
		waitFor(() -> items(users).getCount() == 2 && items(others).getCount() == 2);
		// Checks that both lists are fully visible after layout, not just that their adapters hold
		// two items.
		assertEquals(2, shown(users));
		assertEquals(2, shown(others));
		assertEquals("已在使用的好友", text(byContact, R.id.addfriendtitle1));
		assertEquals("可以邀请的好友", text(byContact, R.id.addfriendtitle2));
		// B is labelled as already invited because of the invite sent above, while C, never
		// invited, offers to be added.
		assertEquals(Arrays.asList("小乙", "已邀请", "小丙", "加为好友"), texts(users));
		assertEquals(Arrays.asList("丁", "邀请", "戊", "邀请"), texts(others));
		row(others, 0).findViewById(R.id.contact_status_button).performClick();
		// Inviting a non-user opens an SMS compose intent addressed to the normalised number of
		// the first row.
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000000", sms.getDataString());

		// 乙登录，在好友请求里接受
		Tabs.signIn(rule, app, PHONE_B, "小乙");
		Tabs.home(2).findViewById(R.id.community_invite).performClick();
		InviteListActivity invites = follow(InviteListActivity.class);
		ListView inviteList = (ListView) invites.findViewById(R.id.invitelist);
		waitFor(() -> items(inviteList).getCount() == 1);
		assertEquals("小甲", text(row(inviteList, 0), R.id.title));
		row(inviteList, 0).findViewById(R.id.button1).performClick();
		// The accepted request leaves the list, and the server then lists each user as the other's
		// friend.
		waitFor(() -> items(inviteList).getCount() == 0);
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Tabs.state(rule).profiles.get(userA).friends.contains(userB));
		assertTrue(Tabs.state(rule).profiles.get(userB).friends.contains(userA));
		HmsHomeActivity homeB = Tabs.home(2);
		// Order of the two names is not checked, only that both are present.
		waitFor(() -> names(homeB).size() == 2 && names(homeB).containsAll(Arrays.asList("小甲", "小乙")));
	}

	@Test
	public void likeSentFromTheRankListReachesTheOtherUsersInboxAndIsMarkedReadAfterViewing() throws Exception {
		// befriend leaves A signed in with B as a friend; syncMaterial loads the like phrases that
		// GeiLiActivity lists.
		befriend();
		syncMaterial();
		Tabs.home(2).findViewById(R.id.community_rank).performClick();
		RankListActivity rank = follow(RankListActivity.class);
		ListView ranks = (ListView) rank.findViewById(R.id.ranklist);
		// Only A and B are ranked; C is not a friend.
		waitFor(() -> items(ranks).getCount() == 2);
		View rowB = find(ranks, "小乙");
		assertEquals("获赞 0", text(rowB, R.id.like));
		rowB.findViewById(R.id.contact_status_button).performClick();
		GeiLiActivity geili = follow(GeiLiActivity.class);
		ListView words = (ListView) geili.findViewById(R.id.geili_listview);
		// Row 1 of the phrase list holds the caption asserted on the server below.
		row(words, 1).findViewById(R.id.geilitext).performClick();
		geili.findViewById(R.id.next_step).performClick();
		waitFor(() -> app.getString(R.string.getli_success).equals(ShadowToast.getTextOfLatestToast()));
		State.Like sent = Tabs.state(rule).likes.get(0);
		// Status 0 marks the like as unread; it must turn to 1 only after B views it.
		assertEquals(Arrays.asList(userA, userB, "坚持就是胜利！", 0), Arrays.asList(sent.from, sent.to, sent.caption, sent.status));

		// 乙登录：收到的赞里有这条，点开后可分享；离开后标为已读，首页只打开一次
		Tabs.signIn(rule, app, PHONE_B, "小乙");
		Tabs.home(2).findViewById(R.id.community_like).performClick();
		LikeListActivity likes = follow(LikeListActivity.class);
		ListView likeList = (ListView) likes.findViewById(R.id.likelist);
		waitFor(() -> items(likeList).getCount() == 1);
		View row = row(likeList, 0);
		assertEquals("小甲", text(row, R.id.title));
		// 表头不打开任何页面
		likeList.performItemClick(likeList.getChildAt(0), 0, 0);
		assertNull(nextStarted());
		// The like row sits at position 1 because the header takes position 0.
		likeList.performItemClick(row, 1, 1);
		ShareLike share = follow(ShareLike.class);
		assertEquals("坚持就是胜利！", text(share, R.id.speech));
		assertEquals("小甲", text(share, R.id.friendsname));
		share.findViewById(R.id.sharebtn).performClick();
		// Cleared just before the share tap so a non-null value proves this tap sent the share
		// request.
		WXAPIFactory.lastRequest = null;
		ShadowDialog.getLatestDialog().findViewById(R.id.l_share1).performClick();
		assertNotNull(WXAPIFactory.lastRequest);

		// Leaving the like list must start the home activity on tab 2 exactly once; the second
		// nextStarted returning null rules out a duplicate.
		likes.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = nextStarted();
		assertEquals(HmsHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(2, home.getIntExtra("TAB_ID", -1));
		assertNull(nextStarted());
		// Marking as read happens after leaving, so this waits for the server-side status change.
		waitFor(() -> sent.status == 1);
	}

	@Test
	public void communityTabKeepsTheRankAndLikeCountThatTheRankingCardShares() throws Exception {
		befriend();
		// Totals are written straight into server state before the home tab loads, so the list
		// reflects them.
		Tabs.state(rule).profiles.get(userA).total = 30;
		Tabs.state(rule).profiles.get(userB).total = 10;
		// 陌生人丙分数最高，但不在排行里，百分比只比好友乙
		Tabs.state(rule).profiles.get(userC).total = 50;
		HmsHomeActivity home = Tabs.home(2);
		waitFor(() -> names(home).equals(Arrays.asList("小甲", "小乙")));
		ListView friends = (ListView) home.findViewById(R.id.community_list);
		assertEquals("活力值 30", text(row(friends, 0), R.id.uservitality));
		assertEquals(100, PreferenceManager.getRankPercent());
		assertEquals("0", PreferenceManager.getLikeCount());

		home.findViewById(R.id.community_share).performClick();
		ShareResultActivity share = follow(ShareResultActivity.class);
		CardContainer cards = (CardContainer) share.findViewById(R.id.layoutview);
		// The card currently selected in the container must show the same rank percent stored in
		// preferences.
		View top = cards.getChildAt(cards.getSeclectedid());
		assertEquals("100", text(top, R.id.rank));
		share.findViewById(R.id.btn1).performClick();
		// Cleared before tapping the second share option so the assertion reflects only that tap.
		WXAPIFactory.lastRequest = null;
		ShadowDialog.getLatestDialog().findViewById(R.id.l_share2).performClick();
		assertNotNull(WXAPIFactory.lastRequest);
	}

	/** 甲邀请乙，乙接受，两人成为好友；之后仍是甲登录 */
	private void befriend() throws Exception {
		// Uses ApiService directly instead of the UI: A invites B, B accepts with "1", then A
		// signs back in.
		assertTrue(ApiService.getInstance(app).sendInvite(userB));
		Tabs.signIn(rule, app, PHONE_B, "小乙");
		assertTrue(ApiService.getInstance(app).addFriend(userA, "1"));
		Tabs.signIn(rule, app, PHONE_A, "小甲");
	}

	/** 社区标签好友列表里的名字，按排名 */
	private static List<String> names(HmsHomeActivity home) {
		ListView list = (ListView) home.findViewById(R.id.community_list);
		List<String> names = new ArrayList<String>();
		// row() idles the looper and builds a new view for each index, so names follow adapter
		// order.
		for (int i = 0; i < items(list).getCount(); i++) {
			names.add(text(row(list, i), R.id.name));
		}
		return names;
	}

	/** 找好友结果每行的名字和按钮文字 */
	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < items(list).getCount(); i++) {
			texts.add(text(row(list, i), R.id.contact_name));
			texts.add(text(row(list, i), R.id.contact_status_button));
		}
		return texts;
	}

	/** 排好版后整行都在列表里的行数 */
	private static int shown(ListView list) {
		// Idling runs pending layout; a row counts as shown only if its bottom edge lies within
		// the list's height.
		shadowOf(Looper.getMainLooper()).idle();
		int n = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			n += list.getChildAt(i).getBottom() <= list.getHeight() ? 1 : 0;
		}
		return n;
	}

	/** 程序启动时同步的游戏数据（点赞语等） */
	private void syncMaterial() throws Exception {
		// A one-element array lets the lambda set the flag; UpdateAppMaterial calls it back when
		// the sync ends and waitFor polls for it.
		final boolean[] done = {false};
		new UpdateAppMaterial(app, () -> done[0] = true);
		waitFor(() -> done[0]);
	}

	/** 列表的数据（XListView 的头尾不算） */
	private static Adapter items(ListView list) {
		Adapter a = list.getAdapter();
		// Unwrapping the header adapter keeps counts and positions to the data rows only.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// Passing null as convertView makes the adapter build a fresh row, so rows can be read
		// even when not laid out on screen.
		return items(list).getView(position, null, list);
	}

	private static View find(ListView list, String name) {
		for (int i = 0; i < items(list).getCount(); i++) {
			View v = row(list, i);
			if (name.equals(text(v, R.id.name))) {
				return v;
			}
		}
		// Fails the test with the missing name when no ranked row matches.
		throw new AssertionError(name);
	}
}
