/*
 * Shows the user's latest health-assessment result: the assessment date, the self-grading score, a
 * marker positioned along a style bar, and three lists of problems (abnormal indicators, lifestyle
 * items, abnormal history), each opening a detail activity. onActivityCreated builds the views and
 * fills them once; onResume calls changeResult, which may refresh the data on a background thread
 * and then rebuild the lists through the handler. The shared "config_is_from_avatar" setting
 * decides the plan button's text, whether an avatar dialog appears, and where back navigation
 * goes; several exits reset it to "0".
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLLibDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.common.EstimateProblemVo;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.ui.BaseNewFragment;
import com.wellatro.hmsapp.care.ui.front.util.RecommendFoodUtil;
import com.wellatro.hmsapp.care.ui.plan.util.HealthStringUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.HealthResultUtil;
import com.wellatro.hmsapp.care.util.ListViewUtil;
import com.wellatro.hmsapp.cherrypicks.activity.register.PreparePhotoActivity;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 健康评估-结果
 */
public class H1_HealthResultFragment extends BaseNewFragment {

	LayoutInflater cInflater;
	private LinearLayout layout_top;
	private LinearLayout layout_center_left;
	private TextView tv_lastdate;
	private TextView tv_score;
	private TextView tv_plan;
	private LinearLayout r_index;
	private LinearLayout r_lifestyle;
	private LinearLayout r_unwell;
	private TextView tv_index;
	private TextView tv_lifestyle;
	private TextView noproblem;
	private ProgressDialog pd;
	private LinearLayout tv_health_style_bg;
	/**
	 * Replaced on every initListView call by the list HealthResultUtil builds from the stored
	 * assessment results; the three section lists are filtered from it.
	 */
	private List<EstimateProblemVo> estimateProblemList = new ArrayList<EstimateProblemVo>();
	private BLLUsrHaResult bllUsrHaResult;
	private BLLUsrCache bllUsrCache;
	private BLLLibDiaryItem bllLibDiaryItem;
	private LinearLayout layout_health_style;
	private LinearLayout tv_wai_bg;
	/**
	 * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
	 * so the refresh thread in changeResult can post here to touch views; getView() is checked
	 * because the view may be gone when the refresh finishes.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pd.dismiss();
			if (getView() != null) {
				initListView();
			}
		}
	};



	/**
	 * The business-logic objects are created before initView and initListView because initListView
	 * reads the cache and results through them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bllUsrHaResult = new BLLUsrHaResult(mContext);
		bllUsrCache = new BLLUsrCache(mContext);
		bllLibDiaryItem = new BLLLibDiaryItem(mContext);
		super.onCreate(savedInstanceState);
		setContentView2Base(R.layout.h1_healthresult);
		setBackGroundColor(getResources().getColor(R.color.white));
		this.initView();
		this.initListView();
		// The view must be focusable and hold focus for backKeyListener to receive the back key.
		getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(backKeyListener);
	}

	private void initView() {
		// 标题修改
		this.setTitle(R.string.health_title_result);
		this.setToolBarLeftButtonByString(R.string.head_return);
		this.setToolBarRightButtonByString(R.string.head_repeat);
		layout_top = (LinearLayout) this.getView().findViewById(R.id.layout_top);
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout_top.getLayoutParams();
		// Scales the header height from a 320-wide design to the screen width; for example a
		// 720-pixel screen gives 720/320*180 = 405 pixels.
		lp.height = (int)(((float)sysConfig.getScreenWidth()/320)*180);
		layout_top.setLayoutParams(lp);

		cInflater = LayoutInflater.from(mContext);
		layout_center_left = (LinearLayout) this.getView().findViewById(
				R.id.layout_center_left);
		// The two item layouts are added to layout_center_left here, before the findViewById calls
		// below that look up views inside them.
		layout_center_left.addView(cInflater.inflate(R.layout.h1_item, null));
		layout_center_left
				.addView(cInflater.inflate(R.layout.h1_item1, null));
		tv_lastdate = (TextView) this.getView().findViewById(R.id.tv_lastdate);
		tv_score = (TextView) this.getView().findViewById(R.id.tv_score);
		tv_plan = (TextView) this.getView().findViewById(R.id.tv_plan);
		layout_health_style = (LinearLayout) this.getView().findViewById(
				R.id.layout_health_style);
		tv_health_style_bg = (LinearLayout) this.getView().findViewById(R.id.tv_health_style_bg);
		tv_wai_bg = (LinearLayout) this.getView().findViewById(R.id.tv_wai_bg);

		layout_top = (LinearLayout) this.getView().findViewById(R.id.layout_top);
		r_lifestyle = (LinearLayout) this.getView().findViewById(
				R.id.r_lifestyle);
		r_unwell = (LinearLayout) this.getView().findViewById(R.id.r_unwell);
		r_index = (LinearLayout) this.getView().findViewById(R.id.r_index);
		tv_index = (TextView) this.getView().findViewById(R.id.tv_index);
		tv_lifestyle = (TextView) this.getView()
				.findViewById(R.id.tv_lifestyle);
		noproblem = (TextView) this.getView().findViewById(R.id.noproblem);
		
		
		// When the avatar flag is "1", the plan button is relabelled and a dialog is shown at
		// once. Its callback goes to PreparePhotoActivity and closes this screen if no user face
		// is stored, and calls goFragment(5) otherwise. The flag is left as "1" here.
		if(sysConfig.getCustomConfig("config_is_from_avatar", "0").equals("1")){
			tv_plan.setText("制作玩美主角");
			H1_Avatar_Dialog mgdialog = new H1_Avatar_Dialog(getActivity(), R.style.Theme_CustomDialog, new H1_Avatar_Dialog.OnAvatarDialog() {
	            
	            @Override
	            public void avatarDialog() {
	                if(PreferenceManager.getUserFace().equals("")){
	                    startActivity(new Intent(getActivity(),PreparePhotoActivity.class));
	                    close();
	                }else{
	                    goFragment(5);
	                }
	            }
	        });
	        mgdialog.show();
		}
		tv_plan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is cleared before navigating, so a later back press or click follows
				// the normal path. When the flag is not "1", the button calls goFragment(4).
				if(sysConfig.getCustomConfig("config_is_from_avatar", "0").equals("1")){
					sysConfig.setCustomConfig("config_is_from_avatar", "0");
					//俺的头像为空 就跳转到拍照页面
					if(PreferenceManager.getUserFace().equals("")){
						startActivity(new Intent(getActivity(),PreparePhotoActivity.class));
						close();
					}else{
					    //有头像
						goFragment(5);
					}
				}else{
					goFragment(4);
				}

			}
		});

	}

	/**
	 * Rebuilds every section from the stored results and the user cache. It runs once from
	 * onActivityCreated and again after each background refresh, so each pass sets visibility in
	 * both directions and installs new adapters instead of patching old ones.
	 */
	private void initListView() {
		List<LibHaResult> lhrList = bllUsrHaResult.getUsrHaResult(userSysID);
		noproblem.setVisibility(View.GONE);
		estimateProblemList = HealthResultUtil.setEstimateList(lhrList);

		View vline2 = getView().findViewById(R.id.vline2);

		View vline3 = getView().findViewById(R.id.vline3);

		View vline0 = getView().findViewById(R.id.vline0);

		View line2 = getView().findViewById(R.id.line2);

		View line3 = getView().findViewById(R.id.line3);

		View line4 = getView().findViewById(R.id.line4);

		String estimate_time = this.bllUsrCache.getUsrCacheValue(userSysID,
				"LastAssessmentTime");
		// Keeps only the first ten characters, which is the date part of the "yyyy-MM-dd HH:mm:ss"
		// form that changeResult parses from the same cache key.
		if (!BaseUtil.isSpace(estimate_time)) {
			tv_lastdate.setText(estimate_time.substring(0, 10));
		}

		String health_score, health_style;
		health_score = this.bllUsrCache.getUsrCacheValue(userSysID,
				"SelfGradingScore");
		// If the cached score is blank, getHealthScore is called and the score and style are read
		// from the cache again. A score that is still blank is still shown.
		if(!BaseUtil.isSpace(health_score)){
			tv_score.setText(health_score);
			health_style = this.bllUsrCache.getUsrCacheValue(
					userSysID, "ImporveChoose");
		}else{
			this.bllUsrHaResult.getHealthScore(userSysID);
			health_score = this.bllUsrCache
					.getUsrCacheValue(userSysID,
							"SelfGradingScore");
			tv_score.setText(health_score);
			health_style = this.bllUsrCache.getUsrCacheValue(
					userSysID, "ImporveChoose");
		}


		// 指标
		List<EstimateProblemVo> indexList = new ArrayList<EstimateProblemVo>();
		// Indicator section: flag "1" entries, except those whose category starts with "02". The
		// item count is put into the heading text.
		for (EstimateProblemVo epVo : estimateProblemList) {
			if (epVo.getFlag().equals("1")) {
				if (!epVo.getCategory().startsWith("02")) {
					indexList.add(epVo);
				}
			}
		}
		if (indexList.size() == 0) {
			r_index.setVisibility(View.GONE);
			vline0.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		} else {
			r_index.setVisibility(View.VISIBLE);
			vline0.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			tv_index.setText(new StringBuilder().append(indexList.size())
					.append("项异常指标").toString());
		}

		

		H1_ItemCellAdapter iAdapter = new H1_ItemCellAdapter(getActivity(),
				indexList, 0);
		ListView iListView = (ListView) this.getView().findViewById(
				R.id.indexList);
		iListView.setAdapter(iAdapter);
		ListViewUtil.setListViewHeightBasedOnChildren(iListView);
		iListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				EstimateProblemVo eVo = indexList.get(arg2);
				Intent intent = null;
				// Only category "0401" has a detail screen; a tap on any other indicator does
				// nothing.
				if (eVo.getCategory().equals("0401")) {
					intent = new Intent(mContext, H402_WeightResultActivity.class);					
				}
				if (intent == null) return;
				intent.putExtra("activeFrom", "healthProblem");
				startActivity(intent);
			}
		});

		// 生活方式
		List<EstimateProblemVo> lifestyleList = new ArrayList<EstimateProblemVo>();
		for (EstimateProblemVo epVo : estimateProblemList) {
			if (epVo.getFlag().equals("2")) {
				lifestyleList.add(epVo);
			}
		}
		if (lifestyleList.size() == 0) {
			r_lifestyle.setVisibility(View.GONE);
			vline2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		} else {
			r_lifestyle.setVisibility(View.VISIBLE);
			vline2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			tv_lifestyle.setText("有待改进的生活方式");
		}

		H1_ItemCellAdapter lAdapter = new H1_ItemCellAdapter(getActivity(),
				lifestyleList, 0);
		ListView lListView = (ListView) this.getView().findViewById(
				R.id.lifestyleList);
		lListView.setAdapter(lAdapter);
		ListViewUtil.setListViewHeightBasedOnChildren(lListView);
		lListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				EstimateProblemVo eVo = lifestyleList.get(arg2);
				Intent intent = null;
				// Each lifestyle category code selects its own result activity. The checks are
				// independent ifs, and at most one can match a given code.
				if (eVo.getCategory().equals("0501")) {
					intent = new Intent(mContext,H502_NutritionResultActivity.class);					
				}
				if (eVo.getCategory().equals("0601")) {
					intent = new Intent(mContext,H602_SportResultActivity.class);
				}
				if (eVo.getCategory().equals("0701")) {
					intent = new Intent(mContext,H702_SleepResultActivity.class);
				}
				if (eVo.getCategory().equals("0801")) {
					intent = new Intent(mContext,H802_SmokeResultActivity.class);
				}
				if (eVo.getCategory().equals("0802")) {
					intent = new Intent(mContext,HT202_DrinkResultActivity.class);
				}
				if (eVo.getCategory().equals("0901")) {
					intent = new Intent(mContext,H902_PressResultActivity.class);
				}
				intent.putExtra("activeFrom", "healthProblem");
				startActivity(intent);
			}
		});

		// 异常历史
		List<EstimateProblemVo> unwellList = new ArrayList<EstimateProblemVo>();
		for (EstimateProblemVo epVo : estimateProblemList) {
			if (epVo.getFlag().equals("3")) {
				unwellList.add(epVo);
			}
		}
		if (unwellList.size() == 0) {
			r_unwell.setVisibility(View.GONE);
			vline3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		} else {
			r_unwell.setVisibility(View.VISIBLE);
			vline3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
		}

		// The unwell adapter gets the lifestyle item count as its third argument, where the other
		// two adapters get 0.
		H1_ItemCellAdapter uAdapter = new H1_ItemCellAdapter(getActivity(),
				unwellList, (0 + lifestyleList.size()));
		ListView uListView = (ListView) this.getView().findViewById(
				R.id.unwellList);
		uListView.setAdapter(uAdapter);
		ListViewUtil.setListViewHeightBasedOnChildren(uListView);
		uListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				EstimateProblemVo eVo = unwellList.get(arg2);
				Intent intent = null;
				// Only category "0299" opens a detail screen; a tap on any other history item does
				// nothing.
				if (eVo.getCategory().equals("0299")) {
					intent = new Intent(mContext,HT102_UnwellResultActivity.class);					
				}
				if (intent == null) return;
				intent.putExtra("activeFrom", "healthProblem");
				startActivity(intent);
			}
		});

		// The "no problem" text depends only on the lifestyle and history lists; abnormal
		// indicators do not affect it.
		if (BaseUtil.isSpace(unwellList) && BaseUtil.isSpace(lifestyleList)) {
			noproblem.setVisibility(View.VISIBLE);
		}

		if (!BaseUtil.isSpace(health_style)) {

			// Maps the cached style "1", "2" and "3" to 0, 1 and 2. Any other non-blank value, or
			// one with a different case or extra spaces, falls back to 3.
			int style = 3;
			if (health_style.equals("1")) {
				style = 0;
			}
			if (health_style.equals("2")) {
				style = 1;
			}
			if (health_style.equals("3")) {
				style = 2;
			}
			LinearLayout.LayoutParams tv_wai_bgParams = (LinearLayout.LayoutParams) tv_wai_bg.getLayoutParams();
			// The outer bar takes 80% of the screen width, and the inner bar is 280/306 of that,
			// 25/306 tall. On a 720-pixel screen that gives 576, 527 and 47 pixels.
			tv_wai_bgParams.width = (int)(sysConfig
					.getScreenWidth()*0.8);
			tv_wai_bg.setLayoutParams(tv_wai_bgParams);
			LinearLayout.LayoutParams tv_health_style_bgParams = (LinearLayout.LayoutParams) tv_health_style_bg.getLayoutParams();
			tv_health_style_bgParams.width = (int)(sysConfig
					.getScreenWidth()*0.8*280/306);
			tv_health_style_bgParams.height = (int)(sysConfig
					.getScreenWidth()*0.8*25/306);
			tv_health_style_bg.setLayoutParams(tv_health_style_bgParams);
			// The left padding moves the marker 70 design units for each style step, plus
			// 70*score/100 using integer division. For example, style 1 and score 50 on a
			// 720-pixel screen give 70+35 = 105 units, and 576*105/306 gives 197 pixels.
			int scoreInt = DoNumberUtil.intNullDowith(health_score);
			layout_health_style
					.setPadding(
							(int) (sysConfig
									.getScreenWidth() *0.8* (70 * style + 70 * scoreInt / 100)/306),
							0, 0, 0);

		}
	}

	/**
	 * The repeat button clears the avatar flag before calling goFragment(2), so the next result
	 * screen starts in the normal mode.
	 */
	@Override
	public void rightButtonClick() {
		sysConfig.setCustomConfig("config_is_from_avatar", "0");
		goFragment(2);
	}
	/**
	 * Runs after onActivityCreated, so the first display uses the cached data and any refresh
	 * follows.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.changeResult();
	}

	/**
	 * Clears the avatar flag on any teardown of the view, so it cannot leak into a later visit.
	 */
	@Override
    public void onDestroyView() {
        sysConfig.setCustomConfig("config_is_from_avatar", "0");
	    super.onDestroyView();
	}

	/**
	 * 方法描述：检测是否要刷新数据
	 */
	private void changeResult() {

		String estimateTime = this.bllUsrCache.getUsrCacheValue(this.userSysID,
				"LastAssessmentTime");
		// 上次评分时间
		String scoreTime = this.bllUsrCache.getUsrCacheValue(
				this.userSysID, "LastGradingScoreTime");
		Date scoreDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss", 
				scoreTime);
		Date estimateDate = DateUtil.getDate("yyyy-MM-dd HH:mm:ss",
				estimateTime);
		// A refresh runs only when dateDiff with mode 13 between the last grading time and the
		// last assessment time is positive. Otherwise the data from onActivityCreated stays.
		if (DateUtil.dateDiff(
				13,
				scoreDate, estimateDate) > 0) {
			pd = ProgressDialog.show(this.getActivity(), "",
					"处理中…");
			// The refresh steps run in order on a worker thread while the progress dialog is
			// shown. Views are updated only through the handler.
			new Thread() {
				public void run() {
					RecommendFoodUtil.refreshMonthFood(userSysID, sex, mContext,
							null);
					bllLibDiaryItem.getLibDiaryItem(userSysID);
					bllUsrHaResult.getHealthScore(userSysID);
					HealthStringUtil.setHealthString(sysConfig, mContext);
					// InitNET runs on its own thread and is not awaited, so the handler message
					// may be sent before it finishes.
					new Thread(new Runnable() {
						public void run() {
							InitNET initNET = new InitNET(mContext);
							initNET.init(sysConfig);
						}
					}).start();
					// The grading time is stamped with the current time after the score is
					// recomputed, and before the dialog is dismissed.
					bllUsrCache.editUsrCache(userSysID,
							"LastGradingScoreTime",
							DateUtil.getNow());
					handler.sendEmptyMessage(0);

				}
			}.start();

		}

	}

	@Override
	public void leftButtonClick() {
		this.backFunction();
	}

	/**
	 * Shared by the toolbar back button and the hardware back key. In avatar mode it clears the
	 * flag and calls goFragment(5); otherwise it calls goFragment(0).
	 */
	private void backFunction(){
		if (sysConfig.getCustomConfig("config_is_from_avatar", "0").equals("1")) {
			sysConfig.setCustomConfig("config_is_from_avatar", "0");
			goFragment(5);
		} else {
			goFragment(0);
		}
	}

	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean flag = false;
            // Only the back key's ACTION_UP is handled and consumed. The matching ACTION_DOWN and
            // all other keys return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                backFunction();
                flag = true;
            } else {
                flag = false;
            }
            return flag;
        }
    };
}
