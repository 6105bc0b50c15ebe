/*
 * Text bar built from the same p104_word_bar layout and ids as P104_NomalWordBar, with the same
 * tag-carrying click setup: setMyOnViewClick() stores obj on the background view, and its listener
 * can read it back with getTag().
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class P106_NomalWordExtend extends LinearLayout{

	private TextView titleView;
	private View bgView;
	protected Context mContext;
	
	public P106_NomalWordExtend(Context context,String title) {
		super(context);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.p104_word_bar, this,true);
		titleView = (TextView) findViewById(R.id.p104_txt);
		bgView = findViewById(R.id.p104_layout);
		titleView.setText(title);
	}
	
	/**
	 * 设置监听
	 * */
	public void setMyOnViewClick(Object obj,OnClickListener listener){
		bgView.setTag(obj);
		bgView.setOnClickListener(listener);
	}
}
