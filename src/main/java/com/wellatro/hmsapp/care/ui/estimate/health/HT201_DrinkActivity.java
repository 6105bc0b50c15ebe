/*
 * Asks one question with three answers and stores the chosen one. initData reads the saved answer
 * for category "08", subcategory "0802" into drinkSelect and highlights the matching option, and
 * drinkClick lets the user change it. saveData turns drinkSelect into one result code and writes
 * it both through BLLUsrHaResult.editUsrHaResultTest and as an UsrAssessmentResult, then opens the
 * next page and finishes. The flag first, from the base page, decides whether saving leads to
 * HT101_UnwellActivity or to the HT202 result page, and whether going back opens
 * H801_SmokeActivity.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 你的饮食习惯是？
 *
 */
public class HT201_DrinkActivity extends HBasePage {

	Context mContext;
	//声明当前问题的健康评估类别
	private static final String HA = "08";
	//声明当前问题的类别
	private static final String SUB = "0802";
	//声明问题答案下拉列表的选择答案
	private static int drinkSelect = 0;
	
//	下拉列表的layout控件
	private LinearLayout layout_answer1;
	private LinearLayout layout_answer2;
	private LinearLayout layout_answer3;
	private TextView tv_answer1;
	private TextView tv_answer2;
	private TextView tv_answer3;
	private TextView tv_answer1_text;
	private TextView tv_answer2_text;
	private TextView tv_answer3_text;
	
//	BLLUsrAssessmentResult主要是用到查询BLLUsrAssessmentResult里面的getUsrAssessmentResultBySub方法
	private BLLUsrAssessmentResult bllUsrAssessmentResult = null;
//	BLLUsrHaResult主要是用到查询BLLUsrHaResult里面的editUsrHaResultTest方法
	private BLLUsrHaResult bllUsrHaResult = null;
	
	public HT201_DrinkActivity() {
		super();
		this.bllUsrAssessmentResult=new BLLUsrAssessmentResult(this);
		this.bllUsrHaResult=new BLLUsrHaResult(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView2Base(R.layout.ht201_drink);
		mContext = this;
		this.initView();//初始化页面控件
		// initView has to run first, because initData styles the views that initView binds.
		this.initData();//初始化数据
	}

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		this.setTitle(R.string.health_title12);
		//下拉列表下的layout控件
		this.layout_answer1=(LinearLayout) this.findViewById(R.id.layout_answer1);
		this.layout_answer2=(LinearLayout) this.findViewById(R.id.layout_answer2);
		this.layout_answer3=(LinearLayout) this.findViewById(R.id.layout_answer3);
		//下拉列表下的每个layout内的单选框上的√显示问题
		this.tv_answer1=(TextView) this.findViewById(R.id.tv_answer1);
		this.tv_answer2=(TextView) this.findViewById(R.id.tv_answer2);
		this.tv_answer3=(TextView) this.findViewById(R.id.tv_answer3);
		//下拉列表下的每个layout内的选项显示问题
		this.tv_answer1_text=(TextView) this.findViewById(R.id.tv_answer1_text);
		this.tv_answer2_text=(TextView) this.findViewById(R.id.tv_answer2_text);
		this.tv_answer3_text=(TextView) this.findViewById(R.id.tv_answer3_text);
		//控件激活
		this.layout_answer1.setOnClickListener(drinkClick);
		this.layout_answer2.setOnClickListener(drinkClick);
		this.layout_answer3.setOnClickListener(drinkClick);
		this.changeTop();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		UsrAssessmentResult uarPo = bllUsrAssessmentResult.getUsrAssessmentResultBySub(userSysID, HA,SUB);
		if(uarPo != null){
			// drinkSelect is static, so with no saved record it is reset to 0 below.
			drinkSelect = DoNumberUtil.intNullDowith(uarPo.getTestResult());
		}else{
			drinkSelect = 0;
		}
		//设置控件状态
		if(drinkSelect==0){
			this.tv_answer1.setBackgroundResource(R.drawable.icon_maruliti_2);
			this.tv_answer1_text.setTextColor(mContext.getResources().getColor(R.color.hms_c16));
		}
		if(drinkSelect==1){
			this.tv_answer2.setBackgroundResource(R.drawable.icon_maruliti_2);
			this.tv_answer2_text.setTextColor(mContext.getResources().getColor(R.color.hms_c16));
		}
		if(drinkSelect==2){
			this.tv_answer3.setBackgroundResource(R.drawable.icon_maruliti_2);
			this.tv_answer3_text.setTextColor(mContext.getResources().getColor(R.color.hms_c16));
		}
	
	}
	
