/*
 * Runs the health assessment under Robolectric, with a stubbed server and a user logged in before
 * every test. takeAssessment walks the first-assessment wizard page by page and returns the intent
 * that opens the home screen. The tests then check the stored result codes, the cached score, the
 * server sync, the result pages, and the recomputation after an answer is edited in the health
 * list. They also check that a fresh install restores the same data after login and download.
 * stored() flattens local diary items, result codes, per-page answers and the score into one list
 * that can be compared.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import static com.wellatro.hmsapp.care.ui.estimate.Screens.awaitStarted;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.opened;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.right;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.tapRow;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.net.DataInitNET;
import com.wellatro.hmsapp.care.ui.HomeScreen;
import com.wellatro.hmsapp.care.ui.estimate.health.H1_Avatar_Dialog;
import com.wellatro.hmsapp.care.ui.estimate.health.H401_WeightActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H402_WeightResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H501_NutritionActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H502_NutritionResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H601_SportActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H602_SportResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H701_SleepActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H702_SleepResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H801_SmokeActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H802_SmokeResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H901_PressActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.H902_PressResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.HT101_UnwellActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.HT102_UnwellResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.HT201_DrinkActivity;
import com.wellatro.hmsapp.care.ui.estimate.health.HT202_DrinkResultActivity;
import com.wellatro.hmsapp.care.ui.plan.P0_HomeFragment;
import com.wellatro.hmsapp.care.ui.plan.util.HealthStringUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.wheel.widget.WheelView;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 健康评估：首次评估向导、八个结果页、我的健管里改答案后重算、评估结果页。
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

	/**
	 * StubServerRule answers the network calls and provides login, which is used in setUp and
	 * again after the reinstall.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;
	private SysConfig config;
	/**
	 * User id from the logged-in config; every local lookup in these tests is keyed by it.
	 */
	private int uid;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		config = rule.login(app, "13800138001");
		uid = config.getUserID_();
	}

	@Test
	public void wizardStoresCodesAndScoreSyncsAndResultListsOpenEachResultPage() throws Exception {
		Intent home = takeAssessment();
		// Completing the wizard asks for the home screen to open with healthflag 1.
		assertEquals("1", home.getStringExtra("healthflag"));

		// A TreeSet makes the comparison ignore order and requires exactly these 18 distinct
		// codes.
		TreeSet<String> codes = new TreeSet<String>();
		for (UsrHaResult r : new BLLUsrHaResult(app).getUsrHaResultAll(uid)) {
			codes.add(r.getResultID());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("029901", "040102", "040201", "050201", "050202", "050205",
				"050209", "050210", "050211", "060101", "060202", "060204", "070102", "070301", "080104", "080202",
				"090102", "090201")), codes);
		// 生活方式 (5+5+5+5+15+5+6×5)×0.4 + 压力 15×0.3 + 指标 20×0.2 + 病史 5×0.2 = 37.5
		BLLUsrCache cache = new BLLUsrCache(app);
		// After the wizard, the cached self-grading score is 63 and ImporveChoose is 1.
		assertEquals("63", cache.getUsrCacheValue(uid, "SelfGradingScore"));
		assertEquals("1", cache.getUsrCacheValue(uid, "ImporveChoose"));
		// The weight result is stored as fields joined by &&. Index 2 holds the BMI, 80 / 1.75² =
		// 26.12, checked as 26.1, and index 1 is expected to appear on the weight result page.
		String[] hwb = new BLLUsrAssessmentResult(app).getUsrAssessmentResultBySub(uid, "04", "0401").getTestResult().split("&&");
		assertEquals(26.1f, Float.parseFloat(hwb[2]), 0f);
		assertFalse(new BLLUsrDiaryItem(app).getUsrDiaryItemAll(uid).isEmpty());
		// Waits up to 250 × 20 ms, about five seconds, until both the result sync time and the
		// health status config are written, then asserts both.
		for (int i = 0; i < 250 && (cache.getUsrCacheValue(uid, "usrharesultLastSyncTime") == null
				|| config.getCustomConfig(HealthStringUtil.CONFIG_HEALTH_STATUS).isEmpty()); i++) {
			Thread.sleep(20);
		}
		assertTrue(cache.getUsrCacheValue(uid, "usrharesultLastSyncTime") != null);
		assertFalse(config.getCustomConfig(HealthStringUtil.CONFIG_HEALTH_STATUS).isEmpty());

		HmsHomeActivity h = Robolectric.buildActivity(HmsHomeActivity.class, home).setup().get();
		assertTrue(texts(h).containsAll(Arrays.asList("63", "1项异常指标", "超重", "中度吸烟", "日常不适", "制作玩美主角")));
		// Opening home after the first assessment also shows H1_Avatar_Dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof H1_Avatar_Dialog);

		// Expected texts for each result page, keyed by activity class name. Each entry is removed
		// when its page opens, so a page that is never opened stays in the map and a page opened
		// twice finds no entry.
		Map<String, String[]> pages = new LinkedHashMap<String, String[]>();
		pages.put(H402_WeightResultActivity.class.getName(), new String[] { hwb[1], "超重", "腰围超标" });
		pages.put(H802_SmokeResultActivity.class.getName(), new String[] { "15", "中度吸烟" });
		pages.put(HT202_DrinkResultActivity.class.getName(), new String[] { "偶尔饮酒" });
		pages.put(H702_SleepResultActivity.class.getName(), new String[] { "6.5", "睡眠略少", "入睡太晚" });
		pages.put(H602_SportResultActivity.class.getName(), new String[] { "30", "每周运动偏少", "运动次数太少" });
		pages.put(H902_PressResultActivity.class.getName(), new String[] { "压力较大", "工作时间过长" });
		pages.put(H502_NutritionResultActivity.class.getName(), new String[] { "40", "水果吃得不够", "鱼虾吃得不够", "牛奶喝得不够" });
		pages.put(HT102_UnwellResultActivity.class.getName(), new String[] { "腰椎颈椎不适" });
		for (int list : new int[] { R.id.indexList, R.id.lifestyleList, R.id.unwellList }) {
			ListView lv = (ListView) h.findViewById(list);
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				// getChildAt works here because setup has laid the list out. Each click must start
				// a result page with activeFrom set to healthProblem.
				lv.performItemClick(lv.getChildAt(i), i, 0);
				Intent page = shadowOf(h).getNextStartedActivity();
				assertEquals("healthProblem", page.getStringExtra("activeFrom"));
				// The started page's class is loaded by name and set up with the same intent; its
				// visible texts must then include every expected string.
				Activity p = Robolectric.buildActivity(Class.forName(page.getComponent().getClassName())
						.asSubclass(Activity.class), page).setup().get();
				assertTrue(page.getComponent().getClassName(),
						texts(p).containsAll(Arrays.asList(pages.remove(page.getComponent().getClassName()))));
			}
		}
		// All eight pages must have been reached across the three lists; the failure message names
		// any page left over.
		assertTrue(pages.keySet().toString(), pages.isEmpty());
	}

	@Test
	public void changedAnswerInHealthListRecomputesScore() throws Exception {
		BLLUsrCache cache = new BLLUsrCache(app);
		// Both times are set in 2020, so the home screen is expected to show the existing score of
		// 100.
		cache.editUsrCache(uid, "FirstAssessmentTime", "2020-01-01 00:00:00");
		cache.editUsrCache(uid, "LastGradingScoreTime", "2020-01-01 00:00:00");
		ActivityController<HmsHomeActivity> c = Robolectric.buildActivity(HmsHomeActivity.class,
				new Intent(app, HmsHomeActivity.class).putExtra("healthflag", "1")).setup();
		HmsHomeActivity h = c.get();
		assertTrue(texts(h).contains("100"));
		// 评估结果 → 重新评估 → 我的健管 → 吸烟状况（编辑）
		right(h);
		assertTrue(texts(h).containsAll(Arrays.asList("我的健管", "吸烟状况", "每天抽多少烟？")));
		// Row 2 of estimateList is the smoking question.
		tapRow(h, R.id.estimateList, 2);
		Activity smoke = opened(h, H801_SmokeActivity.class);
		// 25 a day moves the result from moderate to heavy smoking (重度吸烟).
		type(smoke, R.id.et_smoke, "25");
		right(smoke);
		assertTrue(texts(opened(smoke, H802_SmokeResultActivity.class)).containsAll(Arrays.asList("25", "重度吸烟")));
		// Pausing and resuming the home screen refreshes it, so the question list is no longer
		// shown.
		c.pause().resume();
		assertFalse(texts(h).contains("每天抽多少烟？"));

		// 返回：评估比评分新，重算后回到评估结果
		h.findViewById(R.id.tv_left).performClick();
		// Polls for up to five seconds until the recomputed 92 appears.
		for (int i = 0; i < 250 && !texts(h).contains("92"); i++) {
			Thread.sleep(20);
		}
		assertEquals("92", cache.getUsrCacheValue(uid, "SelfGradingScore"));
		assertTrue(texts(h).containsAll(Arrays.asList("92", "重度吸烟", "制定健康计划")));
		h.findViewById(R.id.tv_plan).performClick();
		// Idling the main looper lets the fragment transaction for the plan screen commit before
		// the fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(h.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof P0_HomeFragment);
	}

	@Test
	public void editedAssessmentComesBackWholeOnAFreshInstall() throws Exception {
		HmsHomeActivity h = Robolectric.buildActivity(HmsHomeActivity.class, takeAssessment()).setup().get();
		HomeScreen.settle();
		// Before the edit, the plan holds items 0601 and 0602.
		assertTrue(stored().toString().matches(".*0601:.*0602:.*"));
		// 过一会儿（时间记到秒）在我的健管里把每天 15 支改成“是，已戒烟”，返回时重算并上传：计划里不再有戒烟、控烟
		Thread.sleep(1000);
		right(h);
		tapRow(h, R.id.estimateList, 2);
		Activity smoke = opened(h, H801_SmokeActivity.class);
		// The count field is cleared before choosing yes, so the answer carries no cigarette
		// number.
		type(smoke, R.id.et_smoke, "");
		smoke.findViewById(R.id.l_smoke_sh_yes).performClick();
		right(smoke);
		h.findViewById(R.id.tv_left).performClick();
		HomeScreen.settle();
		List<String> stored = stored();
		// After the edit, neither 0601 nor 0602 remains in the stored list.
		assertFalse(stored.toString().matches(".*060[12]:.*"));
		// The result and answer texts are captured here to compare with the screen after the
		// reinstall.
		List<String> results = texts(h);
		right(h);
		List<String> answers = texts(h);

		// 重装：空库、空配置，再登录并下载
		TestDb.fresh(app);
		app.getSharedPreferences("care_sys_config", Context.MODE_PRIVATE).edit().clear().commit();
		new DataInitNET(app).init(rule.login(app, "13800138001"));
		// The restored list must equal the one captured before the wipe, score included.
		assertEquals(stored, stored());
		h = Robolectric.buildActivity(HmsHomeActivity.class, new Intent(app, HmsHomeActivity.class).putExtra("healthflag", "1")).setup().get();
		HomeScreen.settle();
		assertEquals(results, texts(h));
		right(h);
		assertEquals(answers, texts(h));
	}

	/** 本机存的评估结果、各页答案、计划项（选择与目标）与评分 */
	private List<String> stored() {
		// Diary items appear as itemNo:isChoice/target, result codes as they are, and answers as
		// subCategory=testResult.
		List<String> out = new ArrayList<String>();
		for (UsrDiaryItem i : new BLLUsrDiaryItem(app).getUsrDiaryItemAll(uid)) {
			out.add(i.getItemNo() + ":" + i.getIsChoice() + "/" + i.getTargetItem());
		}
		for (UsrHaResult r : new BLLUsrHaResult(app).getUsrHaResultAll(uid)) {
			out.add(r.getResultID());
		}
		for (UsrAssessmentResult r : new BLLUsrAssessmentResult(app).getUsrAssessmentResult(uid)) {
			out.add(r.getSubCategory() + "=" + r.getTestResult());
		}
		// Sorting makes the list independent of query order; the score is appended after sorting,
		// so it is always the last element.
		Collections.sort(out);
		out.add(new BLLUsrCache(app).getUsrCacheValue(uid, "SelfGradingScore"));
		return out;
	}

	@Test
	public void underweightResultShowsHowMuchIsMissing() {
		new BLLUsrCache(app).editUsrCache(uid, "FirstAssessmentTime", "2020-01-01 00:00:00");
		Activity weight = Robolectric.buildActivity(H401_WeightActivity.class).setup().get();
		type(weight, R.id.et_height, "170");
		type(weight, R.id.et_weight, "50");
		right(weight);
		// 身高170时 BMI 18.5 对应 53.5 公斤：还差 3.5 公斤
		List<String> shown = texts(opened(weight, H402_WeightResultActivity.class));
		assertTrue(shown.toString(), shown.toString().contains("不足3.5公斤"));
	}

	@Test
	public void pagesRefuseAnswersOutOfRangeOrMissing() {
		Activity weight = Robolectric.buildActivity(H401_WeightActivity.class).setup().get();
		// A height of 119 is refused with e_weight_height; a valid height with an empty weight is
		// refused with e_weight_weight.
		type(weight, R.id.et_height, "119");
		right(weight);
		assertEquals(app.getString(R.string.e_weight_height), ShadowToast.getTextOfLatestToast());
		type(weight, R.id.et_height, "170");
		type(weight, R.id.et_weight, "");
		right(weight);
		assertEquals(app.getString(R.string.e_weight_weight), ShadowToast.getTextOfLatestToast());
		// No result page is started after a refused answer.
		assertNull(shadowOf(weight).getNextStartedActivity());

		Activity press = Robolectric.buildActivity(H901_PressActivity.class).setup().get();
		((Spinner) press.findViewById(R.id.sp_press)).setSelection(0, true);
		// Spinner selection 0 on sp_press is refused with e_press.
		right(press);
		assertEquals(app.getString(R.string.e_press), ShadowToast.getTextOfLatestToast());

		Activity sport = Robolectric.buildActivity(H601_SportActivity.class).setup().get();
		// 301 minutes of walking is refused with e_sport_walk.
		type(sport, R.id.et_walk, "301");
		right(sport);
		assertEquals(app.getString(R.string.e_sport_walk), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(sport).getNextStartedActivity());
		// None of the refused pages stored an assessment result for the user.
		assertTrue(new BLLUsrAssessmentResult(app).getUsrAssessmentResult(uid).isEmpty());
	}

	/** 首次评估向导（主角页起到营养页），返回完成后要打开的首页 */
	private Intent takeAssessment() throws Exception {
		// 主角页进入（avatarFlag=1）：男，175cm/80kg（BMI 26.1）腰围超标
		Activity a = Robolectric.buildActivity(H0_UserInfoActivity.class,
				new Intent(app, H0_UserInfoActivity.class).putExtra("avatarFlag", "1")).setup().get();
		// Entering from the avatar page shows M_EstimateDialog1 first.
		assertTrue(ShadowDialog.getLatestDialog() instanceof M_EstimateDialog1);
		a.findViewById(R.id.l_nan).performClick();
		right(a);
		// Each later page is reached from the previous page's submit, through opened.
		a = opened(a, H401_WeightActivity.class);
		type(a, R.id.et_height, "175");
		type(a, R.id.et_weight, "80");
		a.findViewById(R.id.l_waist_yes).performClick();
		right(a);
		// 压力很大但仍可承受，每天工作10小时，久坐6小时
		a = opened(a, H901_PressActivity.class);
		((Spinner) a.findViewById(R.id.sp_press)).setSelection(4, true);
		((Spinner) a.findViewById(R.id.sp_worktime)).setSelection(11, true);
		((Spinner) a.findViewById(R.id.sp_sit)).setSelection(7, true);
		right(a);
		// 每天步行20分钟，每周1次共70分钟：每天30分钟
		a = opened(a, H601_SportActivity.class);
		type(a, R.id.et_walk, "20");
		type(a, R.id.et_weekbout, "1");
		type(a, R.id.et_weektime, "70");
		right(a);
		// 0:30 睡，7:00 起：6.5 小时
		a = opened(a, H701_SleepActivity.class);
		pickTime(a, R.id.layout_bed, 0, 30);
		pickTime(a, R.id.layout_getup, 7, 0);
		right(a);
		a = opened(a, H801_SmokeActivity.class);
		type(a, R.id.et_smoke, "15");
		right(a);
		a = opened(a, HT201_DrinkActivity.class);
		// The second answer on the drink page later shows as 偶尔饮酒 on its result page.
		a.findViewById(R.id.layout_answer2).performClick();
		right(a);
		// 没看完列表就提交：先提醒，再提交才保存
		a = opened(a, HT101_UnwellActivity.class);
		right(a);
		assertTrue(ShadowDialog.getLatestDialog() instanceof M_EstimateDialog2);
		tapRow(a, R.id.unwellList, 0);
		right(a);
		// 只答了第1、2题“是”：第3、7、8、11、12、13题（应答“是”）算错
		a = opened(a, H501_NutritionActivity.class);
		tapRow(a, R.id.questionList, 0);
		tapRow(a, R.id.questionList, 1);
		right(a);
		// The nutrition page is submitted twice before awaitStarted yields the intent that callers
		// use to open HmsHomeActivity.
		right(a);
		return awaitStarted(a);
	}

	/**
	 * Opens the time picker and idles the main looper so its popup is shown, then sets the hour
	 * and minute wheels by index and confirms. Choosing 0:30 and 7:00 gives the 6.5 hours checked
	 * on the sleep result page.
	 */
	private void pickTime(Activity a, int id, int hour, int minute) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		((WheelView) popup.findViewById(R.id.hour)).setCurrentItem(hour);
		((WheelView) popup.findViewById(R.id.mins)).setCurrentItem(minute);
		popup.findViewById(R.id.timeOk).performClick();
	}

	/**
	 * Sets the field's text directly; an empty string clears it.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}
}
