/*
 * Plain action row that starts with the extend panel, right description, exp text and arrow
 * hidden, and shows the exp text and arrow only when a right label or the green style is applied.
 */
package com.wellatro.hmsapp.care.ui.plan.component.action_item;

import android.content.Context;
import android.view.View;

import com.wellatro.hmsapp.R;

public class P102a_ActionItem extends P102_ActionBaseItem {

	public P102a_ActionItem(Context context, Object obj) {
		super(context, obj);
		extendPanel.setVisibility(View.GONE);
		desRightText.setVisibility(View.GONE);
		expText.setVisibility(View.GONE);
		goIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Passes null for the right-hand description, so only the main and bottom texts are set by
	 * callers.
	 */
	public void setMyWordDes(String txt1, String txt2) {
		super.setMyWordDes(txt1, null, txt2);
	}
	public void setMyRightDes(String txt3) {
		expText.setText(txt3);
		expText.setVisibility(View.VISIBLE);
		goIcon.setVisibility(View.VISIBLE);
	}
	/**
	 * Also makes the exp text and arrow visible, so it works even if setMyRightDes was never
	 * called.
	 */
	public void changeRightBg2Green() {
		expText.setVisibility(View.VISIBLE);
		goIcon.setVisibility(View.VISIBLE);
		expText.setBackgroundResource(R.drawable.draw_cycle_green);
		expText.setTextColor(this.getResources().getColor(R.color.white));
	}
}
