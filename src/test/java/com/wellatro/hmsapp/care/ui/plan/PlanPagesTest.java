/*
 * Robolectric tests of the health plan pages, each starting from a fresh test database with the
 * plan helpers' static fields cleared. A test reaches the plan home either by saving assessment
 * results straight through the BLL classes and calling goFragment(4), or by answering the
 * nutrition assessment page and clicking its plan button; both store the controller in home. From
 * there openRow, next, goal, click and pick navigate the plan pages. The tests compare visible
 * text joined with '|' and read the stored UsrDiaryItem fields and config values back, so both
 * screen and storage are checked after each step. Background work is awaited by polling config
 * values every 20 ms.
 */
package com.wellatro.hmsapp.care.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.HomeScreen;
import com.wellatro.hmsapp.care.ui.diary.DT103_DiaryActivity;
import com.wellatro.hmsapp.care.ui.estimate.Screens;
import com.wellatro.hmsapp.care.ui.estimate.health.H501_NutritionActivity;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.component.P100_HomeItem;
import com.wellatro.hmsapp.care.ui.plan.component.P104_NomalWordBar;
import com.wellatro.hmsapp.care.ui.plan.component.PlanViewFactory;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102_ActionBaseItem;
import com.wellatro.hmsapp.care.ui.plan.util.DiaryStringUtil;
import com.wellatro.hmsapp.care.ui.plan.util.HaResultQueryUtil;
import com.wellatro.hmsapp.care.ui.plan.util.HealthStringUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.wheel.widget.WheelView;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 健康计划：从首页的计划入口（HmsHomeActivity.goFragment(4)）进入各计划页，勾选目标、转轮选目标、
 * 看说明页，再回到计划首页查看。用户是 55 岁男性：高血压、肥胖、蔬菜吃得不够、睡眠严重不足、中度吸烟（每天 15 支）。
 */
@RunWith(RobolectricTestRunner.class)
public class PlanPagesTest {

