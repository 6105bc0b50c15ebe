/*
 * Robolectric tests for the "other" tab (index 4) that open the help, terms and about pages and
 * check their texts, then send feedback first signed out and then signed in. No account is signed
 * in by setUp, so each test starts anonymous on a fresh database, and the stub server's
 * suggestions list shows which author label each message carried.
 */
package com.wellatro.hmsapp.cherrypicks.activity;

import static com.wellatro.hmsapp.care.ui.HomeScreen.waitFor;
import static com.wellatro.hmsapp.cherrypicks.activity.Tabs.follow;
import static com.wellatro.hmsapp.cherrypicks.activity.Tabs.text;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.StubServerRule;
import com.wellatro.hmsapp.care.db.TestDb;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;
import com.wellatro.hmsapp.cherrypicks.activity.setting.SettingDetailActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.AboutActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.FAQActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.FAQDetailActivity;
import com.wellatro.hmsapp.cherrypicks.activity.v2.SuggestionActivity;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * “其他”标签：关于、使用帮助（问答）、使用条款、意见反馈（未登录时匿名发送）。
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTabTest {

	/**
	 * Supplies the stub server that receives feedback; Tabs.state(rule).suggestions holds what it
	 * got.
	 */
	@Rule
	public StubServerRule rule = new StubServerRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestDb.fresh(app);
	}

	@Test
	public void aboutHelpAndTermsShowTheirTexts() {
		HmsHomeActivity home = Tabs.home(4);
		home.findViewById(R.id.usinghelp).performClick();
		FAQActivity faq = follow(FAQActivity.class);
		assertEquals(app.getString(R.string.faqtitle2), text(faq, R.id.faqtv2));
		// Tapping the second help title opens a detail page that must repeat that title and show
		// its body text.
		faq.findViewById(R.id.faqtv2).performClick();
		FAQDetailActivity detail = follow(FAQDetailActivity.class);
		assertEquals(app.getString(R.string.faqtitle2), text(detail, R.id.title));
		assertEquals(app.getString(R.string.faqtext2), text(detail, R.id.text));

		// Each page is opened from the same home activity, so follow must return the newest
		// started activity.
		home.findViewById(R.id.termsforusage).performClick();
		SettingDetailActivity terms = follow(SettingDetailActivity.class);
		assertEquals(app.getString(R.string.settinghelptitle4), text(terms, R.id.title));
		assertEquals(app.getString(R.string.settingtou), text(terms, R.id.detailtv));

		home.findViewById(R.id.aboutus).performClick();
		AboutActivity about = follow(AboutActivity.class);
		assertEquals(app.getString(R.string.settingaboutus), text(about, R.id.detailtv));
		assertEquals(View.VISIBLE, about.findViewById(R.id.logo).getVisibility());
	}

	@Test
	public void suggestionIsSentAnonymouslyOrAsTheUserAndAnEmptyOneIsRefused() throws Exception {
		HmsHomeActivity home = Tabs.home(4);
		home.findViewById(R.id.suggestion).performClick();
		SuggestionActivity s = follow(SuggestionActivity.class);
		// An empty message is refused with a toast; the final server list holds just two entries,
		// so nothing was sent.
		s.findViewById(R.id.next_step).performClick();
		assertEquals(app.getString(R.string.suggestion_input), ShadowToast.getTextOfLatestToast());

		((EditText) s.findViewById(R.id.suggestMessage)).setText("希望增加夜间模式");
		s.findViewById(R.id.next_step).performClick();
		waitFor(() -> app.getString(R.string.suggestion_succeed).equals(ShadowToast.getTextOfLatestToast()));

		// Signs in with an empty nickname so the next message is sent as that user instead of
		// anonymously.
		Tabs.signIn(rule, app, "13800138011", "");
		home.findViewById(R.id.suggestion).performClick();
		s = follow(SuggestionActivity.class);
		((EditText) s.findViewById(R.id.suggestMessage)).setText("步数能否按周统计");
		s.findViewById(R.id.next_step).performClick();
		// Waits for both messages before reading the list, since the second send is asynchronous.
		waitFor(() -> Tabs.state(rule).suggestions.size() == 2);
		// The first entry is labelled Anonymous because it was sent signed out; the second carries
		// the signed-in user id.
		assertEquals("[Anonymous: 希望增加夜间模式, " + PreferenceManager.getUserId() + ": 步数能否按周统计]",
				Tabs.state(rule).suggestions.toString());
	}
}
