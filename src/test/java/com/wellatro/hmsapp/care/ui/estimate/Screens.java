/*
 * Test helpers that drive screens under Robolectric: press the title bar's right button, tap a
 * list row, build the activity a screen started, poll for an activity started from a background
 * thread, and read the text a screen shows. Most of them idle the main looper first, so UI work
 * already posted to it has run.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * 评估与体质测试的页面操作：标题栏按钮、点列表行、跟随打开的页面、读出页面上显示的文字
 */
public class Screens {

	/** 点标题栏右按钮（下一步/提交/完成） */
	public static void right(Activity a) {
		a.findViewById(R.id.tv_right).performClick();
	}

	/** 建立 from 打开的下一个页面（须是 cls） */
	public static <T extends Activity> T opened(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity consumes the recorded intent, so a second call for the same start
		// finds nothing.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** 点列表 list 的第 pos 行 */
	public static void tapRow(Activity a, int list, int pos) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) a.findViewById(list);
		// getChildAt counts only the rows currently laid out, so pos must be a visible row; the
		// row id passed is always 0.
		lv.performItemClick(lv.getChildAt(pos), pos, 0);
	}

	/** 等后台线程把下一个页面交给主线程打开 */
	public static Intent awaitStarted(Activity from) throws InterruptedException {
		Intent i = null;
		// At most 250 polls 20 ms apart, about 5 seconds in all; the result is null if nothing was
		// started in that time.
		for (int n = 0; n < 250 && i == null; n++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			i = shadowOf(from).getNextStartedActivity();
		}
		return i;
	}

	/** 页面上看得见的文字 */
	public static List<String> texts(Activity a) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// isShown also checks every ancestor, so text inside a hidden parent is skipped; empty
		// texts are still added, in depth-first order.
		if (v instanceof TextView && v.isShown()) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