	/** 首页（健康页）的后台请求发往替代服务器 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	/**
	 * All stored data in this class is written and read for user 0.
	 */
	private final int uid = 0;
	private Application app;
	/**
	 * Set by assessAndOpenPlan or answerNutritionAndOpenPlan; homeRow, row and openRow need it to
	 * be set first.
	 */
	private ActivityController<HmsHomeActivity> home;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		// 这些静态量保留上一个测试的库和 Context
		reset(DiaryStringUtil.class, "sList", "status", "diaryItems");
		reset(HaResultQueryUtil.class, "queryUtil", "usrInfo", "bllResult");
		reset(PlanViewFactory.class, "factory");
	}

	/** 做完评估（与评估页相同的 BLL 调用），再从首页进入健康计划 */
	private void assessAndOpenPlan(String... results) {
		// The birthday is 55 years back, in yyyy-MM-dd form.
		String birthday = DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.dateAdd(1, -55, new Date()));
		new BLLUsrInfo(app).editUsrInfoSex(uid, "1", birthday);
		SysConfig.getConfig(app).setUserSex("1");
		for (String id : results) {
			// The first two characters of each result ID give its category; "050207" is stored
			// under category "05".
			new BLLUsrHaResult(app).editUsrHaResult(uid, "1", id.substring(0, 2), Arrays.asList(id));
		}
		UsrAssessmentResult smoke = new UsrAssessmentResult();
		smoke.setUserSysID(uid);
		smoke.setHaCategory("08");
		smoke.setSubCategory("0801");
		// The smoking count is stored as a separate assessment result with category "08" and
		// subcategory "0801".
		smoke.setTestResult("15");
		new BLLUsrAssessmentResult(app).saveOrupdate(smoke);
		new BLLLibDiaryItem(app).getLibDiaryItem(uid);

		// The home controller is built only after all the data is saved, and idle lets fragment 4
		// finish showing.
		home = Robolectric.buildActivity(HmsHomeActivity.class).setup();
		home.get().goFragment(4);
		idle();
	}

	/** 首次评估（主角页填了 30 岁男性）的营养页：点这些行（答“是”）后提交，再从评估结果点“制定健康计划” */
	private void answerNutritionAndOpenPlan(int... rows) throws Exception {
		String birthday = DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.dateAdd(1, -30, new Date()));
		new BLLUsrInfo(app).editUsrInfoSex(uid, "1", birthday);
		Activity a = Robolectric.buildActivity(H501_NutritionActivity.class).setup().get();
		for (int row : rows) {
			// Rows are tapped in the order given, each one only once.
			Screens.tapRow(a, R.id.questionList, row);
		}
		Screens.right(a);
		// The right button is pressed twice, and the activity the second press starts is the home
		// page that opens the plan.
		Screens.right(a);
		home = Robolectric.buildActivity(HmsHomeActivity.class, Screens.awaitStarted(a)).setup();
		home.get().findViewById(R.id.tv_plan).performClick();
		idle();
	}

	/** 日记页第一组（饮食）的项目；没有项目时这一组不显示 */
	private List<String> diaryFoods() {
		DT103_DiaryActivity diary = Robolectric.buildActivity(DT103_DiaryActivity.class).setup().get();
		ListView lv = (ListView) diary.findViewById(R.id.diarylist1);
		List<String> names = new ArrayList<String>();
		// The null check is made on every pass, so a diary without an adapter gives an empty list.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_item)).getText().toString());
		}
		return names;
	}

	private void assessAndOpenPlan() {
		// Default profile: five results from categories 01, 04, 05, 07 and 08.
		assessAndOpenPlan("010104", "040103", "050207", "070103", "080104");
	}

	@Test
	public void planHomeShowsSubtitlesAndTargetsAndSyncsWhenClosed() throws Exception {
		assessAndOpenPlan();
		BLLUsrCache cache = new BLLUsrCache(app);
		// The last item sync time is set in the past, so the plan changes made afterwards count as
		// newer.
		cache.editUsrCache(uid, "usrdiaryitemLastSyncTime", DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", DateUtil.dateAdd(12, -60, new Date())));

		assertEquals("多吃有益食物|更多维生素|›|每天吃蔬菜3种以上|每周吃粗粮4次以上", homeRow("多吃有益食物"));
		assertTrue(homeRow("改进饮食习惯").startsWith("改进饮食习惯|积极减重，积极控制血压，保护心脑血管|"));
		assertTrue(homeRow("选择营养保健品").startsWith("选择营养保健品|补充维生素和微量元素、茶多酚|"));
		assertEquals("积极运动|增加机体活力，积极减重，积极控制血压|›|每天走6000步（1年1314公里）", homeRow("积极运动"));
		assertTrue(homeRow("充足睡眠").startsWith("充足睡眠|让身体充分休息，正常代谢|"));
		assertEquals("控烟戒烟|预防癌症，积极控制血压|›|每天控制在9支以内（1年少抽109盒）", homeRow("控烟戒烟"));
		assertTrue(homeRow("监测体重变化").startsWith("监测体重变化|积极减重，及时了解体重变化|"));
		assertEquals("1", cache.getUsrCacheValue(uid, "HealthPlan_Finish_Flg"));

		// 返回键回到首页：计划改过（晚于上次同步），关闭时重新生成计划文字（并同步）
		home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		// After back, no plan rows remain in the home view.
		assertTrue(find(home.get().getWindow().getDecorView(), P100_HomeItem.class).isEmpty());
		// Waits up to 750 polls of 20 ms, about 15 seconds, for the regenerated reminder text to
		// be written.
		for (int i = 0; i < 750 && SysConfig.getConfig(app).getCustomConfig(DiaryStringUtil.CONFIG_HEALTH_TIXING, null) == null; i++) {
			Thread.sleep(20);
		}
		// The stored plan text lists the seven row titles in home order, joined with '|'.
		assertEquals("多吃有益食物|改进饮食习惯|选择营养保健品|积极运动|充足睡眠|控烟戒烟|监测体重变化",
				SysConfig.getConfig(app).getCustomConfig(DiaryStringUtil.CONFIG_HEALTH_PLAN));
	}

	@Test
	public void foodGoalsAreTickedAndExplained() {
		assessAndOpenPlan();
		Activity food = openRow("多吃有益食物");
		assertTrue(text(food).contains("您可能缺少足够的维生素、膳食纤维，蔬果吃得过少也是癌症高发的主因"));
		// Ticking the icon of a chosen goal clears its choice, and its target drops out of the
		// home row.
		click(goal(food, "0101"), R.id.p102_icon);
		assertEquals("0", item("0101").getIsChoice());
		assertEquals("多吃有益食物|更多维生素|›|每周吃粗粮4次以上", homeRow("多吃有益食物"));

		click(goal(food, "0115"), R.id.p102_right1);
		assertTrue(text(next()).contains("目标：一天50克（每周4次以上）|中国营养学会建议成年人每天吃50克粗粮"));
		click(goal(food, "0101"), R.id.p102_right1);
		assertTrue(text(next()).contains("目标：每日至少3种|（每天300-500克，约1碗半-2碗）|绿橙白紫搭配"));
		// 建议表外的编号：空页
		Intent other = new Intent(app, P401_FoodDetailPage.class).putExtra(PlanConstant.ITEM_NO, "0111");
		// A detail page opened for a number outside the table shows only its frame, so its text
		// ends with the back button.
		assertTrue(text(Robolectric.buildActivity(P401_FoodDetailPage.class, other).setup().get()).endsWith("|返回"));
	}

	@Test
	public void nutritionAnswersBringTheGoalsOfWhatIsNotEaten() throws Exception {
		// 营养页只有蔬菜、牛奶答“否”（其余答得健康）
		answerNutritionAndOpenPlan(0, 2, 7, 10, 11, 12);
		assertEquals("多吃有益食物|更多维生素、钙|›|每天吃蔬菜3种以上|每天喝牛奶", homeRow("多吃有益食物"));
		Activity food = openRow("多吃有益食物");
		click(goal(food, "0101"), R.id.p102_right1);
		assertTrue(text(next()).contains("目标：每日至少3种"));
		click(goal(food, "0119"), R.id.p102_right1);
		assertTrue(text(next()).contains("目标：每天1杯（2杯更佳）"));
		// The diary's food group lists one item for each goal the answers produced, in the same
		// order.
		assertEquals(Arrays.asList("吃蔬菜", "喝牛奶"), diaryFoods());

		// 另一位用户两样都吃
		HomeScreen.settle();
		// settle and setUp give the second user a fresh database and cleared static fields before
		// the run is repeated.
		setUp();
		answerNutritionAndOpenPlan(0, 1, 2, 6, 7, 10, 11, 12);
		String plan = text(home.get());
		assertTrue(plan.contains("积极运动|"));
		assertFalse(plan.contains("多吃有益食物"));
		// With no food goals, the diary's food group is empty.
		assertEquals(new ArrayList<String>(), diaryFoods());
	}

	@Test
	public void habitPicksAreKeptAndCalorieTableOpens() {
		assessAndOpenPlan("010104", "040103", "050201");
		Activity habit = openRow("改进饮食习惯");
		click(goal(habit, "0232"), R.id.p102_icon);
		assertEquals("0", item("0232").getIsChoice());
		assertFalse(homeRow("改进饮食习惯").contains(item("0232").getTargetItem()));

		// 常吃的高脂肪食物：选第 1、3 项
		click(goal(habit, "0231"), R.id.p102_right1);
		Activity fat = next();
		// Here goal matches the row's obj by position, so 0 and 2 pick the first and third rows.
		click(goal(fat, 0), R.id.p102_icon);
		click(goal(fat, 2), R.id.p102_icon);
		// The choice is stored in the item's reserve string as "*selected*:*0,2*" and named in the
		// target comment.
		assertEquals("#*count*:0,*selected*:*0,2*$", item("0231").getReserve());
		assertEquals("尽量不吃放油很多的菜，方便面", item("0231").getTargetComment());
		// A new page built from the same intent must restore the picks from storage: rows 0 and 2
		// chosen, row 1 not.
		Activity again = Robolectric.buildActivity(P601_HabitDetailPage.class, fat.getIntent()).setup().get();
		assertEquals("1", goal(again, 0).getIsChoice());
		assertEquals("0", goal(again, 1).getIsChoice());
		assertEquals("1", goal(again, 2).getIsChoice());
		assertTrue(text(openRow("改进饮食习惯")).contains("尽量不吃放油很多的菜，方便面"));

		// 喝水：说明和提醒列表
		click(goal(habit, "0201"), R.id.p102_right1);
		assertTrue(text(next()).endsWith("目标：" + item("0201").getTargetItem() + "|健康成人每天需要水2500毫升，一半从食物获取，一半通过饮水（1200毫升）。长期饮水不足容易引发尿路结石，损害肾脏；影响脂肪代谢，容易发胖；影响皮肤。|尚未设置"));

		// 晚餐 500 千卡：展开米饭的替代食物
		click(goal(habit, "0301"), R.id.p102_right1);
		Activity hot = next();
		assertFalse(text(hot).contains("红薯（紫薯）100克"));
		((View) find(hot.getWindow().getDecorView(), TextView.class, "米饭　100克").getParent()).performClick();
		assertTrue(text(hot).contains("米饭　100克|如果不吃米饭，可用以下食物替代|红薯（紫薯）100克"));
	}

	@Test
	public void supplementGoalsAreTickedAndExplainedForTheUser() {
		assessAndOpenPlan();
		Activity nutr = openRow("选择营养保健品");
		click(goal(nutr, "0404"), R.id.p102_icon);
		// Ticking a goal that was not chosen sets IsChoice to "1", and its nutrient is added to
		// the row's subtitle.
		assertEquals("1", item("0404").getIsChoice());
		assertTrue(homeRow("选择营养保健品").startsWith("选择营养保健品|补充维生素和微量元素、钙、茶多酚|"));

		click(goal(nutr, "0404"), R.id.p102_right1);
		// 高血压、55 岁：降血压和骨质疏松两条，没有“消除烦躁”
		assertTrue(text(next()).endsWith("|钙|降低血压|增加钙的摄入，可以使外周血管扩张，改善血管的弹性，防止血管的紧张性收缩，有利于减少外周血管阻力。高血压人群每天需要1250毫克的钙。|预防骨质疏松|老年人每日钙摄入推荐量为1000mg，在饮食以外可通过钙剂补充。"));
		// 说明表外的编号：空页
		Intent other = new Intent(app, P701_NutrDetailPage.class).putExtra(PlanConstant.ITEM_NO, "0499");
		assertTrue(text(Robolectric.buildActivity(P701_NutrDetailPage.class, other).setup().get()).endsWith("|返回"));
	}

	@Test
	public void stepAndSmokeTargetsComeFromTheWheelAndSleepAndWeightAreChosen() {
		assessAndOpenPlan();
		Activity sport = openRow("积极运动");
		click(goal(sport, "每天走6000步"), R.id.p102_right1);
		// Wheel index 10 is expected to give 8000 steps, saved as the item's target, in its
		// reserve count and as the step target config.
		pick(10);
		assertEquals("每天走8000步", item("0521").getTargetItem());
		assertEquals("#*count*:8000,*selected*:**$", item("0521").getReserve());
		assertEquals("8000", SysConfig.getConfig(app).getCustomConfig("ConfigStepsTarget"));
		// The yearly figures follow 8000 × 365 = 2,920,000 steps, and 1752 km equals that count ×
		// 0.6 m, the same ratio as 6000 steps and 1314 km.
		assertTrue(text(sport).contains("坚持一年，您能走292万步（约1752公里）"));
		assertEquals("积极运动|增加机体活力，积极减重，积极控制血压|›|每天走8000步（1年1752公里）", homeRow("积极运动"));

		Activity smoke = openRow("控烟戒烟");
		click(goal(smoke, "每天控制在9支之内"), R.id.p102_right1);
		// Index 4 is expected to give a limit of 5 cigarettes a day.
		pick(4);
		assertEquals("抽烟不要超过5支", item("0602").getSuggestion());
		assertTrue(text(smoke).contains("每天控制在5支之内|修改数量"));
		// The figures agree with a daily count of 15: (15 − 5) × 365 = 3650 cigarettes, 3650 / 20
		// = 182 boxes after truncation, and 3650 × 15 minutes is about 38 days.
		assertTrue(text(smoke).contains("坚持一年，您能少抽3650支（约182盒），挽救38天的生命。"));
		assertEquals("控烟戒烟|预防癌症，积极控制血压|›|每天控制在5支之内（1年少抽182盒）", homeRow("控烟戒烟"));
		click(goal(smoke, "完全戒烟"), R.id.p102_icon);
		assertEquals("1", item("0601").getIsChoice());
		assertEquals("0", item("0602").getIsChoice());
		// Quitting is worked out from all 15: 15 × 365 = 5475 cigarettes, 273 boxes, and 5475 × 15
		// minutes is about 57 days; choosing 0601 clears 0602.
		assertTrue(text(smoke).contains("坚持一年，您能少抽5475支（约273盒），挽救57天的生命。"));

		Activity sleep = openRow("充足睡眠");
		assertTrue(text(sleep).contains("目前您睡眠严重不足，为了减轻体重、控制血压"));
		click(goal(sleep, "0701"), R.id.p102_icon);
		assertEquals("0", item("0701").getIsChoice());

		click(goal(openRow("监测体重变化"), "不需要"), R.id.p102_icon);
		assertEquals("0", item("0801").getIsChoice());
		// A row whose goals are all unticked shows "尚未选择目标" in place of targets.
		assertEquals("充足睡眠|让身体充分休息，正常代谢|›|尚未选择目标", homeRow("充足睡眠"));
		assertEquals("监测体重变化|积极减重，及时了解体重变化|›|尚未选择目标", homeRow("监测体重变化"));
	}

	@Test
	public void planTextsFollowANewAssessment() throws Exception {
		assessAndOpenPlan();
		// The lost minutes match 15 cigarettes × 15 minutes = 225 per day.
		assertTrue(text(openRow("控烟戒烟")).contains("每天您因吸烟损失225分钟生命，吸烟在影响您的血压，我们建议您每天减少吸烟，并尽早戒烟。"));

		// 重新评估（血压正常）后，结果页生成新的健康与计划文字
		new BLLUsrHaResult(app).editUsrHaResult(uid, "1", "01", new ArrayList<String>());
		SysConfig config = SysConfig.getConfig(app);
		// The reminder text is cleared first so the loop below can tell when the regeneration has
		// finished.
		config.setCustomConfig(DiaryStringUtil.CONFIG_HEALTH_TIXING, "");
		HealthStringUtil.setHealthString(config, app);
		// Polls up to 750 times, 20 ms apart.
		for (int i = 0; i < 750 && config.getCustomConfig(DiaryStringUtil.CONFIG_HEALTH_TIXING).isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals("没有直接的健康问题，但有些高风险因素，建议改进", config.getCustomConfig(HealthStringUtil.CONFIG_HEALTH_STATUS));
		assertTrue(text(openRow("控烟戒烟")).contains("每天您因吸烟损失225分钟生命，每年肺部吸入150毫升焦油，我们建议您每天减少吸烟，并尽早戒烟。"));
	}

	@Test
	public void smokingTipsOpenFromTheSmokePage() {
		assessAndOpenPlan();
		Activity smoke = openRow("控烟戒烟");
		smoke.findViewById(R.id.p101_right).performClick();
		String more = text(next());
		assertTrue(more.contains("|戒烟控烟|吸烟与高血压|"));
		assertFalse(more.contains("吸烟与高血脂"));
		String[] first = { "多喝水", "首选戒烟手段", "戒烟20分钟后", "早起吸烟的危害" };
		List<P104_NomalWordBar> menus = find(smoke.getWindow().getDecorView(), P104_NomalWordBar.class);
		// The smoke page must show exactly four menu bars, in the order of the first texts.
		assertEquals(first.length, menus.size());
		for (int i = 0; i < first.length; i++) {
			menus.get(i).findViewById(R.id.p104_layout).performClick();
			// Each menu opens a page that shows its menu title followed by its first entry, bars
			// on both sides.
			assertTrue(text(next()).contains("|" + P2_SmokePage.MENUS[i] + "|" + first[i] + "|"));
		}
	}

	// ---- 辅助 ----

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 回到计划首页（onResume 重建各行），取该行的文字 */
	private String homeRow(String title) {
		// Pausing and resuming rebuilds the rows from stored data, so each read sees the latest
		// changes.
		home.pause().resume();
		idle();
		return text(row(title));
	}

	private P100_HomeItem row(String title) {
		for (P100_HomeItem item : find(home.get().getWindow().getDecorView(), P100_HomeItem.class)) {
			// Requiring a bar after the title stops a title from matching a longer title that
			// starts with it.
			if (text(item).startsWith(title + "|")) {
				return item;
			}
		}
		throw new AssertionError(title);
	}

	/** 点计划首页的一行，打开它启动的计划页 */
	private Activity openRow(String title) {
		homeRow(title);
		row(title).performClick();
		return next();
	}

	private Activity next() {
		// Reads the start recorded on the application, consumes it and builds that activity with
		// its intent, so each call returns the page started most recently after the last call.
		Intent it = shadowOf(app).getNextStartedActivity();
		try {
			Class<? extends Activity> c = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
			Activity a = Robolectric.buildActivity(c, it).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** 目标行：按项目编号、行号或行文字 */
	private static P102_ActionBaseItem goal(Activity a, Object key) {
		for (P102_ActionBaseItem g : find(a.getWindow().getDecorView(), P102_ActionBaseItem.class)) {
			// Diary items are matched by item number; any other obj, such as a row position, is
			// compared as it is, and the row's main text is also tried.
			Object obj = g.obj instanceof UsrDiaryItem ? ((UsrDiaryItem) g.obj).getItemNo() : g.obj;
			if (key.equals(obj) || key.equals(g.mainText.getText().toString())) {
				return g;
			}
		}
		throw new AssertionError(key);
	}

	private static void click(View row, int id) {
		row.findViewById(id).performClick();
		idle();
	}

	/** 在弹出的转轮上选第 index 项并确定 */
	private void pick(int index) {
		idle();
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		((WheelView) popup.findViewById(R.id.z_wheel_first)).setCurrentItem(index);
		popup.findViewById(R.id.z_wheel_ok).performClick();
		idle();
	}

	private UsrDiaryItem item(String itemNo) {
		return new BLLUsrDiaryItem(app).getItemByItemNo(uid, itemNo);
	}

	private static String text(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	/** 可见文字，以 | 相连 */
	private static String text(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		// The leading bar is dropped, so texts "A" and "B" give "A|B"; no text at all gives "".
		return sb.length() == 0 ? "" : sb.substring(1);
	}

	private static void collect(View v, StringBuilder sb) {
		// INVISIBLE and GONE views end the descent, so text inside hidden containers is skipped.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, so no empty fields appear between bars.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append('|').append(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static <T extends View> List<T> find(View v, Class<T> type) {
		List<T> list = new ArrayList<T>();
		// Preorder walk: the root comes first, then each child's subtree in layout order.
		if (type.isInstance(v)) {
			list.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				list.addAll(find(((ViewGroup) v).getChildAt(i), type));
			}
		}
		return list;
	}

	private static TextView find(View v, Class<TextView> type, String text) {
		for (TextView t : find(v, type)) {
			// Only an exact text match counts; no match fails the test with the text it looked
			// for.
			if (t.getText().toString().equals(text)) {
				return t;
			}
		}
		throw new AssertionError(text);
	}

	private static void reset(Class<?> cls, String... names) throws Exception {
		for (String name : names) {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
