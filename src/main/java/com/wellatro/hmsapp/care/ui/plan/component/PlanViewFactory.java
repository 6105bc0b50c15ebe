/*
 * Shared builder of plain views for plan screens: styled text views, a full-width background
 * strip, a text with a leading icon, and a bulleted list split from one string. get() returns one
 * static instance, and every create method builds with whatever Context the latest get() supplied,
 * so call get() right before creating.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.SysConfig;

public class PlanViewFactory {
	/**
	 * The Context passed on each get() replaces the one kept from the previous call.
	 */
	private static PlanViewFactory factory = null;
	private Context mContext;
	
	private PlanViewFactory(Context context){
		mContext = context;
	}
	
	public static PlanViewFactory get(Context context){
		if(factory == null){
			factory = new PlanViewFactory(context);
		}
		factory.mContext = context;
		return factory;
	}
	
	/**
	 * Base text style. The size uses COMPLEX_UNIT_PX because getDimensionPixelSize() already
	 * converts the dimension to pixels, so SP here would scale it twice.
	 */
	private TextView createNomalText(){
		TextView nomalView = new TextView(mContext);
		nomalView.setGravity(Gravity.CENTER_VERTICAL);
		nomalView.setTextColor(mContext.getResources().getColor(R.color.font_black_light));
		nomalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.nomal));
		return nomalView;
	}
	
	/**
	 * padding is in raw pixels, not dp, and is applied to all four sides.
	 */
	public TextView createNomalTextView(String txt,int padding){
		TextView exlpainTextView = createNomalText();
		exlpainTextView.setText(txt);
		exlpainTextView.setPadding(padding, padding, padding, padding);
		return exlpainTextView;
	}
	
	public TextView createAttachTextView(String txt){
		TextView attachView = createNomalText();
		attachView.setText(txt);
		return attachView;
	}
	
	public LinearLayout createTextBG(int resid,int padding){
		LinearLayout oneLayout = new LinearLayout(mContext);
		oneLayout.setGravity(Gravity.CENTER_VERTICAL);
		oneLayout.setBackgroundResource(resid);
		oneLayout.setPadding(padding, padding, padding, padding);
		
		// The 17 by 17 size is replaced just below.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(17,17);
		SysConfig sysConfig = new SysConfig(mContext);
		// 按背景图比例以屏幕宽度计算高度
		lp.width = sysConfig.getScreenWidth();
		// Height keeps the background's aspect ratio at full screen width: a 1080 px screen and a
		// 540 by 180 drawable give 1080 * 180 / 540 = 360 px. Multiplying before dividing keeps
		// integer precision.
		lp.height = lp.width * oneLayout.getBackground().getIntrinsicHeight() / oneLayout.getBackground().getIntrinsicWidth();
		oneLayout.setLayoutParams(lp);
		return oneLayout;
	}
	
	public TextView createTitleTextView(String txt){
		TextView titleTextView = new TextView(mContext);
		titleTextView.setGravity(Gravity.CENTER_VERTICAL);
		titleTextView.setTextColor(mContext.getResources().getColor(R.color.font_green));
		// A fixed 20 sp, unlike the pixel dimension used by createNomalText().
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleTextView.setText(txt);
		return titleTextView;
	}
	
	/**
	 * 创建带有真假标识的TextView
	 * @param txt
	 * @param isRight
	 */
	public TextView createTextViewWithBool(String txt,boolean isRight){
		TextView tView = createAttachTextView(txt);
		// false picks icon_maru_small_6, and true picks icon_maru_small_2.
		Drawable icon = mContext.getResources().getDrawable(!isRight?R.drawable.icon_maru_small_6:R.drawable.icon_maru_small_2);
		// setCompoundDrawables() draws with the drawable's current bounds, so they are set first,
		// to a square as tall as the text size.
		icon.setBounds(0, 0, (int)tView.getTextSize(),(int) tView.getTextSize());
		tView.setCompoundDrawablePadding(1);
	    tView.setCompoundDrawables(icon, null, null, null);
		return tView;
	}
	
	public LinearLayout createSmallTextSplit(String txt,String split){
		// String.split takes a regular expression, so characters such as . or | in split need
		// escaping. Trailing empty pieces are dropped: a;b; split on ; gives two rows.
		String[] paragraphs = txt.split(split);
		
		LinearLayout allLayout = new LinearLayout(mContext);
		allLayout.setOrientation(LinearLayout.VERTICAL);
		for(String one:paragraphs){
			LinearLayout oneLayout = new LinearLayout(mContext);
			// Each row is indented 45 px and has a 17 by 17 px triangle icon before its text.
			oneLayout.setPadding(45, 0, 0, 0);
			oneLayout.setGravity(Gravity.TOP);
			 ImageView icon = new ImageView(mContext);
		     LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(17,17);
		     lp.setMargins(0, 2, 8, 0);
		     icon.setLayoutParams(lp);
		     icon.setImageResource(R.drawable.icon_sanjiao3);
		     oneLayout.addView(icon);
			TextView txtView = createAttachTextView(one);
			oneLayout.addView(txtView);
			allLayout.addView(oneLayout);
		}
		return allLayout;
	}
}
