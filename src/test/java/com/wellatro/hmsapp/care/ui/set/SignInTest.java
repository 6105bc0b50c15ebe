/*
 * Drives the SMS-code sign-in screen under Robolectric against the stub server held by a JUnit
 * rule. Each test starts from a fresh database and a cleared HmsInterface singleton. The helpers
 * are meant to run in this order: requestCode reads the issued code back from the server, enter
 * types it, and awaitNickName waits until the screen finishes and returns the nickname screen's
 * intent. Checks and uploads run off the main thread, so each wait is a bounded loop of short
 * sleeps and main-looper idles rather than a single idle.
 */
package com.wellatro.hmsapp.care.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.ui.diary.DT103_DiaryActivity;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.Tabs;
import com.wellatro.hmsapp.cherrypicks.activity.v2.NickNameActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.SetAvatarActivity;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.HmsInterface;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.widget.ToNiceNameFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 短信验证码登录（S1）：隐私条款的勾选与页面；游客数据转给新用户并上传，首次登录经昵称、头像到首页，重装后再登录取回；错误验证码被拒。
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Every sign-in in this class uses this one number, and the stub server's issued code is
	 * looked up by it.
	 */
	private static final String PHONE = "13912345678";

	/**
	 * Provides the stub server for each test; its server field and login helper are used below.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		// Clears the static instance field through reflection, so a singleton built in an earlier
		// test cannot carry its state into this one.
		Field f = HmsInterface.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void issuedCodeSignsInAndBringsBackEarlierUploadsOnFreshInstall() throws Exception {
		// 游客记下体重，登录后转给新用户并上传
		UsrDiaryWeight w = new UsrDiaryWeight();
		w.setWeight(70f);
		new BLLUsrDiaryWeight(app).saveOrUpdate(w, 0);
		// 先拍过头像（社区登录上传头像，再下载回来）
		File face = new File(app.getCacheDir(), "face.png");
		FileOutputStream out = new FileOutputStream(face);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PreferenceManager.saveUserFace(face.getPath());
		PreferenceManager.saveUserIcon2(face.getPath());

		S1_LoginVerifyActivity s1 = Robolectric.buildActivity(S1_LoginVerifyActivity.class).setup().get();
		String code = requestCode(s1);
		// Picks a wrong code that can never equal the issued one: if the server sent "000000" the
		// test enters "111111", otherwise "000000".
		enter(s1, code.equals("000000") ? "111111" : "000000");
		// 校验在后台进行：错码时提示验证码错误，仍留在本页
		for (int i = 0; i < 200 && !app.getString(R.string.prompt_login2_verifycodewrong).equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The loop above gives up after 200 tries of about 20 ms each; repeating its condition as
		// an assertion makes a timeout fail here and show the toast that actually appeared.
		assertEquals(app.getString(R.string.prompt_login2_verifycodewrong), ShadowToast.getTextOfLatestToast());
		// An empty token shows the rejected code stored nothing, and the screen stays open for the
		// second attempt.
		assertEquals("", new SysConfig(app).getToken());
		assertFalse(s1.isFinishing());

		enter(s1, code);
		Intent nickName = awaitNickName(s1);
		SysConfig config = new SysConfig(app);
		int uid = config.getUserID_();
		assertTrue(uid > 0);
		assertFalse(config.getToken().isEmpty());
		assertEquals("2", config.getUserSex());
		// The guest's 70 kg entry is now read under the new user ID, which proves the hand-over.
		assertEquals(70f, new BLLUsrDiaryWeight(app).getOne(uid).getWeight(), 0.01f);
		assertFalse(PreferenceManager.getUserSession().isEmpty());
		for (int i = 0; i < 200 && !PreferenceManager.getUserFace().endsWith("/user_icon.jpg"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(new File(PreferenceManager.getUserFace()).getName().equals("user_icon.jpg"));
		// 首次登录：起昵称、在设置头像页确认后到首页（登录时首页已关闭）
		NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, nickName).setup().visible().get();
		// The nickname dialog is found by its fragment tag; setup().visible() is called first so
		// the dialog's view exists before it is filled in.
		ToNiceNameFragment dialog = (ToNiceNameFragment) nick.getSupportFragmentManager().findFragmentByTag("dialog");
		((EditText) dialog.getView().findViewById(R.id.nicknameet)).setText("阿强");
		dialog.getPositiveBtn().performClick();
		SetAvatarActivity setAvatar = Tabs.follow(SetAvatarActivity.class);
		setAvatar.findViewById(R.id.right_btn).performClick();
		assertTrue(setAvatar.isFinishing());
		// Home is the next started activity, because the home screen was closed when login began.
		assertEquals(HmsHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// 离开日记页时后台上传（InitNET）
		Robolectric.buildActivity(DT103_DiaryActivity.class).setup().pause().stop().destroy();
		BLLUsrCache cache = new BLLUsrCache(app);
		// 最后一步是缓存表上传
		for (int i = 0; i < 250 && cache.getUsrCacheValue(uid, "LastSyncTime") == null; i++) {
			// This loop only sleeps and never idles the looper, because the upload runs on a
			// background thread; it waits up to 250 x 20 ms.
			Thread.sleep(20);
		}
		// Once the general LastSyncTime exists, the weight table's own sync key is expected to be
		// set as well.
		assertNotNull(cache.getUsrCacheValue(uid, "usrdiaryweightLastSyncTime"));

		// 重装：空库、空配置，再次登录时从服务器取回
		TestDb.fresh(app);
		// The fresh database and this cleared preferences file together simulate a reinstall;
		// commit() writes synchronously, so nothing stale is read by the next screen.
		app.getSharedPreferences("care_sys_config", Context.MODE_PRIVATE).edit().clear().commit();
		s1 = Robolectric.buildActivity(S1_LoginVerifyActivity.class).setup().get();
		enter(s1, requestCode(s1));
		awaitNickName(s1);
		// The server gives the same user ID for the same phone, and the weight comes back from the
		// server rather than from the wiped local database.
		assertEquals(uid, new SysConfig(app).getUserID_());
		assertEquals(70f, new BLLUsrDiaryWeight(app).getOne(uid).getWeight(), 0.01f);
	}

	@Test
	public void privacyBoxStartsTickedAndItsLinkOpensTheTermsTheServerServes() throws Exception {
		S1_LoginVerifyActivity s1 = Robolectric.buildActivity(S1_LoginVerifyActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, s1.findViewById(R.id.t_checkbox).getVisibility());
		assertTrue(s1.findViewById(R.id.l_privacy).getWidth() > 0);
		// Tapping the checkbox background unticks the box, hides the tick and disables the OK
		// button.
		s1.findViewById(R.id.l_checkbox_bg).performClick();
		assertEquals(View.GONE, s1.findViewById(R.id.t_checkbox).getVisibility());
		assertFalse(s1.findViewById(R.id.tv_ok).isEnabled());

		s1.findViewById(R.id.l_privacy).performClick();
		// Robolectric only records the started activity, so the privacy screen is built by hand
		// from the recorded intent.
		Intent privacy = shadowOf(app).getNextStartedActivity();
		WebView terms = (WebView) Robolectric.buildActivity(S1_Login_PrivacyActivity.class, privacy).setup().get()
				.findViewById(R.id.webview);
		// WebView 经 HTTP 代理取页面，这里照样取一次
		InputStream in = new URL(shadowOf(terms).getLastLoadedUrl()).openStream();
		// The whole page is read and decoded as UTF-8 before its heading is checked.
		String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		assertTrue(page.contains("<h3>隐私条款</h3>"));
	}

	@Test
	public void sessionUnknownToServerWipesLocalData() throws Exception {
		// rule.login signs in and returns the SysConfig used for the later assertions.
		SysConfig config = rule.login(app, PHONE);
		int uid = config.getUserID_();
		UsrDiaryWeight w = new UsrDiaryWeight();
		w.setWeight(70f);
		new BLLUsrDiaryWeight(app).saveOrUpdate(w, uid);
		// 服务器已不认识本机保存的社区会话
		PreferenceManager.saveUserId(String.valueOf(uid));
		PreferenceManager.saveUserSession("gone");
		// The assertions follow with no wait, so this call must finish wiping local data before it
		// returns.
		ApiService.getInstance(app).getUserProfile();

		assertNull(new BLLUsrDiaryWeight(app).getOne(uid));
		assertNull(new BLLUsrInfo(app).getUsrInfo(uid));
		// The SysConfig obtained before the wipe now shows cleared values, so its getters read the
		// current stored state.
		assertEquals("", config.getToken());
		assertEquals(0, config.getUserID_());
	}

	/** 输入手机号、点“获取验证码”，等服务器发出验证码 */
	private String requestCode(S1_LoginVerifyActivity s1) throws Exception {
		((EditText) s1.findViewById(R.id.et_phoneID)).setText(PHONE);
		// The send button starts the request; the loop below polls the stub server up to 200
		// times, 20 ms apart.
		s1.findViewById(R.id.tv_send).performClick();
		String code = null;
		for (int i = 0; i < 200 && (code = rule.server.issuedCode(PHONE)) == null; i++) {
			Thread.sleep(20);
		}
		assertNotNull(code);
		// Waiting for the sent toast ensures the screen has handled the server's reply before a
		// code is typed.
		for (int i = 0; i < 100 && !app.getString(R.string.login_getverify_aftersent).equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return code;
	}

	/**
	 * Types the code and taps OK without waiting; each caller polls for the outcome it expects.
	 */
	private void enter(S1_LoginVerifyActivity s1, String code) {
		((EditText) s1.findViewById(R.id.et_verify)).setText(code);
		s1.findViewById(R.id.tv_ok).performClick();
	}

	private Intent awaitNickName(S1_LoginVerifyActivity s1) throws Exception {
		// Allows up to 500 rounds of 20 ms plus a looper idle for the background check and the
		// screen change.
		for (int i = 0; i < 500 && !s1.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(NickNameActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}
}
