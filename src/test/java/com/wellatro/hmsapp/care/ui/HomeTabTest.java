/*
 * Drives the home tab of HmsHomeActivity against the server the rule starts. Each test builds a
 * fresh database, marks the health guide as already shown unless it sets it back, and afterwards
 * waits for the app's background threads so their work does not spill into the next test. Checks
 * cover weather and step text, the info blocks, coverflow targets gated by a first-assessment
 * time, the weather and city dialogs with the upload, server banners, the first-use and evening
 * dialogs, and the first-of-day store and sync.
 */
package com.wellatro.hmsapp.care.ui;

import static com.wellatro.hmsapp.care.ui.HomeScreen.account;
import static com.wellatro.hmsapp.care.ui.HomeScreen.nextStarted;
import static com.wellatro.hmsapp.care.ui.HomeScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.CoverFlowView;
import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLLibSolarDate;
import com.wellatro.hmsapp.care.bll.BLLSysCateringDishNew;
import com.wellatro.hmsapp.care.bll.BLLSysSendDigest;
import com.wellatro.hmsapp.care.bll.BLLSysTopAdvertising;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.ui.diary.DT103_DiaryActivity;
import com.wellatro.hmsapp.care.ui.diary.DT104_DiaryResultActivity;
import com.wellatro.hmsapp.care.ui.estimate.H0_UserInfoActivity;
import com.wellatro.hmsapp.care.ui.estimate.MenuGeneralDialog;
import com.wellatro.hmsapp.care.ui.estimate.StepDialog;
import com.wellatro.hmsapp.care.ui.front.qt.Q010_SolarTermActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q013_WebViewActivity;
import com.wellatro.hmsapp.care.ui.physique.PhysiqueTestActivity;
import com.wellatro.hmsapp.care.ui.plan.P0_HomeFragment;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.widget.viewflow.ViewFlow;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 首页标签（A3_HomeFragment）：天气、步数、四个信息块、coverflow 的去向、天气与城市对话框、广告条、
 * 首次使用指导与晚间步数分享提示、每日刷新与同步。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;
	private SysConfig config;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		config = SysConfig.getConfig(app);
		// With the guide marked as shown no first-use dialog opens, so each test can take the
		// latest dialog as its own; only the first-use test resets it to "0".
		config.setCustomConfig("ConfigIsHealthGuide", "1");
	}

	@After
	public void tearDown() throws Exception {
		HomeScreen.settle();
	}

	@Test
	public void homeShowsWeatherStepsAndBlocksAndCoverflowIsGatedByTheAssessment() throws Exception {
		// Written before the screen is built so the step field shows 3456.
		config.setCustomConfig("ConfigSteps" + DateUtil.getToday(), "3456");
		final HomeScreen home = new HomeScreen();
		// The second block starts with "推荐吃", so a longer text means the food name has been filled
		// in.
		waitFor(() -> home.text(R.id.a1_date).length() > 0 && home.text(R.id.top_content_2).length() > "推荐吃".length());
		// 替代服务器上默认城市（深圳）的天气
		assertEquals("21°/14° ", home.text(R.id.a1_date));
		assertEquals("PM 2.5(68)", home.text(R.id.a1_week));
		assertEquals("3456", home.text(R.id.f001_txt));
		String solar = new BLLLibSolarDate(app).getLibSolarDate(DateUtil.getTodayDate()).getSolarName();
		// The third block shows today's solar term name followed by 养生建议.
		assertEquals(solar + "养生建议", home.text(R.id.top_content_3));

		// 未登录：右上角“注册”进登录页
		assertEquals(View.VISIBLE, home.view(R.id.b_right).getVisibility());
		home.view(R.id.b_right).performClick();
		// nextStarted takes the intent off Robolectric's queue of started activities, so each call
		// sees the next activity started.
		assertEquals(S1_LoginVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());

		// 未做健康评估时计划先提示评估；做过后进计划与日记
		CoverFlowView<?> cover = (CoverFlowView<?>) home.view(R.id.coverflow);
		tap(cover, 2);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof MenuGeneralDialog);
		assertEquals("请先完成健康评估，我们将据此为你量身订制健康改善计划。", ((TextView) d.findViewById(R.id.tv_detail)).getText().toString());
		// A FirstAssessmentTime for user 0, the user in play while not logged in, is what lifts
		// the prompt for the plan and the diary.
		new BLLUsrCache(app).editUsrCache(0, "FirstAssessmentTime", DateUtil.getNow());
		tap(cover, 3);
		assertEquals(DT103_DiaryActivity.class.getName(), nextStarted().getComponent().getClassName());
		tap(cover, 2);
		// The plan opens by replacing the fragment instead of starting an activity, so the looper
		// is idled before content_frame is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof P0_HomeFragment);
	}

	@Test
	public void weatherDialogShowsTheForecastAndAnotherCityIsStoredUploadedAndShown() throws Exception {
		// Logging in first gives a user whose home city can be saved locally and uploaded after
		// the change.
		rule.login(app, "13800138000");
		final HomeScreen home = new HomeScreen();
		waitFor(() -> home.text(R.id.a1_date).length() > 0);
		home.view(R.id.l_weather).performClick();
		Dialog weather = ShadowDialog.getLatestDialog();
		assertTrue(weather instanceof ShowWeatherDialog);
		assertEquals("深圳", text(weather, R.id.citytv));
		assertEquals("21°", text(weather, R.id.weather_max_temperature));
		assertEquals("比昨天升高1°", text(weather, R.id.weather_temperature_change));
		// 预报首行是明天：日期标签 M/dd，星期标签“周X”
		Date tomorrow = DateUtil.dateAdd(3, 1, new Date());
		ListView days = (ListView) weather.findViewById(R.id.weather_lsit);
		// The forecast list has three rows and the first one is tomorrow.
		assertEquals(3, days.getAdapter().getCount());
		View row = days.getAdapter().getView(0, null, days);
		assertEquals(DateUtil.getFormatDate("M/dd", tomorrow), text(row, R.id.weather_date));
		assertEquals(DateUtil.getWeekday(tomorrow), text(row, R.id.weather_week));
		assertEquals("22°", text(row, R.id.weather_max_temperature));

		weather.findViewById(R.id.changecity).performClick();
		Dialog city = ShadowDialog.getLatestDialog();
		assertTrue(city instanceof ShowCityDialog);
		// pick taps the province, then the city in the second list; OK stores the new code in
		// config and refreshes the open weather dialog.
		pick(city, R.id.list_province, "北京");
		pick(city, R.id.list_city, "北京");
		city.findViewById(R.id.ok).performClick();
		assertEquals("101010100", config.getCustomConfig("config_weather_city_code"));
		assertEquals("北京", text(weather, R.id.citytv));
		assertEquals("3°", text(weather, R.id.weather_max_temperature));
		// The user row and the server account are updated asynchronously, so both are polled until
		// they hold the Beijing code.
		waitFor(() -> "101010100".equals(new BLLUsrInfo(app).getUsrInfo(config.getUserID_()).getHome())
				&& "101010100".equals(account(rule, "13800138000").home));
		weather.findViewById(R.id.dialog_close).performClick();
		// Closing the dialog brings the new city's temperatures to the home tab.
		assertEquals("3°/-5° ", home.text(R.id.a1_date));
	}

	@Test
	public void serverBannersFlowByThemselvesAndATapOpensTheLinkedPage() throws Exception {
		final HomeScreen home = new HomeScreen();
		final ViewFlow flow = (ViewFlow) home.view(R.id.viewflow);
		// 每天首次打开时取回广告条并把图片存到本地
		waitFor(() -> flow.getVisibility() == View.VISIBLE);
		List<SysTopAdvertising> banners = new BLLSysTopAdvertising(app).getAll();
		// Four banners are stored and each headPic is a path to an image file saved on the device.
		assertEquals(4, banners.size());
		for (SysTopAdvertising b : banners) {
			assertTrue(b.getHeadPic(), new File(b.getHeadPic()).isFile());
		}
		assertEquals(View.VISIBLE, home.view(R.id.viewflowindic).getVisibility());
		// 排序号最大的在前：节气（linkFlag 6）；每 5 秒换一张，下一张是体质测评（linkFlag 3，未测过）
		flow.getSelectedView().performClick();
		assertEquals(Q010_SolarTermActivity.class.getName(), nextStarted().getComponent().getClassName());
		int first = flow.getSelectedItemPosition();
		// idleFor advances the main looper clock by 5 seconds, so the automatic flip fires once
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(first + 1, flow.getSelectedItemPosition());
		flow.getSelectedView().performClick();
		assertEquals(PhysiqueTestActivity.class.getName(), nextStarted().getComponent().getClassName());

		// 排序号最小的第四张带网页链接：打开替代服务器上的网页
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		flow.getSelectedView().performClick();
		Intent web = nextStarted();
		assertEquals(Q013_WebViewActivity.class.getName(), web.getComponent().getClassName());
		WebView view = (WebView) Robolectric.buildActivity(Q013_WebViewActivity.class, web).setup().get().findViewById(R.id.webview);
		String url = shadowOf(view).getLastLoadedUrl();
		assertEquals(banners.get(3).getWebLink(), url);
		// A real HTTP request through the proxy properties the rule set, so it reaches the stub
		// server whatever host the link names.
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>均衡饮食 吃对每一天</title>"));
	}

	@Test
	public void firstUseOffersTheAssessmentAndEveningsOfferToShareTheSteps() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// 让本地时间落在 22 点（21 点后才提示分享步数）
		int off = Math.floorMod(22 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(off > 12 ? off - 24 : off)));
		try {
			config.setCustomConfig("ConfigIsHealthGuide", "0");
			HomeScreen home = new HomeScreen();
			Dialog guide = ShadowDialog.getLatestDialog();
			assertTrue(guide instanceof A1_Dialog);
			guide.findViewById(R.id.tv_rightbtn).performClick();
			assertEquals(H0_UserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
			// Accepting the guide opens H0_UserInfoActivity, finishes the home screen and records
			// the guide as shown.
			assertTrue(home.activity.isFinishing());
			assertEquals("1", config.getCustomConfig("ConfigIsHealthGuide"));
			// 首次使用那天不再提示分享
			assertTrue(ShadowDialog.getLatestDialog() == guide);

			// 另一天的晚上
			config.setCustomConfig("config_is_today_step_dialog", DateUtil.getYesterday());
			// Showing the prompt as last given yesterday makes it due again, and 6000 steps are
			// set for today.
			config.setCustomConfig("ConfigSteps" + DateUtil.getToday(), "6000");
			new HomeScreen();
			Dialog share = ShadowDialog.getLatestDialog();
			assertTrue(share instanceof StepDialog);
			assertTrue(text(share, R.id.tv_detail).startsWith("今天走了6000步约"));
			// Ticking the box writes isNeedShareStepsAlarm "1" for user 0, which is what stops the
			// prompt on later evenings.
			share.findViewById(R.id.l_checkbox_bg).performClick();
			assertEquals("1", new BLLUsrCache(app).getUsrCacheValue(0, "isNeedShareStepsAlarm"));
			share.findViewById(R.id.tv_rightbtn).performClick();
			Intent card = nextStarted();
			assertEquals(DT104_DiaryResultActivity.class.getName(), card.getComponent().getClassName());
			// Confirming opens DT104_DiaryResultActivity with the step count as its praise text.
			assertEquals("今天走了6000步", card.getStringExtra("praise"));

			// 勾了“不再提醒”：以后的晚上不再提示
			config.setCustomConfig("config_is_today_step_dialog", DateUtil.getYesterday());
			new HomeScreen();
			// The latest dialog is still the share dialog, so no new dialog opened.
			assertTrue(ShadowDialog.getLatestDialog() == share);
		} finally {
			// Restoring the zone in finally keeps the shifted time from reaching later tests when
			// an assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void firstOpenOfTheDayStoresYesterdaysStepsFetchesDigestsAndDishesAndUploads() throws Exception {
		final String phone = "13800138000";
		// Logs in, then seeds 5000 steps for yesterday and a cache row, so opening the home screen
		// has work to store and upload.
		config = rule.login(app, phone);
		final int uid = config.getUserID_();
		config.setCustomConfig("ConfigSteps" + DateUtil.getYesterday(), "5000");
		new BLLUsrCache(app).editUsrCache(uid, "Personallable", "气虚");
		new HomeScreen();
		final BLLUsrDiaryStep steps = new BLLUsrDiaryStep(app);
		final BLLSysCateringDishNew dishes = new BLLSysCateringDishNew(app);
		// The five results come from separate background work, so all are polled together:
		// yesterday's step row, a digest by title, the dish list, the access tracking upload and
		// the uploaded cache table.
		waitFor(() -> steps.getOneByDate(uid, DateUtil.getYesterdayDate()) != null
				&& new BLLSysSendDigest(app).getSysSendDigest("冬季养生三步走") != null
				&& !dishes.getDishList(app).isEmpty()
				&& !account(rule, phone).accessTracking.isEmpty()
				&& account(rule, phone).tables.containsKey("usrCacheList"));
		assertEquals(5000, steps.getOneByDate(uid, DateUtil.getYesterdayDate()).getSteps());
		// 今日推荐食材的菜谱
		String food = new BLLUsrDailyFood(app).getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay()).getFoodName();
		for (SysCateringDishNew dish : dishes.getDishList(app)) {
			// Each dish's ingredient text must name today's food followed by a full-width colon.
			assertTrue(dish.getIngredients(), dish.getIngredients().contains(food + "："));
		}
		// The first tracked operation is Use_APP, today is recorded as the upload date, and one
		// active day reaches the server.
		assertEquals("Use_APP", account(rule, phone).accessTracking.get(0).get("operationID").getAsString());
		assertEquals(DateUtil.getToday(), config.getCustomConfig("config_active_tracking_upload_time"));
		assertEquals(1, account(rule, phone).activeDays.size());
		assertEquals("Personallable", account(rule, phone).tables.get("usrCacheList").get(0).get("key").getAsString());
	}

	/**
	 * Dialog is not a View, so the lookup is chosen by the parent's type.
	 */
	private static String text(Object parent, int id) {
		View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/**
	 * Clicks the first row whose city name matches and fails with "no" plus the name when the list
	 * has none.
	 */
	private static void pick(Dialog dialog, int listId, String name) {
		ListView list = (ListView) dialog.findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((LibCitys) list.getAdapter().getItem(i)).getCityName().equals(name)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	/** 用户把某张图转到中间再点它 */
	private static void tap(CoverFlowView<?> cover, int position) {
		// Two idle seconds let the coverflow settle on the selected item; a down and an up at the
		// centre 50 ms apart then act as a tap on it.
		cover.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		float x = cover.getWidth() / 2f, y = cover.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
