/*
 * Collects three exercise figures (walk, weekly bouts, weekly time), refills them from the last
 * saved entry and checks their ranges. It turns them into result codes, which are saved with the
 * figures as "walk&&bouts&&time". After saving, a first run continues to the sleep questionnaire;
 * otherwise the sport result page opens.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康评估-运动问题
 */
public class H601_SportActivity extends HBasePage {
	private static final String HA="06";
	private static final String SUB="0601";
	Context mContext;
	private EditText et_walk;
	private EditText et_weekbout;
	private EditText et_weektime;
	private BLLUsrAssessmentResult bllUsrAssessmentResult=new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult=new BLLUsrHaResult(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView2Base(R.layout.h601_sport);
		mContext=this;
		initView();
		initData();
	}
	
	private void initView(){
		setTitle(R.string.health_title6);
		et_walk=(EditText) findViewById(R.id.et_walk);
		et_weekbout=(EditText) findViewById(R.id.et_weekbout);
		et_weektime=(EditText) findViewById(R.id.et_weektime);
		changeTop();
	}
	
	private void initData(){
		UsrAssessmentResult uarPo=bllUsrAssessmentResult.getUsrAssessmentResultBySub(userSysID, HA, SUB);
		if(uarPo!=null){
			// The saved text has three "&&"-separated parts in the order saveData writes them:
			// walk, weekly bouts, weekly time.
			String[] resultArr=uarPo.getTestResult().split("&&");
			et_walk.setText(resultArr[0]);
			et_weekbout.setText(resultArr[1]);
			et_weektime.setText(resultArr[2]);
		}
	}

	@Override
	protected boolean saveData() {
		String walkString=et_walk.getText().toString();
		int walkInt=DoNumberUtil.intNullDowith(walkString);
		// Negative values are clamped to 0; the upper limits checked below refuse the save with a
		// toast, and nothing is stored.
		if(walkInt<0)walkInt=0;
		
		String weekboutString=et_weekbout.getText().toString();
		int weekboutInt=DoNumberUtil.intNullDowith(weekboutString);
		if(weekboutInt<0)weekboutInt=0;
		
		String weektimeString=et_weektime.getText().toString();
		int weektimeInt=DoNumberUtil.intNullDowith(weektimeString);
		if(weektimeInt<0)weektimeInt=0;
		
		if(walkInt>300){
			Toast.makeText(getApplicationContext(),R.string.e_sport_walk, Toast.LENGTH_LONG).show();
			return false;
		}
		
		if(weekboutInt>14){
			Toast.makeText(getApplicationContext(),R.string.e_sport_week1, Toast.LENGTH_LONG).show();
			return false;
		}

		if(weektimeInt>3000){
			Toast.makeText(getApplicationContext(),R.string.e_sport_week2, Toast.LENGTH_LONG).show();
			return false;
		}
		
		// Daily minutes are estimated as walk plus weekly time/7 using integer division; walk 20
		// with a weekly 100 gives 20+14=34, which is at least 30, so "060101" is chosen.
		int sportTime=walkInt+weektimeInt/7;
		
		List<String> resultList=new ArrayList<String>();
		if(sportTime>=30){
			resultList.add("060101");
		}else{
			resultList.add("060102");
		}
		// Weekly time falls into one of three bands (150 and up, 60–149, below 60), each adding
		// one code; one bout or fewer per week adds a further code.
		if(weektimeInt>=150){
			resultList.add("060201");
		}else if(weektimeInt>=60){
			resultList.add("060202");
		}else{
			resultList.add("060203");
		}
		if(weekboutInt<=1){
			resultList.add("060204");
		}
		bllUsrHaResult.editUsrHaResult(userSysID, sex, HA, resultList);
		
		UsrAssessmentResult uarPo=new UsrAssessmentResult();
		uarPo.setUserSysID(userSysID);
		uarPo.setHaCategory(HA);
		uarPo.setSubCategory(SUB);
		uarPo.setResultProperty("");
		uarPo.setResultType("0");
		if(resultList.size()>0){
			// The problem code is the first list entry, which is the daily-minutes code.
			uarPo.setProblemCode(resultList.get(0));
		}else{
			uarPo.setProblemCode("999999");
		}
		// Stores the clamped values, so an entry of -5 is saved as 0, for example "20&&0&&100".
		uarPo.setTestResult(walkInt+"&&"+weekboutInt+"&&"+weektimeInt);
		bllUsrAssessmentResult.saveOrupdate(uarPo);
		
		if(first){
			mContext.startActivity(new Intent(mContext, H701_SleepActivity.class));
			finish();
		}else{
			mContext.startActivity(new Intent(mContext, H602_SportResultActivity.class));
			finish();
		}
		return true;
	}
	
	@Override
	public void leftButtonClick() {
		// On a first run, going back opens H901_PressActivity before this page finishes.
		if(first){
			mContext.startActivity(new Intent(mContext, H901_PressActivity.class));
		}
		finish();
	}
}
