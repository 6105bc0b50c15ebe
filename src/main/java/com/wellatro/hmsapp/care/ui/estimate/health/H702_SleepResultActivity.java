/*
 * Shows the saved sleep result for one user. It loads the category "07"/"0701" entry written by
 * H701_SleepActivity and shows its hours field and date. It lists the stored suggestions through a
 * GroupListView and moves a marker along a gauge bar according to the hours. initView resolves the
 * user ID and views before initListView uses them, and onDestroy clears the list.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.HRBasePage;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.GroupListView;

import java.util.List;

public class H702_SleepResultActivity extends HRBasePage {
	private static final String HA = "07";
	private static final String SUB = "0701";
	private GroupListView groupListView;
	private String activeFrom = "";
	private String familyID = "";
	private int uID = 0;

	private TextView tv_sleeptime;
	private TextView tv_lastdate;
	private LinearLayout suggestionList;
	private LinearLayout layout_top;
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(
			this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);
	private UsrAssessmentResult uarPo;
	private List<LibHaResult> userHaResultArray;
	private LinearLayout layout_health_style;
	private LinearLayout tv_sleep_style_bg;

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.h702_sleepresult);
		initView();
		initListView();
	}

	private void initView() {
		setTitle(R.string.health_title7);
		if (getIntent().getExtras() != null) {
			activeFrom = (String) getIntent().getExtras().get("activeFrom");
			familyID = (String) getIntent().getExtras().get("familyID");
		}
		// Another member's result is used only when both extras are non-blank; otherwise the
		// signed-in user's ID is used.
		if (!BaseUtil.isSpace(familyID) && !BaseUtil.isSpace(activeFrom)) {
			uID = DoNumberUtil.intNullDowith(familyID);
		} else {
			uID = userSysID;
		}
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_top
				.getLayoutParams();
		// The top area's height is 140/320 of the screen width, as on the sport result page.
		lp.height = (int) (sysConfig.getScreenWidth() / 320.0f * 140);
		layout_top.setLayoutParams(lp);

		tv_sleeptime = (TextView) findViewById(R.id.tv_sleeptime);
		tv_lastdate = (TextView) findViewById(R.id.tv_lastdate);
		suggestionList = (LinearLayout) findViewById(R.id.suggestionList);

		layout_health_style = (LinearLayout) findViewById(R.id.layout_health_style);
		tv_sleep_style_bg = (LinearLayout) findViewById(R.id.tv_sleep_style_bg);
	}

	private void initListView() {
		uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA,
				SUB);
		if (uarPo != null) {
			String[] resultArr = uarPo.getTestResult().split("&&");
			// Field 2 is the hours string saved by H701_SleepActivity, e.g. "8.5".
			tv_sleeptime.setText(resultArr[2]);
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd",
					uarPo.getTestDate()));
		}

		userHaResultArray = bllUsrHaResult.getUsrHaResult(uID, HA);

		groupListView = new GroupListView(mContext, userHaResultArray);
		suggestionList.addView(groupListView.getGroupListView());

		// Same sizing as the sport result page: bgwidth is read before resizing, so bgwidth*hpre
		// equals the resized bar width used for the padding.
		int bgwidth = tv_sleep_style_bg.getLayoutParams().width;
		// 当容器宽度是280时每dp对应的宽度比
		float pre = bgwidth / 280f;
		float hpre = sysConfig.getScreenWidth() * 0.8f / 300 / pre;
		LinearLayout tv_wai_bg = (LinearLayout) findViewById(R.id.tv_wai_bg);
		LinearLayout.LayoutParams tv_wai_bgParams = (LinearLayout.LayoutParams) tv_wai_bg
				.getLayoutParams();
		tv_wai_bgParams.width = (int) ((280 + 26) * pre * hpre);
		tv_wai_bg.setLayoutParams(tv_wai_bgParams);
		LinearLayout.LayoutParams tv_test_style_bgParams = (LinearLayout.LayoutParams) tv_sleep_style_bg
				.getLayoutParams();
		tv_test_style_bgParams.width = (int) (280 * pre * hpre);
		tv_test_style_bgParams.height = (int) (25 * pre * hpre);
		tv_sleep_style_bg.setLayoutParams(tv_test_style_bgParams);

		if (uarPo != null) {
			// Hours map piecewise onto the 280-unit bar with float arithmetic: 4 or less to 0, 4–6
			// to 0–80, 6–7 to 80–160, 7–9 to 160–280, and 9 or more to the full width. For
			// example, 8.5 gives 160 + 120*1.5/2 = 250 units, so the padding is 250/280 of the
			// bar.
			float sleepCount = DoNumberUtil.floatNullDowith(uarPo
					.getTestResult().split("&&")[2]);
			if (sleepCount >= 6) {
				if (sleepCount < 7) {
					layout_health_style.setPadding(
							(int) (bgwidth * hpre
									* (80 + 80 * (sleepCount - 6) / (7 - 6)) / 280),
							0, 0, 0);
				} else if (sleepCount < 9) {
					layout_health_style.setPadding(
							(int) (bgwidth * hpre
									* (160 + 120 * (sleepCount - 7) / (9 - 7)) / 280),
							0, 0, 0);
				} else {
					layout_health_style
							.setPadding((int) (bgwidth * hpre), 0, 0, 0);
				}
			} else if (sleepCount > 4) {
				layout_health_style.setPadding(
						(int) (bgwidth * hpre
								* (80 * (sleepCount - 4) / (6 - 4)) / 280), 0,
						0, 0);
			} else {
				layout_health_style.setPadding(0, 0, 0, 0);
			}
		}
	}

	@Override
	public void onDestroy() {
		// This is null if onCreate never reached initListView; it is cleared before the base
		// teardown.
		if (groupListView != null) {
			groupListView.clear();
		}
		super.onDestroy();
	}
}
