/*
 * Inflates a single detail-text row, cleaning the text once in init.
 */
package com.wellatro.hmsapp.care.ui.front.qt;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class Q012_Dish_Item3 extends LinearLayout {

	protected Context mContext;
	
	protected TextView tv_detail;
	
	private String detail;
	
	
	public Q012_Dish_Item3(Context context) {
		super(context,null);
		// The empty default keeps the replace calls in init working when no text is given.
		this.detail = "";
		init();
	}

	public Q012_Dish_Item3(Context context,String detail) {
		super(context,null);
		mContext = context;
		this.detail = detail;
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.caipu_item_detail, this, true);
		tv_detail = (TextView)findViewById(R.id.tv_detail);
		
		// Drops all spaces and <br> tags: "Add salt<br>" displays as "Addsalt".
		detail = detail.replace(" ", "").replace("<br>", "");
		tv_detail.setText(detail);
	}
	
}
