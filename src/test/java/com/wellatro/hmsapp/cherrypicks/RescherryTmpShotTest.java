package com.wellatro.hmsapp.cherrypicks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.cherrypicks.activity.v2.*;
import com.wellatro.hmsapp.cherrypicks.activity.community.*;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RescherryTmpShotTest {
	static void shot(Activity a, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View v = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		FileOutputStream o = new FileOutputStream("/tmp/rescherry/" + name + ".png");
		b.compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
	}

	@Test
	public void shots() throws Exception {
		TestDb.fresh(RuntimeEnvironment.getApplication());
		PreferenceManager.saveTabChange(4);
		HmsHomeActivity home = Robolectric.buildActivity(HmsHomeActivity.class).setup().visible().get();
		shot(home, "s_other");
		home.findViewById(R.id.tab_profile).performClick();
		shot(home, "s_profile");
		home.findViewById(R.id.tab_avatar).performClick();
		shot(home, "s_avatar");
		shot(Robolectric.buildActivity(TutActivity.class).setup().visible().get(), "s_tut");
		shot(Robolectric.buildActivity(FAQActivity.class).setup().visible().get(), "s_faq");
		shot(Robolectric.buildActivity(SearchFriendsActivity.class).setup().visible().get(), "s_search");
		shot(Robolectric.buildActivity(NickNameActivity.class).setup().visible().get(), "s_nick");
	}
}
