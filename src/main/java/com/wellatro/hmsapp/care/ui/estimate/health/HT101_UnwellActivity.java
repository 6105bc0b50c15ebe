/*
 * Runs the symptom step of a health questionnaire (category "02", sub "0299") and saves its
 * answers. onCreate must call initData before initListView. initData builds the fixed, ordered
 * list of sixteen symptoms. initListView restores saved yes/no flags into that list by position,
 * shows only entries marked visible and lets a tap toggle an entry. saveData, overriding the base
 * page's method, turns the chosen symptoms into codes for bllUsrHaResult, stores all flags as one
 * "&&"-joined string and moves to the next page. A prompt holds back the first save unless the
 * list has been scrolled.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.common.FamilyHistory;
import com.wellatro.hmsapp.care.ui.estimate.HBasePage;
import com.wellatro.hmsapp.care.ui.estimate.M_EstimateDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 不适症状地块
 */

public class HT101_UnwellActivity extends HBasePage {
	Context mContext;

	/** 大类ID */
	private static final String HA = "02";
	/** 小类ID */
	private static final String SUB = "0299";

	// 腰椎颈椎不适
	private static final String YAOZHUIJINZHUI = "腰椎颈椎不适";
	// 经常皮肤发干
	private static final String PIFUGANZAO = "常觉皮肤干燥";
	// 经常感觉眼睛疲劳
	private static final String YANJINPILAO = "经常感觉眼睛疲劳";
	// 经常口腔溃疡
	private static final String KOUQIANGKUIYANG = "常发口腔溃疡";
	// 牙龈经常出血
	private static final String YAYINCHUXUE = "牙龈经常出血";
	// 经常便秘
	private static final String BIANMI = "经常便秘";
	// 腿脚经常抽筋
	private static final String CHOUJIN = "腿脚经常抽筋";
	// 记忆力下降
	private static final String JIYILIXIAJIANG = "感觉记忆力下降";
	// 经常失眠
	private static final String SHIMIAN = "经常失眠";
	// 经常感到疲劳
	private static final String PILAO = "经常感觉疲劳";
	// 经常感冒
	private static final String GANMAO = "经常感冒";
	// 经常过敏（咳嗽、皮炎）
	private static final String GUOMING = "经常过敏（咳嗽、皮炎）";
	// 经期不适（女性）
	private static final String JINQIBUSHI = "经期不适（女性）";
	// 常感手脚冰凉（女性）
	private static final String SHOUJIAOBINGLIANG = "常感手脚冰凉（女性）";
	// 头晕 胸闷 嗜睡
	private static final String TOUYUN = "头晕、胸闷、嗜睡";
	// 容易烦躁
	private static final String FANZAO = "容易烦躁";

	private ListView unwellListView;
	/**
	 * All sixteen symptoms in initData order, hidden ones included; positions here match both the
	 * saved flag string and the restore loop.
	 */
	private List<FamilyHistory> unwellList = new ArrayList<FamilyHistory>();
	/**
	 * Visible entries shown by the list; they are the same objects as in unwellList, so a flag
	 * changed through either list shows in both.
	 */
	private List<FamilyHistory> unwellListTmp = new ArrayList<FamilyHistory>();
	private H201_ItemCellAdapter mAdapterUnwell;
	/**
	 * Stays 0 until the list has come to rest after a scroll or the save prompt has been shown
	 * once; saveData only saves when it is non-zero.
	 */
	private int opendialog = 0;

