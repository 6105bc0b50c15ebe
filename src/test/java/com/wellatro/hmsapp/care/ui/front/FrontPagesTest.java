package com.wellatro.hmsapp.care.ui.front;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.ui.A2_HomeActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q001_TodaySuggestDialog;
import com.wellatro.hmsapp.care.ui.front.qt.Q010_SolarTermActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q011_DigestActivity;
import com.wellatro.hmsapp.care.ui.front.qt.Q014_NutritionActivity;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.util.DateUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrontPagesTest {

	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
	}

	@Test
	public void explore() throws Exception {
		Robolectric.buildActivity(Q001_TodaySuggestDialog.class).setup();
		Robolectric.buildActivity(Q010_SolarTermActivity.class).setup();
		Robolectric.buildActivity(Q011_DigestActivity.class, new Intent().putExtra("title", "早餐为什么不能省")).setup();
		RecommendFoodUtil.refreshMonthFood(0, "2", app, null);
		for (int i = 0; i < 200 && new BLLUsrDailyFood(app).getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay()) == null; i++) {
			Thread.sleep(20);
		}
		assertNotNull(new BLLUsrDailyFood(app).getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay()));
		Robolectric.buildActivity(Q014_NutritionActivity.class).setup();
		Robolectric.buildActivity(A2_HomeActivity.class, new Intent().putExtra("fromprofile", "3")).setup();
	}
}
