/*
 * Shows the follow-up advice from the discomfort check for one chosen person. onCreate sets the
 * layout. initView then reads the "activeFrom" and "familyID" extras to pick the person id and
 * binds the views. initListView relies on that id and those views: it loads the last test date and
 * the stored results of category "02", keeps those whose result ID contains "0299", and passes
 * them to a GroupListView. When no result survives the filter, the noproblem text stays visible,
 * and onDestroy clears the list view only if one was built.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
 * 健康身体不适的列表页
 */
public class HT102_UnwellResultActivity extends HRBasePage {
	
	Context mContext;
	//声明当前问题的健康评估类别
	private static final String HA = "02";
		//当前疾病的类别0299
	private static final String SUB = "0299";
	//获取上个页面传递过来的参数activeFrom  familyID
	private String activeFrom="";
	private String familyID="";
	/**
	 * Id of the person whose data is queried: the logged-in userSysID, or the number taken from
	 * familyID when both extras are given.
	 */
	private int uID=0;
	
//	控件
	private LinearLayout layout_top;
	private TextView tv_lastdate;
    private LinearLayout suggestionList;
	private GroupListView  groupListView;
    private TextView noproblem;
    
//    BLLUsrAssessmentResult主要是用到查询BLLUsrAssessmentResult里面的getUsrAssessmentResultBySub方法
    private BLLUsrAssessmentResult bllUsrAssessmentResult = null;
    
//  BLLUsrHaResult主要是用到查询BLLUsrHaResult里面的getUsrHaResult方法
    private BLLUsrHaResult bllUsrHaResult = null;
    
    //声名从数据库中获取的查询结果的实例
    private List<LibHaResult> userHaResultArray;
    
    public HT102_UnwellResultActivity() {
		super();
		this.bllUsrAssessmentResult=new BLLUsrAssessmentResult(this);
		this.bllUsrHaResult=new BLLUsrHaResult(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView2Base(R.layout.ht102_unwellresult);
		mContext = this;
		this.initView();//初始化页面控件
		initListView();
	}

	private void initView() {
		this.setTitle(R.string.health_title11);
		//获取传递的参数
		if(getIntent().getExtras()!=null)
		{
		activeFrom=(String) getIntent().getExtras().get("activeFrom");
		familyID=(String) getIntent().getExtras().get("familyID");
		}
		// Showing a family member needs both extras; if either one fails BaseUtil.isSpace, the
		// page falls back to the current user.
		if(BaseUtil.isSpace(familyID) || BaseUtil.isSpace(activeFrom)){
			this.uID = userSysID;
		}else{
			this.uID = DoNumberUtil.intNullDowith(familyID);
		}
		//控件赋值
		layout_top=(LinearLayout) this.findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) layout_top.getLayoutParams();
		// The top band height scales with screen width against a 320-wide base, so a 640 px wide
		// screen gives 640/320*75 = 150 px.
		lp.height=(int) ((this.sysConfig.getScreenWidth()/320f)*75);
		layout_top.setLayoutParams(lp);
		//最后测试时间
	    this.tv_lastdate=(TextView) this.findViewById(R.id.tv_lastdate);
	    //有异常时出现的List控件
	    this.suggestionList=(LinearLayout) this.findViewById(R.id.suggestionList);
	    //认為健康时显示的字
	    this.noproblem = (TextView)this.findViewById(R.id.noproblem);
	}

	/**
	 * 当前管理的页面内容
	 */
	private void initListView(){
		//查询最后一次测试时间，包括查询该人的测量数值和添加的相关的建议组合
		UsrAssessmentResult uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA,SUB);
		// With no saved assessment, the date text keeps whatever the layout put there.
		if(uarPo !=null)
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd", uarPo.getTestDate()));
		
		this.userHaResultArray = bllUsrHaResult.getUsrHaResult(uID, HA);
		
		//只保留0299的组合信息
		List<LibHaResult> lhrList = new ArrayList<LibHaResult>();
		for (LibHaResult lhrPo : userHaResultArray) {
			// This uses contains, not equals, so any result ID with "0299" anywhere in it is kept,
			// for example "029901".
			if(lhrPo.getResultID().contains(SUB))
				lhrList.add(lhrPo);
		}
		userHaResultArray = lhrList;
		//设定listview的行数和列数,根据所获取到的组合内容显示相应的组合模块
		if(userHaResultArray.size() > 0){
			groupListView = new GroupListView(mContext,userHaResultArray);
			this.suggestionList.addView(groupListView.getGroupListView());
			this.noproblem.setVisibility(View.GONE);
			
		}
		
	}
	
	
	@Override
	public void onDestroy() {
		//清空所有对象
		if(groupListView != null) groupListView.clear();
		super.onDestroy();
	}

	
}
