/*
 * Runs the avatar and community calls of ApiService against the StubServer that StubServerRule
 * starts. Each test begins from TestDb.fresh. Community tests first log in through rule.login,
 * then call ApiService.login, which saves the user id and session in PreferenceManager. use swaps
 * those saved values to act as another user. syncMaterial starts UpdateAppMaterial and pumps the
 * main looper until its finish callback runs, after which the tests read DBManager.
 */
package com.wellatro.hmsapp.cherrypicks.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.cherrypicks.AppConfig;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.cherrypicks.data.Contact;
import com.wellatro.hmsapp.cherrypicks.data.ContactList;
import com.wellatro.hmsapp.cherrypicks.data.Like;
import com.wellatro.hmsapp.cherrypicks.data.User;
import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.data.game.TaskRule;
import com.wellatro.hmsapp.cherrypicks.data.game.UpdateAppMaterial;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 形象/社区接口经替代服务器：素材同步、社区登录、点赞、按手机号找好友与邀请。
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

	private static final String PHONE_A = "13800138001";
	private static final String PHONE_B = "13800138002";

	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
	}

	@Test
	public void materialSyncFillsGameTables() throws Exception {
		syncMaterial();
		DBManager db = DBManager.getInstance(app);
		// The sync records a version per table, and CP_AVATAR is expected at 1.
		assertEquals(1, db.findTableVersion("CP_AVATAR").getTableVersion().intValue());
		List<Avatar> templates = db.findAvatar(AvatarType.WOMEN, PartType.BODY_TEMPLATE);
		assertEquals(3, templates.size());
		// The first template's id is the parent used to find that template's Fat body.
		assertNotNull(db.findAvatar(AvatarType.WOMEN, PartType.BODY, DetailType.FAT, templates.get(0).getId()));
		Avatar hair = db.findAvatar(AvatarType.MEN, PartType.HAIR_TEMPLATE).get(0);
		assertNotNull(db.findAvatar(AvatarType.MEN, PartType.HAIR, DetailType.TOP, hair.getId()));
		assertNotNull(db.findTaskGroup(2));
		assertNotNull(db.findTaskGroup(3));
		assertFalse(db.findLikeWord(1).isEmpty());
		assertEquals(10, db.findAllLevel().size());
		boolean smokeRule = false;
		for (TaskRule rule : db.findAllRule()) {
			// |= keeps the flag true once any rule has code A_M_0019 with ruleUnit 2.
			smokeRule |= rule.getTaskCode().equals("A_M_0019") && rule.getRuleUnit() == 2;
		}
		assertTrue(smokeRule);
	}

	@Test
	public void materialSyncThatBreaksOffIsFetchedAgain() throws Exception {
		// 第一次只拿到表版本，素材下载失败
		File data = new File(app.getCacheDir(), "versions-only");
		new File(data, "material").mkdirs();
		Files.copy(new File("stubs/server/data/material/tables.json").toPath(), new File(data, "material/tables.json").toPath());
		// This second server serves a data directory that holds only material/tables.json.
		StubServer versionsOnly = new StubServer(0, data, null);
		versionsOnly.start();
		String domain = AppConfig.API_DOMAIN;
		// Points the app at that server. The finally block restores API_DOMAIN and stops the
		// server even if the sync fails, so later calls reach the rule's server again.
		AppConfig.API_DOMAIN = "http://127.0.0.1:" + versionsOnly.getPort() + "/hms/";
		try {
			syncMaterial();
		} finally {
			AppConfig.API_DOMAIN = domain;
			versionsOnly.stop();
		}
		// The broken sync leaves the avatar table empty, and the normal sync that follows still
		// fills it.
		assertTrue(DBManager.getInstance(app).findAvatar(AvatarType.WOMEN, PartType.BODY_TEMPLATE).isEmpty());
		syncMaterial();
		assertEquals(3, DBManager.getInstance(app).findAvatar(AvatarType.WOMEN, PartType.BODY_TEMPLATE).size());
	}

	@Test
	public void loginStoresSession() throws Exception {
		// The care login's user id is the one the community login leaves in PreferenceManager.
		String careId = rule.login(app, PHONE_A).getUserID();
		User user = ApiService.getInstance(app).login("", "", "", "", "", "");
		assertFalse(user.getUserSession().isEmpty());
		assertEquals(user.getUserSession(), PreferenceManager.getUserSession());
		assertEquals(careId, PreferenceManager.getUserId());
	}

	@Test
	public void likeAppearsInLikedUsersList() throws Exception {
		String[] a = communityLogin(PHONE_A);
		String[] b = communityLogin(PHONE_B);
		use(a);
		// A likes B while A's id and session are saved; after switching to B, B's like list holds
		// exactly that caption.
		assertTrue(ApiService.getInstance(app).addLike(b[0], "你真棒，继续加油！"));
		use(b);
		List<Like> likes = ApiService.getInstance(app).likeList(0).getResult();
		assertEquals(1, likes.size());
		assertEquals("你真棒，继续加油！", likes.get(0).getCaption());
	}

	@Test
	public void searchByPhoneFindsUserAndInviteReachesThem() throws Exception {
		String[] a = communityLogin(PHONE_A);
		String[] b = communityLogin(PHONE_B);
		ApiService api = ApiService.getInstance(app);
		// The phones form a comma list with a trailing comma. A is registered, so it comes back in
		// the invite list with status 1. The unknown number comes back in the setup list with
		// status 0.
		ContactList found = api.searchFriends("1", PHONE_A + ",13900000000,", 0).getResult();
		Contact registered = found.getInviteList().get(0);
		assertEquals(a[0], registered.getUserId());
		assertEquals(1, registered.getStatus());
		assertEquals("13900000000", found.getSetUpList().get(0).getPhone());
		assertEquals(0, found.getSetUpList().get(0).getStatus());

		// B logged in last and is still the saved user, so B invites A; after switching to A, A's
		// invite list shows B first.
		assertTrue(api.sendInvite(a[0]));
		use(a);
		assertEquals(b[0], api.inviteList().getResult().get(0).getUserId());
	}

	@Test
	public void failedRequestsLeaveConnectionsForLaterOnes() throws Exception {
		communityLogin(PHONE_A);
		ApiService api = ApiService.getInstance(app);
		// 替代服务器没有 getUserProfile，每次答 404
		for (int i = 0; i < 3; i++) {
			api.getUserProfile();
		}
		// A normal call after three failing ones must still get a result.
		assertNotNull(api.likeList(0).getResult());
	}

	private void syncMaterial() throws Exception {
		// A one-element array lets the anonymous callback set a flag that this method reads.
		final boolean[] done = {false};
		new UpdateAppMaterial(app, new UpdateAppMaterial.AppMaterialInter() {
			@Override
			public void finish() {
				done[0] = true;
			}
		});
		// Up to 500 rounds of 20 ms, about 10 seconds. Each round runs the queued main-looper
		// tasks, so work posted back from the sync can reach finish.
		for (int i = 0; i < 500 && !done[0]; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done[0]);
	}

	/** 护理登录后登录社区，返回 {userId, session} */
	private String[] communityLogin(String phone) throws Exception {
		rule.login(app, phone);
		User user = ApiService.getInstance(app).login("", "", "", "", "", "");
		return new String[] {user.getUserId(), user.getUserSession()};
	}

	private static void use(String[] user) {
		// Saves the same id and session values that the community login stored for that user.
		PreferenceManager.saveUserId(user[0]);
		PreferenceManager.saveUserSession(user[1]);
	}
}
