/*
 * Builds the health-management home list and handles leaving it. On each resume, initData rebuilds
 * a fixed set of assessment rows and fills in dates and completion flags from stored assessment
 * results and cached times. initListView then binds those rows to the ListView, and a click on a
 * row opens the screen for its category code. The hardware back key goes straight to fragment 1.
 * The toolbar left button first compares two cached timestamps: if a refresh is due, it refreshes
 * data on a background thread behind a progress dialog, and the handler navigates once that thread
 * finishes.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.common.EstimateVo;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.BaseNewFragment;
import com.wellatro.hmsapp.care.ui.estimate.H0_UserInfoActivity;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.ui.plan.util.HealthStringUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的健管
 *
 */
public class H0_HealthFragment extends BaseNewFragment {
	private ProgressDialog pd;

	/**
	 * Replaced on every initData call, and read by both the adapter and the click listener, so
	 * initListView must run after initData to see the new list.
	 */
	private List<EstimateVo> estimateArray = new ArrayList<EstimateVo>();
	private H0_ItemCellAdapter mAdapter;
	private ListView mListView;

	private BLLLibDiaryItem bllLibDiaryItem;
	private BLLUsrHaResult bllUsrHaResult;
	private BLLUsrAssessmentResult bllUsrAssessmentResult;
	private BLLUsrCache bllUsrCache;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bllLibDiaryItem = new BLLLibDiaryItem(mContext);
		bllUsrHaResult = new BLLUsrHaResult(mContext);
		bllUsrAssessmentResult = new BLLUsrAssessmentResult(mContext);
		bllUsrCache = new BLLUsrCache(mContext);

		setContentView2Base(R.layout.h0_healthhome);

		initView();

