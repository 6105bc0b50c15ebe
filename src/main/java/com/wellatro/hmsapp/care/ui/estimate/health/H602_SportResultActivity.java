/*
 * Shows the saved sport assessment result for one user. It loads the stored entry for category
 * "06"/"0601" and derives a single sportTime figure from it. It lists the stored suggestions
 * through a GroupListView and moves a marker along a gauge bar according to that figure. onCreate
 * runs initView before initListView because the latter reads the user ID and views the former
 * resolves; userSysID and sysConfig come from HRBasePage, and onDestroy clears the suggestion
 * list.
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

public class H602_SportResultActivity extends HRBasePage {
	/**
	 * Category and subcategory keys shared by both lookups in initListView.
	 */
	private static final String HA = "06";
	private static final String SUB = "0601";
	private GroupListView groupListView;
	
	private String activeFrom="";
	private String familyID="";
	private int uID = 0;

	private TextView tv_sporttime;
	private TextView tv_lastdate;
	private LinearLayout suggestionList;
	private LinearLayout layout_top;
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);
	private UsrAssessmentResult uarPo;
	private List<LibHaResult> userHaResultArray;
	private LinearLayout layout_health_style;
	private LinearLayout tv_sport_style_bg;
	/**
	 * Set in initListView and reused there to place the gauge marker; it stays 0 when no result is
	 * stored.
	 */
	private int sportTime;

	Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.h602_sportpresult);
		initView();
		initListView();
	}

	private void initView() {
		setTitle(R.string.health_title6);
		// Another member's result is shown only when both extras are non-blank, e.g. familyID "12"
		// with any activeFrom gives uID 12; otherwise the signed-in user's ID is used.
		if(getIntent().getExtras()!=null){
			activeFrom = (String) getIntent().getExtras().get("activeFrom");
			familyID = (String) getIntent().getExtras().get("familyID");
		}
		if(!BaseUtil.isSpace(familyID) && !BaseUtil.isSpace(activeFrom)){
			uID = DoNumberUtil.intNullDowith(familyID);
		}else{
			uID = userSysID;
		}
		layout_top= (LinearLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_top.getLayoutParams();
		// The top area's height is 140/320 of the screen width, e.g. a 720 px wide screen gives
		// 315 px.
		lp.height = (int) (sysConfig.getScreenWidth() / 320.0f * 140);
		layout_top.setLayoutParams(lp);
		
		
		tv_sporttime = (TextView) findViewById(R.id.tv_sporttime);
		tv_lastdate = (TextView) findViewById(R.id.tv_lastdate);
		suggestionList = (LinearLayout) findViewById(R.id.suggestionList);
		
		layout_health_style = (LinearLayout) findViewById(R.id.layout_health_style);
		tv_sport_style_bg = (LinearLayout) findViewById(R.id.tv_sport_style_bg);
	}

	private void initListView() {

		uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA,
				SUB);
		if (uarPo != null) {
			// The result is "&&"-separated and needs at least three fields; field 2 is divided by
			// 7 with integer division and field 0 is added, e.g. "20&&x&&70" gives 70/7 + 20 = 30.
			String[] resultArr = uarPo.getTestResult().split("&&");
			sportTime = DoNumberUtil.intNullDowith(resultArr[2]) / 7
					+ DoNumberUtil.intNullDowith(resultArr[0]);
			tv_sporttime.setText(sportTime + "");
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd",
					uarPo.getTestDate()));
		}

		userHaResultArray = bllUsrHaResult.getUsrHaResult(uID, HA);

		groupListView = new GroupListView(mContext, userHaResultArray);
		suggestionList.addView(groupListView.getGroupListView());
		
		// bgwidth is read before the bar is resized below, so the later padding uses bgwidth*hpre,
		// which equals the new bar width.
		int bgwidth = tv_sport_style_bg.getLayoutParams().width;
		//当容器宽度是280时每dp对应的宽度比
		float pre = bgwidth/280f;
		// Scales a 280-unit design to 80% of the screen width over 300; e.g. bgwidth 560 and
		// screen 720 give pre 2 and hpre 0.96, so the outer frame becomes 306*2*0.96 = 587 px and
		// the bar 537 x 48 px.
		float hpre = sysConfig.getScreenWidth() *0.8f/ 300 / pre;
		LinearLayout tv_wai_bg= (LinearLayout) findViewById(R.id.tv_wai_bg);
		LinearLayout.LayoutParams tv_wai_bgParams = (LinearLayout.LayoutParams) tv_wai_bg.getLayoutParams();
		tv_wai_bgParams.width = (int) ((280+26)*pre*hpre);
		tv_wai_bg.setLayoutParams(tv_wai_bgParams);
		LinearLayout.LayoutParams tv_test_style_bgParams = (LinearLayout.LayoutParams) tv_sport_style_bg.getLayoutParams();
		tv_test_style_bgParams.width = (int) (280*pre*hpre);
		tv_test_style_bgParams.height = (int) (25*pre*hpre);
		tv_sport_style_bg.setLayoutParams(tv_test_style_bgParams);
		
		
		
		// The marker's left padding maps sportTime piecewise onto the 280-unit bar: 0–30 to 0–80,
		// 30–60 to 80–160, 60–120 to 160–280, and 120 or more to the full width. The inner steps
		// use integer division, e.g. 45 gives 15*80/30 + 80 = 120 units.
		if (uarPo != null) {
			if(sportTime>=30){
				if(sportTime>=120){
					layout_health_style.setPadding((int)(bgwidth*hpre), 0, 0, 0);
				}else if(sportTime>=60){
					layout_health_style.setPadding((int)(bgwidth*hpre*(((sportTime-60)*120/60)+160)/280), 0, 0, 0);
				}else{
					layout_health_style.setPadding((int)(bgwidth*hpre*(((sportTime-30)*80/30)+80)/280), 0, 0, 0);
				}
			}else{
				layout_health_style.setPadding((int)(bgwidth*hpre*((sportTime*80/30))/280), 0, 0, 0);
			}
		}
	}


	@Override
	public void onDestroy() {
		// This is null if onCreate never reached initListView; clearing runs before the base
		// teardown.
		if (groupListView != null) {
			groupListView.clear();
		}
		super.onDestroy();
	}
}
