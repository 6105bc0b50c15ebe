/*
 * Robolectric tests of app start-up against a stub server. launch builds the splash activity and
 * waits for the next activity it starts, and home builds HmsHomeActivity from a given intent.
 * setUp clears the RewardingRule singleton and its two static maps by reflection, so each test
 * loads the rules again. The tests cover the first start, skipping the tutorial with the daily
 * points on later starts, which tab an incoming intent selects, and each tab's page and saved
 * index.
 */
package com.wellatro.hmsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.wellatro.hmsapp.care.service.AlarmStartService;
import com.wellatro.hmsapp.care.step.StepService;
import com.wellatro.hmsapp.care.ui.A3_HomeFragment;
import com.wellatro.hmsapp.care.ui.HomeScreen;
import com.wellatro.hmsapp.care.ui.plan.P0_HomeFragment;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.AvatarFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.CommunityFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.OtherFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.PersonalFragment;
import com.wellatro.hmsapp.cherrypicks.activity.v2.TutActivity;
import com.wellatro.hmsapp.cherrypicks.data.game.DBManager;
import com.wellatro.hmsapp.cherrypicks.data.game.PartType;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.RewardingRule;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 程序的启动：闪屏与素材同步、引导页、五个标签的首页。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * TABS and PAGES are index-aligned: clicking TABS[i] should show PAGES[i] and save index i.
	 */
	private static final int[] TABS = {R.id.tab_health, R.id.tab_avatar, R.id.tab_society, R.id.tab_profile, R.id.tab_other};
	private static final Class<?>[] PAGES = {A3_HomeFragment.class, AvatarFragment.class, CommunityFragment.class,
			PersonalFragment.class, OtherFragment.class};

	@Rule
	public StubServerRule server = new StubServerRule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// 积分规则是进程级单例，第一次取得时读入规则表
		Field f = RewardingRule.class.getDeclaredField("instance");
		f.setAccessible(true);
		// Clearing only the instance would leave the static maps filled by an earlier test.
		f.set(null, null);
		for (String map : new String[] {"pointMap", "levelMap"}) {
			f = RewardingRule.class.getDeclaredField(map);
			f.setAccessible(true);
			((Map<?, ?>) f.get(null)).clear();
		}
	}

	/** 从桌面图标启动：等闪屏同步完素材、打开下一个画面并关闭自己 */
	private Intent launch() throws Exception {
		// setup runs create, start and resume, so the splash begins its work here.
		final ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
		final Intent[] next = new Intent[1];
		// The one-element array lets the lambda pass back the intent it found.
		HomeScreen.waitFor(() -> (next[0] = HomeScreen.nextStarted()) != null);
		assertTrue(splash.get().isFinishing());
		return next[0];
	}

	private static HmsHomeActivity home(Intent intent) {
		return Robolectric.buildActivity(HmsHomeActivity.class, intent).setup().get();
	}

	private static Fragment page(HmsHomeActivity home) {
		// Runs the fragment transactions queued on the main looper, so the lookup sees the page
		// committed last.
		shadowOf(Looper.getMainLooper()).idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void freshStartSyncsTheMaterialThenShowsTheTutorial() throws Exception {
		Intent next = launch();
		assertEquals(TutActivity.class.getName(), next.getComponent().getClassName());
		DBManager db = DBManager.getInstance(app);
		assertFalse(db.findAvatar(PartType.BODY_TEMPLATE).isEmpty());
		assertFalse(db.findAllRule().isEmpty());
		// Services are checked in start order: first the alarm service with task 8208, then the
		// step service.
		Intent alarm = shadowOf(app).getNextStartedService();
		assertEquals(AlarmStartService.class.getName(), alarm.getComponent().getClassName());
		assertEquals(8208, alarm.getIntExtra("task", 0));
		assertEquals(StepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void skippingTheTutorialOpensHomeAndTheNextStartGoesStraightHome() throws Exception {
		TutActivity tut = Robolectric.buildActivity(TutActivity.class, launch()).setup().get();
		tut.findViewById(R.id.skipbtn).performClick();
		assertTrue(tut.isFinishing());
		HmsHomeActivity home = home(HomeScreen.nextStarted());
		// A home intent without a tab extra opens tab 0, the health page.
		assertEquals(0, home.getTabId());
		assertTrue(page(home) instanceof A3_HomeFragment);

		// 已登录的用户再次启动：不再有引导页，并得到每日打开应用的积分（A_M_001，每天一次）
		PreferenceManager.saveUserId("42");
		PreferenceManager.saveUserSession("s42");
		// The points are read before launching, so the checks are relative to whatever the earlier
		// start granted.
		int points = PreferenceManager.getUserPoint();
		assertEquals(HmsHomeActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals(points + 5, PreferenceManager.getUserPoint());
		launch();
		assertEquals(points + 5, PreferenceManager.getUserPoint());
	}

	@Test
	public void homeOpensTheTabItsCallerNamesElseTheSavedOne() throws Exception {
		// Tab 4 is saved first, so opening tab 2 shows that the intent extra wins and is then
		// saved over it.
		PreferenceManager.saveTabChange(4);
		HmsHomeActivity home = home(new Intent(app, HmsHomeActivity.class).putExtra(HmsHomeActivity.TAG_ID, 2));
		assertTrue(page(home) instanceof CommunityFragment);
		assertTrue(home.findViewById(R.id.tab_society).isSelected());
		assertEquals(2, PreferenceManager.getTabChange());

		// healthflag 0–4 换上内容页，标签不变；5 是主角标签
		home = home(new Intent(app, HmsHomeActivity.class).putExtra("healthflag", 4));
		// getTabId stays at 2, the tab saved by the previous activity, while the content page
		// changes.
		assertTrue(page(home) instanceof P0_HomeFragment);
		assertEquals(2, home.getTabId());
		// This flag is put as a String, while the one above was an int, and both are honoured.
		home = home(new Intent(app, HmsHomeActivity.class).putExtra("healthflag", "5"));
		assertTrue(page(home) instanceof AvatarFragment);
		// Index 1 is saved, the avatar tab's place in TABS.
		assertEquals(1, PreferenceManager.getTabChange());
	}

	@Test
	public void eachTabShowsItsPageAndIsSaved() throws Exception {
		HmsHomeActivity home = home(new Intent(app, HmsHomeActivity.class));
		// Going from the last tab to the first, the loop ends on tab 0.
		for (int i = TABS.length - 1; i >= 0; i--) {
			home.findViewById(TABS[i]).performClick();
			assertEquals(PAGES[i], page(home).getClass());
			assertEquals(i, PreferenceManager.getTabChange());
			// After each click exactly one tab is selected: the one just clicked.
			for (int j = 0; j < TABS.length; j++) {
				assertEquals(i == j, home.findViewById(TABS[j]).isSelected());
			}
		}
	}
}
