/*
 * Home card with an icon, a title, a subtitle, a panel of attached check-marked lines, and a
 * placeholder shown while that panel is empty. The title starts in colour hms_c18. It switches to
 * hms_c16 once addMyAttachItem() adds the first line, which also hides the placeholder.
 * setMyActClass() makes the whole card open an activity.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 基础界面条目
 * */
public class P100_HomeItem extends LinearLayout {
	
	private ImageView img;
	private TextView titleView;
	private TextView subtitleView;
	private LinearLayout panel;
	private View noneText;
	private View line;
	
	public P100_HomeItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.p100_home_item, this,true);
		
		img = (ImageView) findViewById(R.id.p100_img);
		titleView = (TextView) findViewById(R.id.p100_title);
		subtitleView = (TextView) findViewById(R.id.p100_subtitle);
		panel = (LinearLayout) findViewById(R.id.p100_panel);
		noneText = findViewById(R.id.p100_none);
		line = findViewById(R.id.line);
		// Initial title colour for a card that has nothing attached yet.
		titleView.setTextColor(getResources().getColor(R.color.hms_c18));
	}
	
	/**
	 * 隐藏右边设置按钮
	 * */
	public void hideSettingBtn(){
		findViewById(R.id.p100_right).setVisibility(View.GONE);
	}
	
	/**
	 * 设置图标
	 * */
	public void setMyImg(int imgID){
		this.img.setImageResource(imgID);
	}
	
	/**
	 * 设置标题
	 * */
	public void setMyTitle(String title){
		this.titleView.setText(title);
	}
	
	/**
	 * 设置副标题
	 * */
	public void setMySubTitle(String subtitle){
		this.subtitleView.setText(subtitle);
	}
	
	/**
	 * 隐藏副标题
	 * */
	public void hideSubTitle(){
		this.subtitleView.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏线
	 * */
	public void hideLine(){
		line.setVisibility(View.GONE);
	}
	
	/**
	 * 设置点击事件
	 * */
	public void setMyActClass(Class myClass){
		// The activity class travels as this view's tag, replacing any earlier tag, and onClick
		// reads it back.
		setTag(myClass);//Class对象
		setOnClickListener(new OnClickListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onClick(View v) {
				Class tempClass = (Class) v.getTag();
				Intent intent = new Intent(getContext(),tempClass);
				// NEW_TASK lets the start succeed when getContext() is not an Activity, such as an
				// application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});
	}
	
	/**
	 * 添加附加信息
	 * */
	public void addMyAttachItem(String txt){
		// On later calls, hiding the placeholder and recolouring the title simply repeat with no
		// further effect.
		noneText.setVisibility(View.GONE);
		titleView.setTextColor(getResources().getColor(R.color.hms_c16));
		Z001_WordItem item = new Z001_WordItem(getContext(), txt);
		panel.addView(item);
	}
	
	/**
	 * 文字显示条目
	 * */
	private class Z001_WordItem extends RelativeLayout{

		/**
		 * One attached line: a fixed check icon beside the given text.
		 */
		public Z001_WordItem(Context context,String title) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.z001_word_item, this,true);
			TextView titleView = (TextView) findViewById(R.id.z001_text);
			ImageView img = (ImageView) findViewById(R.id.z001_icon);
			img.setImageResource(R.drawable.icon_sy_yes);
			titleView.setText(title);
		}
	}
}
