/*
 * Runs the constitution questionnaire and turns its answers into a stored result. The user's saved
 * answers are loaded once in onCreate to pre-fill each question row. Each answer the user picks is
 * written straight to storage through setAnswer, so complete() reloads the answers from storage
 * before scoring. On success it saves the main and secondary types, refreshes food
 * recommendations, records the update time, opens the home screen and starts a network init on a
 * background thread.
 */
package com.wellatro.hmsapp.care.ui.physique;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitution;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.BaseActivity;
import com.wellatro.hmsapp.care.ui.estimate.M_EstimateDialog3;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.ui.physique.component.Phy_Info;
import com.wellatro.hmsapp.care.ui.physique.component.Phy_Item;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述:体质测试主页面
 */
public class PhysiqueTestActivity extends BaseActivity {
	private LinearLayout layout_content;
	
	private List<UsrConstitution> ucList = new ArrayList<UsrConstitution>();
	private BLLUsrConstitution bllUsrConstitution = new BLLUsrConstitution(this);
	private BLLUsrConstitutionResult bllUsrConstitutionResult = new BLLUsrConstitutionResult(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.phy_test);
		initView();
		
		ucList = bllUsrConstitution.getUsrConstitution(userSysID);
		// initList needs layout_content from initView and the answers just loaded into ucList.
		initList();
	}
	/**
	 * 初始化页面
	 */
	private void initView() {
		setTitle(R.string.physique_test);
		layout_content = (LinearLayout) findViewById(R.id.layout_content);
		setToolBarLeftButtonByString(R.string.head_return);
		setToolBarRightButtonByString(R.string.health_complete);
		
		// The dialog appears only while the user has no stored result yet.
		if(bllUsrConstitutionResult.getUsrConstitutionResult(userSysID) == null){
			M_EstimateDialog3 dialog = new M_EstimateDialog3(this);
			dialog.show();
		}
	}
	/**
	 * 初始化问题列表
	 */
	private void initList(){
		layout_content.removeAllViews();
		layout_content.addView(new Phy_Info(mContext));
		String[] itemArr = PhysiqueConstant.physiqueItem;
		for(int i = 0 ; i < itemArr.length ; i ++){
			// For sex "1" question 39 is left out, and for sex "2" question 40; any other value
			// shows every question.
			if(sex.equals("1") && i == 39)
				continue;
			if(sex.equals("2") && i == 40)
				continue;
			Phy_Item p_item = new Phy_Item(mContext, getqNO(i), itemArr[i], getAnswer(getqNO(i)));
			p_item.setItemListener(itemListener);
			layout_content.addView(p_item);
		}
	}
	
	@Override
	public void rightButtonClick() {
		complete();
	}

	@Override
	public void leftButtonClick() {
		Intent intent = new Intent(mContext, HmsHomeActivity.class);
		startActivity(intent);
		this.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(mContext, HmsHomeActivity.class);
			startActivity(intent);
			this.close();
		}
		// Returns true for every key, so no key event reaches the default handling; the back key
		// opens home just like the left button.
		return true;
	}
	/**
	 * 生成两位题号
	 */
	private String getqNO(int i) {
		// Pads to two digits to match stored question numbers; for example, 5 gives "05" and 12
		// gives "12".
		return (i < 10) ? "0" + i : ("" + i);
	}
	
	/**
	 * 读取答案
	 */
	private String getAnswer(String qNO) {
		String answer;
		// Searches the list loaded in onCreate rather than storage, and returns an empty string
		// when the question has no saved answer.
		for(UsrConstitution ucPo : ucList){
			if(ucPo.getQuestionNo().equals(qNO)){
				answer = ucPo.getAnswer();
				return answer;
			}
		}
		answer = "";
		return answer;
	}
	
	/**
	 * 设置答案
	 */
	private void setAnswer(String qNO,String answer){
		UsrConstitution ucPo = bllUsrConstitution.getUsrConstitution(userSysID, qNO);
		// Inserts a new row the first time a question is answered; otherwise it updates the answer
		// and timestamp of the existing row.
		if (ucPo == null) {
			ucPo = new UsrConstitution();
			ucPo.setConstitutionType("00");
			ucPo.setUserSysID(userSysID);
			ucPo.setQuestionNo(qNO);
			ucPo.setAnswer(answer);
			ucPo.setScore("");
			ucPo.setScope("");
			ucPo.setUpdateDateTime(new Date());
			bllUsrConstitution.saveUsrConstitution(ucPo);
		} else {
			ucPo.setAnswer(answer);
			ucPo.setUpdateDateTime(new Date());
			bllUsrConstitution.updateUsrConstitution(ucPo);
		}
}
	
	Phy_Item.IGoalItemListener itemListener = new Phy_Item.IGoalItemListener() {
		@Override
		public void itemClick(String qNo, String answer) {
			setAnswer(qNo, answer);
		}
	};
	/**
	 * 测试完成,展示结果
	 */
	private void complete() {
		ucList = bllUsrConstitution.getUsrConstitution(userSysID);
		// At least 59 saved answers are required before scoring; with fewer, only a message is
		// shown.
		if(BaseUtil.isSpace(ucList) || ucList.size()<59){
			Toast.makeText(getApplicationContext(), R.string.e_phy_complete, Toast.LENGTH_LONG).show();
		}else{
			int maxP = 0;
			int maxQ = 0;
			String pType = "0";
			String qType = "0";
			int[] score = new int[10];
			for(UsrConstitution ucPo : ucList){
				int no = DoNumberUtil.intNullDowith(ucPo.getQuestionNo());
				// Group 1 takes questions 0 to 7, adding 0, 4 and 5 as answered and the rest
				// reversed through getChangeAnswer. Several questions count toward more than one
				// group, such as 4 in groups 1 and 8, and 5 in groups 1 and 7.
				if(no <= 7){
					if(no == 0 || no == 4 || no == 5)
						score[1] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
					else
						score[1] += DoNumberUtil.intNullDowith(Integer.valueOf(getChangeAnswer(ucPo.getAnswer())));
				}
				if(no >= 8 && no <= 13 || no == 3 || no == 6)
					score[2] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 14 && no <= 18 || no == 1 || no == 2)
					score[3] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 19 && no <= 25 || no == 7)
					score[4] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 26 && no <= 33)
					score[5] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 34 && no <= 39)
					score[6] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 40 && no <= 45 || no == 5)
					score[7] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 46 && no <= 51 || no == 4)
					score[8] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
				if(no >= 52)
					score[9] += DoNumberUtil.intNullDowith(ucPo.getAnswer());
			}
			// Only groups 2 to 9 are normalized and ranked. Each sum becomes (sum - n)*100/(n*4),
			// where n is the group's item count, which maps answers of 1 to 5 onto 0 to 100; for
			// example, n = 8 and sum 24 give 16*100/32 = 50. A score of 40 or more competes for
			// the main type and 30 to 39 for the secondary one, and the strict comparison keeps
			// the lower group on ties.
			for(int i = 2 ; i < score.length ; i ++){
				String[] itemArr = PhysiqueConstant.getItem(i);
				score[i] = (score[i] - itemArr.length)*100/(itemArr.length *4);
				if(score[i] >= 40){
					if(score[i] > maxP){
						maxP = score[i];
						pType = "0" + i ;
					}
				}else if(score[i] >= 30){
					if(score[i] > maxQ){
						maxQ = score[i];
						qType = "0" + i;
					}
				}
			}
			// When no group reaches 40, the main type falls back to "01". A qType left at "0"
			// means no secondary type and is saved as an empty string.
			if(pType.equals("0"))
				pType = "01";
			UsrConstitutionResult ucrPo = bllUsrConstitutionResult.getUsrConstitutionResult(userSysID);
			if(ucrPo != null){
				ucrPo.setMainResult(pType);
				if(!qType.equals("0"))
					ucrPo.setSubResult(qType);
				else
					ucrPo.setSubResult("");
				ucrPo.setResultDate(new Date());
				ucrPo.setUpdateDateTime(new Date());
				bllUsrConstitutionResult.upcateUsrConstitutionResult(ucrPo);
			}else{
				UsrConstitutionResult ucrPo1 = new UsrConstitutionResult();
				ucrPo1.setUserSysID(userSysID);
				ucrPo1.setMainResult(pType);
				if(!qType.equals("0"))
					ucrPo1.setSubResult(qType);
				else
					ucrPo1.setSubResult("");
				ucrPo1.setScope("");
				ucrPo1.setResultDate(new Date());	
				ucrPo1.setUpdateDateTime(new Date());	
				bllUsrConstitutionResult.saveUsrConstitutionResult(ucrPo1);
			}
			
			
			RecommendFoodUtil.refreshMonthFood(userSysID, sex, mContext, null);
			// Records when the result was last computed in the custom config.
			sysConfig.setCustomConfig("usrconstitutionLastUpdateTime", DateUtil.getNow());
			
			Intent intent = new Intent(mContext, HmsHomeActivity.class);
			intent.putExtra("healthflag", "3");
			startActivity(intent);
			// The network init runs off the UI thread after the home screen is launched, and this
			// activity then finishes.
			try {
				new Thread(new Runnable() {
					public void run() {
						InitNET initNET = new InitNET(mContext);
						initNET.init(sysConfig);
					}
				}).start();
			} catch (Exception ex) {

			}
			this.finish();
		}
	}
	
	/**
	 * Reverses a 1 to 5 answer, so 1 gives 5 and 4 gives 2; any other value also gives 5.
	 */
	private int getChangeAnswer(String answer) {
		int i = 5;
		if(!answer.equals("1")){
			if(answer.equals("2"))
				i = 4;
			else if(answer.equals("3"))
				i = 3;
			else if(answer.equals("4"))
				i = 2;
			else if(answer.equals("5"))
				i = 1;
		}
		return i;
	}
}
