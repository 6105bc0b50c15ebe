/*
 * Shows the latest weight result saved under category "04" and subcategory "0401" for either the
 * current user or a family member. It reads the "height&&weight&&bmi" string and shows the weight
 * and the test date. From the height it gives the weights that match BMI 18.5, 23.9 and 26.9, and
 * it lists the suggestions with an over- or underweight note added. A marker is then placed on a
 * bar scaled to 80% of the screen width. When no record exists, the page keeps its layout
 * defaults.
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

public class H402_WeightResultActivity extends HRBasePage {
	Context mContext;
	private UsrAssessmentResult uarPo;

	private LinearLayout layout_top;
	private LinearLayout suggestionList;
	private TextView tv_weight,tv_lastdate,tv_number1,tv_number2,tv_number3;
	private LinearLayout layout_health_style;
	private LinearLayout tv_weight_style_bg;
	
	private List<LibHaResult> userHaResultArray;
	
	private BLLUsrAssessmentResult  bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);
	private final static String SUB = "0401";
	private final static String HA = "04";
	
	private String activeFrom="", familyID="";
	private int uID=0;
	private GroupListView groupListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.h402_weightresult);
		initView();
		initListView();
	}
	
	private void initView(){
		setTitle(R.string.health_title4);
		if(getIntent().getExtras() != null){
			activeFrom = (String)getIntent().getExtras().get("activeFrom");
			familyID = (String)getIntent().getExtras().get("familyID");
		}
		// The family member's ID is used only when both familyID and activeFrom are present; if
		// either is blank, the logged-in user's ID is used.
		if(BaseUtil.isSpace(familyID) || BaseUtil.isSpace(activeFrom)){		
			uID = userSysID;
		}else{
			uID = DoNumberUtil.intNullDowith(familyID);
		}
		
		layout_top=(LinearLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layout_top.getLayoutParams();
		// Keeps a 320:140 width-to-height ratio; for a screen width of 1080 the height is
		// 1080/320*140 = 472.5, which becomes 472.
		param.height = (int) (sysConfig.getScreenWidth() / 320f * 140);
		layout_top.setLayoutParams(param);
		
		tv_weight=(TextView) findViewById(R.id.tv_weight);
		tv_lastdate=(TextView) findViewById(R.id.tv_lastdate);
		tv_number1=(TextView) findViewById(R.id.tv_number1);
		tv_number2=(TextView) findViewById(R.id.tv_number2);
		tv_number3=(TextView) findViewById(R.id.tv_number3);
		
		suggestionList=(LinearLayout) findViewById(R.id.suggestionList);
		layout_health_style=(LinearLayout) findViewById(R.id.layout_health_style);
		tv_weight_style_bg=(LinearLayout) findViewById(R.id.tv_weight_style_bg);
	}
	
	private void initListView(){
		uarPo=bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA, SUB);
		if(uarPo!=null){
			String[] resultArr=uarPo.getTestResult().split("&&");
			tv_weight.setText(resultArr[1]);
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd", uarPo.getTestDate()) );
			float bmi=DoNumberUtil.floatNullDowith(resultArr[2]);
			float h=DoNumberUtil.floatNullDowith(resultArr[0]);
			float w=DoNumberUtil.floatNullDowith(resultArr[1]);
			// Height is in centimetres, so h*h/10000 is the height in square metres, and each
			// value is the weight at that BMI. For h=170 that is 2.89*18.5 ≈ 53.5, 2.89*23.9 ≈
			// 69.1 and 2.89*26.9 ≈ 77.7.
			float number1= DoNumberUtil.FloatFormat(h*h*18.5f/10000,1);
			float number2= DoNumberUtil.FloatFormat(h*h*23.9f/10000,1);
			float number3= DoNumberUtil.FloatFormat(h*h*26.9f/10000,1);
			tv_number1.setText( DoNumberUtil.FloatToStr(Float.valueOf(number1)));
			tv_number2.setText( DoNumberUtil.FloatToStr(Float.valueOf(number2)));
			tv_number3.setText( DoNumberUtil.FloatToStr(Float.valueOf(number3)));
			
			userHaResultArray=bllUsrHaResult.getUsrHaResult(uID, HA);

			//根据bmi 改变显示内容
			for(int i=0;i<userHaResultArray.size();i++){
				LibHaResult lhrPo=userHaResultArray.get(i);
				// Only the weight entries get the note. For BMI 24 or more, the excess over
				// number2 is cut to four decimals by the int cast and then shown with one decimal,
				// so w=75 and number2=69.1 give 5.9; below 18.5 the shortfall below number1 is
				// shown the same way.
				if(lhrPo.getSubCategory().contains("0401")){
					String title=lhrPo.getSuggestion();	
					//根据bmi 
					if(bmi>=24){
						title="超重"+ DoNumberUtil.FloatFormat((int)(w*10000-number2*10000) /10000f,1)+"公斤。"+title;	
					}
					else if(bmi<18.5){
						title="不足"+ DoNumberUtil.FloatFormat((int)(number1*10000-w*10000) /10000f,1)+"公斤。"+title;	
					}
					title +="（" +number1+"-"+number2+"公斤之间）";
					lhrPo.setSuggestion(title);
					
					userHaResultArray.set(i,lhrPo);
				}
			}
			
			
			groupListView = new GroupListView(mContext, userHaResultArray);
			suggestionList.addView(groupListView.getGroupListView());
			
			int bgwidth=tv_weight_style_bg.getLayoutParams().width;
			// bgwidth is the bar's width from the layout, read before resizing. Because hpre
			// divides by pre, bgwidth*hpre always equals 0.8 times the screen width, and the bar
			// is set to that width too.
			float pre=bgwidth/300f;
			
			float hpre=(float)sysConfig.getScreenWidth()*0.8f/300f/pre;
			
			LinearLayout tv_wai_bg=(LinearLayout) findViewById(R.id.tv_wai_bg);
			LinearLayout.LayoutParams tv_wai_bgParams=(LinearLayout.LayoutParams)tv_wai_bg.getLayoutParams();
			tv_wai_bgParams.width=(int)(326*pre*hpre);
			tv_wai_bg.setLayoutParams(tv_wai_bgParams);
			
			LinearLayout.LayoutParams tv_test_style_bgParams=(LinearLayout.LayoutParams) tv_weight_style_bg.getLayoutParams();
			tv_test_style_bgParams.width = (int)(300*pre*hpre);
			tv_test_style_bgParams.height = (int)(25*pre*hpre);
			tv_weight_style_bg.setLayoutParams(tv_test_style_bgParams);

			// The bar is treated as 300 units. BMI up to 17 sits at 0, 17 to 18.5 maps to 0–40,
			// 18.5 to 24 maps to 40–160, 24 to 27 maps to 160–230, 27 to 30 maps to 230–300, and
			// 30 or more sits at the far end. For example, with a 1080 screen (864 bar) and BMI
			// 22, the marker sits at (40+3.5*120/5.5)/300*864 ≈ 335.
			if(bmi<18.5){
				if(bmi>17){
					layout_health_style.setPadding( (int)((bgwidth*hpre*(bmi-17))*40/1.5 /300), 0, 0, 0);
				}else{
					layout_health_style.setPadding(0, 0, 0, 0);
				}

			}else if(bmi>=27){
				if(bmi>=30){
					layout_health_style.setPadding((int)(bgwidth*hpre ), 0, 0, 0);
				}else{
					layout_health_style.setPadding((int) (( (bgwidth*hpre*230) +(bgwidth*hpre*(bmi-27))*70/3 ) /300f), 0, 0, 0);
				}
			}else if(bmi>=24){
				layout_health_style.setPadding((int) (( (bgwidth*hpre*160) +(bgwidth*hpre*(bmi-24))*70/3 ) /300f), 0, 0, 0);
			}else{
				layout_health_style.setPadding( (int)(((bgwidth*hpre*40)+(bgwidth*hpre*(bmi-18.5))*120/5.5 ) /300), 0, 0, 0);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// groupListView is only created when a record exists, so the null check covers the case
		// where nothing was shown.
		if (groupListView != null) {
			groupListView.clear();
		}

		super.onDestroy();
	}
}
