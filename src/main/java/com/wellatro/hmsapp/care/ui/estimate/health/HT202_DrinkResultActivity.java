/*
 * Shows the saved answer to question "0802" and the advice tied to it. initView picks whose data
 * to show from the "activeFrom" and "familyID" extras and binds the views. initListView then reads
 * the last test date, loads the category "08" results without those whose ID contains "0801", and
 * adds them as a GroupListView. It also sizes a bar image from the screen width and pads
 * layout_health_style so its content sits over the third of the bar that matches the stored answer
 * index 0, 1 or 2.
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

/**
 * 饮食习惯的最终建议列表
 *
 */
public class HT202_DrinkResultActivity extends HRBasePage {

	Context mContext;
	//声明当前问题的健康评估类别
	private static final String HA = "08";
	//声明当前问题的类别
	private static final String SUB = "0802";
	//获取上个页面传递过来的参数activeFrom  familyID
	private String activeFrom="";
	private String familyID="";
	/**
	 * Follows the same rule as the unwell result page: userSysID, unless both extras are given, in
	 * which case the number from familyID.
	 */
	private int uID=0;
	
	//页面控件
	private LinearLayout layout_top;
	private TextView tv_lastdate;
    private LinearLayout suggestionList;
	private GroupListView  groupListView;
	private LinearLayout layout_health_style;
	private LinearLayout tv_drink_style_bg;
	
//	BLLUsrAssessmentResult主要是用到查询BLLUsrAssessmentResult里面的getUsrAssessmentResultBySub方法
	private BLLUsrAssessmentResult bllUsrAssessmentResult = null;
	//BLLUsrHaResult主要是用到查询BLLUsrHaResult里面的getUsrHaResult方法
	private BLLUsrHaResult bllUsrHaResult = null;
	private UsrAssessmentResult uarPo = null;
	//声名从数据库中获取的查询结果的实例
    private List<LibHaResult> userHaResultArray;
    
    
	public HT202_DrinkResultActivity() {
		super();
		this.bllUsrAssessmentResult=new BLLUsrAssessmentResult(this);
		this.bllUsrHaResult=new BLLUsrHaResult(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.ht202_drinkresult);
		this.initView();//初始化页面控件
		this.initListView();//初始化页面数据
	}

	//初始化页面控件
	private void initView() {
		this.setTitle(R.string.health_title12);
		//获取传递的参数
		if(getIntent().getExtras()!=null)
		{
		activeFrom=(String) getIntent().getExtras().get("activeFrom");
		familyID=(String) getIntent().getExtras().get("familyID");
		}
		if(BaseUtil.isSpace(familyID) || BaseUtil.isSpace(activeFrom)){
			this.uID = this.userSysID;
		}else{
			this.uID = DoNumberUtil.intNullDowith(familyID);
		}
		//控件赋值
		layout_top=(LinearLayout) this.findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) layout_top.getLayoutParams();
		// Uses 140 units of a 320-wide base, for example 280 px on a 640 px wide screen.
		lp.height=(int) ((this.sysConfig.getScreenWidth()/320f)*140);
		layout_top.setLayoutParams(lp);
		//最后测试时间
	    this.tv_lastdate=(TextView) this.findViewById(R.id.tv_lastdate);
	    //有异常时出现的List控件
	    this.suggestionList=(LinearLayout) this.findViewById(R.id.suggestionList);
	    //底部整张图的layout
	    this.layout_health_style=(LinearLayout) this.findViewById(R.id.layout_health_style);
	    //图片居中的布局
	    this.tv_drink_style_bg=(LinearLayout) this.findViewById(R.id.tv_drink_style_bg);
	}

	//初始化页面数据
	private void initListView() {
			//查询最后一次测试时间，包括查询该人的测量数值和添加的相关的建议组合
			uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA,SUB);
			if(uarPo !=null)
				tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd", uarPo.getTestDate()));
			//去掉0801的组合信息
				userHaResultArray = bllUsrHaResult.getUsrHaResult(uID, HA);
				List<LibHaResult> lhrList = new ArrayList<LibHaResult>();
				for (LibHaResult lhrPo : userHaResultArray) {
					// Every result whose ID lacks "0801" stays in the list, not only the results
					// of "0802".
					if(!lhrPo.getResultID().contains("0801"))
						lhrList.add(lhrPo);
				}
				userHaResultArray = lhrList;
			
			//设定listview的行数和列数,根据所获取到的组合内容显示相应的组合模块
			groupListView = new GroupListView(mContext,userHaResultArray);
			this.suggestionList.addView(groupListView.getGroupListView());
			//testStyle大小调整
			int bgwidth = tv_drink_style_bg.getLayoutParams().width;
			float pre = (float)bgwidth/270;
			// pre cancels out, so each size becomes screenWidth*0.8/300 times a base value. On a
			// 720 px screen that factor is 576/300 = 1.92.
			float hpre = (this.sysConfig.getScreenWidth()*0.8f)/300/pre;
			//控件宽度
			LinearLayout tv_wai_bg = (LinearLayout) this.findViewById(R.id.tv_wai_bg);
			LinearLayout.LayoutParams tv_wai_bgParams = (LinearLayout.LayoutParams) tv_wai_bg.getLayoutParams();
			// On a 720 px screen the outer frame becomes 296*1.92 = 568 px wide.
			tv_wai_bgParams.width = (int)(296*pre*hpre);
			tv_wai_bg.setLayoutParams(tv_wai_bgParams);
			LinearLayout.LayoutParams tv_test_style_bgParams = (LinearLayout.LayoutParams) tv_drink_style_bg.getLayoutParams();
			// On the same screen the bar becomes 270*1.92 = 518 px wide and 25*1.92 = 48 px high.
			tv_test_style_bgParams.width = (int)(270*pre*hpre);
			tv_test_style_bgParams.height = (int)(25*pre*hpre);
			tv_drink_style_bg.setLayoutParams(tv_test_style_bgParams);
			// Without a saved answer, no padding is set.
			if(uarPo !=null){
				int drinkSelect = DoNumberUtil.intNullDowith(uarPo.getTestResult());
				// 45, 135 and 225 are the middles of the three 90-unit thirds of the 270-unit bar.
				// On a 720 px screen, answer 0 gets 45*1.92 = 86 px of left padding.
				if(drinkSelect==0)
					layout_health_style.setPadding((int)(bgwidth*hpre*45/270), 0, 0, 0);
				if(drinkSelect==1)
					layout_health_style.setPadding((int)(bgwidth*hpre*135/270), 0, 0, 0);
				if(drinkSelect==2)
					layout_health_style.setPadding((int)(bgwidth*hpre*225/270), 0, 0, 0);
			}
	}
	
	@Override
	public void onDestroy() {
		//清空所有对象
		if(groupListView != null) groupListView.clear();
		super.onDestroy();
	}

}
