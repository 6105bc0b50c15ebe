/*
 * Collects height, weight and a yes/no waist answer for health category "04", checks them, derives
 * a BMI and stores the results. initView builds the form, then initData fills it from the saved
 * "0401" row (height&&weight&&bmi) and "0402" row (waist flag), or from sex-based defaults.
 * waistClick writes the shared static tv_waist and swaps the button backgrounds, and saveData
 * reads it. saveData passes the problem codes to BLLUsrHaResult and saves two assessment rows from
 * one object. It then opens H901_PressActivity during the first pass or H402_WeightResultActivity
 * otherwise.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.H0_UserInfoActivity;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class H401_WeightActivity extends HBasePage  {
    Context mContext;
    LayoutInflater cInflater;
//	 基础数据
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult  bllUsrHaResult = new BLLUsrHaResult(this);

	private LinearLayout layout_center;
	/**
	 * Subcategory keys under HA: SUB holds the body measures and SUBW the waist answer; H402 reads
	 * its data back under the same SUB and HA.
	 */
	private static final String SUB = "0401";
	private static final String SUBW = "0402";
	private static final String HA = "04";
	
	private EditText et_height,et_weight;
	private TextView show_waist;

	private LinearLayout l_waist_yes,l_waist_no;
	/**
	 * Static, so every instance of this page shares it; 0 means "no" and 1 means "yes", and
	 * initData sets it back to 0 on each creation.
	 */
	private static int tv_waist=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.h401_weight);
		mContext = this;
		initView();
		initData();
		}
	
	private void initView(){
		setTitle(R.string.health_title4);
		cInflater = LayoutInflater.from(mContext);
		layout_center = (LinearLayout)findViewById(R.id.layout_center);
		// The item layout must be added before the lookups below, because the input fields live in
		// h401_item and findViewById would not find them otherwise.
		layout_center.addView(cInflater.inflate(R.layout.h401_item,null));
		show_waist = (TextView) findViewById(R.id.show_waist);
		et_height = (EditText) findViewById(R.id.et_height);
		et_weight = (EditText) findViewById(R.id.et_weight);
		l_waist_yes=(LinearLayout) findViewById(R.id.l_waist_yes);
		l_waist_no=(LinearLayout) findViewById(R.id.l_waist_no);
		l_waist_yes.setOnClickListener( waistClick );
		l_waist_no.setOnClickListener( waistClick );
		changeTop();
		// The sex code "2" swaps in different wording for the waist question; any other value
		// keeps the layout's text.
		if(sex.equals("2")){
			show_waist.setText("超过80厘米?");
		}
	}
	
	private void initData(){
		tv_waist = 0;
		UsrAssessmentResult uarPo=bllUsrAssessmentResult.getUsrAssessmentResultBySub(userSysID, HA, SUB);
		if((uarPo !=null)){
			// saveData writes "height&&weight&&bmi", so index 0 is height and index 1 is weight;
			// the stored BMI is not loaded back into the form.
			String[] resultArr=uarPo.getTestResult().split("&&");
			et_height.setText(resultArr[0]);
			et_weight.setText(resultArr[1]);
		}else{
			if(sex.equals("1")){
				et_height.setText("170");
				et_weight.setText("60");
			}else{
				et_height.setText("160");
				et_weight.setText("50");
			}
		}
		
		UsrAssessmentResult uarPoW=bllUsrAssessmentResult.getUsrAssessmentResultBySub(userSysID, HA, SUBW);
		if((uarPoW !=null)){
			tv_waist = DoNumberUtil.intNullDowith(uarPoW.getTestResult());
		}

		// Only the button matching the loaded answer is highlighted, so with no waist record the
		// "no" button is shown selected.
		if(tv_waist==0){
			l_waist_no.setBackgroundResource(R.drawable.button_150_2);
		}else{
			l_waist_yes.setBackgroundResource(R.drawable.button_150_2);
		}
	}
	
	
	@Override
	protected boolean saveData() {
		//验证身高
		boolean checkwaist = false;
		String height=et_height.getText().toString(),weight=et_weight.getText().toString();
		// Height must be a number from 120 to 230, both ends allowed, so 120 passes and 119.9 is
		// rejected.
		if(BaseUtil.isSpace(height) || !BaseUtil.isFloatNumber(height) || (DoNumberUtil.floatNullDowith(height)<120||DoNumberUtil.floatNullDowith(height)>230) ){
			Toast.makeText(getApplicationContext(), R.string.e_weight_height, Toast.LENGTH_LONG).show();
			return false;
		}
		//验证体重
		if(BaseUtil.isSpace(weight) || !BaseUtil.isFloatNumber(weight) || (DoNumberUtil.floatNullDowith(weight)<30||DoNumberUtil.floatNullDowith(weight)>120)  ){
			Toast.makeText(getApplicationContext(), R.string.e_weight_weight, Toast.LENGTH_LONG).show();
			return false;
		}
		//验证腰围
		if(tv_waist > -1){
			checkwaist = true;
		}
		
		if( !checkwaist){
			Toast.makeText(getApplicationContext(), R.string.e_weight_waist, Toast.LENGTH_LONG).show();
			return false;
		}
		float height_f=DoNumberUtil.floatNullDowith(height),weight_f=DoNumberUtil.floatNullDowith(weight);
		float bmi=BaseUtil.getBMI(weight_f, height_f);
		
		List<String> problemCodeList=new ArrayList<String>();
		
		// BMI bands are checked from the top down: 27 or more gives 040103, 24 up to 27 gives
		// 040102, 18.5 up to 24 gives 040101, and anything below gives 040104; for example a BMI
		// of 23.9 gives 040101.
		if(bmi>=27){
			problemCodeList.add("040103");
		}else if(bmi>=24){
			problemCodeList.add("040102");
		}else if(bmi>=18.5){
			problemCodeList.add("040101");
		}else{
			problemCodeList.add("040104");
		}

		if(tv_waist==1){
			problemCodeList.add("040201");
		}
		
		// H402 later reads these codes back for the same user and category through getUsrHaResult.
		bllUsrHaResult.editUsrHaResult(userSysID,sex, HA, problemCodeList);
		
		//基础数据
		UsrAssessmentResult uarPo=new UsrAssessmentResult();
		uarPo.setUserSysID(userSysID);
		uarPo.setHaCategory(HA);
		uarPo.setSubCategory(SUB);
		uarPo.setResultProperty("");
		uarPo.setResultType("0");
		
		if(problemCodeList.size()>0){
			uarPo.setProblemCode(problemCodeList.get(0));
		}else{
			uarPo.setProblemCode("999999");
		}
		// The field order height&&weight&&bmi is relied on by initData and H402. Height is rounded
		// to whole units, while weight and BMI keep one decimal.
		uarPo.setTestResult(DoNumberUtil.FloatToStr(Float.valueOf(DoNumberUtil.FloatFormat(height_f, 0))) + "&&" +
							DoNumberUtil.FloatToStr(Float.valueOf(DoNumberUtil.FloatFormat(weight_f, 1))) + "&&" +
							DoNumberUtil.FloatToStr(Float.valueOf(DoNumberUtil.FloatFormat(bmi, 1))));
		
		bllUsrAssessmentResult.saveOrupdate(uarPo);

		//腰围
		uarPo.setResultType("1");
		if(tv_waist==1){
			uarPo.setProblemCode("040201");
		}else{
			uarPo.setProblemCode("999999");
		}
		uarPo.setSubCategory(SUBW);
		uarPo.setResultType("1");
		uarPo.setTestResult(DoNumberUtil.IntToStr(tv_waist));
		bllUsrAssessmentResult.saveOrupdate(uarPo);

		// finish() closes the form, so going back does not return to it after saving.
		if(first){
			mContext.startActivity(new Intent(mContext, H901_PressActivity.class));
			finish();
		}else{
			mContext.startActivity(new Intent(mContext, H402_WeightResultActivity.class));
			finish();
		}
		
		return true;
	}
	@Override
	public void leftButtonClick() {
		// During the first pass, going back reopens H0_UserInfoActivity with nextStep set to
		// "health" instead of just closing the page.
		if(first){
			Intent intent = new Intent(mContext, H0_UserInfoActivity.class);
			intent.putExtra("nextStep", "health");
			startActivity(intent);
		}

		finish();
	}

	/**
	 * Keeps tv_waist and the two button backgrounds in step, so the highlighted button always
	 * matches the value that saveData stores.
	 */
	private View.OnClickListener waistClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.l_waist_yes:
				tv_waist=1;
				l_waist_yes.setBackgroundResource(R.drawable.button_150_2);
				l_waist_no.setBackgroundResource(R.drawable.button_150_3);
				break;
			case R.id.l_waist_no:
				tv_waist=0;
				l_waist_no.setBackgroundResource(R.drawable.button_150_2);
				l_waist_yes.setBackgroundResource(R.drawable.button_150_3);
				break;

			default:
				break;
			}
		}
	};
}
