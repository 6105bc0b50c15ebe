/*
 * Collects how many cigarettes the user smokes a day, or whether they have quit, and stores the
 * answer under category "08", subcategory "0801". onCreate builds the views, wires both toggle
 * layouts to smokeSHClick, then initData restores any earlier record: a stored value of zero or
 * more selects the "no" toggle, a negative one selects "yes" (quit). saveData turns the typed
 * count and the toggle into one problem code, writes it through bllUsrHaResult and
 * bllUsrAssessmentResult, then opens the drinking page on a first assessment or the smoking result
 * page otherwise.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸烟
 */
public class H801_SmokeActivity extends HBasePage {
	private static final String HA = "08";
	private static final String SUB = "0801";
	
	private EditText et_smoke;
	private LinearLayout l_smoke_sh_yes;
	private LinearLayout l_smoke_sh_no;
	/**
	 * Toggle state: -1 means nothing chosen, 1 means quit (the "yes" toggle), 0 means not quit. It
	 * is static, so it outlives each page instance, which is why initData resets it before reading
	 * the record.
	 */
	private static int tv_smoke_sh = -1;	
	
	Context mContext;
	
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.h801_smoke);
		mContext = this;
		this.initView();
		this.initData();
	}
	
	private void initView()
	{
		this.setTitle(R.string.health_title8);
		
		this.et_smoke = (EditText) this.findViewById(R.id.et_smoke);
		this.l_smoke_sh_yes =(LinearLayout) this.findViewById(R.id.l_smoke_sh_yes);
		this.l_smoke_sh_no =(LinearLayout) this.findViewById(R.id.l_smoke_sh_no);
		
		this.l_smoke_sh_yes.setOnClickListener(smokeSHClick);
		this.l_smoke_sh_no.setOnClickListener(smokeSHClick);
		
		//画面布局调整，统一一下排版
		this.changeTop();
	}
	
	/**
	 * Records the choice and swaps backgrounds so only the chosen toggle shows button_150_2.
	 */
	private View.OnClickListener smokeSHClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.l_smoke_sh_yes:					
					tv_smoke_sh = 1;
					l_smoke_sh_yes.setBackgroundResource(R.drawable.button_150_2);
					l_smoke_sh_no.setBackgroundResource(R.drawable.button_150_3);
					break;
				case R.id.l_smoke_sh_no:					
					tv_smoke_sh = 0;
					l_smoke_sh_yes.setBackgroundResource(R.drawable.button_150_3);
					l_smoke_sh_no.setBackgroundResource(R.drawable.button_150_2);	
					break;
				default:
					break;
			}
		}
	};
	
	private void initData()
	{
		//0:否；1：是  默认不吸烟
		tv_smoke_sh = -1;
		// Looks up the earlier record for this user, HA and SUB; null means no earlier answer, so
		// the toggles and field stay blank.
		UsrAssessmentResult uarPo =  bllUsrAssessmentResult.getUsrAssessmentResultBySub(userSysID, HA, SUB);
		if(uarPo != null)
		{
			//如果不为空则代表要修改数据
			int result = DoNumberUtil.intNullDowith(uarPo.getTestResult());
			// saveData stores "-1" for quit, "0" for never and the typed count otherwise, so zero
			// or more here means the user did not quit.
			if(result >= 0)
			{
				//未戒烟
				tv_smoke_sh = 0;
				this.l_smoke_sh_no.setBackgroundResource(R.drawable.button_150_2);
				// A stored 0 leaves the field empty, so saving again still yields the never-smoked
				// code.
				if(result > 0){
					this.et_smoke.setText(result+"");
				}
			}
			else
			{	
				// saveData parses the field only when BaseUtil.isNumber accepts it, so with this
				// text the count stays 0 and the quit code comes from tv_smoke_sh.
				this.et_smoke.setText("不吸烟");
				//戒烟
				tv_smoke_sh = 1;
				this.l_smoke_sh_yes.setBackgroundResource(R.drawable.button_150_2);
			}
		}
	}

	@Override
	protected boolean saveData() {
		String smokeString = this.et_smoke.getText().toString();
		int smokeInt = 0;
		// Empty or non-numeric input leaves smokeInt at 0, which sends the choice to the toggle
		// branch.
		if(BaseUtil.isNumber(smokeString)){
			smokeInt = DoNumberUtil.intNullDowith(smokeString);
		}
		
		List<String> resultList = new ArrayList<String>();
		// A positive count always wins over the toggle. Bands: 5 gives 080103, 15 gives 080104, 25
		// gives 080105.
		if(smokeInt>0){
			//吸烟
			if(smokeInt > 20){
				resultList.add("080105");
			}else if(smokeInt > 10){
				resultList.add("080104");
			}else{
				resultList.add("080103");
			}
		}else{
			if(tv_smoke_sh == 1){
				//戒烟
				resultList.add("080102");
			}else{
				//从不吸烟
				resultList.add("080101");
			}
		}
		
		this.bllUsrHaResult.editUsrHaResultTest(userSysID, sex, HA, SUB, resultList);
		
		UsrAssessmentResult uarPo = new UsrAssessmentResult();
		uarPo.setUserSysID(userSysID);
		uarPo.setHaCategory(HA);
		uarPo.setSubCategory(SUB);
		uarPo.setResultProperty("");
		uarPo.setResultType("0");
		if(resultList.size()>0){
			uarPo.setProblemCode(resultList.get(0));
		}else{
			uarPo.setProblemCode("999999");
		}
		// Stores the value in the form initData reads back: the typed text, "-1" for quit or "0"
		// for never.
		if(smokeInt>0){
			//吸烟
			uarPo.setTestResult(smokeString);
		}else{
			if(tv_smoke_sh > 0){
				//戒烟
				uarPo.setTestResult("-1");
			}else{
				//从不吸烟
				uarPo.setTestResult("0");
			}
		}
		this.bllUsrAssessmentResult.saveOrupdate(uarPo);
		
		// On a first assessment the raw text is cached under "FirstSmoke" and the flow continues
		// to HT201_DrinkActivity.
		if(first){
			//第一次评估时才予以跳转，并记录状态
			bllUsrCache.editUsrCache(userSysID,"FirstSmoke",smokeString);
			mContext.startActivity(new Intent(mContext,HT201_DrinkActivity.class));
			this.finish();
		}else{
			//跳转至结果页面
			mContext.startActivity(new Intent(mContext,H802_SmokeResultActivity.class));
			this.finish();
		}
		return true;
	}
	
	@Override
	public void leftButtonClick() {
		// During a first assessment, back returns to H701_SleepActivity; in every case this page
		// then finishes.
		if(this.first){
			mContext.startActivity(new Intent(mContext,H701_SleepActivity.class));
		}
		this.finish();
	}
}
