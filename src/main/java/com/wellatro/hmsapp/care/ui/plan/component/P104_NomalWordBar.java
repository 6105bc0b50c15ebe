/*
 * Single line of text on a clickable background; the layout is inflated into this view, and only
 * its background area takes clicks.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 通用文字条目
 * */
public class P104_NomalWordBar extends LinearLayout{

	private TextView titleView;
	private View bgView;
	protected Context mContext;
	
	public P104_NomalWordBar(Context context,String title) {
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
		// obj is stored as bgView's tag, so the listener, which receives bgView as v, can read it
		// back with v.getTag().
		bgView.setTag(obj);
		bgView.setOnClickListener(listener);
	}
}
