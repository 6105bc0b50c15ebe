/*
 * Robolectric test that fills in the constitution questionnaire for a freshly logged-in user and
 * follows the result through the home screen to the regimen page. The Phy_Item rows are gathered
 * from the question layout and answered through their buttons using answerOf, one question is
 * first left out to check that submitting is refused, and then the run waits for the home intent
 * that the background scoring starts. The stored answers and result are read back through the BLL
 * classes, and the result screens are checked with the shared Screens helpers.
 */
package com.wellatro.hmsapp.care.ui.physique;

import static com.wellatro.hmsapp.care.ui.estimate.Screens.awaitStarted;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.opened;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.right;
import static com.wellatro.hmsapp.care.ui.estimate.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitution;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.ui.estimate.M_EstimateDialog3;
import com.wellatro.hmsapp.care.ui.physique.component.Phy_Item;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 中医体质测试：答案照原样保存，计分得出主体质与倾向，结果页与调理处方页显示它们。
 */
@RunWith(RobolectricTestRunner.class)
public class PhysiqueTest {

	@Rule
	public StubServerRule rule = new StubServerRule();

	@Test
	public void answersScoreIntoMainTypeAndTendencyShownWithRegimen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
		int uid = rule.login(app, "13800138002").getUserID_();
		PhysiqueTestActivity test = Robolectric.buildActivity(PhysiqueTestActivity.class).setup().get();
		// Opening the test page must show the M_EstimateDialog3 dialog first.
		assertTrue(ShadowDialog.getLatestDialog() instanceof M_EstimateDialog3);

		ViewGroup content = (ViewGroup) test.findViewById(R.id.layout_content);
		List<Phy_Item> items = new ArrayList<Phy_Item>();
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof Phy_Item) {
				items.add((Phy_Item) content.getChildAt(i));
			}
		}
		assertEquals(59, items.size()); // 女性不答第40题
		// Question 59 is left unanswered on purpose so that the first submit is incomplete.
		for (Phy_Item item : items) {
			if (!item.questionNo.equals("59")) {
				int answer = answerOf(item.questionNo);
				// answerOf only returns 1, 2 or 3, which picks p_item1 to p_item3; slot 0 of the
				// array is never used.
				item.findViewById(new int[] { 0, R.id.p_item1, R.id.p_item2, R.id.p_item3 }[answer]).performClick();
			}
		}
		// 少答一题：不计分
		right(test);
		// The incomplete submit shows the completion toast and stores no result.
		assertEquals(app.getString(R.string.e_phy_complete), ShadowToast.getTextOfLatestToast());
		assertNull(new BLLUsrConstitutionResult(app).getUsrConstitutionResult(uid));
		// Answering the last row with p_item1 matches answerOf("59"), which is 1 because 59 lies
		// outside every listed range.
		items.get(items.size() - 1).findViewById(R.id.p_item1).performClick();
		right(test);

		// Scoring ends on a background thread, so the test polls until the home activity's intent
		// appears.
		Intent home = awaitStarted(test);
		assertEquals("3", home.getStringExtra("healthflag"));
		List<UsrConstitution> answers = new BLLUsrConstitution(app).getUsrConstitution(uid);
		assertEquals(59, answers.size());
		for (UsrConstitution uc : answers) {
			// Each stored answer must be the text form of the number answerOf gives for that
			// question, e.g. "3" for question 3 and "2" for question 14.
			assertEquals(uc.getQuestionNo(), String.valueOf(answerOf(uc.getQuestionNo())), uc.getAnswer());
		}
		UsrConstitutionResult result = new BLLUsrConstitutionResult(app).getUsrConstitutionResult(uid);
		// Main type "02" and tendency "03" are the codes the answer pattern must score to.
		assertEquals("02", result.getMainResult());
		assertEquals("03", result.getSubResult());

		HmsHomeActivity h = Robolectric.buildActivity(HmsHomeActivity.class, home).setup().get();
		// Title index 2 and getChufang(2) use the same number as the main code "02".
		assertTrue(texts(h).containsAll(Arrays.asList("气虚质", PhysiqueConstant.physiqueTitle[2], "阳虚质倾向")));
		h.findViewById(R.id.p_pre).performClick();
		PhysiquePreActivity pre = opened(h, PhysiquePreActivity.class);
		List<String> shown = texts(pre);
		assertTrue(shown.contains("【气虚质】"));
		for (int i = 0; i < PhysiqueConstant.chufang.length; i++) {
			String text = PhysiqueConstant.getChufang(2)[i];
			// For each heading the expectation is whether its regimen text is non-empty; a heading
			// only counts as shown together with its text.
			assertEquals(PhysiqueConstant.chufang[i], !text.isEmpty(), shown.contains(PhysiqueConstant.chufang[i]) && shown.contains(text));
		}
	}

	/**
	 * 气虚题（3、6、8-13）答3：(24-8)*100/32=50，为主体质；阳虚题 1、2 答3、14-18 答2：(16-7)*100/28=32，为倾向；其余答1
	 */
	private static int answerOf(String questionNo) {
		// Questions 1, 2, 3, 6 and 8 to 13 get 3, questions 14 to 18 get 2, and every other number
		// gets 1.
		int no = Integer.parseInt(questionNo);
		if (no == 1 || no == 2 || no == 3 || no == 6 || no >= 8 && no <= 13) {
			return 3;
		}
		return no >= 14 && no <= 18 ? 2 : 1;
	}
}