	/**
	 * 保存数据
	 */
	@Override
	protected boolean saveData() {
		List<String> resultList = new ArrayList<String>();
		//根据选择的状态获取相应的id值
		if(drinkSelect == 0){
			resultList.add("080201");
		}else if(drinkSelect == 1){
			resultList.add("080202");
		}else{
			resultList.add("080203");
		}
		// The answer is written with userSysID, not a family member's id, so it is always saved
		// for the current user.
		bllUsrHaResult.editUsrHaResultTest(userSysID, sex, HA, SUB, resultList);
		UsrAssessmentResult uarPo = new UsrAssessmentResult();
		uarPo.setUserSysID(userSysID);
		uarPo.setHaCategory(HA);
		uarPo.setSubCategory(SUB);
		// The record gets an empty property and result type "0". The raw index goes into
		// testResult, which initData and HT202 read back.
		uarPo.setResultProperty("");
		uarPo.setResultType("0");
		if(resultList.size() > 0){
			uarPo.setProblemCode(resultList.get(0));
		}else{
			uarPo.setProblemCode("999999");
		}
		// For example, choosing the second option stores "1" here and problem code "080202" above.
		uarPo.setTestResult(DoNumberUtil.IntToStr(drinkSelect));
		this.bllUsrAssessmentResult.saveOrupdate(uarPo);
		// finish() runs after each startActivity, so this page does not stay in the back stack
		// behind the next one.
		if (this.first){
			//判断是否首次进入问题，如果是，则进入下一个不适问题
			this.mContext.startActivity(new Intent(this.mContext,HT101_UnwellActivity.class ));
			finish();
		}else{
			//从非首次度量过来的，就进入结果提示界面
			this.mContext.startActivity(new  Intent(this.mContext,HT202_DrinkResultActivity.class));
			finish();
		}
		return true;
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener drinkClick = new  View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//首先将所有的控件置为非选中状态
			tv_answer1.setBackgroundResource(R.drawable.icon_maruliti_8);
			tv_answer2.setBackgroundResource(R.drawable.icon_maruliti_8);
			tv_answer3.setBackgroundResource(R.drawable.icon_maruliti_8);
			tv_answer1_text.setTextColor(mContext.getResources().getColor(R.color.hms_c11));
			tv_answer2_text.setTextColor(mContext.getResources().getColor(R.color.hms_c11));
			tv_answer3_text.setTextColor(mContext.getResources().getColor(R.color.hms_c11));
			//根据相应的点击控件id获取选中值,并改变所选控件的状态
			switch (v.getId()) {
			case R.id.layout_answer1:
				drinkSelect = 0;
				tv_answer1.setBackgroundResource(R.drawable.icon_maruliti_2);
				tv_answer1_text.setTextColor(mContext.getResources().getColor(R.color.hms_c16));
				break;
			case R.id.layout_answer2:
				drinkSelect = 1;
				tv_answer2.setBackgroundResource(R.drawable.icon_maruliti_2);
				tv_answer2_text.setTextColor(mContext.getResources().getColor(R.color.hms_c16));
				break;
			case R.id.layout_answer3:
				drinkSelect = 2;
				tv_answer3.setBackgroundResource(R.drawable.icon_maruliti_2);
				tv_answer3_text.setTextColor(mContext.getResources().getColor(R.color.hms_c16));
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 点击回退按钮监听事件
	 */
	@Override
	public void leftButtonClick() {
//		判断是否是首次回答，如果是从首次度量页面跳转过来的话，需跳转到吸烟问题
		if(this.first)
			this.mContext.startActivity(new Intent(this.mContext, H801_SmokeActivity.class));
		// The page finishes in both cases; the smoke question opens only on the first run through.
		this.finish();
	}
}
