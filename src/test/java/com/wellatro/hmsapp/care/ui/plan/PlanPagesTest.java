package com.wellatro.hmsapp.care.ui.plan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PlanPagesTest {

	@Test
	public void probe() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		new BLLUsrInfo(app).editUsrInfoSex(0, "1", DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.dateAdd(1, -55, new Date())));
		SysConfig.getConfig(app).setUserSex("1");
		BLLUsrHaResult ha = new BLLUsrHaResult(app);
		ha.editUsrHaResult(0, "1", "01", Arrays.asList("010104"));
		ha.editUsrHaResult(0, "1", "04", Arrays.asList("040103"));
		ha.editUsrHaResult(0, "1", "05", Arrays.asList("050207"));
		ha.editUsrHaResult(0, "1", "07", Arrays.asList("070103"));
		ha.editUsrHaResult(0, "1", "08", Arrays.asList("080104"));
		UsrAssessmentResult smoke = new UsrAssessmentResult();
		smoke.setUserSysID(0);
		smoke.setHaCategory("08");
		smoke.setSubCategory("0801");
		smoke.setTestResult("15");
		new BLLUsrAssessmentResult(app).saveOrupdate(smoke);
		new BLLLibDiaryItem(app).getLibDiaryItem(0);
		Class[] pages = {P4_FoodPage.class, P6_HabitPage.class, P7_NutrPage.class, P1_SportPage.class, P3_SleepPage.class, P2_SmokePage.class, P8_WeightPage.class};
		for (Class c : pages) {
			dump(c, null);
		}
		for (String no : new String[]{"0101","0116","0115","0119","0118","0117","0111"}) dump(P401_FoodDetailPage.class, no);
		for (String no : new String[]{"0201","0211","0221","0231","0232","0233","0234","0235"}) dump(P601_HabitDetailPage.class, no);
		for (String no : new String[]{"0301","0305","0311","0312","0313"}) dump(P501_HotDetailPage.class, no);
		for (String no : new String[]{"0401","0402","0403","0404","0405","0406","0411"}) dump(P701_NutrDetailPage.class, no);
	}

	private void dump(Class c, String itemNo) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), c);
		if (itemNo != null) { it.putExtra(PlanConstant.ITEM_NO, itemNo); it.putExtra(PlanConstant.ITEM_NAME, "名" + itemNo); }
		System.out.println("==== " + c.getSimpleName() + " " + itemNo);
		try {
			Activity a = (Activity) Robolectric.buildActivity(c, it).setup().get();
			StringBuilder sb = new StringBuilder();
			texts(a.getWindow().getDecorView(), sb);
			System.out.println(sb);
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}

	private void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append("[").append(((TextView) v).getText()).append("]");
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}
}
