/*
 * Shows the prompt to open the health plan and choose diary items first, in the shared
 * m_estimate_dialog layout; tapping OK only dismisses it and reports nothing back.
 */
package com.wellatro.hmsapp.care.ui.estimate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 过渡弹出框：还没看过健康计划时，提示先去健康计划选定日记项目
 */
public class M_EstimateDialog4 extends Dialog {

	public M_EstimateDialog4(Context context) {
		super(context, R.style.dialog);
		// Must come before setContentView, since Android rejects window features once content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.m_estimate_dialog);
		((TextView) findViewById(R.id.tv_m_title)).setText(R.string.m_estimate_title4);
		((TextView) findViewById(R.id.tv_m_detail)).setText(R.string.m_estimate_detail4);
		findViewById(R.id.tv_m_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
