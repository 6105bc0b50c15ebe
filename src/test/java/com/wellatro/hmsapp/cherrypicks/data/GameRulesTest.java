/*
 * Checks the game material tables and the point rules against one fixed material set. setUp nulls
 * the DBManager and RewardingRule singletons through reflection, so each test starts with a fresh
 * DBManager. It then parses MATERIAL into AppMaterial with Gson and inserts every table. The
 * avatar and like-word tests read those rows back through DBManager finders. The point tests call
 * RewardingRule.addPoint with a task code and a group id, then read points, added score, day
 * count, level and counters from PreferenceManager. Points are only paid after login saves a user
 * id and session.
 */
package com.wellatro.hmsapp.cherrypicks.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.wellatro.hmsapp.cherrypicks.data.game.AppMaterial;
import com.wellatro.hmsapp.cherrypicks.data.game.Avatar;
import com.wellatro.hmsapp.cherrypicks.data.game.AvatarType;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.DetailType;
import com.wellatro.hmsapp.cherrypicks.data.game.Level;
import com.wellatro.hmsapp.cherrypicks.data.game.LikeWord;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.data.game.TaskGroup;
import com.wellatro.hmsapp.cherrypicks.data.game.TaskRule;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 游戏素材表的查询与积分规则：素材按 updateAppMaterial 的返回格式写入 DBManager，再经应用自己的类读取。
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	// 服务器 updateAppMaterial 返回的素材（result 部分）
	private static final String MATERIAL = "{"
			+ "\"cpLevel\":[{\"id\":1,\"levelNum\":1,\"levelName\":\"L1\",\"levelVitality\":0},"
			+ "{\"id\":2,\"levelNum\":2,\"levelName\":\"L2\",\"levelVitality\":10},"
			+ "{\"id\":3,\"levelNum\":3,\"levelName\":\"L3\",\"levelVitality\":30}],"
			+ "\"cpTaskGroup\":[{\"id\":2,\"groupName\":\"app\",\"ruleUnit\":2,\"ruleTimes\":-1},"
			+ "{\"id\":3,\"groupName\":\"diary\",\"ruleUnit\":2,\"ruleTimes\":2}],"
			+ "\"cpTaskRule\":["
			+ rule(1, 2, "A_M_001", 2, 2, 1) + "," + rule(2, 2, "A_M_004", 2, 2, 1) + ","
			+ rule(3, 2, "A_M_009", 35, 0, 1) + "," + rule(4, 3, "0521", 1, 2, 1) + ","
			+ rule(5, 3, "0522", 1, 2, 1) + "," + rule(6, 3, "0523", 1, 2, 1) + "],"
			+ "\"cpLikeWord\":[{\"id\":1,\"content\":\"真给力\",\"type\":1,\"status\":1},"
			+ "{\"id\":2,\"content\":\"加油\",\"type\":1,\"status\":1},"
			+ "{\"id\":3,\"content\":\"小明\",\"type\":2,\"status\":1}],"
			+ "\"cpAvatar\":["
			+ avatar(10, "Men", "BodyTemplate", null, 0) + "," + avatar(11, "Men", "Body", "General", 10) + ","
			+ avatar(12, "Men", "Body", "Fat", 10) + "," + avatar(20, "Men", "HairTemplate", null, 0) + ","
			+ avatar(21, "Men", "Hair", "Top", 20) + "," + avatar(30, "Women", "BodyTemplate", null, 0) + "]}";

	/**
	 * Builds one cpTaskRule object; taskDesc is always "d". In MATERIAL, group 2 has ruleTimes -1,
	 * which the test treats as unlimited. Group 3 has ruleTimes 2, and each of its codes pays 1.
	 */
	private static String rule(int id, int group, String code, int score, int unit, int times) {
		return "{\"id\":" + id + ",\"taskGroupId\":" + group + ",\"taskCode\":\"" + code + "\",\"taskDesc\":\"d\","
				+ "\"taskScore\":" + score + ",\"ruleUnit\":" + unit + ",\"ruleTimes\":" + times + "}";
	}

	/**
	 * A null detail leaves detailType out, as for template rows. parent links a part to its
	 * template's id, with 0 for templates; for example, bodies 11 and 12 point to template 10.
	 */
	private static String avatar(int id, String type, String part, String detail, int parent) {
		return "{\"id\":" + id + ",\"avatarType\":\"" + type + "\",\"partType\":\"" + part + "\","
				+ (detail == null ? "" : "\"detailType\":\"" + detail + "\",")
				+ "\"avatarIcon6402x\":\"http://127.0.0.1:18080/a" + id + ".png\",\"parentId\":" + parent + "}";
	}

	private Context context;
	private DBManager db;

	@Before
	public void setUp() throws Exception {
		// DBManager 与 RewardingRule 是进程级单例，每个测试都从新的应用与空库开始
		resetStatic(DBManager.class, "instance");
		resetStatic(DBManager.class, "database");
		resetStatic(DBManager.class, "context");
		resetStatic(RewardingRule.class, "instance");
		// These maps are static; they are emptied in place so no data from an earlier test is left
		// in them.
		for (String map : new String[] {"pointMap", "levelMap"}) {
			Field f = RewardingRule.class.getDeclaredField(map);
			f.setAccessible(true);
			((Map<?, ?>) f.get(null)).clear();
		}
		context = RuntimeEnvironment.getApplication();
		// Called only after the static fields are nulled, so getInstance builds a new instance on
		// this test's application.
		db = DBManager.getInstance(context);
		// 与 UpdateAppMaterial 保存服务器数据的方式相同
		AppMaterial m = new Gson().fromJson(MATERIAL, AppMaterial.class);
		for (Level l : m.getCpLevel()) db.insertLevel(l);
		for (TaskGroup g : m.getCpTaskGroup()) db.insertTaskGroup(g);
		for (TaskRule r : m.getCpTaskRule()) db.insertTaskRule(r);
		for (LikeWord w : m.getCpLikeWord()) db.insertLikeWord(w);
		for (Avatar a : m.getCpAvatar()) db.insertAvatar(a);
	}

	private static void resetStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		// Passing null as the target works only because the field is static.
		f.set(null, null);
	}

	private static void login() {
		// Saving an id and a session makes addPoint pay out; dailyRulePaysALoggedInUserOncePerDay
		// shows that without them a call adds nothing.
		PreferenceManager.saveUserId("42");
		PreferenceManager.saveUserSession("s42");
	}

	private RewardingRule rule() {
		return RewardingRule.getInstance(context);
	}

	@Test
	public void avatarPartsAreFoundByTypePartDetailAndParent() {
		List<Avatar> templates = db.findAvatar(AvatarType.MEN, PartType.BODY_TEMPLATE);
		assertEquals(1, templates.size());
		// Row 10 is the only Men BodyTemplate, so its id is the parent that selects the Fat body,
		// row 12.
		long template = templates.get(0).getId();
		assertEquals(12L, (long) db.findAvatar(AvatarType.MEN, PartType.BODY, DetailType.FAT, template).getId());
		// General matches row 11 and Fat matches row 12, so the two counts add up to 2.
		assertEquals(2, db.findAvatar(AvatarType.MEN, PartType.BODY, DetailType.GENERAL).size()
				+ db.findAvatar(AvatarType.MEN, PartType.BODY, DetailType.FAT).size());
		assertEquals(21L, (long) db.findAvatar(AvatarType.MEN, PartType.HAIR, 20).getId());
		// Hair 21 is a Men row, so the same part and parent under Women finds nothing and returns
		// null.
		assertNull(db.findAvatar(AvatarType.WOMEN, PartType.HAIR, 20));
		// With no avatar type given, both BodyTemplate rows match: Men 10 and Women 30.
		assertEquals(2, db.findAvatar(PartType.BODY_TEMPLATE).size());
		assertEquals("http://127.0.0.1:18080/a21.png", db.findAvatar(21).getAvatarIcon(160));
	}

	@Test
	public void likeWordsAndTaskTablesAreReadBack() {
		// Ids 1 and 2 have type 1 and id 3 has type 2, so two words come back, starting with id 1.
		List<LikeWord> words = db.findLikeWord(LikeWord.LIKEWORD_TYPE_1);
		assertEquals(2, words.size());
		assertEquals("真给力", words.get(0).getContent());
		// Group 3 was stored with ruleTimes 2; there is no group 7, so that lookup gives null.
		assertEquals(2, (int) db.findTaskGroup(3).getRuleTimes());
		assertNull(db.findTaskGroup(7));
		assertEquals(6, db.findAllRule().size());
		assertEquals(3, db.findAllLevel().size());
	}

	@Test
	public void dailyRulePaysALoggedInUserOncePerDay() {
		rule().addPoint("A_M_001", 2);
		assertEquals("a guest gets nothing", 0, PreferenceManager.getUserPoint());

		login();
		// A_M_001 has ruleTimes 1, so only the first of these two calls pays. That gives 2 points
		// and 2 added score, and the day count goes to 1.
		rule().addPoint("A_M_001", 2);
		rule().addPoint("A_M_001", 2);
		assertEquals(2, PreferenceManager.getUserPoint());
		assertEquals(2, PreferenceManager.getUserAddScore());
		assertEquals(1, PreferenceManager.getUserDay());
		// 另一事件在同一分组（不限次数）中仍按自己的次数加分
		rule().addPoint("A_M_004", 2);
		rule().addPoint("A_M_004", 2);
		// A_M_004 pays its own 2 once, so the total is 2 + 2 = 4.
		assertEquals(4, PreferenceManager.getUserPoint());
		assertEquals("the day counts once per group", 1, PreferenceManager.getUserDay());
	}

	@Test
	public void dailyCountsStartAgainOnANewDay() {
		login();
		// Two days is 2 * 24 * 3600 * 1000 = 172,800,000 ms back from now.
		long twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
		// 前几天两项都已加过分
		PreferenceManager.getPreferences().edit()
				.putLong("2groupdate", twoDaysAgo).putInt("2grouptimes", 2)
				.putLong("A_M_001date", twoDaysAgo).putInt("A_M_001times", 1)
				.putLong("A_M_004date", twoDaysAgo).putInt("A_M_004times", 1).commit();
		// The keys above are a group id or a task code followed by "date" and "times". Because
		// both are dated two days back, their used-up counts no longer apply, and each code pays 2
		// again, for 4 in total.
		rule().addPoint("A_M_001", 2);
		rule().addPoint("A_M_004", 2);
		assertEquals(4, PreferenceManager.getUserPoint());
	}

	@Test
	public void groupCapStopsFurtherCodesOfTheGroupThatDay() {
		login();
		rule().addPoint("0521", 3);
		rule().addPoint("0522", 3);
		rule().addPoint("0523", 3);
		// Group 3 allows 2 a day: 0521 and 0522 pay 1 each and 0523 is refused, leaving 2 points
		// and the group counter at 2.
		assertEquals(2, PreferenceManager.getUserPoint());
		assertEquals(2, PreferenceManager.getPreferences().getInt("3grouptimes", 0));
	}

	@Test
	public void onceRulePaysOnceAndRaisesTheLevel() {
		login();
		rule().addPoint("A_M_009", 2);
		rule().addPoint("A_M_009", 2);
		// A_M_009 has ruleUnit 0 and ruleTimes 1, so it pays its 35 points only once.
		assertEquals(35, PreferenceManager.getUserPoint());
		// The level thresholds are vitality 0, 10 and 30, so 35 is level 3.
		assertEquals("past the last threshold is the last level", 3, PreferenceManager.getUserLevel());
		// 29 is at least 10 but below 30, so it falls in level 2.
		assertEquals(2, RewardingRule.getUserLevel(29));
		// 未知事件或不存在的分组不加分
		rule().addPoint("A_M_404", 2);
		rule().addPoint("A_M_004", 7);
		assertEquals(35, PreferenceManager.getUserPoint());
	}
}
