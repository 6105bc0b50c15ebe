/*
 * Collects a stress level, daily working hours and daily sitting hours for category "09" through
 * three spinners. Each answer is saved as its own assessment record under subcategory 0901, 0902
 * or 0903, and all the problem codes are saved together as one list. initView inflates h901_item
 * into layout_center before looking up the spinners, then binds the adapters. initData restores
 * earlier answers or, when there are none, sets defaults. saveData rejects any spinner still on
 * its first entry, maps the answers to codes, writes them and moves on.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class H901_PressActivity extends HBasePage {
	private static final String HA = "09";
	private static final String SUB = "0901";
	private static final String SUBWORK = "0902";
	private static final String SUBSIT = "0903";
	
	private Spinner sp_press;
	private Spinner sp_worktime;
	private Spinner sp_sit;
	
	private ArrayAdapter<CharSequence> adapter;
	private ArrayAdapter<CharSequence> adaptertime;
	
	private LinearLayout layout_center;
	LayoutInflater cInflater;
	
	Context mContext;
	
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView2Base(R.layout.h901_press);
		mContext = this;
		this.initView();
		this.initData();
	}

	private void initView()
	{
		this.setTitle(R.string.health_title9);
		cInflater = LayoutInflater.from(mContext);
		
		layout_center = (LinearLayout) this.findViewById(R.id.layout_center);
		layout_center.addView(cInflater.inflate(R.layout.h901_item, null));
		
		this.sp_press = (Spinner) this.findViewById(R.id.sp_press);
		this.sp_worktime = (Spinner) this.findViewById(R.id.sp_worktime);
		this.sp_sit = (Spinner) this.findViewById(R.id.sp_sit);
		
		this.changeTop();
		
		this.adapter = ArrayAdapter.createFromResource(this, R.array.press_array,  android.R.layout.simple_spinner_item);
		this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.sp_press.setAdapter(adapter);
		this.sp_press.setPromptId(R.string.press_check);
		this.sp_press.setOnItemSelectedListener(itemSelect);	
		
		this.adaptertime = ArrayAdapter.createFromResource(this, R.array.hour,  android.R.layout.simple_spinner_item);
		this.adaptertime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.sp_worktime.setAdapter(adaptertime);
		this.sp_worktime.setPromptId(R.string.press_worktimeday);
		this.sp_worktime.setOnItemSelectedListener(itemSelect);	
		
		// The sitting spinner shares the hour adapter, so both hour spinners list the same entries
		// and the same getPosition lookups work for each.
		this.sp_sit.setAdapter(adaptertime);
		this.sp_sit.setPromptId(R.string.press_life_sit);
		this.sp_sit.setOnItemSelectedListener(itemSelect);
	}
	
	/**
	 * Position 0 is treated as the prompt entry and drawn in hms_c11; any real choice is drawn in
	 * hms_c16, centred.
	 */
	AdapterView.OnItemSelectedListener itemSelect = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			TextView tv = (TextView)view; 
			
			if(position > 0){
				tv.setTextColor(getResources().getColor((R.color.hms_c16)));
			}else{
				tv.setTextColor(getResources().getColor((R.color.hms_c11)));
			}
			
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}		
	};

	private void initData(){
		List<UsrAssessmentResult> uarList = this.bllUsrAssessmentResult.getUsrAssessmentResultBYHA(userSysID, HA);
		for(UsrAssessmentResult uarPo : uarList)
		{
			String result = uarPo.getTestResult();
			String subCategory = uarPo.getSubCategory();
			// Records are matched by subcategory. The stress answer is stored as the spinner text
			// itself, while hours are stored as bare numbers, so "小时" is appended to find the
			// entry: a stored "9" looks up "9小时".
			if(subCategory.equals(SUB))
			{
				int position = this.adapter.getPosition(result);
				this.sp_press.setSelection(position,true);
				continue;
			}
			if(subCategory.equals(SUBWORK))
			{
				int position = this.adaptertime.getPosition(result+"小时");
				this.sp_worktime.setSelection(position,true);
				continue;
			}
			if(subCategory.equals(SUBSIT))
			{
				int position = this.adaptertime.getPosition(result+"小时");
				this.sp_sit.setSelection(position,true);
				continue;
			}
		}
		// Defaults apply only when BaseUtil.isSpace treats the returned list as empty: 8 hours for
		// both hour spinners and stress position 3.
		if(BaseUtil.isSpace(uarList))
		{
			int position = this.adaptertime.getPosition("8小时");
			this.sp_worktime.setSelection(position,true);
			this.sp_sit.setSelection(position,true);
			this.sp_press.setSelection(3,true);
		}
	}
	
	@Override
	protected boolean saveData() {
		String presString = this.sp_press.getSelectedItem().toString();
		// For an ArrayAdapter the item id equals the position, so an id below 1 means the prompt
		// entry is still selected.
		long pressId = this.sp_press.getSelectedItemId();
		if(pressId<1){
			Toast.makeText(getApplicationContext(), R.string.e_press, Toast.LENGTH_LONG).show();
			return false;
		}
		
		if(this.sp_worktime.getSelectedItemId()<1){
			Toast.makeText(getApplicationContext(), R.string.e_press_worktime, Toast.LENGTH_LONG).show();
			return false;
		}
		// Strips the unit before parsing: "10小时" becomes 10.
		int worktime = DoNumberUtil.intNullDowith(this.sp_worktime.getSelectedItem().toString().replace("小时", ""));
		if(this.sp_sit.getSelectedItemId()<1){
			Toast.makeText(getApplicationContext(), R.string.e_press_sit, Toast.LENGTH_LONG).show();
			return false;
		}	
		int sittime = DoNumberUtil.intNullDowith(this.sp_sit.getSelectedItem().toString().replace("小时", ""));
		List<String> resultList = new ArrayList<String>();
		// Exactly one stress code is added: id 5 gives 090101, id 4 gives 090102, and every other
		// valid id gives 090103. The work and sitting codes below are optional extras.
		if(pressId == 5){
			resultList.add("090101");	
		}else if(pressId == 4){
			resultList.add("090102");
		}else{
			resultList.add("090103");
		}
		//工作时间，大于9小时
		if(worktime > 9)
		{
			resultList.add("090201");
		}
		//平均每天久坐，不少于8小时
		if(sittime >= 8)
		{
			resultList.add("090301");
		}
		// The whole list, one to three codes, is written for the category at once.
		this.bllUsrHaResult.editUsrHaResult(userSysID, sex, HA, resultList);
		
		// One object is saved three times. Subcategory, problem code and test result are changed
		// between the saveOrupdate calls, so each call sees the values set just before it.
		UsrAssessmentResult uarPo = new UsrAssessmentResult();
		uarPo.setUserSysID(userSysID);
		uarPo.setHaCategory(HA);
		uarPo.setSubCategory(SUB);
		uarPo.setResultProperty("");
		uarPo.setResultType("0");
		if(resultList.size()>0){
			// The stress record takes the first code, which is always the stress code.
			uarPo.setProblemCode(resultList.get(0));
		}else{
			uarPo.setProblemCode("999999");
		}
		uarPo.setTestResult(presString);
		this.bllUsrAssessmentResult.saveOrupdate(uarPo);
		
		uarPo.setSubCategory(SUBWORK);
		if(worktime > 9)
		{
			uarPo.setProblemCode("090201");
		}else{
			uarPo.setProblemCode("999999");
		}
		uarPo.setTestResult(DoNumberUtil.IntToStr(worktime));
		this.bllUsrAssessmentResult.saveOrupdate(uarPo);
		
		uarPo.setSubCategory(SUBSIT);
		if(sittime >= 8)
		{
			uarPo.setProblemCode("090301");
		}else{
			uarPo.setProblemCode("999999");
		}
		uarPo.setTestResult(DoNumberUtil.IntToStr(sittime));
		this.bllUsrAssessmentResult.saveOrupdate(uarPo);
		
		// A first assessment continues to H601_SportActivity; otherwise the stress result page
		// opens.
		if(first){
			mContext.startActivity(new Intent(mContext,H601_SportActivity.class));
			this.finish();
		}else{
			//跳转至结果页面
			mContext.startActivity(new Intent(mContext,H902_PressResultActivity.class));
			this.finish();
		}
		return true;
	}
	
	@Override
	public void leftButtonClick() {
		// During a first assessment, back returns to H401_WeightActivity before this page
		// finishes.
		if(this.first){
			mContext.startActivity(new Intent(mContext,H401_WeightActivity.class));
		}
		this.finish();
	}
}
