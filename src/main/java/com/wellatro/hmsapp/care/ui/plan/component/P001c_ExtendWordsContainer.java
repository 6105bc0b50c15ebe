/*
 * Reuses P103_ExplainView as a titled section of expandable text rows. The divider is shown, the
 * description text is hidden, and the rows go into the inherited panel.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.View;

/**
 * 文字扩展列表容器
 * */
public class P001c_ExtendWordsContainer extends P103_ExplainView{
	
	public P001c_ExtendWordsContainer(Context context) {
		super(context);
		cutLine.setVisibility(View.VISIBLE);
		txtView.setVisibility(View.GONE);
	}

	public P001c_ExtendWordsContainer(Context context, String title,String[][] wordOps){
		this(context);
		titleView.setText(title);
		P001_ExtendWords extendWord = new P001_ExtendWords(context,wordOps);
		panel.addView(extendWord);
	}
	
	/**
	 * 添加扩展信息
	 * */
	public void addMyExtends(String[] wordOp){
		// Each call adds a separate single-row P001_ExtendWords below any earlier ones.
		panel.addView(new P001_ExtendWords(getContext(),wordOp));
	}
}
