/*
 * Title header inflated from p106_top; its only settings are the title text and colour. The
 * convenience constructor applies both through setTitleAndTxt(), while the XML constructor reads
 * no attributes.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class P106_Top extends LinearLayout{
	
	protected TextView titleView;
	
	/** 构造类 */
	public P106_Top(Context context){
		super(context,null);
		init();
	}
	
	/** 简易构造函数 */
	public P106_Top(Context context,String title,Integer colorID){
		this(context);
		setTitleAndTxt(title, colorID);
	}
	
	 
	public P106_Top(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/** 初始化 */
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.p106_top, this,true);
		titleView = (TextView) findViewById(R.id.p106_title);
	}
	
	/** 设置标题和标题颜色 */
	public void setTitleAndTxt(String title,Integer colorID){
		titleView.setText(title);
		// colorID is a colour resource id, and null falls back to black_normal.
		if(colorID == null){
			titleView.setTextColor(getResources().getColor(R.color.black_normal));
		}else{
			titleView.setTextColor(getResources().getColor(colorID));
		}
	}
}
