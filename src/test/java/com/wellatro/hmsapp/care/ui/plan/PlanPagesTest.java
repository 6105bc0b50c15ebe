package com.wellatro.hmsapp.care.ui.plan;

import android.app.Application;

import com.wellatro.hmsapp.care.db.TestDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlanPagesTest {

	@Test
	public void probe() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		Robolectric.buildActivity(P4_FoodPage.class).setup();
	}
}
