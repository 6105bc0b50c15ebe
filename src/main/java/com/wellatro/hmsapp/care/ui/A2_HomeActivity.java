/*
 * Stacks four panels vertically inside a ScrollView and uses four shortcut rows (l_main1 to
 * l_main4) to jump to them. On every resume it refreshes today's step count and builds a
 * StatusInfo from eDay. It hands that status to each panel through reInit, then measures the
 * panels that are still visible to work out how far down each one starts. A panel that is GONE
 * counts as zero height and also hides its shortcut row. _initView, run from onCreate, must create
 * the panels before the first onResume reads them.
 */
package com.wellatro.hmsapp.care.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.StatusInfo;
import com.wellatro.hmsapp.care.ui.diary.util.PedometerUtil;
import com.wellatro.hmsapp.care.ui.front.F03_SportPerview;
import com.wellatro.hmsapp.care.ui.front.F04_WeightPerview;
import com.wellatro.hmsapp.care.ui.front.F05_SmokePerview;
import com.wellatro.hmsapp.care.ui.front.F07_DietPerview;
import com.wellatro.hmsapp.care.ui.front.IPerview;
import com.wellatro.hmsapp.care.ui.front.util.PageStatusInfoUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

public class A2_HomeActivity extends BaseActivity {
	private LinearLayout panel;
	private ScrollView s_view;
	private LinearLayout l_top;
	private F03_SportPerview f03;
	private F04_WeightPerview f04;
	private F05_SmokePerview f05;
	private F07_DietPerview f07;
	private LinearLayout l_main1, l_main2, l_main3, l_main4;
	/**
	 * Holds the panels in the same order they are added to panel, so reInit runs top to bottom.
	 */
	private List<IPerview> perviews = new ArrayList<IPerview>();
	private StatusInfo statusInfo;
	private PageStatusInfoUtil statusInfoUtil = null;

