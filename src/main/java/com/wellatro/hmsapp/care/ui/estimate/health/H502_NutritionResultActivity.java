/*
 * Shows the saved outcome of the diet questionnaire for the user or for a family member. It
 * rebuilds the question list the same way the questionnaire page does and applies the stored
 * answers. From these it derives a score and shows it with the test date. It also adds the stored
 * result entries through a GroupListView and places a marker along a bar scaled to the screen
 * width according to the score.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLSysDietQuestionaire;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.SysDietQuestionaire;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.common.DietQuestion;
import com.wellatro.hmsapp.care.ui.estimate.HRBasePage;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.GroupListView;

import java.util.ArrayList;
import java.util.List;

public class H502_NutritionResultActivity extends HRBasePage {
	private static final String HA="05";
	private static final String SUB="0501";
	Context mContext;
	private String activeFrom="";
	private String familyID="";//受检的家庭成员编号
	private int uID=0;

	private GroupListView groupListView;
	private LinearLayout layout_top;
	private TextView tv_lastdate;
	private TextView tv_score;
	private LinearLayout suggestionList;
	private TextView noproblem;
	private LinearLayout layout_health_style;
	private LinearLayout tv_nutrition_style_bg;
	
	private UsrAssessmentResult uarPo;//对应子项的问卷result及最后评估时间
	private int score;
	private List<LibHaResult> userHaResultArray;
	
	private List<DietQuestion> dietQuestionList=new ArrayList<DietQuestion>();//试题列表
	
	private BLLUsrAssessmentResult bllUsrAssessmentResult=new BLLUsrAssessmentResult(this);
	private BLLSysDietQuestionaire bllSysDietQuestionaire=new BLLSysDietQuestionaire(this);
	private BLLUsrHaResult bllUsrHaResult=new BLLUsrHaResult(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext=this;
		super.onCreate(savedInstanceState);
		
		setContentView2Base(R.layout.h502_nutritionresult);
		
		initView();
		initListView();
	}
	
	private void initView(){
		setTitle(R.string.health_title5);
		
		if(getIntent().getExtras()!=null){
			activeFrom=(String) getIntent().getExtras().get("activeFrom");
			familyID=(String) getIntent().getExtras().get("familyID");
		}
		// A family member's data is shown only when both extras are non-blank; otherwise the page
		// shows the signed-in user's data.
		if(BaseUtil.isSpace(familyID)||BaseUtil.isSpace(activeFrom)){
			uID=userSysID;
		}else{
			uID=DoNumberUtil.intNullDowith(familyID);
		}
		
		layout_top=(LinearLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) layout_top.getLayoutParams();
		// Sets the top block height to 140/320 of the screen width; for a 360 px wide screen this
		// is 157 px after truncation.
		lp.height=(int)(sysConfig.getScreenWidth()/320.0f*140.0f);
		layout_top.setLayoutParams(lp);
		
		tv_lastdate=(TextView) findViewById(R.id.tv_lastdate);
		tv_score=(TextView) findViewById(R.id.tv_score);
		suggestionList=(LinearLayout) findViewById(R.id.suggestionList);
		noproblem=(TextView) findViewById(R.id.noproblem);
		layout_health_style=(LinearLayout) findViewById(R.id.layout_health_style);
		tv_nutrition_style_bg=(LinearLayout) findViewById(R.id.tv_nutrition_style_bg);
	}
	
	private void initListView(){
		List<SysDietQuestionaire> sdqList=bllSysDietQuestionaire.getSysDietQuestionaireForAll();
		for(SysDietQuestionaire sdqPo : sdqList){
			DietQuestion dqVo=new DietQuestion();
			dqVo.setIsSelect("0");
			dqVo.setQuestion(sdqPo.getQuestion());
			dqVo.setQuestionExplan(sdqPo.getQuestionExplan());
			dqVo.setQuestionNo(DoNumberUtil.IntToStr(sdqPo.getQuestionNo()));
			dqVo.setQuestionScore(DoNumberUtil.IntToStr(sdqPo.getQuestionScore()));
			dqVo.setResultID(sdqPo.getResultID());
			if(sdqPo.getAnswer1().equals("是")){
				dqVo.setRightNo("1");   //设置正确答案1是0否
			}else{
				dqVo.setRightNo("0");
			}
			dietQuestionList.add(dqVo);
		}
		
		uarPo=bllUsrAssessmentResult.getUsrAssessmentResultBySub(uID, HA, SUB);
		if(uarPo!=null){
			String[] resultArr=uarPo.getTestResult().split(",");
			for(int i=0;i<resultArr.length;i++){
				setDietQuestionList((i+1)+"", resultArr[i]);
			}
			// Starts at 100 and adds the questionScore of each mismatched answer; mismatches worth
			// -10 and -5 would give 85. With no saved record, score stays 0 and the date and score
			// texts are not set.
			score=100;
			for (DietQuestion dqVoTMP : dietQuestionList) {
				if(!dqVoTMP.getIsSelect().equals(dqVoTMP.getRightNo())){
					score+=DoNumberUtil.intNullDowith(dqVoTMP.getQuestionScore());
				}
			}
			tv_score.setText(score+"");
			tv_lastdate.setText(DateUtil.getFormatDate("yyyy-MM-dd", uarPo.getTestDate()));
		}
		
		userHaResultArray =bllUsrHaResult.
				getUsrHaResult(uID, HA);
		// The "no problem" text stays visible only when no stored results exist.
		if(userHaResultArray.size() > 0){
			groupListView = new GroupListView(mContext,userHaResultArray);
			suggestionList.addView(groupListView.getGroupListView());
			noproblem.setVisibility(View.GONE);
		}
		
		float pre,hpre;
		// pre is bgwidth/300 and hpre is (0.8·screen/300)/pre, so pre·hpre equals 0.8·screen/300
		// whatever the XML width is. On a 1080 px screen that is 2.88, giving a 864 px bar, a 938
		// px outer frame and a 72 px height.
		int bgwidth=tv_nutrition_style_bg.getLayoutParams().width;
		pre=bgwidth/300.0f;
		hpre=(float)(sysConfig.getScreenWidth()*0.8f/300.0f)/ pre;
		LinearLayout tv_wai_bg=(LinearLayout) findViewById(R.id.tv_wai_bg);
		LinearLayout.LayoutParams tv_wai_bgParams=(LinearLayout.LayoutParams) tv_wai_bg.getLayoutParams();
		tv_wai_bgParams.width=(int)(pre*326f*hpre);
		tv_wai_bg.setLayoutParams(tv_wai_bgParams);
		
		LinearLayout.LayoutParams tv_test_style_bgParams=(LinearLayout.LayoutParams) tv_nutrition_style_bg.getLayoutParams();
		tv_test_style_bgParams.width=(int)(pre*300f*hpre);
		tv_test_style_bgParams.height=(int)(pre*25f*hpre);
		tv_nutrition_style_bg.setLayoutParams(tv_test_style_bgParams);
		// Maps the score piecewise onto the 300-unit bar: 0–70 maps to 0–90 units, 70–85 to
		// 90–180, and above 85 adds 8 units per point, so 100 reaches 300. The padding is
		// units·0.8·screen/300; for example, a score of 77 gives 132 units, or 380 px on a 1080 px
		// screen.
		if(score<70){
			layout_health_style.setPadding((int)(bgwidth*hpre*score*90.0f/70.0f/300.0f), 0, 0, 0);
		}else if(score<85){
			layout_health_style.setPadding((int)(((bgwidth*hpre*(score-70)*90.0f/15.0f)+(bgwidth*hpre*90.0f))/300.0f), 0, 0, 0);
		}else{
			layout_health_style.setPadding((int)(((bgwidth*hpre*(score-85)*120.0f/15.0f)+(bgwidth*hpre*180.0f))/300.0f), 0, 0, 0);
		}
	}
	
	
	/**
	 * 设置试题列表是否选中
	 */
	private void setDietQuestionList(String questionNo,String isSelect){
		for(int i=0;i<dietQuestionList.size();i++){
			DietQuestion dqVo=dietQuestionList.get(i);
			if(dqVo.getQuestionNo().equals(questionNo)){
				dqVo.setIsSelect(isSelect);
				dietQuestionList.set(i, dqVo);
				break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// groupListView exists only when results were found, hence the null check before clearing
		// it.
		if(groupListView!=null){
			groupListView.clear();
		}
		super.onDestroy();
	}
	
}
