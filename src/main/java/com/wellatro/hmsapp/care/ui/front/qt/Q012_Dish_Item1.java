/*
 * Inflates a two-column row showing up to two food names, filled once in init from the
 * three-argument constructor.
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
public class Q012_Dish_Item1 extends LinearLayout {

	protected Context mContext;
	
	protected TextView tv_food1;
	protected TextView tv_food2;
	
	private String food1;
	private String food2;
	

	public Q012_Dish_Item1(Context context) {
		super(context,null);
		init();
	}

	public Q012_Dish_Item1(Context context,String food1,String food2) {
		super(context,null);
		mContext = context;
		this.food1 = food1;
		this.food2 = food2;
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.caipu_item_law, this, true);
		tv_food1 = (TextView)findViewById(R.id.tv_food1);
		tv_food2 = (TextView)findViewById(R.id.tv_food2);
		
		// Spaces are stripped before display, so "green bean" shows as "greenbean"; a blank first
		// name leaves tv_food1 with its layout text.
		if(!BaseUtil.isSpace(food1)){
			food1 = food1.replace(" ", "");
			tv_food1.setText(food1);
		}
		
		if(!BaseUtil.isSpace(food2)){
			food2 = food2.replace(" ", "");
			tv_food2.setText(food2);
		}else{
			// INVISIBLE rather than GONE keeps the empty second column's width in the row.
			tv_food2.setVisibility(View.INVISIBLE);
		}
	}

}
