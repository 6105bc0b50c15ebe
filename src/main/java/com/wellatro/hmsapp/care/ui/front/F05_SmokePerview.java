/*
 * Renders the smoking-control card from StatusInfo.smoke. The card is hidden without a target, and
 * it shows the no-record header when the week list is empty. Otherwise it passes every weekly
 * value, with the target count, to the diagram and shows an optional note.
 */
package com.wellatro.hmsapp.care.ui.front;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.StatusInfo;
import com.wellatro.hmsapp.care.ui.front.assembly.F000_BaseLayout;
import com.wellatro.hmsapp.care.ui.front.assembly.chart.F003_SmokeDiagram;
import com.wellatro.hmsapp.care.util.BaseUtil;

/**
 * 戒烟控烟
 *
 */
public class F05_SmokePerview extends LinearLayout implements IPerview {

	/** 戒烟控烟整体View */
	private View panel;
	/** 头 */
	private F000_BaseLayout baseHead;
	/** 结果图示 */
	private F003_SmokeDiagram smokeDiagram;
	/** 补充值 */
	private TextView attachView;

	public F05_SmokePerview(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.f005_smoke, this, true);
		baseHead = (F000_BaseLayout) findViewById(R.id.f005_base_head);
		smokeDiagram = (F003_SmokeDiagram) findViewById(R.id.f005_tu);
		panel = findViewById(R.id.f005_panel);
		attachView = (TextView)findViewById(R.id.f005_attach);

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
	 * 从状态栏返回戒烟相关结果
	 */
	public void reInit(StatusInfo info) {
		if (info == null
				|| info.smoke == null
				|| BaseUtil.isSpace(info.smoke.target)) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			baseHead.setMyTitleTxt(info.smoke.target, "戒烟控烟");

			// The week list alone decides whether a record exists; there is no date check as in
			// the other cards.
			if (info.smoke.week_smoke_value.size() > 0) {
				baseHead.setMyNoRecord(false);
				panel.setVisibility(View.VISIBLE);
				// The array matches the list length with no -1 padding to seven, and a non-numeric
				// smoke_value or target_count makes Integer.valueOf throw out of reInit.
				int[] values = new int[info.smoke.week_smoke_value.size()];
				for (int i = 0; i < info.smoke.week_smoke_value.size(); i++) {
					values[i] = Integer
							.valueOf(info.smoke.week_smoke_value.get(i).smoke_value);
				}
				smokeDiagram.setData(values,
						 Integer.valueOf(info.smoke.target_count));
				// 补充说明
				if (BaseUtil.isSpace(info.smoke.attach))
					attachView.setVisibility(View.GONE);
				else {
					// The note is shown only when attach is non-blank.
					attachView.setVisibility(View.VISIBLE);
					attachView.setText(info.smoke.attach);
				}
			} else {
				panel.setVisibility(View.GONE);
				baseHead.setMyNoRecord(true);
			}
		}
	}

	public boolean isFamily = false;

	@Override
	public void setIsFamily(boolean isFamily) {
		this.isFamily = isFamily;
	}
}
