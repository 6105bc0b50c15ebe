/*
 * Section view with a title, a description and a panel for extra content; the divider starts
 * hidden, and subclasses may show it. Content is added after construction through the addMy
 * methods, which append to the panel or to the description.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 详细说明符类
 * */
public class P103_ExplainView extends RelativeLayout {

	protected LinearLayout panel = null;
	protected TextView titleView = null;
	protected TextView txtView = null;
	protected View cutLine = null;
	
	public P103_ExplainView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.p103_explain_item, this,true);
		panel = (LinearLayout) findViewById(R.id.p103_layout);
		titleView = (TextView) findViewById(R.id.p103_title);
		txtView = (TextView) findViewById(R.id.p103_txt);
		cutLine = findViewById(R.id.p103_cut_line);
		
		cutLine.setVisibility(View.GONE);
	}

	/**
	 * txts[0] is required as the title. txts[1], if present, becomes the description, and any
	 * further entries are ignored.
	 */
	public P103_ExplainView(Context context,String...txts){
		this(context);
		titleView.setText(txts[0]);
		if(txts.length>1){
			txtView.setText(txts[1]);
		}else{
			txtView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 添加我的附加View
	 * */
	public void addMyAttachView(View view){
		panel.addView(view);
	}
	
	/**
	 * 添加图片
	 * */
	public void addMyImg(int imgID){
		ImageView img = new ImageView(getContext());
		img.setImageResource(imgID);
		img.setAdjustViewBounds(true);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		panel.addView(img);
	}
	
	/**
	 * 添加附加文字
	 * */
	public void addMyAttachTxt(String attachTxt){
		// Appends after a blank line, so A plus B gives A, an empty line, then B. An empty
		// description yields text that starts with two newlines, and the view is shown again even
		// if a constructor hid it.
		String tempTxt = txtView.getText()+"";
		txtView.setText(tempTxt + "\n\n" + attachTxt);
		txtView.setVisibility(View.VISIBLE);
	}
}
