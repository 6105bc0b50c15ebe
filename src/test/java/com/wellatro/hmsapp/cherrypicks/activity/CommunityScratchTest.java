package com.wellatro.hmsapp.cherrypicks.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.cherrypicks.activity.v2.ChooseSetAvatarActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.SetAvatarActivity;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityScratchTest {
	@Test
	public void choose() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		SetAvatarActivity sa = Robolectric.buildActivity(SetAvatarActivity.class).setup().visible().get();
		sa.findViewById(R.id.from_avatar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("FRAGS " + sa.getSupportFragmentManager().getFragments());
		File f = new File(app.getCacheDir(), "circle_old.png");
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PreferenceManager.saveOldCircleAvatar(f.getPath());
		PreferenceManager.saveNowCircleAvatar(f.getPath());
		sa.findViewById(R.id.from_avatar).performClick();
		ChooseSetAvatarActivity c = Tabs.follow(ChooseSetAvatarActivity.class);
		LinearLayout box = (LinearLayout) c.findViewById(R.id.avatar_container);
		System.out.println("ITEMS " + box.getChildCount());
		box.getChildAt(1).performClick();
		c.findViewById(R.id.right_btn).performClick();
		System.out.println("ICON " + PreferenceManager.getUserIcon2() + " finishing " + c.isFinishing());
		SetAvatarActivity sa2 = Tabs.follow(SetAvatarActivity.class);
		System.out.println("HEAD " + ((android.widget.ImageView) sa2.findViewById(R.id.head)).getDrawable());
	}
}
