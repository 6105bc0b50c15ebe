/*
 * Robolectric tests that open the pages behind the home screen's blocks from a fresh test
 * database, with the stub server rule in place. Each test seeds user data through the BLL classes,
 * clicks a home block through HomeScreen, follows the activity it starts, and compares the page's
 * text with what the BLL layer returns. Two helpers join panel text with '|' so assertions can
 * match exact sequences of labels, and the tests that check points reset the static rewarding
 * rules before logging in. Background work is awaited with waitFor on a condition rather than a
 * fixed delay.
 */
package com.wellatro.hmsapp.care.ui.front;

import static com.wellatro.hmsapp.care.ui.HomeScreen.follow;
import static com.wellatro.hmsapp.care.ui.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLLibSeasonFood;
import com.wellatro.hmsapp.care.bll.BLLSysCateringDishNew;
import com.wellatro.hmsapp.care.bll.BLLSysSendDigest;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.ui.A2_HomeActivity;
import com.wellatro.hmsapp.care.ui.HomeScreen;
import com.wellatro.hmsapp.care.ui.front.qt.Q001_TodaySuggestDialog;
import com.wellatro.hmsapp.care.ui.front.qt.Q010_SolarTermActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q011_DigestActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q011_DigestListActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q012_DishActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q014_NutritionActivity;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;
import com.wellatro.hmsapp.cherrypicks.data.game.UpdateAppMaterial;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 首页信息块打开的内容页：今日建议、节气、健康理念、今日营养与菜谱、分享与积分；每月食材推荐的重建；
 * 健康状态页（运动、体重、饮食、吸烟四块）。
 */
@RunWith(RobolectricTestRunner.class)
public class FrontPagesTest {

	/**
	 * Every test in the class runs with this rule, and two of them log in through it.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	/**
	 * Set in setUp before each test; the helpers and tests use it as the Context for every BLL
	 * call.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		// The config value "1" is written after the database is rebuilt, so every test starts from
		// this setting.
		SysConfig.getConfig(app).setCustomConfig("ConfigIsHealthGuide", "1");
	}

	@After
	public void tearDown() throws Exception {
		// Runs after each test, including a failed one, since JUnit always calls @After methods.
		HomeScreen.settle();
	}

	/** 已登录（护理与形象两部分），积分规则已随素材同步下来 */
	private void loginWithPointRules() throws Exception {
		// Clearing the static singleton and both static maps makes the rules come from this test's
		// material sync instead of from rules a previous test left behind in the same JVM.
		Field f = RewardingRule.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		for (String map : new String[] {"pointMap", "levelMap"}) {
			f = RewardingRule.class.getDeclaredField(map);
			f.setAccessible(true);
			((Map<?, ?>) f.get(null)).clear();
		}
		// A one-element array lets the lambda flip the flag, because a captured local variable
		// must be effectively final; waitFor polls it until the sync callback has run.
		final boolean[] done = {false};
		new UpdateAppMaterial(app, () -> done[0] = true);
		waitFor(() -> done[0]);
		// Login happens after the material sync, so the point rules are in place before the later
		// actions award points.
		rule.login(app, "13800138000");
		ApiService.getInstance(app).login("", "", "", "", "", "");
	}

	/**
	 * Builds a diary item for the current user that is already chosen (IsChoice "1"); flag and
	 * praise go in unchanged and the target text is "目标" followed by the item number, e.g.
	 * "目标0602".
	 */
	private static UsrDiaryItem item(String itemNo, String category, String flag, String praise) {
		UsrDiaryItem i = new UsrDiaryItem();
		i.setUserSysID(SysConfig.getConfig(RuntimeEnvironment.getApplication()).getUserID_());
		i.setItemNo(itemNo);
		i.setCategory(category);
		i.setIsChoice("1");
		i.setSuggestionFlag(flag);
		i.setPraise(praise);
		i.setTargetItem("目标" + itemNo);
		i.setLastArchieveDate(new Date());
		i.setUpdateDate(new Date());
		return i;
	}

