/*
 * Robolectric tests for the "me" tab (index 3): the signed-out login button, profile editing saved
 * to the server and shown on the home tab, a gallery photo cropped into a round profile icon and
 * uploaded, and the nickname dialog after a first sign-in. Pages started for a result are answered
 * by hand through reply, in the same order the app opened them. Each test begins on a fresh
 * database.
 */
package com.wellatro.hmsapp.cherrypicks.activity;

import static com.wellatro.hmsapp.care.ui.HomeScreen.nextStarted;
import static com.wellatro.hmsapp.care.ui.HomeScreen.waitFor;
import static com.wellatro.hmsapp.cherrypicks.activity.Tabs.follow;
import static com.wellatro.hmsapp.cherrypicks.activity.Tabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.ui.A2_HomeActivity;
import com.wellatro.hmsapp.care.ui.set.S1_LoginVerifyActivity;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.CropPhotoActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.NickNameActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.PersonalsettingActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.SetAvatarActivity;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.widget.AlertOkFragment;
import com.wellatro.hmsapp.cherrypicks.widget.ToNiceNameFragment;
import com.wellatro.hmsapp.stubserver.State;

import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * “我的”标签：未登录时的登录入口，编辑资料（存到服务器并显示），相册照片裁成圆形头像，首次登录后的昵称。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

	/**
	 * One phone number serves every test; setUp resets the database each time.
	 */
	private static final String PHONE = "13800138021";

	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
	}

	@Test
	public void editedProfileIsStoredOnTheServerAndShown() throws Exception {
		Tabs.home(3).findViewById(R.id.loginbtn).performClick();
		// Signed out, the tab's login button must start the login verify screen.
		assertEquals(S1_LoginVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());

		String userId = Tabs.signIn(rule, app, PHONE, "");
		Tabs.home(3).findViewById(R.id.edit).performClick();
		PersonalsettingActivity edit = follow(PersonalsettingActivity.class);
		// 昵称按权重计长：9 个汉字 = 18 > 16
		type(edit, R.id.nicknameet, "一二三四五六七八九");
		// The over-long nickname is refused before any save, so the later fields are typed into
		// the same open page.
		edit.findViewById(R.id.rightbtn).performClick();
		assertEquals("昵称过长", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.nicknameet, "小明同学");
		type(edit, R.id.settingemail, "xiaoming@example.com");
		type(edit, R.id.settingcity, "深圳");
		type(edit, R.id.settingaddress, "南山区科技园");
		edit.findViewById(R.id.rightbtn).performClick();
		// The save is asynchronous; the toast marks the server reply before the stored profile is
		// read.
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		State.Profile p = Tabs.state(rule).profiles.get(userId);
		assertEquals(Arrays.asList("小明同学", "xiaoming@example.com", "深圳", "南山区科技园"),
				Arrays.asList(p.nickName, p.email, p.city, p.address));
		// After saving, the app returns to the home activity, which shows the new nickname and a
		// vitality of 0.
		HmsHomeActivity home = follow(HmsHomeActivity.class);
		assertEquals("小明同学", text(home, R.id.nickname));
		assertEquals("0", text(home, R.id.uservitality));
		home.findViewById(R.id.status).performClick();
		// This sequence must open A2_HomeActivity with "fromprofile" set to "2".
		home.findViewById(R.id.hslayout2).performClick();
		Intent weight = nextStarted();
		assertEquals(A2_HomeActivity.class.getName(), weight.getComponent().getClassName());
		assertEquals("2", weight.getStringExtra("fromprofile"));
	}

	@Test
	public void croppedGalleryPhotoBecomesTheProfileIcon() throws Exception {
		String userId = Tabs.signIn(rule, app, PHONE, "小红");
		Tabs.home(3).findViewById(R.id.edit).performClick();
		PersonalsettingActivity edit = follow(PersonalsettingActivity.class);
		edit.findViewById(R.id.personalhead).performClick();
		SetAvatarActivity setAvatar = follow(SetAvatarActivity.class);

		// 相册里的一张红色照片（Robolectric 的媒体库）
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		OutputStream out = app.getContentResolver().openOutputStream(uri);
		Bitmap red = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		red.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		setAvatar.findViewById(R.id.from_gallery).performClick();
		// Answers the gallery request with the inserted image's uri as if the user had picked it.
		reply(setAvatar, new Intent().setData(uri));

		CropPhotoActivity crop = follow(CropPhotoActivity.class);
		crop.findViewById(R.id.finish).performClick();
		waitFor(() -> crop.isFinishing());
		// Crop has finished, so its result is handed back to the avatar page before confirming.
		reply(setAvatar, null);
		setAvatar.findViewById(R.id.right_btn).performClick();
		assertTrue(setAvatar.isFinishing());
		// 回到编辑资料，不另开首页：最后打开的仍是相册选择
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).peekNextStartedActivity().getAction());
		// Answers the avatar page request made by the edit page, then saves the profile.
		reply(edit, null);
		edit.findViewById(R.id.rightbtn).performClick();
		waitFor(() -> edit.isFinishing());

		// 圆形头像：中心是照片的颜色，角上透明；已随资料上传
		HmsHomeActivity home = follow(HmsHomeActivity.class);
		Bitmap icon = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.head)).getDrawable()).getBitmap();
		// A red centre and a fully transparent corner show the photo was cut to a circle.
		assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
		assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
		// userIcon2 on the server is non-empty only if the icon was uploaded with the profile.
		assertFalse(Tabs.state(rule).profiles.get(userId).userIcon2.isEmpty());
	}

	@Test
	public void nicknameIsAskedAfterTheFirstSignInAndMayNotBeEmpty() throws Exception {
		Tabs.signIn(rule, app, PHONE, "");
		// setup and visible attach the activity so its "dialog" fragment exists.
		NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().visible().get();
		ToNiceNameFragment dialog = (ToNiceNameFragment) nick.getSupportFragmentManager().findFragmentByTag("dialog");
		// Confirming an empty nickname puts an AlertOkFragment under the "dialog" tag while the
		// nickname fragment stays added for a retry.
		dialog.getPositiveBtn().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(nick.getSupportFragmentManager().findFragmentByTag("dialog") instanceof AlertOkFragment);
		assertTrue(dialog.isAdded());

		((EditText) dialog.getView().findViewById(R.id.nicknameet)).setText("阿强");
		dialog.getPositiveBtn().performClick();
		// A valid nickname is stored in preferences and the avatar page opens showing it.
		assertEquals("阿强", PreferenceManager.getUserNickName());
		SetAvatarActivity setAvatar = follow(SetAvatarActivity.class);
		assertEquals("阿强", text(setAvatar, R.id.nickname));
		assertEquals(View.VISIBLE, setAvatar.findViewById(R.id.from_gallery).getVisibility());
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** 把结果交回 a 以 startActivityForResult 打开的页面 */
	private static void reply(Activity a, Intent data) {
		// Takes the next intent a started for a result and returns RESULT_OK with data; calls must
		// follow the order those pages were started.
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
	}
}
