/*
 * Wraps a HmsHomeActivity built through its lifecycle and looks up views in whatever fragment
 * currently sits in content_frame. The static helpers serve the UI tests: waitFor polls a
 * condition while idling the main looper, settle waits until no other thread is running app code,
 * account reads the server's account state by reflection, and nextStarted and follow read and
 * launch the activity the application last started.
 */
package com.wellatro.hmsapp.care.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.stubserver.State;
import com.wellatro.hmsapp.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 程序首页（HmsHomeActivity 第 0 个标签 A3_HomeFragment），以及等待后台线程的辅助方法。
 */
public class HomeScreen {

	public final HmsHomeActivity activity;

	public HomeScreen() {
		activity = Robolectric.buildActivity(HmsHomeActivity.class).setup().get();
	}

	/** 当前标签页（或 goFragment 换上的页）的视图 */
	public View page() {
		// The fragment is looked up on every call, so the helpers follow a fragment replacement;
		// the result is null before the fragment has a view.
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	public View view(int id) {
		return page().findViewById(id);
	}

	public String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** 主线程空转并等后台线程，直到条件成立 */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds of 20 ms, about 10 seconds; idling the main looper each round runs the
		// messages that background threads posted before the condition is tested.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * 等应用的后台线程（刷新、同步、下载图片）做完并处理完它们发回主线程的消息，免得留到下一个测试。
	 */
	public static void settle() throws Exception {
		waitFor(() -> {
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
				// The calling thread is skipped because its own stack is inside app test code, and
				// stub server frames are ignored because the server's threads live for the whole
				// test; any other app frame means work is still running.
				for (StackTraceElement f : t.getKey() == Thread.currentThread() ? new StackTraceElement[0] : t.getValue()) {
					if (f.getClassName().startsWith("com.wellatro.hmsapp.") && !f.getClassName().startsWith("com.wellatro.hmsapp.stubserver.")) {
						return false;
					}
				}
			}
			return true;
		});
		// A last idle runs messages posted by threads just before they ended.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 替代服务器上某手机号的账号（服务器状态，用来查上传） */
	public static State.Account account(StubServerRule rule, String phone) throws Exception {
		Field f = StubServer.class.getDeclaredField("state");
		f.setAccessible(true);
		return ((State) f.get(rule.server)).accounts.get(phone);
	}

	/** 应用下一个启动的画面（不论由哪个 Context 启动） */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** 打开应用刚启动的那个画面 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow() throws Exception {
		Intent intent = nextStarted();
		// The started class is loaded by name and built with the same intent, so its extras reach
		// the new activity.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
