/*
 * Shows a one-button guide dialog through MenuGeneralDialog, passing the guide text and start
 * label, and forwards a press of that button to the caller's A1DialogClick.
 */
package com.wellatro.hmsapp.care.ui;

import android.content.Context;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.estimate.MenuGeneralDialog;

/**
 * 首次使用时的健康指导对话框：邀请用户先做健康评估
 */
public class A1_Dialog extends MenuGeneralDialog {

	public A1_Dialog(Context context, final A1DialogClick dialogClick) {
		// 只有“开始健康评估”一个按钮，返回键关闭
		super(context, context.getString(R.string.a1_guide_detail), null,
				context.getString(R.string.a1_guide_start), null,
				new MenuGeneralClick() {
					@Override
					public void btnClick() {
						dialogClick.dialogSubmit();
					}
				});
	}

	public interface A1DialogClick {
		void dialogSubmit();
	}
}
