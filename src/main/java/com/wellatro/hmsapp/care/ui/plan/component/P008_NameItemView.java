/*
 * Name row that inflates the p008_name_item layout into itself and fills its two text views with
 * the given name and description; nothing changes after construction.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 姓名条目
 * */
public class P008_NameItemView extends LinearLayout{

	private TextView txtName;
	private TextView txtDes;
	
	public P008_NameItemView(Context context,String name,String des) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.p008_name_item, this,true);
		txtName = (TextView) findViewById(R.id.p008_txt1);
		txtDes = (TextView) findViewById(R.id.p008_txt2);
		txtName.setText(name);
		txtDes.setText(des);
	}
}
