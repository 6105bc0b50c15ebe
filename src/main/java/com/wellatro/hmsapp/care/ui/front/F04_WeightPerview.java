/*
 * Renders the weight-loss card of the status screen from StatusInfo.weight. reInit hides the card
 * when there is no target and shows the no-record header when there is no last weight date.
 * Otherwise it fills in the latest weight, its signed change with an up or down icon, a trend
 * chart and an optional summary line. The date label is read from the local weight diary for the
 * configured user, while every other value comes from the StatusInfo passed in.
 */
package com.wellatro.hmsapp.care.ui.front;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.common.StatusInfo;
import com.wellatro.hmsapp.care.ui.front.assembly.F000_BaseLayout;
import com.wellatro.hmsapp.care.ui.front.assembly.F00a_MyCustom01;
import com.wellatro.hmsapp.care.ui.front.assembly.chart.F002_WeightTendView;
import com.wellatro.hmsapp.care.ui.front.util.FrontConstant;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 一键减重
 *
 */
public class F04_WeightPerview extends LinearLayout implements IPerview {

	private Context mContext;
	/** 一键减重整体View */
	private View firePanel;
	/** 结果1 */
	private F00a_MyCustom01 custom01;
	/** 结果2 */
	private F00a_MyCustom01 custom02;
	/** 火icon */
	private ImageView icon;
	/** 头部信息 */
	private F000_BaseLayout baseHead;
	/** 体重折线图 */
	private F002_WeightTendView wChart;
	/** 数据补充说明 */
	private TextView attachView;
	private TextView f004_date;
	/**
	 * Created in the constructor; used only to read the latest recorded date for the current user.
	 */
	private BLLUsrDiaryWeight bllUsrDiaryWeight = null;

	public F04_WeightPerview(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.f004_weight, this, true);
		this.mContext = context;
		bllUsrDiaryWeight = new BLLUsrDiaryWeight(context);
		baseHead = (F000_BaseLayout) findViewById(R.id.f004_base_head);
		custom01 = (F00a_MyCustom01) findViewById(R.id.f004_cus01);
		custom02 = (F00a_MyCustom01) findViewById(R.id.f004_cus02);
		icon = (ImageView) findViewById(R.id.f004_huo);
		firePanel = findViewById(R.id.f004_panel);
		wChart = (F002_WeightTendView) findViewById(R.id.f004_tu);
		attachView = (TextView) findViewById(R.id.f004_attach);
		f004_date = (TextView)findViewById(R.id.f004_date);

	}

	/**
	 * 健康自制定制入口
	 * 
	 * @return
	 */
	public boolean canShow() {
		return true;
	}

	/**
	 * 从状态栏返回体重相关结果
	 */
	public void reInit(StatusInfo info) {
		if (info == null || info.weight == null
				|| BaseUtil.isSpace(info.weight.target)) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			baseHead.setMyTitleTxt(info.weight.target, info.weight.total);
			// 如果日期为空，表示无记录。
			if (BaseUtil.isSpace(info.weight.last_weight_date)){
				firePanel.setVisibility(View.GONE);
				baseHead.setMyNoRecord(true);
				f004_date.setText("");
			}else {
				baseHead.setMyNoRecord(false);
				firePanel.setVisibility(View.VISIBLE);

				// 2、记录日期齐备
				// 3、体重及变化齐备
				String title = DateUtil.getDateFormatDiary(
						DateUtil.getDate("yyyy-MM-dd", info.weight.last_weight_date), "MM/dd");
				// The date label comes from the local diary store, while the MM/dd title above is
				// derived from the status data.
				f004_date.setText(bllUsrDiaryWeight.getDate(SysConfig
						.getConfig(mContext).getUserID_()));
				float change = DoNumberUtil
						.floatNullDowith(info.weight.last_weight_change);
				custom01.setMyTitle(title);
				custom01.setMyValue(info.weight.last_weight_value);
				// Positive changes get an explicit plus sign, e.g. 1.5 shows "+1.5" and -0.8 shows
				// "-0.8"; zero shows "0.0".
				custom02.setMyValue(change > 0 ? "+" + change : "" + change);
				// Only a strictly positive change shows the up icon; zero and negative changes
				// show the down icon.
				icon.setImageResource(change > 0 ? FrontConstant.ICON_UP
						: FrontConstant.ICON_DOWN);

				// The chart receives exactly as many points as the week list holds, with no
				// padding to seven.
				float[] values = new float[info.weight.week_weight_value.size()];
				for (int i = 0; i < info.weight.week_weight_value.size(); i++)
					values[i] = DoNumberUtil
							.floatNullDowith(info.weight.week_weight_value
									.get(i).weight_value);
				wChart.pushValues(values, 999f);
				// 补充说明
				if (BaseUtil.isSpace(info.weight.total_weight_change))
					attachView.setVisibility(View.GONE);
				else {
					// The summary line is shown only when total_weight_change is non-blank.
					attachView.setVisibility(View.VISIBLE);
					attachView.setText(info.weight.total_weight_change);
				}
			}
		}
	}

	public boolean isFamily = false;

	@Override
	public void setIsFamily(boolean isFamily) {
		this.isFamily = isFamily;
	}
}