	/**
	 * Set on each refresh from the visibility of f04, f07 and f05, and used only to decide whether
	 * l_top is shown.
	 */
	private boolean tizhong = false;
	private boolean yinshi = false;
	private boolean xiyan = false;
	int height1 = 0, height2 = 0, height3 = 0, height4 = 0;
	/**
	 * Each value is the scroll offset of a panel's top edge. With heights 300, 200, 250 and 150
	 * and every panel visible, scrollH1 is 300, scrollH2 is 500 and scrollH3 is 750.
	 */
	int scrollH1 = 0, scrollH2 = 0, scrollH3 = 0, specifiedScroll = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTitle("健康状态");
		// Replaces the application context set by the base class with this activity, so the panels
		// created in _initView get an activity context.
		mContext = this;
		// Needs mainLayout and mInflater from the base onCreate, so it must run after
		// super.onCreate.
		this.setContentView2Base(R.layout.a2_home_page);
		statusInfoUtil = new PageStatusInfoUtil(mContext);
		this.setToolBarLeftButtonByString(R.string.head_return);
		_initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_reinitShowStatus();
	}

	private void _reinitShowStatus() {
		try {
			// The step value comes from config under "ConfigSteps" plus today, defaulting to "1".
			// Any exception here is swallowed, so a failed step refresh does not stop the status
			// rebuild below.
			String step = sysConfig.getCustomConfig("ConfigSteps" + DateUtil.getToday(), "1");
			PedometerUtil.refurbishSteps(mContext, DoNumberUtil.intNullDowith(step), DateUtil.getTodayDate());
		} catch (Exception e) {
		}
		// eDay is loaded from SysConfig in the base onCreate; the new status must exist before any
		// panel is re-initialised.
		statusInfo = statusInfoUtil.createStatusInfo(eDay);

		// The visibility checks below read each panel's state after reInit, so this loop has to
		// come first.
		for (IPerview perview : perviews)
			perview.reInit(statusInfo);

		// An UNSPECIFIED spec asks the panel for its natural height without waiting for a layout
		// pass.
		int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		f03.measure(w1, h1);
		height1 = f03.getMeasuredHeight();

		if (f04.getVisibility() != View.GONE) {
			tizhong = true;
			l_main2.setVisibility(View.VISIBLE);
			int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			f04.measure(w2, h2);
			height2 = f04.getMeasuredHeight();
			scrollH1 = height1;
		} else {
			scrollH1 = height1;
			height2 = 0;
			tizhong = false;
			l_main2.setVisibility(View.GONE);
		}
		if (f07.getVisibility() != View.GONE) {
			yinshi = true;
			l_main3.setVisibility(View.VISIBLE);
			int w3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			f07.measure(w3, h3);
			height3 = f07.getMeasuredHeight();
			scrollH2 = height2 + scrollH1;
		} else {
			height3 = 0;
			scrollH2 = scrollH1;
			yinshi = false;
			l_main3.setVisibility(View.GONE);
		}
		if (f05.getVisibility() != View.GONE) {
			xiyan = true;
			l_main4.setVisibility(View.VISIBLE);
			int w4 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h4 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			f05.measure(w4, h4);
			height4 = f05.getMeasuredHeight();
			scrollH3 = height3 + scrollH2;
		} else {
			height4 = 0;
			scrollH3 = scrollH2;
			xiyan = false;
			l_main4.setVisibility(View.GONE);
		}
		// The flags follow the panels on each resume, so l_top shows again once any panel does.
		if (!tizhong && !xiyan && !yinshi) {
			l_top.setVisibility(View.GONE);
		} else {
			l_top.setVisibility(View.VISIBLE);
		}
		// The listeners read the scrollH fields when clicked, so they always use the offsets from
		// the latest resume.
		l_main1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				s_view.scrollTo(0, 0);
			}
		});
		l_main2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				s_view.scrollTo(0, scrollH1);
			}
		});
		l_main3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				s_view.scrollTo(0, scrollH2);
			}
		});
		l_main4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				s_view.scrollTo(0, scrollH3);
			}
		});
		// An unmatched "fromprofile" value leaves the offset at 0, the top. The scroll is posted
		// so that it runs after s_view has been laid out and can actually scroll.
		if (getIntent().getExtras() != null) {
			specifiedScroll = 0;
			String fromprofile = getIntent().getExtras().get("fromprofile")
					.toString();
			if (fromprofile.equals("1")) {
				specifiedScroll = 0;
			}
			if (fromprofile.equals("2")) {
				specifiedScroll = scrollH1;
			}
			if (fromprofile.equals("3")) {
				specifiedScroll = scrollH2;
			}
			if (fromprofile.equals("4")) {
				specifiedScroll = scrollH3;
			}
			s_view.post(new Runnable() {
				@Override
				public void run() {
					s_view.scrollTo(0, specifiedScroll);
				}
			});
		}
	}

	/**
	 * Panels are added in the order f03, f04, f07, f05, which is the order the offsets above are
	 * summed in.
	 */
	private void _initView() {
		panel = (LinearLayout) findViewById(R.id.a1_panel);
		s_view = (ScrollView) findViewById(R.id.s_view);
		l_top = (LinearLayout) findViewById(R.id.l_top);
		l_main1 = (LinearLayout) findViewById(R.id.l_main1);
		l_main2 = (LinearLayout) findViewById(R.id.l_main2);
		l_main3 = (LinearLayout) findViewById(R.id.l_main3);
		l_main4 = (LinearLayout) findViewById(R.id.l_main4);
		f03 = new F03_SportPerview(mContext);
		f04 = new F04_WeightPerview(mContext);
		f07 = new F07_DietPerview(mContext);
		f05 = new F05_SmokePerview(mContext);
		panel.addView(f03);
		panel.addView(f04);
		panel.addView(f07);
		panel.addView(f05);

		perviews.add(f03);
		perviews.add(f04);
		perviews.add(f07);
		perviews.add(f05);
	}
}
