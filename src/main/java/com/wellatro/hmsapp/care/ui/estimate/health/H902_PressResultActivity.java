/*
 * Shows the stress part of a health assessment for either the signed-in user or a family member.
 * onCreate runs initView first, which picks the user ID from the intent extras and looks up the
 * views. It then runs initListView, which needs both of those. initListView loads the stored
 * assessment for category "09"/"0901" and shows its test date and a grouped suggestion list built
 * from the user's HA results. It then sizes the stress bar to 80% of the screen width and moves
 * the result marker along that bar according to the stored result text.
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

/**
 * 压力结果(查询结果)地块
 */
public class H902_PressResultActivity extends HRBasePage {
	Context mContext;

	/** 大类ID */
	private static final String HA = "09";
	/** 小类ID */
	private static final String SUB = "0901";

	/**
	 * Extras from the caller; both must be non-blank for the page to show a family member instead
	 * of the signed-in user.
	 */
	private String activeFrom = "";
	private String familyID = "";
	/**
	 * User whose results are shown; it is set once in initView, before initListView runs any
	 * lookup.
	 */
	private int uID = 0;

	private LinearLayout layout_top;
	private LinearLayout layout_health_style;
	private LinearLayout tv_press_style_bg;
	private LinearLayout suggestionList;
	private TextView tv_lastdate;
	private GroupListView groupListView;

	// BLL
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(
			this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);

	// PO
	private UsrAssessmentResult uarPo;
	private List<LibHaResult> userHaResultArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.h902_pressresult);
		initView();
		initListView();
	}

	private void initView() {
		setTitle(R.string.health_title9);

		if (getIntent().getExtras() != null) {
			activeFrom = (String) getIntent().getExtras().get("activeFrom");
			familyID = (String) getIntent().getExtras().get("familyID");
		}

		// A blank familyID or activeFrom falls back to userSysID from the base page, so opening
		// the page without extras shows the signed-in user's own results.
		if (BaseUtil.isSpace(familyID)|| BaseUtil.isSpace(activeFrom)) {
			uID = userSysID;
		} else {
			uID = DoNumberUtil.intNullDowith(familyID);
		}
		layout_top = (LinearLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) layout_top
				.getLayoutParams();
		// Keeps the header at a 320:140 ratio of the screen width; for example, a 720 px screen
		// gives 720 / 320 * 140 = 315 px.
		lp.height = (int) ((sysConfig.getScreenWidth()) / 320f * 140);
		layout_top.setLayoutParams(lp);
		tv_lastdate = (TextView) findViewById(R.id.tv_lastdate);
		suggestionList = (LinearLayout) findViewById(R.id.suggestionList);
		layout_health_style = (LinearLayout) findViewById(R.id.layout_health_style);
		tv_press_style_bg = (LinearLayout) findViewById(R.id.tv_press_style_bg);
	}

	private void initListView() {
		uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA,
				SUB);
		// With no stored assessment the date keeps its layout text, and the marker padding below
		// is never set.
		if (uarPo != null) {
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd",
					uarPo.getTestDate()));
		}
		userHaResultArray = bllUsrHaResult.getUsrHaResult(uID, HA);
		groupListView = new GroupListView(mContext, userHaResultArray);
		suggestionList.addView(groupListView.getGroupListView());

		int bgwidth = tv_press_style_bg.getLayoutParams().width;
		
		// pre is the bar's layout width per 300 units, and hpre rescales it so the bar spans 80%
		// of the screen. With a 600 px bar and a 720 px screen, pre = 2 and hpre = 576 / 300 / 2 =
		// 0.96, so 300 * pre * hpre = 576 px.
		float pre=bgwidth/300f;
		//按屏幕宽度的80%缩放，留出20%的空白
		float hpre=(sysConfig.getScreenWidth()*0.8f)/300f/pre;		
		
		LinearLayout tv_wai_bg=(LinearLayout)this.findViewById(R.id.tv_wai_bg);
		android.widget.LinearLayout.LayoutParams tv_wai_bgParams=(android.widget.LinearLayout.LayoutParams)tv_wai_bg.getLayoutParams();
		// The outer frame is 326 units wide against the bar's 300, so it is wider than the bar:
		// 326 * 2 * 0.96 gives 625 px in the example above.
		tv_wai_bgParams.width=(int)(326f*pre * hpre);
		tv_wai_bg.setLayoutParams(tv_wai_bgParams);
		
		android.widget.LinearLayout.LayoutParams tv_test_style_bgParams=(android.widget.LinearLayout.LayoutParams)tv_press_style_bg.getLayoutParams();
		tv_test_style_bgParams.width=(int)(300f*pre * hpre);
		tv_test_style_bgParams.height =(int)(25f*pre * hpre);
		tv_press_style_bg.setLayoutParams(tv_test_style_bgParams);
		
		
		// The marker's left padding is bgwidth * hpre (the scaled bar width) times 90, 150, 210 or
		// 270 out of 300 for the four result texts, in order of rising stress. In the example, the
		// first text gives 576 * 90 / 300 = 172 px. A text that matches none of the four leaves
		// the padding unchanged.
		if (uarPo != null) {
			if (uarPo.getTestResult().equals("有时有压力，但不多")) {
				layout_health_style.setPadding(
						(int) (bgwidth * hpre*90f / 300), 0, 0, 0);
			}
			if (uarPo.getTestResult().equals("压力适中，可承受")) {
				layout_health_style.setPadding(
						(int) (bgwidth * hpre*150f / 300), 0, 0, 0);
			}
			if (uarPo.getTestResult().equals("压力很大，但仍可承受")) {
				layout_health_style.setPadding(
						(int) (bgwidth * hpre*210f / 300), 0, 0, 0);
			}
			if (uarPo.getTestResult().equals("压力巨大，很难承受")) {
				layout_health_style.setPadding(
						(int) (bgwidth * hpre*270f / 300), 0, 0, 0);
			}
		}
	}
	

}
