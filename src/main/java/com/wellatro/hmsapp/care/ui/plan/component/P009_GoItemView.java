/*
 * Link-style row that inflates p009_go_item into itself and shows the given text; it sets no click
 * listener, so callers attach their own.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 链接设置
 * */
public class P009_GoItemView extends LinearLayout{

	private TextView txtView;
	
	public P009_GoItemView(Context context,String txt) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.p009_go_item, this,true);

		txtView = (TextView) findViewById(R.id.p009_txt);
		txtView.setText(txt);
	}
}
