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
import com.wellatro.hmsapp.care.bll.BLLSysTopAdvertising;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.wellatro.hmsapp.care.ui.front.qt.Q010_SolarTermActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q013_WebViewActivity;
import com.wellatro.hmsapp.care.util.widget.viewflow.ViewFlow;
import java.io.File;
import java.time.Duration;
import java.util.List;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.CoverFlowView;
import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLLibSolarDate;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.LibCitys;
import com.wellatro.hmsapp.care.ui.diary.DT103_DiaryActivity;
import com.wellatro.hmsapp.care.ui.estimate.MenuGeneralDialog;
import com.wellatro.hmsapp.care.ui.plan.P0_HomeFragment;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
		config.setCustomConfig("ConfigIsHealthGuide", "1");
	}

	@Test
	public void homeShowsWeatherStepsAndBlocksAndCoverflowIsGatedByTheAssessment() throws Exception {
		config.setCustomConfig("ConfigSteps" + DateUtil.getToday(), "3456");
		final HomeScreen home = new HomeScreen();
		waitFor(() -> home.text(R.id.a1_date).length() > 0 && home.text(R.id.top_content_2).startsWith("推荐吃"));
		// 替代服务器上默认城市（深圳）的天气
		assertEquals("21°/14° ", home.text(R.id.a1_date));
		assertEquals("PM 2.5(68)", home.text(R.id.a1_week));
		assertEquals("3456", home.text(R.id.f001_txt));
		String solar = new BLLLibSolarDate(app).getLibSolarDate(DateUtil.getTodayDate()).getSolarName();
		assertEquals(solar + "养生建议", home.text(R.id.top_content_3));

		// 未登录：右上角“注册”进登录页
		assertEquals(View.VISIBLE, home.view(R.id.b_right).getVisibility());
		home.view(R.id.b_right).performClick();
		assertEquals(S1_LoginVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());

		// 未做健康评估时计划先提示评估；做过后进计划与日记
		CoverFlowView<?> cover = (CoverFlowView<?>) home.view(R.id.coverflow);
		tap(cover, 2);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof MenuGeneralDialog);
		assertEquals("请先完成健康评估，我们将据此为你量身订制健康改善计划。", ((TextView) d.findViewById(R.id.tv_detail)).getText().toString());
		new BLLUsrCache(app).editUsrCache(0, "FirstAssessmentTime", DateUtil.getNow());
		tap(cover, 3);
		assertEquals(DT103_DiaryActivity.class.getName(), nextStarted().getComponent().getClassName());
		tap(cover, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof P0_HomeFragment);
	}

	@Test
	public void weatherDialogShowsTheForecastAndAnotherCityIsStoredUploadedAndShown() throws Exception {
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
		assertEquals(3, days.getAdapter().getCount());
		View row = days.getAdapter().getView(0, null, days);
		assertEquals(DateUtil.getFormatDate("M/dd", tomorrow), text(row, R.id.weather_date));
		assertEquals(DateUtil.getWeekday(tomorrow), text(row, R.id.weather_week));
		assertEquals("22°", text(row, R.id.weather_max_temperature));

		weather.findViewById(R.id.changecity).performClick();
		Dialog city = ShadowDialog.getLatestDialog();
		assertTrue(city instanceof ShowCityDialog);
		pick(city, R.id.list_province, "北京");
		pick(city, R.id.list_city, "北京");
		city.findViewById(R.id.ok).performClick();
		assertEquals("101010100", config.getCustomConfig("config_weather_city_code"));
		assertEquals("北京", text(weather, R.id.citytv));
		assertEquals("3°", text(weather, R.id.weather_max_temperature));
		waitFor(() -> "101010100".equals(new BLLUsrInfo(app).getUsrInfo(config.getUserID_()).getHome())
				&& "101010100".equals(account(rule, "13800138000").home));
		weather.findViewById(R.id.dialog_close).performClick();
		assertEquals("3°/-5° ", home.text(R.id.a1_date));
	}

	@Test
	public void serverBannersFlowByThemselvesAndATapOpensTheLinkedPage() throws Exception {
		final HomeScreen home = new HomeScreen();
		final ViewFlow flow = (ViewFlow) home.view(R.id.viewflow);
		// 每天首次打开时取回广告条并把图片存到本地
		waitFor(() -> flow.getVisibility() == View.VISIBLE);
		List<SysTopAdvertising> banners = new BLLSysTopAdvertising(app).getAll();
		assertEquals(3, banners.size());
		for (SysTopAdvertising b : banners) {
			assertTrue(b.getHeadPic(), new File(b.getHeadPic()).isFile());
		}
		assertEquals(View.VISIBLE, home.view(R.id.viewflowindic).getVisibility());
		int first = flow.getSelectedItemPosition();
		// 每 5 秒换一张：第三张是节气（linkFlag 6）
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(first + 2, flow.getSelectedItemPosition());
		for (SysTopAdvertising x : banners) System.out.println("BANNER " + x.getId() + " " + x.getLinkFlag() + " " + x.getSortNo());
		System.out.println("SEL " + first + " " + flow.getSelectedItemPosition() + " " + flow.getSelectedView() + " " + flow.getChildCount());
		flow.getSelectedView().performClick();
		assertEquals(Q010_SolarTermActivity.class.getName(), nextStarted().getComponent().getClassName());

		// 带网页链接的广告打开网页
		SysTopAdvertising b = banners.get(0);
		b.setWebLink("http://127.0.0.1:" + rule.server.getPort() + "/news");
		new BLLSysTopAdvertising(app).update(b);
		HomeScreen again = new HomeScreen();
		((ViewFlow) again.view(R.id.viewflow)).getSelectedView().performClick();
		Intent web = nextStarted();
		assertEquals(Q013_WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(b.getWebLink(), web.getStringExtra("webLink"));
	}

	private static String text(Object parent, int id) {
		View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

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
		cover.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		float x = cover.getWidth() / 2f, y = cover.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
