package com.wellatro.hmsapp.care.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLSysTopAdvertising;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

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
		HmsHomeActivity a = Robolectric.buildActivity(HmsHomeActivity.class).setup().get();
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(30);
		}
		System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
		System.out.println("WEATHER " + ((TextView) a.findViewById(R.id.a1_date)).getText() + " / " + ((TextView) a.findViewById(R.id.a1_week)).getText());
		System.out.println("STEP " + ((TextView) a.findViewById(R.id.f001_txt)).getText());
		System.out.println("BANNERS " + new BLLSysTopAdvertising(app).getAll().size() + " flow " + a.findViewById(R.id.viewflow).getVisibility());
		for (int id : new int[] {R.id.top_content_1, R.id.top_content_2, R.id.top_content_3, R.id.top_content_4})
			System.out.println("BLOCK " + ((TextView) a.findViewById(id)).getText());
	}
}
