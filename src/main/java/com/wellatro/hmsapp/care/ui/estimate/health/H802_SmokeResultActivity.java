/*
 * Shows a user's saved smoking answer and its date, lists their stored category "08" health
 * results in a GroupListView, and moves a marker along a scale image according to the daily
 * cigarette count. initView chooses whose data to show and sizes the top block. initListView then
 * reads the record, fills the list, rescales the scale images and sets the marker padding.
 * onDestroy clears the list view.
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

import java.util.ArrayList;
import java.util.List;

public class H802_SmokeResultActivity extends HRBasePage {

	private final static String HA = "08";
	private final static String SUB = "0801";
	
	private TextView tv_smoke;
	private TextView tv_lastdate;
	private LinearLayout suggestionList;
	
	private GroupListView groupListView;
	private UsrAssessmentResult uarPo;
	
	private LinearLayout tv_smoke_style_bg;//评估程度条背景
	private LinearLayout layout_health_style;//非评估程度条背景

	private List<LibHaResult> userHaResultArray;
	
	Context mContext;
	private LinearLayout layout_top;
	
	private String activeFrom = "";
	private String familyID = "";
	/**
	 * The user whose results are read. It switches from userSysID only when both the "activeFrom"
	 * and "familyID" extras are non-blank.
	 */
	private int uID = 0;
	
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.h802_smokeresult);
		this.initView();
		this.initListView();
	}
	
	private void initView(){
		this.setTitle(R.string.health_title8);
		
		if(this.getIntent().getExtras()!=null){
			this.activeFrom = (String) this.getIntent().getExtras().get("activeFrom");
			this.familyID = (String) this.getIntent().getExtras().get("familyID");
		}
		
		// If either extra is blank or missing, the page shows the logged-in user's own data.
		if (BaseUtil.isSpace(this.familyID) || BaseUtil.isSpace(this.activeFrom)) {
			this.uID = this.userSysID;
		} else {
			this.uID = DoNumberUtil.intNullDowith(this.familyID);
		}
		
		//评估结果模块调整
		this.layout_top = (LinearLayout) this.findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.layout_top.getLayoutParams();
		// Keeps a 140:320 height-to-width ratio: a 720 px wide screen gives a 315 px tall block.
		lp.height = (int) (sysConfig.getScreenWidth()/320F*140);
		this.layout_top.setLayoutParams(lp);
		
		this.tv_smoke = (TextView) this.findViewById(R.id.tv_smoke);
		this.tv_lastdate = (TextView) this.findViewById(R.id.tv_lastdate);
		this.suggestionList = (LinearLayout) this.findViewById(R.id.suggestionList);	
		
		this.layout_health_style = (LinearLayout) this.findViewById(R.id.layout_health_style);
		this.tv_smoke_style_bg = (LinearLayout) this.findViewById(R.id.tv_smoke_style_bg);
	}
	
	private void initListView()
	{
		uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(this.uID, HA, SUB);
		if(uarPo != null)
		{
			String result = uarPo.getTestResult();
			// A quit answer is stored as "-1" and is shown as 0 cigarettes.
			if(result.equals("-1")){//选择戒烟
				result = "0";
			}
			tv_smoke.setText(result);
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd", uarPo.getTestDate()));
		}
		
		userHaResultArray = bllUsrHaResult.getUsrHaResult(this.uID, HA);
		
		List<LibHaResult> lhrList = new ArrayList<LibHaResult>();
		for(LibHaResult lhrPo : userHaResultArray)
		{
			// Drops every result whose ID contains HA followed by "02", that is "0802", and keeps
			// the rest in their original order.
			if(!lhrPo.getResultID().contains(HA+"02"))
			{
				lhrList.add(lhrPo);
			}
		}
		userHaResultArray = lhrList;
		
		groupListView = new GroupListView(mContext,userHaResultArray);
		suggestionList.addView(groupListView.getGroupListView());
		
		//每个评估模块的背景屏不同，计算步骤和建议指数的布局显示需要单独计算
		int bgwidth = tv_smoke_style_bg.getLayoutParams().width;
		float pre = bgwidth/280F;//非评估程度文字背景宽度比例			
		float hpre = sysConfig.getScreenWidth()*0.80f/300F/pre;//重新计算高度
		
		LinearLayout tv_wai_bg = (LinearLayout) this.findViewById(R.id.tv_wai_bg);
		LinearLayout.LayoutParams tv_wai_bgParams = (LinearLayout.LayoutParams) tv_wai_bg.getLayoutParams();
		tv_wai_bgParams.width = (int) (306F*pre*hpre);
		tv_wai_bg.setLayoutParams(tv_wai_bgParams);
		
		LinearLayout.LayoutParams tv_test_style_bgParams = (LinearLayout.LayoutParams) tv_smoke_style_bg.getLayoutParams();
		tv_test_style_bgParams.width = (int) (280F*pre*hpre);
		tv_test_style_bgParams.height = (int) (25F*pre*hpre);
		tv_smoke_style_bg.setLayoutParams(tv_test_style_bgParams);
		
		if(uarPo!=null){
			int smokeCount = DoNumberUtil.intNullDowith(uarPo.getTestResult());
			// Only a positive count moves the marker; quit (-1) and never (0) keep the layout's
			// own padding.
			if(smokeCount > 0)
			{
				// The 280-unit scale is split into four 70-unit bands, and the inner sums are
				// integer arithmetic. With bgwidth 280 and hpre 1.92: a count of 5 gives 105
				// units, or 201 px; 15 gives 175 units, or 336 px; 25 gives 245 units, or 470 px;
				// more than 30 gives the full 537 px.
				if(smokeCount > 30){
					//吸烟大于30支
					layout_health_style.setPadding((int)(bgwidth*hpre), 0, 0, 0);
				}else{
					if(smokeCount > 20){
						//21 - 30
						layout_health_style.setPadding((int)(bgwidth*hpre*((smokeCount-20)*70/10+70*3)/280F), 0, 0, 0);
					}else if(smokeCount > 10){
						//11 - 20
						layout_health_style.setPadding((int)(bgwidth*hpre*((smokeCount-10)*70/10+70*2)/280F), 0, 0, 0);
					}else{
						//1 - 10
						layout_health_style.setPadding((int)(bgwidth*hpre*(smokeCount*70/10+70)/280F), 0, 0, 0);
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Guards against creation ending before initListView built the list.
		if(this.groupListView != null){
			this.groupListView.clear();
		}
		super.onDestroy();
	}
}