	// BLL
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(
			this);
	private BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.ht101_unwell);
		mContext = this;
		initView();
		initData();
		initListView();
	}

	private void initView() {
		setTitle(R.string.health_title11);
		changeTop();
	}

	private void initListView() {
		UsrAssessmentResult uarPo = bllUsrAssessmentResult
				.getUsrAssessmentResultBySub(userSysID, HA, SUB);
		if (uarPo != null) {
			// The saved text holds one flag per unwellList entry, in order, so "1&&0&&..." marks
			// the first symptom. It must not have more parts than unwellList has entries.
			String[] resultArr = uarPo.getTestResult().split("&&");
			for (int i = 0; i < resultArr.length; i++) {
				setDiseaseList(resultArr[i], i);
			}
		}

		for (FamilyHistory fhVo : unwellList) {
			// Entries whose isShow is not "1" stay in unwellList but are left out of the list
			// shown; this covers the two female-only symptoms that initData hides for sex "1".
			if (fhVo.getIsShow().equals("1")) {
				unwellListTmp.add(fhVo);
			}
		}
		mAdapterUnwell = new H201_ItemCellAdapter(this, unwellListTmp);
		unwellListView = (ListView) findViewById(R.id.unwellList);
		unwellListView.setAdapter(mAdapterUnwell);
		unwellListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FamilyHistory fhVo = unwellListTmp
						.get(position);

				// Any value other than "0" becomes "0", so after a tap the flag is either "0" or
				// "1".
				if (fhVo.getIsHave().equals("0")) {
					fhVo.setIsHave("1");
				} else {
					fhVo.setIsHave("0");
				}
				unwellListTmp.set(position, fhVo);
				// Also sets the flag on the unwellList entry with the same name, which saveData
				// reads.
				setDiseaseList(fhVo.getDisease(), fhVo.getIsHave());

				mAdapterUnwell.notifyDataSetChanged();
			}

		});

		unwellListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a scroll that comes to rest lets saving go ahead without the prompt.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					opendialog = 1;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	protected boolean saveData() {
		// While opendialog is still 0, the else branch shows M_EstimateDialog2, sets opendialog to
		// 1 and returns false, so the next call saves.
		if (opendialog != 0) {
			List<String> resultList = new ArrayList<String>();

			for (FamilyHistory fhVo : unwellList) {
				if (fhVo.getIsHave().equals("1")) {

					// Flagged symptoms are matched by name to codes 029901 through 029916, in
					// initData order; a flagged name that matches none adds no code.
					if (fhVo.getDisease().equals(YAOZHUIJINZHUI)) {
						resultList.add("029901");
					}
					if (fhVo.getDisease().equals(PIFUGANZAO)) {
						resultList.add("029902");
					}
					if (fhVo.getDisease().equals(YANJINPILAO)) {
						resultList.add("029903");
					}
					if (fhVo.getDisease().equals(KOUQIANGKUIYANG)) {
						resultList.add("029904");
					}
					if (fhVo.getDisease().equals(YAYINCHUXUE)) {
						resultList.add("029905");
					}
					if (fhVo.getDisease().equals(BIANMI)) {
						resultList.add("029906");
					}
					if (fhVo.getDisease().equals(CHOUJIN)) {
						resultList.add("029907");
					}
					if (fhVo.getDisease().equals(JIYILIXIAJIANG)) {
						resultList.add("029908");
					}
					if (fhVo.getDisease().equals(SHIMIAN)) {
						resultList.add("029909");
					}
					if (fhVo.getDisease().equals(PILAO)) {
						resultList.add("029910");
					}
					if (fhVo.getDisease().equals(GANMAO)) {
						resultList.add("029911");
					} 
					if (fhVo.getDisease().equals(GUOMING)) {
						resultList.add("029912");
					} 
					if (fhVo.getDisease().equals(JINQIBUSHI)) {
						resultList.add("029913");
					} 
					if (fhVo.getDisease().equals(SHOUJIAOBINGLIANG)) {
						resultList.add("029914");
					} 
					if (fhVo.getDisease().equals(TOUYUN)) {
						resultList.add("029915");
					} 
					if (fhVo.getDisease().equals(FANZAO)) {
						resultList.add("029916");
					}
				}
			}

			bllUsrHaResult.editUsrHaResultTest(userSysID, sex, HA, SUB,
					resultList);

			// Joins every entry's flag, hidden ones too, so positions line up with initData on
			// restore. Flags 1, 0, 0 give "&&1&&0&&0", and replaceFirst removes the leading
			// separator to leave "1&&0&&0".
			String result = "";
			for (FamilyHistory fhVo : unwellList) {
				result = result + "&&" + fhVo.getIsHave();
			}

			UsrAssessmentResult uarPo = new UsrAssessmentResult();
			uarPo.setUserSysID(userSysID);
			uarPo.setHaCategory(HA);
			uarPo.setSubCategory(SUB);
			uarPo.setResultProperty("");
			uarPo.setResultType("0");
			uarPo.setProblemCode("999999");
			uarPo.setTestResult(result.replaceFirst("&&", ""));
			bllUsrAssessmentResult.saveOrupdate(uarPo);

			// first, from the base page, picks the next step: the nutrition page when it is set,
			// otherwise the symptom result page. This page then closes and returns true.
			if (first) {
				mContext.startActivity(new Intent(mContext,
						H501_NutritionActivity.class));
			} else {
				mContext.startActivity(new Intent(mContext,
						HT102_UnwellResultActivity.class));
			}
			close();
			return true;
		} else {
			M_EstimateDialog2 dialog = new M_EstimateDialog2(mContext);
			dialog.show();
			opendialog = 1;
			return false;
		}
	}

	/**
	 * By-index overload, used only when restoring saved flags; i must be a valid position in
	 * unwellList.
	 */
	private void setDiseaseList(String result, int i) {
		FamilyHistory fhVo = unwellList.get(i);
		fhVo.setIsHave(result);
		unwellList.set(i, fhVo);
	}

	/**
	 * By-name overload, used by item clicks; it sets the flag on every entry with that disease
	 * name.
	 */
	private void setDiseaseList(String disease, String isHave) {
		for (int i = 0; i < unwellList.size(); i++) {
			FamilyHistory fhVo = unwellList.get(i);

			if (fhVo.getDisease().equals(disease)) {
				fhVo.setIsHave(isHave);
				unwellList.set(i, fhVo);
			}
		}

	}

	private void initData() {
		FamilyHistory fhVo = new FamilyHistory();
		fhVo = new FamilyHistory();
		fhVo.setDisease(YAOZHUIJINZHUI);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(PIFUGANZAO);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(YANJINPILAO);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(KOUQIANGKUIYANG);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(YAYINCHUXUE);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(BIANMI);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(CHOUJIN);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(JIYILIXIAJIANG);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(SHIMIAN);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(PILAO);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(GANMAO);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(GUOMING);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(JINQIBUSHI);
		// For sex "1" the two female-only entries are marked hidden, but they stay in unwellList
		// so the saved string keeps all sixteen positions.
		if (sex.equals("1")) {
			fhVo.setIsShow("0");
		}
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(SHOUJIAOBINGLIANG);
		if (sex.equals("1")) {
			fhVo.setIsShow("0");
		}
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(TOUYUN);
		unwellList.add(fhVo);
		fhVo = new FamilyHistory();
		fhVo.setDisease(FANZAO);
		unwellList.add(fhVo);
	}

	@Override
	public void leftButtonClick() {
		// In the first-run sequence, going back opens the drink page; otherwise this page just
		// finishes.
		if (first) {
			mContext.startActivity(new Intent(mContext,
					HT201_DrinkActivity.class));
		}
		finish();
	}

}
