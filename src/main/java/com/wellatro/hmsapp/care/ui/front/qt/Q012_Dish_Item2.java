/*
 * Inflates a recipe step row: an optional step label above a detail text, both set once in init
 * from constructor arguments.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;

/**
 * 自定义文本Item
 */
public class Q012_Dish_Item2 extends LinearLayout {

	protected Context mContext;
	
	protected TextView tv_step;
	protected TextView tv_detail;
	
	private String step;
	private String detail;

	public Q012_Dish_Item2(Context context) {
		super(context,null);
		// Starting detail as an empty string lets init call replace on it when no text is given.
		this.detail = "";
		init();
	}

	public Q012_Dish_Item2(Context context,String step,String detail) {
		super(context,null);
		mContext = context;
		this.step = step;
		this.detail = detail;
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.caipu_item_step, this, true);
		tv_step = (TextView)findViewById(R.id.tv_step);
		tv_detail = (TextView)findViewById(R.id.tv_detail);
		
		if(!BaseUtil.isSpace(step)){
			tv_step.setVisibility(View.VISIBLE);
			tv_step.setText(step);
		}else{
			// GONE removes the label's space entirely, so rows without a step show only the
			// detail.
			tv_step.setVisibility(View.GONE);
		}
		
		// Removes every space and <br> tag, so "Stir<br> well" becomes "Stirwell".
		detail = detail.replace(" ", "").replace("<br>", "");
		tv_detail.setText(detail);
	}

}