		// 后退按键
		getView().setFocusableInTouchMode(true);
		// The root view must hold focus, or backKeyListener never receives key events.
		getView().requestFocus();
		getView().setOnKeyListener(backKeyListener);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment. Any
	 * message it gets dismisses pd, so pd must already be set by leftButtonClick.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			pd.dismiss();
			goFragment(1); // 取消
		}
	};

	// 后退按键抬起时返回
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only the release of the back key is consumed; the press and all other keys return
			// false and pass on.
			if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
				goFragment(1);
				return true;
			}
			return false;
		}
	};

	private void initView() {
		// 标题
		setTitle(R.string.health_title);
		setToolBarLeftButtonByString(R.string.head_return);
	}

	private void initData() {
		// A fresh list is built rather than appended to, so repeated resumes do not duplicate
		// rows.
		estimateArray = new ArrayList<EstimateVo>();
		setEstimateList();

		// 评估记录
		List<UsrAssessmentResult> uarList = bllUsrAssessmentResult.getUsrAssessmentResult(userSysID);
		List<UsrAssessmentResult> uarItemList = new ArrayList<UsrAssessmentResult>();
		String SUBTmp = "";
		int zhibiaoCount = 0;
		UsrAssessmentResult uarPoZhiBiao = new UsrAssessmentResult();

		// Counts results in category "01" and keeps the last of them. For other results, it keeps
		// only the first of each run of equal subCategory, so duplicates are dropped only when
		// they are adjacent in the returned order. Example: 0401, 0401, 0801 keeps the first 0401
		// and the 0801.
		for (UsrAssessmentResult uarPo : uarList) {
			if (uarPo.getHaCategory().equals("01")) {
				zhibiaoCount++;
				uarPoZhiBiao = uarPo;
			}

			if (!SUBTmp.equals(uarPo.getSubCategory())) {
				SUBTmp = uarPo.getSubCategory();
				if (!uarPo.getHaCategory().equals("01")) {
					// 排除指标评估
					uarItemList.add(uarPo);
				}
			}
		}

		// With five or more "01" results, the last one is relabelled "0101" before the matching
		// pass.
		if (zhibiaoCount >= 5) {
			uarPoZhiBiao.setSubCategory("0101");
			uarItemList.add(uarPoZhiBiao);
		}

		// Each kept result updates the rows whose category equals its subCategory.
		for (UsrAssessmentResult uarPo : uarItemList) {
			editEstimateList(uarPo);
		}

		editEstimateRiskDate();
	}

	/**
	 * A new adapter and listener are created on every resume, over the list just built.
	 */
	private void initListView() {
		mAdapter = new H0_ItemCellAdapter(getActivity(), estimateArray);
		mListView = getView().findViewById(R.id.estimateList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			// 处理每项选项事件
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes estimateArray because that same list backs the adapter.
				EstimateVo eVo = estimateArray.get(position);

				// Each code maps to one activity; a row whose code matches none of the checks does
				// nothing on click.
				if (eVo.getCategory().equals("0000")) {
					// 个人基本信息
					Intent intent = new Intent(mContext, H0_UserInfoActivity.class);
					intent.putExtra("activeFrom","healthHome");
					startActivity(intent);
				}

				if (eVo.getCategory().equals("0401")) {
					// 体重
					startActivity(new Intent(mContext, H401_WeightActivity.class));
				}

				if (eVo.getCategory().equals("0501")) {
					// 营养
					startActivity(new Intent(mContext, H501_NutritionActivity.class));
				}

				if (eVo.getCategory().equals("0601")) {
					// 运动
					startActivity(new Intent(mContext, H601_SportActivity.class));
				}

				if (eVo.getCategory().equals("0701")) {
					// 睡眠
					startActivity(new Intent(mContext, H701_SleepActivity.class));
				}

				if (eVo.getCategory().equals("0801")) {
					// 吸烟
					startActivity(new Intent(mContext, H801_SmokeActivity.class));
				}

				if (eVo.getCategory().equals("0802")) {
					// 饮酒
					startActivity(new Intent(mContext, HT201_DrinkActivity.class));
				}

				if (eVo.getCategory().equals("0901")) {
					// 工作压力
					startActivity(new Intent(mContext, H901_PressActivity.class));
				}

				if (eVo.getCategory().equals("0299")) {
					// 健康档案-日常不适
					startActivity(new Intent(mContext, HT101_UnwellActivity.class));
				}
			}
		});
	}

	/**
	 * 评估数据项目设定
	 */
	private void setEstimateList() {
		// 基本情况
		EstimateVo eVo = new EstimateVo();
		// 个人基本信息
		eVo = new EstimateVo();
		eVo.setCategory("0000");
		eVo.setTitle("性别年龄");
		// The row is marked complete whether or not this cache value exists. A non-blank value is
		// cut to its first ten characters, which throws if it is shorter than ten.
		String bsTime = bllUsrCache.getUsrCacheValue(userSysID, "BirthSexTime");
		if (!BaseUtil.isSpace(bsTime)) {
			eVo.setExplan(bsTime.substring(0, 10));
		} else {
			eVo.setExplan("");
		}
		eVo.setIsComplete("1");
		estimateArray.add(eVo);

		// 体重
		eVo = new EstimateVo();
		// The remaining rows start incomplete with a prompt question; editEstimateList later
		// replaces the prompt with a test date.
		eVo.setCategory("0401");
		eVo.setTitle("体重腰围");
		eVo.setExplan("体重是否超标？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 吸烟状况
		eVo = new EstimateVo();
		eVo.setCategory("0801");
		eVo.setTitle("吸烟状况");
		eVo.setExplan("每天抽多少烟？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 饮酒状态
		eVo = new EstimateVo();
		eVo.setCategory("0802");
		eVo.setTitle("饮酒状况");
		eVo.setExplan("每天喝多少酒？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 睡眠状况
		eVo = new EstimateVo();
		eVo.setCategory("0701");
		eVo.setTitle("睡眠状况");
		eVo.setExplan("睡眠是否充足？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 运动健身
		eVo = new EstimateVo();
		eVo.setCategory("0601");
		eVo.setTitle("运动锻炼");
		eVo.setExplan("运动是否充足？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 工作压力
		eVo = new EstimateVo();
		eVo.setCategory("0901");
		eVo.setTitle("工作压力");
		eVo.setExplan("压力是否过大？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 健康档案-日常不适
		eVo = new EstimateVo();
		eVo.setCategory("0299");
		eVo.setTitle("日常不适");
		eVo.setExplan("检查日常不适？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

		// 营养状况
		eVo = new EstimateVo();
		eVo.setCategory("0501");
		eVo.setTitle("饮食营养");
		eVo.setExplan("营养是否均衡？");
		eVo.setIsComplete("0");
		estimateArray.add(eVo);

	}

	/**
	 * Scans every row, so each row whose category matches gets the result's test date as
	 * yyyy-MM-dd and is flagged "1". set writes back the same object, so the completion flag set
	 * after it still reaches the list entry.
	 */
	private void editEstimateList(UsrAssessmentResult uarPo) {
		for (int i = 0; i < estimateArray.size(); i++) {
			EstimateVo eVo = estimateArray.get(i);
			if (eVo.getCategory().equals(uarPo.getSubCategory())) {
				// 设定说明
				eVo.setExplan(DateUtil.getFormatDate("yyyy-MM-dd", uarPo.getTestDate()));
				estimateArray.set(i, eVo);
				// 完成
				eVo.setIsComplete("1");
			}
		}
	}

	/**
	 * Only rows with category "0001" are touched, and only when LastRiskTime is cached and
	 * non-blank; its first ten characters become the explanation.
	 */
	private void editEstimateRiskDate() {
		for (int i = 0; i < estimateArray.size(); i++) {
			EstimateVo eVo = estimateArray.get(i);
			if (eVo.getCategory().equals("0001")) {
				// 风险评估
				String riskTime = bllUsrCache.getUsrCacheValue(userSysID, "LastRiskTime");
				if (!BaseUtil.isSpace(riskTime)) {
					// 设定说明
					eVo.setExplan(riskTime.substring(0 , 10));
					estimateArray.set(i, eVo);
					// 完成
					eVo.setIsComplete("1");
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// initData must run before initListView, because the adapter takes whatever list
		// estimateArray holds at that moment.
		initData();
		initListView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 返回
	 */
	@Override
	public void leftButtonClick() {
		String estimateTime = bllUsrCache.getUsrCacheValue(userSysID, "LastAssessmentTime");// 评估时间
		String scoreTime = bllUsrCache.getUsrCacheValue(userSysID, "LastGradingScoreTime");
		// Measures from the last score refresh to the last assessment time. A positive result
		// starts the background refresh; otherwise the method navigates at once.
		Long time = DateUtil.dateDiff(13, DateUtil.getDate("yyyy-MM-dd HH:mm:ss",scoreTime), DateUtil.getDate("yyyy-MM-dd HH:mm:ss",estimateTime));
		if (time > 0) {
			// 处理中
			pd = ProgressDialog.show(getActivity(), "", "处理中…");
			// 更新数据
			new Thread() {
				@Override
				public void run() {
					// 更新当月营养餐数据
					RecommendFoodUtil.refreshMonthFood(userSysID, sex, mContext, null);
					// 每日关怀重新获取
					bllLibDiaryItem.getLibDiaryItem(userSysID);
					// 健康评分获取
					bllUsrHaResult.getHealthScore(userSysID);
					// 更新缓存的健康数据文字
					// 添加多语言中的关键词
					HealthStringUtil.setHealthString(sysConfig, mContext);
					// InitNET runs on its own thread and is not joined, so the handler message can
					// arrive before it finishes.
					Thread t = new Thread(new Runnable() {
						public void run() {
							InitNET initNET = new InitNET(mContext);
							initNET.init(sysConfig);
						}
					});
					t.start();

					// 更新修改健康分数更新时间
					bllUsrCache.editUsrCache(userSysID, "LastGradingScoreTime", DateUtil.getNow());
					// Sent after LastGradingScoreTime is stamped with the current time, so the
					// next left-button press compares against this refresh.
					handler.sendEmptyMessage(0);
				}
			}.start();
		} else {
			goFragment(1); // 取消
		}
	}

}
