/*
 * Shows the stored diet questions as a yes/no checklist, lets the user toggle answers and saves
 * the answers along with the result IDs they produce. initData turns each stored question into a
 * DietQuestion that starts unselected, with the expected answer taken from answer1. initListView
 * then applies the previously saved comma-separated answers by position and binds the list.
 * saveData is blocked until opendialog is set. It then records the result IDs of questions whose
 * answer differs from the expected one and stores the answer string. On a first run a worker
 * thread refreshes cached times, scores and recommendations, then messages handler to open the
 * home screen; otherwise the result page opens.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLSysDietQuestionaire;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.SysDietQuestionaire;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.common.DietQuestion;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.ui.estimate.M_EstimateDialog2;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.ui.plan.util.HealthStringUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.cherrypicks.HmsHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康评估-营养失调
 */
public class H501_NutritionActivity extends HBasePage {
	/**
	 * HA and SUB key both the saved answers and the result IDs; H502 reads with the same pair, so
	 * the values must stay in step.
	 */
	private static final String HA="05";
	private static final String SUB="0501";
	private H501_ItemCellAdapter mAdapter;
	private ListView mListView;
	Context mContext;
	private ProgressDialog pd;
	/**
	 * Save gate: it stays 0 until the list comes to rest after a scroll or a save has been refused
	 * once.
	 */
	private int opendialog=0;
	
	/**
	 * Holds the questions in store order; a list position is used directly as an index here, so
	 * adapter order must match.
	 */
	private List<DietQuestion> dietQuestionList=new ArrayList<DietQuestion>();//试题列表
	
	private BLLSysDietQuestionaire bllSysDietQuestionaire=new BLLSysDietQuestionaire(this);
	private BLLUsrAssessmentResult bllUsrAssessmentResult=new BLLUsrAssessmentResult(this);
	private BLLUsrHaResult bllUsrHaResult=new BLLUsrHaResult(this);
	private BLLLibDiaryItem bllLibDiaryItem=new BLLLibDiaryItem(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView2Base(R.layout.h501_nutrition);
		mContext=this;
		initView();
		initData();
		initListView();
	}
	
	private void initView(){
		setTitle(R.string.health_title5);
		if(first){
			setToolBarRightButtonByString(R.string.health_complete);
		}
		changeTop();
	}
	
