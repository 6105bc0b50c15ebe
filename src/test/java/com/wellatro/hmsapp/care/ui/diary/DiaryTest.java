/*
 * Exercises the daily diary screen and the share card under Robolectric against a fresh test
 * database. The first test seeds assessment results and today's steps, ticks diary rows, and
 * enters smoke and weight values through their dialogs. It then leaves through the confirm dialog
 * and reopens the diary to check that ticks, values and the quit-drinking day counter persisted.
 * The second test builds the share card from an intent and checks the day count, praise text,
 * background picker and share dialog. Rows are located by text prefix through row, which click and
 * mark build on.
 */
package com.wellatro.hmsapp.care.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.ui.diary.dialog.D401_WeightDialog;
import com.wellatro.hmsapp.care.ui.diary.dialog.D701_SmokeDialog;
import com.wellatro.hmsapp.care.ui.diary.util.PedometerUtil;
import com.wellatro.hmsapp.care.ui.estimate.M_EstimateDialog4;
import com.wellatro.hmsapp.care.ui.front.qt.Q_Share_Dialog;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * 每日日记（DT103）与分享卡片（DT104）。
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

	/**
	 * Assigned in setUp before every test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each test starts from an empty test database.
		TestDb.fresh(app);
	}

	@Test
	public void tickedItemsWeightAndSmokeAreStoredAndShownAgain() throws Exception {
		// 评估结果（吸烟 1-10 支、饮酒、蔬菜吃得不够）→ 日记项目，与评估完成时相同
		BLLUsrHaResult ha = new BLLUsrHaResult(app);
		// Seeds assessment results for user 0, so the diary rows ticked below exist in the lists
		// for row to find.
		ha.editUsrHaResultTest(0, "2", "08", "0801", Arrays.asList("080103"));
		ha.editUsrHaResultTest(0, "2", "08", "0802", Arrays.asList("080203"));
		ha.editUsrHaResult(0, "2", "05", Arrays.asList("050207"));
		// The returned list is ignored; the call is kept for its effect on stored data before the
		// activity opens.
		new BLLLibDiaryItem(app).getLibDiaryItem(0);
		// 首页日记图先把今天的步数写入，再打开日记
		PedometerUtil.refurbishSteps(app, 5000, DateUtil.getTodayDate());

		ActivityController<DT103_DiaryActivity> c = Robolectric.buildActivity(DT103_DiaryActivity.class).setup();
		DT103_DiaryActivity a = c.get();
		// Opening the diary shows an M_EstimateDialog4 first.
		assertTrue(ShadowDialog.getLatestDialog() instanceof M_EstimateDialog4);
		click(a, R.id.diarylist1, name("0101"));
		click(a, R.id.diarylist2, name("0221"));
		// Ticking item 0221 starts the quit-drinking streak at 1; unticking it at the end of the
		// test brings it back to 0.
		assertEquals("1", new BLLUsrCache(app).getUsrCacheValue(0, "ContinueQuitDrinkDays"));

		// Ticking item 0601 opens the smoke-count dialog rather than only toggling the row.
		click(a, R.id.diarylist2, name("0601"));
		Dialog smoke = ShadowDialog.getLatestDialog();
		assertTrue(smoke instanceof D701_SmokeDialog);
		((EditText) smoke.findViewById(R.id.d101_value)).setText("5");
		smoke.findViewById(R.id.btn_head_submit).performClick();
		// The count is stored under today's date, which is why the reopened list shows 吸烟：5支.
		assertEquals(5, new BLLUsrDiarySmoke(app).getOneByDate(0, DateUtil.getTodayDate()).getSmokeCount());

		click(a, R.id.diarylist3, name("0801"));
		Dialog weight = ShadowDialog.getLatestDialog();
		assertTrue(weight instanceof D401_WeightDialog);
		// 只输入小数点：提示无效，对话框不关
		((EditText) weight.findViewById(R.id.et_d401box_value)).setText(".");
		weight.findViewById(R.id.btn_head_submit).performClick();
		assertTrue(weight.isShowing());
		((EditText) weight.findViewById(R.id.et_d401box_value)).setText("150");
		// 150 is rejected like the lone point: the dialog stays open and the toast reads 请输入有效内容.
		weight.findViewById(R.id.btn_head_submit).performClick();
		assertTrue(weight.isShowing());
		assertEquals("请输入有效内容", ShadowToast.getTextOfLatestToast());
		((EditText) weight.findViewById(R.id.et_d401box_value)).setText("65");
		weight.findViewById(R.id.btn_head_submit).performClick();
		assertFalse(weight.isShowing());
		// A valid 65 closes the dialog and stores 65.0 for user 0, compared within 0.01.
		assertEquals(65f, new BLLUsrDiaryWeight(app).getOne(0).getWeight(), 0.01f);

		// 返回键先确认，确认后离开
		a.findViewById(R.id.b_left).performClick();
		Dialog leave = ShadowDialog.getLatestDialog();
		assertTrue(leave instanceof DT103_DiaryDialog);
		// Confirming in DT103_DiaryDialog finishes the activity. The controller is then driven
		// through pause, stop and destroy, so the next build is a new instance.
		leave.findViewById(R.id.btn_head_submit).performClick();
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();

		// 再次打开：勾选、吸烟数与体重都还在
		a = Robolectric.buildActivity(DT103_DiaryActivity.class).setup().get();
		// mark reports which drawable the row's tv_iscomplete background came from;
		// icon_maruliti_2 marks a ticked row.
		assertEquals(R.drawable.icon_maruliti_2, mark(a, R.id.diarylist1, name("0101")));
		// The step row reflects the 5000 written through PedometerUtil, and the 0221 row now
		// carries its streak day.
		for (String item : new String[] {"走了5000步", "吸烟：5支", name("0221") + "（第1天）"}) {
			assertEquals(item, R.drawable.icon_maruliti_2, mark(a, R.id.diarylist2, item));
		}
		assertEquals(R.drawable.icon_maruliti_2, mark(a, R.id.diarylist3, "体重：65.0公斤"));
		// The prefix 体重 matches the row 体重：65.0公斤. Its dialog reopens with the stored value
		// formatted to one decimal.
		click(a, R.id.diarylist3, "体重");
		assertEquals("65.0", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_d401box_value)).getText().toString());
		// 取消勾选减回计数
		click(a, R.id.diarylist2, name("0221"));
		assertEquals("0", new BLLUsrCache(app).getUsrCacheValue(0, "ContinueQuitDrinkDays"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareCardCountsDaysFromFirstAssessmentAndSharesScreenshot() {
		// FirstAssessmentTime is stored in yyyy-MM-dd HH:mm:ss form, offset by dateAdd(3, -2,
		// now). The card is expected to count this as day 3.
		new BLLUsrCache(app).editUsrCache(0, "FirstAssessmentTime",
				DateUtil.getFormatDate("yyyy-MM-dd HH:mm:ss", DateUtil.dateAdd(3, -2, new Date())));
		// 首页步数分享框“立即分享”的意图（fDay 为 0L）
		Intent intent = new Intent(app, DT104_DiaryResultActivity.class).putExtra("fDay", 0L)
				.putExtra("praise", "今天走了5000步").putExtra("item", "走路").putExtra("item_text", "约3公里");
		DT104_DiaryResultActivity a = Robolectric.buildActivity(DT104_DiaryResultActivity.class, intent).setup().get();
		// tv_more must end with 第3天, while tv_praise echoes the praise extra unchanged.
		assertTrue(((TextView) a.findViewById(R.id.tv_more)).getText().toString().endsWith("第3天"));
		assertEquals("今天走了5000步", ((TextView) a.findViewById(R.id.tv_praise)).getText().toString());

		// Changing the background must start an ACTION_GET_CONTENT picker.
		a.findViewById(R.id.tv_changebg).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());

		// The right header button opens Q_Share_Dialog; the test runs under the NATIVE graphics
		// mode set on this method.
		a.findViewById(R.id.b_right).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof Q_Share_Dialog);
	}

	/** 日记项目的名称（来自数据库的日记项目表） */
	private String name(String itemNo) {
		// Looks up user 0's diary item by its number and returns its display name, so the
		// assertions don't hard-code item text.
		return new BLLUsrDiaryItem(app).getItemByItemNo(0, itemNo).getDiaryItem();
	}

	/**
	 * Builds each row afresh with getView(i, null, lv) and returns the first position whose
	 * tv_item text starts with item, so a prefix such as 体重 is enough. If no row matches, it
	 * throws an AssertionError naming the text.
	 */
	private static int row(DT103_DiaryActivity a, int listId, String item) {
		ListView lv = (ListView) a.findViewById(listId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			TextView t = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_item);
			if (t.getText().toString().startsWith(item)) {
				return i;
			}
		}
		throw new AssertionError("no row " + item);
	}

	private static void click(DT103_DiaryActivity a, int listId, String item) {
		ListView lv = (ListView) a.findViewById(listId);
		int i = row(a, listId, item);
		// Passes a freshly built row view, the found position and id 0 to the list's item-click
		// listener.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
	}

	private static int mark(DT103_DiaryActivity a, int listId, String item) {
		ListView lv = (ListView) a.findViewById(listId);
		int i = row(a, listId, item);
		// Reads, through the drawable's Robolectric shadow, the resource id the background was
		// created from.
		return shadowOf(lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_iscomplete).getBackground()).getCreatedFromResId();
	}
}
