/*
 * Helpers that Robolectric tests use to drive the home screen and the activities it starts. home
 * stores the wanted tab and then builds HmsHomeActivity. follow builds whichever activity
 * HomeScreen recorded as started next. signIn logs in through StubServerRule before the community
 * login. state reads the StubServer's private state through reflection.
 */
package com.wellatro.hmsapp.cherrypicks.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.ui.HomeScreen;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.stubserver.State;
import com.wellatro.hmsapp.stubserver.StubServer;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * 首页第 2、3、4 个标签及其后页面的操作：打开首页某标签、跟随应用打开的页面、登录、读替代服务器的状态。
 */
public class Tabs {

	/** 打开首页，停在 tab（首页恢复上次的标签） */
	public static HmsHomeActivity home(int tab) {
		// The tab is saved before the activity is built, so the home screen finds it when it
		// restores the last tab during setup.
		PreferenceManager.saveTabChange(tab);
		return Robolectric.buildActivity(HmsHomeActivity.class).setup().visible().get();
	}

	/** 建立应用刚打开的页面（须是 cls） */
	public static <T extends Activity> T follow(Class<T> cls) {
		Intent i = HomeScreen.nextStarted();
		// Fails the test if the app started a different activity, before anything is built from
		// the intent.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().visible().get();
	}

	/** 页面或列表行上某个 TextView 的文字 */
	public static String text(Object parent, int id) {
		// parent is either a View, such as a list row, or an Activity; any other type fails the
		// cast.
		View v = parent instanceof View ? ((View) parent).findViewById(id) : ((Activity) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** 手机号登录（健康账号），再带上昵称登录社区，得到会话；返回社区用户 id */
	public static String signIn(StubServerRule rule, Context app, String phone, String nickName) throws Exception {
		rule.login(app, phone);
		return ApiService.getInstance(app).login("", nickName, "", "", "", "").getUserId();
	}

	public static State state(StubServerRule rule) throws Exception {
		// Reflection on the private field lets a test check what requests changed on the server
		// side.
		Field f = StubServer.class.getDeclaredField("state");
		f.setAccessible(true);
		return (State) f.get(rule.server);
	}
}