	private void initData(){
		
		List<SysDietQuestionaire> sdqList=bllSysDietQuestionaire.getSysDietQuestionaireForAll();
		for(SysDietQuestionaire sdqPo : sdqList){
			DietQuestion dqVo=new DietQuestion();
			dqVo.setIsSelect("0");
			dqVo.setQuestion(sdqPo.getQuestion());
			dqVo.setQuestionExplan(sdqPo.getQuestionExplan());
			dqVo.setQuestionNo(DoNumberUtil.IntToStr(sdqPo.getQuestionNo()));
			dqVo.setQuestionScore(DoNumberUtil.IntToStr(sdqPo.getQuestionScore()));
			dqVo.setResultID(sdqPo.getResultID());
			// Only an answer1 of exactly "是" makes "1" the expected answer; any other text gives
			// "0". answer1 must not be null, since equals is called on it.
			if(sdqPo.getAnswer1().equals("是")){
				dqVo.setRightNo("1");   //设置正确答案1是0否
			}else{
				dqVo.setRightNo("0");
			}
			dietQuestionList.add(dqVo);
		}
		
	}
	
	
	private void initListView(){
		UsrAssessmentResult uarPo=bllUsrAssessmentResult.getUsrAssessmentResultBySub(userSysID, HA, SUB);
		if(uarPo!=null){
			// Saved answers are positional: entry i belongs to question number i+1, so "0,1,0"
			// selects question 2. Entries with no matching number change nothing.
			String[] resultArr=uarPo.getTestResult().split(",");
			for(int i=0;i<resultArr.length;i++){
				setDietQuestionList((i+1)+"", resultArr[i]);
			}
		}
		mAdapter=new H501_ItemCellAdapter(this, dietQuestionList);
		mListView=(ListView) findViewById(R.id.questionList);
		mListView.setAdapter(mAdapter);	
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked row position, which is used as the list index.
				DietQuestion dqVo=dietQuestionList.get(arg2);
				// Flips "0" to "1"; any other value, including "1" or an odd restored value,
				// becomes "0".
				if(dqVo.getIsSelect().equals("0")){
					dqVo.setIsSelect("1");
				}else{
					dqVo.setIsSelect("0");
				}
				dietQuestionList.set(arg2, dqVo);
				mAdapter.notifyDataSetChanged();
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll that ends at rest unlocks saving.
				if(scrollState == SCROLL_STATE_IDLE){
					opendialog=1;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected boolean saveData() {
		if(opendialog!=0){
			List<String> resultList=new ArrayList<String>();
			int score=100;
			for (DietQuestion dqVoTMP : dietQuestionList) {
				// A question counts as a problem when the user's answer differs from rightNo; for
				// example, rightNo "1" with isSelect "0" adds that question's resultID.
				if(!dqVoTMP.getIsSelect().equals(dqVoTMP.getRightNo())){
					score+=DoNumberUtil.intNullDowith(dqVoTMP.getQuestionScore());
					resultList.add(dqVoTMP.getResultID());
				}
			}
			bllUsrHaResult.editUsrHaResult(userSysID, sex, HA, resultList);
			
			// Builds ",a,b,c" in question order, then replaceFirst drops the leading comma to give
			// "a,b,c", the format initListView parses; an empty list gives "".
			String result="";
			for (DietQuestion dqVoTMP : dietQuestionList) {
				result+=","+dqVoTMP.getIsSelect();
			}
			
			UsrAssessmentResult uarPo=new UsrAssessmentResult();
			uarPo.setUserSysID(userSysID);
			uarPo.setHaCategory(HA);
			uarPo.setSubCategory(SUB);
			uarPo.setResultProperty("");
			uarPo.setResultType("1");
			uarPo.setProblemCode("999999");
			uarPo.setTestResult(result.replaceFirst(",", ""));
			bllUsrAssessmentResult.saveOrupdate(uarPo);
			
			// First-run path: the slow work runs off the UI thread behind a progress dialog, and
			// true is returned at once while it runs.
			if(first){
				pd=ProgressDialog.show(mContext, "", "处理中…");
				new Thread(){
					@Override
					public void run() {
						bllUsrCache.editUsrCache(userSysID, "FirstAssessmentTime", DateUtil.getNow());
						bllUsrCache.editUsrCache(userSysID, "LastAssessmentTime", DateUtil.getNow());
						bllUsrHaResult.getHealthScore(userSysID);
						bllLibDiaryItem.getLibDiaryItem(userSysID);
						HealthStringUtil.setHealthString(sysConfig,mContext);						bllUsrCache.editUsrCache(userSysID, "LastGradingScoreTime", DateUtil.getNow());
						// InitNET runs on its own thread and is not awaited before the completion
						// message is sent.
						new Thread(new Runnable() {
							@Override
							public void run() {
								    InitNET initNET=new InitNET(mContext);
								    initNET.init(sysConfig);
							}
						}).start();

						//刷新推荐食物
						RecommendFoodUtil.refreshMonthFood(userSysID, sex, mContext,null);

						// handler was created on the UI thread, so handleMessage runs there and
						// can touch views and the dialog.
						handler.sendEmptyMessage(0);
					}
				}.start();
				return true;
			}else{
				mContext.startActivity(new Intent(mContext, H502_NutritionResultActivity.class));
				finish();
				return true;
			}
		}else{
			// A refused save shows the dialog and opens the gate, so the next save attempt goes
			// through.
			M_EstimateDialog2 dialog=new M_EstimateDialog2(mContext);
			dialog.show();
			opendialog=1;
			return false;
		}
	}

	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// pd was assigned before the worker started, so it exists when this runs; the extra
			// healthflag "1" is passed to the home screen.
			Intent intent=new Intent(mContext,HmsHomeActivity.class);
			intent.putExtra("healthflag", "1");
			mContext.startActivity(intent);
			pd.dismiss();
			close();
		};
	};
	
	/**
	 * 设置试题列表是否选中
	 */
	private void setDietQuestionList(String questionNo,String isSelect){
		// Linear search by question-number string that stops at the first match; if nothing
		// matches, the list is left unchanged.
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
	public void leftButtonClick() {
		// On a first run, going back opens HT101_UnwellActivity before this page finishes.
		if(first){
			mContext.startActivity(new Intent(mContext, HT101_UnwellActivity.class));
		}
		finish();
	}
}
