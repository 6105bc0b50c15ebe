/*
 * Shows the reminder for submitting before the list has been viewed to the end, in the shared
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
 * 列表未查看完就提交时的提醒（再次提交即保存）
 */
public class M_EstimateDialog2 extends Dialog {

	public M_EstimateDialog2(Context context) {
		super(context, R.style.dialog);
		// Must come before setContentView, since Android rejects window features once content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.m_estimate_dialog);
		((TextView) findViewById(R.id.tv_m_title)).setText(R.string.m_estimate_title2);
		((TextView) findViewById(R.id.tv_m_detail)).setText(R.string.m_estimate_detail2);
		findViewById(R.id.tv_m_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