	/**
	 * Only the panel's children are walked, and TextViews are read whether shown or not; a panel
	 * holding TextViews "A" and "B" yields "A|B|", with a trailing bar after each text.
	 */
	private static String texts(View root, int panelId) {
		LinearLayout panel = (LinearLayout) root.findViewById(panelId);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < panel.getChildCount(); i++) {
			collect(panel.getChildAt(i), sb);
		}
		return sb.toString();
	}

	/**
	 * A TextView ends the descent; any other ViewGroup is walked child by child in layout order.
	 */
	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void todaysSuggestionsPraiseControlledSmokingAdviseOnWeightAndEarnPoints() throws Exception {
		// The points baseline is read after login and seeding, so the assertion at the end counts
		// only what opening the suggestion dialog adds.
		loginWithPointRules();
		BLLUsrDiaryItem items = new BLLUsrDiaryItem(app);
		// The first item gets flag "2" and a praise text, the other two flag "1" with empty
		// praise, so the two panels are fed from different flags.
		items.createOrUpdate(item("0602", "06", "2", "控烟第5天达标"));
		items.createOrUpdate(item("0801", "08", "1", ""));
		items.createOrUpdate(item("0511", "05", "1", ""));
		HomeScreen home = new HomeScreen();
		int points = PreferenceManager.getUserPoint();
		home.view(R.id.top_layout_1).performClick();
		Q001_TodaySuggestDialog page = follow();
		// The praise text is expected back inside the full-width parentheses, followed by the '|'
		// that texts adds.
		assertTrue(texts(page.getWindow().getDecorView(), R.id.q001_panel1).contains("积极控烟（第5天达标）|"));
		assertTrue(texts(page.getWindow().getDecorView(), R.id.q001_panel)
				.contains("注意控制体重|体重增加了，要注意控制饮食热量，抽时间多运动。|"));
		assertEquals(points + 2, PreferenceManager.getUserPoint());
	}

	@Test
	public void solarTermAndDigestPagesOpenFromTheirBlocks() throws Exception {
		HomeScreen home = new HomeScreen();
		// 每日刷新取回的健康理念
		waitFor(() -> new BLLSysSendDigest(app).getSysSendDigest("冬季养生三步走") != null);
		// Removing the "养生建议" suffix leaves the bare term name, which the term page must show
		// first, followed by a full-width colon.
		String solar = home.text(R.id.top_content_3).replace("养生建议", "");
		home.view(R.id.top_layout_3).performClick();
		Q010_SolarTermActivity term = follow();
		String content = texts(term.getWindow().getDecorView(), R.id.layout_content);
		assertTrue(content, content.startsWith(solar + "："));
		assertTrue(content, content.contains("|推荐菜肴|"));
		// 每一段只有一份内容
		LinearLayout sections = (LinearLayout) term.findViewById(R.id.layout_content);
		// Six sections, and the third holds exactly one child view.
		assertEquals(6, sections.getChildCount());
		assertEquals(1, ((LinearLayout) sections.getChildAt(2)).getChildCount());

		String title = home.text(R.id.top_content_4);
		home.view(R.id.top_layout_4).performClick();
		Q011_DigestActivity digest = follow();
		assertEquals(title, ((TextView) digest.findViewById(R.id.q011_title)).getText().toString());
		digest.findViewById(R.id.tv_more).performClick();
		Q011_DigestListActivity list = follow();
		ListView rows = (ListView) list.findViewById(R.id.digestList);
		assertTrue(rows.getAdapter().getCount() >= 3);
		// The row view is built straight from the adapter at position 1, so performItemClick sends
		// position 1 and id 1 without the list having been laid out.
		View row = rows.getAdapter().getView(1, null, rows);
		String otherTitle = ((TextView) row.findViewById(R.id.q011_title)).getText().toString();
		rows.performItemClick(row, 1, 1);
		Q011_DigestActivity other = follow();
		assertEquals(otherTitle, ((TextView) other.findViewById(R.id.q011_title)).getText().toString());
		// 从列表进入的详情不再有“更多”
		assertEquals(View.GONE, other.findViewById(R.id.layout_bottom).getVisibility());
	}

	@Test
	public void todaysFoodOpensADishWhoseShareReachesWeChatAndEarnsPoints() throws Exception {
		loginWithPointRules();
		final HomeScreen home = new HomeScreen();
		// "推荐吃" is three characters, so the condition waits until a food name follows it and the
		// dish list has also been filled.
		waitFor(() -> home.text(R.id.top_content_2).length() > "推荐吃".length()
				&& !new BLLSysCateringDishNew(app).getDishList(app).isEmpty());
		// substring(3) removes the three-character prefix; "推荐吃X" yields "X", which the nutrition
		// title shows as "吃X".
		String food = home.text(R.id.top_content_2).substring(3);
		home.view(R.id.top_layout_2).performClick();
		Q014_NutritionActivity nutrition = follow();
		assertEquals("吃" + food, ((TextView) nutrition.findViewById(R.id.q007_title)).getText().toString());
		assertTrue(texts(nutrition.getWindow().getDecorView(), R.id.q014_detail_panel)
				.contains(new BLLLibSeasonFood(app).getLibSeasonFoodByFood(food).getContents()));
		ListView dishes = (ListView) nutrition.findViewById(R.id.dishesList);
		View row = dishes.getAdapter().getView(0, null, dishes);
		SysCateringDishNew first = null;
		// The dish is found by the name shown in the first row; if several dishes share that name,
		// the last match wins.
		for (SysCateringDishNew d : new BLLSysCateringDishNew(app).getDishList(app)) {
			if (d.getDishName().equals(((TextView) row.findViewById(R.id.dish_name)).getText().toString())) {
				first = d;
			}
		}
		// The chosen dish must list the day's food in its ingredients, written with a full-width
		// colon after the name.
		assertTrue(first.getIngredients().contains(food + "："));
		dishes.performItemClick(row, 0, 0);
		Q012_DishActivity dish = follow();
		assertEquals(first.getDishName(), ((TextView) dish.findViewById(R.id.dish_name)).getText().toString());
		// The step panel's text must start with the first step number, "1." followed by the
		// separator.
		assertTrue(texts(dish.getWindow().getDecorView(), R.id.l_step).startsWith("1.|"));

		int points = PreferenceManager.getUserPoint();
		// The right title button opens the share dialog, and its first option produces the request
		// checked below.
		dish.findViewById(R.id.b_right1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.l_share1).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
		// The request must target a chat session, carry the dish name as its title, and point its
		// web page object at a URL built from the dish ID.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(first.getDishName(), req.message.title);
		assertEquals("http://share.example/api/newdish?dishID=" + first.getDishID(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// Sharing adds 2 points to the baseline taken just before the share button was clicked.
		assertEquals(points + 2, PreferenceManager.getUserPoint());
	}

	@Test
	public void monthlyFoodRebuildKeepsFoodsForTheUsersLabelsAndConstitution() throws Exception {
		// 评估：经常便秘；体质：阳虚质
		new BLLUsrHaResult(app).editUsrHaResultTest(0, "2", "02", "0299", Arrays.asList("029906"));
		UsrConstitutionResult cr = new UsrConstitutionResult();
		// "0" plus the type's index in PhysiqueConstant.physique gives a two-digit code only for
		// indexes 0 to 9.
		cr.setMainResult("0" + Arrays.asList(PhysiqueConstant.physique).indexOf("阳虚质"));
		cr.setSubResult("");
		cr.setResultDate(new Date());
		cr.setUpdateDateTime(new Date());
		new BLLUsrConstitutionResult(app).saveUsrConstitutionResult(cr);

		final HomeScreen home = new HomeScreen();
		waitFor(() -> home.text(R.id.top_content_2).length() > "推荐吃".length());
		// 用户标签（评估结果、性别、体质、季节）写入缓存；当月每一天都有合标签、不忌其体质的时令食材
		List<String> labels = Arrays.asList(new BLLUsrCache(app).getUsrCacheValue(0, "Personallable").split("、"));
		assertTrue(labels.toString(), labels.contains("经常便秘") && labels.contains("阳虚质"));
		BLLUsrDailyFood daily = new BLLUsrDailyFood(app);
		// Days run from 1 through the month's day count, which DateUtil returns as a string; each
		// day's food is looked up in the season food library by name.
		for (int d = 1; d <= Integer.parseInt(DateUtil.getMonthDayCount(new Date())); d++) {
			LibSeasonFood f = new BLLLibSeasonFood(app).getLibSeasonFoodByFood(daily.getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), d).getFoodName());
			assertFalse(f.getFood(), matching(labels, f).isEmpty());
			assertFalse(f.getFood(), f.getUnsuitable().contains("阳虚质"));
		}
		// The home block must show the food stored for today, after the "推荐吃" prefix.
		String today = daily.getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay()).getFoodName();
		assertEquals("推荐吃" + today, home.text(R.id.top_content_2));
		home.view(R.id.top_layout_2).performClick();
		Q014_NutritionActivity nutrition = follow();
		// Labels that the user and the food share are joined in the user's label order; [A, B]
		// becomes "※A  ※B", with two spaces before each later mark.
		String shown = "※" + String.join("  ※", matching(labels, new BLLLibSeasonFood(app).getLibSeasonFoodByFood(today)));
		// Surrounding bars make the match cover the whole TextView and not just part of one.
		assertTrue(texts(nutrition.getWindow().getDecorView(), R.id.q014_detail_panel).contains("|" + shown + "|"));
	}

	@Test
	public void statusPageShowsThePanelsAndOpensAtTheOneTheProfileRowNames() throws Exception {
		rule.login(app, "13800138000");
		ApiService.getInstance(app).login("", "", "", "", "", "");
		// Logging in sets the user ID, and all of the data below is stored under it.
		int uid = SysConfig.getConfig(app).getUserID_();
		// 评估（吸烟 1-10 支、饮酒、蔬菜吃得不够）后的日记项目，再记一次体重与吸烟数，今天走了 7000 步
		BLLUsrHaResult ha = new BLLUsrHaResult(app);
		ha.editUsrHaResultTest(uid, "2", "08", "0801", Arrays.asList("080103"));
		ha.editUsrHaResultTest(uid, "2", "08", "0802", Arrays.asList("080203"));
		ha.editUsrHaResult(uid, "2", "05", Arrays.asList("050207"));
		new BLLLibDiaryItem(app).getLibDiaryItem(uid);
		UsrDiaryWeight w = new UsrDiaryWeight();
		w.setDiaryDate(DateUtil.getTodayDate());
		w.setWeight(65f);
		new BLLUsrDiaryWeight(app).saveOrUpdate(w, uid);
		UsrDiarySmoke sm = new UsrDiarySmoke();
		sm.setDiaryDate(DateUtil.getTodayDate());
		sm.setSmokeCount(5);
		new BLLUsrDiarySmoke(app).saveOrUpdate(sm, uid);
		// The step count is kept in config under "ConfigSteps" followed by today's date, so the
		// status page reads it for today only.
		SysConfig.getConfig(app).setCustomConfig("ConfigSteps" + DateUtil.getToday(), "7000");

		HomeScreen home = new HomeScreen();
		home.view(R.id.l_step).performClick();
		// The status page is opened from the step block on the home screen.
		A2_HomeActivity status = follow();
		View root = status.getWindow().getDecorView();
		assertEquals("7000", ((TextView) status.findViewById(R.id.f003_walk_bu)).getText().toString());
		// 7000 步约 4199 米，走了 69 分钟
		assertEquals("69分钟", ((TextView) status.findViewById(R.id.f003_walk_re)).getText().toString());
		assertTrue(texts(root, R.id.f004_panel).contains("65.0|"));
		// 饮食的第三块（习惯）也显示
		assertEquals(View.VISIBLE, status.findViewById(R.id.f007_base_head3).getVisibility());
		StringBuilder habits = new StringBuilder();
		// The expected habit text is every chosen diary item of category "02", in the order the
		// BLL returns them, each followed by a bar.
		for (UsrDiaryItem i : new BLLUsrDiaryItem(app).getByCateWithChoice19(uid, "02")) {
			habits.append(i.getTargetItem()).append('|');
		}
		assertTrue(habits.length() > 0);
		// The third diet panel must show exactly those targets in the same order.
		assertEquals(habits.toString(), texts(root, R.id.f007_panel3));
		assertEquals(View.VISIBLE, status.findViewById(R.id.f005_panel).getVisibility());
		assertEquals(View.VISIBLE, status.findViewById(R.id.l_top).getVisibility());

		// “我的”标签里的体重一行：打开后停在体重一块
		home.activity.findViewById(R.id.tab_profile).performClick();
		// Idling lets the profile tab's views be built before its row is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		home.view(R.id.hslayout2).performClick();
		A2_HomeActivity weight = follow();
		// A second idle lets the page finish its deferred scroll before the scroll position is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout panels = (LinearLayout) weight.findViewById(R.id.a1_panel);
		assertTrue(panels.getChildAt(1) instanceof F04_WeightPerview);
		// The scroll view is expected to scroll exactly to the top of the weight panel, the second
		// child of the panel list.
		assertEquals(panels.getChildAt(1).getTop(), weight.findViewById(R.id.s_view).getScrollY());
	}

	/** 用户标签中食材也有的（按用户标签的顺序） */
	private static List<String> matching(List<String> labels, LibSeasonFood food) {
		// For labels [A, B, C] and a food labelled "C、A", the result is [A, C]. The food's labels
		// are split again for every user label.
		List<String> out = new ArrayList<String>();
		for (String l : labels) {
			if (Arrays.asList(food.getPersonallabel().split("、")).contains(l)) {
				out.add(l);
			}
		}
		return out;
	}
}
