/*
 * Title bar with a title, an optional left icon, and a right-hand button whose text and info icon
 * come from EBtnType. Every constructor first runs init() to inflate the layout and look up the
 * views. The XML constructor then applies attributes in initAttr(), while the convenience
 * constructors call setTitleAndTxt() and setRightclick().
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

/**
 * 标题栏
 * */
public class P101_TitleBar extends LinearLayout{

	/**
	 * 按钮类别
	 * MORE：了解更多
	 * SHARE：分享
	 * */
	public static enum EBtnType{
		/**
		 * Order matters: initAttr() turns the XML button-type integer into a constant by ordinal,
		 * so 0 is MORE and 4 is STEP.
		 */
		MORE,SHARE,SET,SELECT,STEP;
	}
	
	protected TextView titleView;
	protected TextView txtView;
	protected ImageView icon2;
	protected ImageView iconInfo;
	private View clickRight;
	/**
	 * Button labels in EBtnType order; setBtnType() picks each entry with an explicit index rather
	 * than by ordinal.
	 */
	private String[] btnType = new String[]{"了解更多","发表宣言","设置时间","选择项目","绑定计步器"};
	/**
	 * Only four icons: STEP hides the info icon instead of using one, and SELECT uses the same
	 * drawable as MORE.
	 */
	private int[] iconRes = new int[]{R.drawable.icon_jkjh_i,R.drawable.icon_jkjh_xing,R.drawable.icon_jkjh_clock,R.drawable.icon_jkjh_i};
	
	/**
	 * 构造类
	 * */
	public P101_TitleBar(Context context){
		super(context,null);
		init();
	}
	
	/**
	 * 属性构造函数
	 * */
	public P101_TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		initAttr(attrs);
	}
	
	/**
	 * 简易构造函数
	 * */
	public P101_TitleBar(Context context,String title,EBtnType btnType,OnClickListener listener){
		this(context);
		setTitleAndTxt(title, btnType);
		setRightclick(listener);
	}
	
	/**
	 * 简易构造函数
	 * */
	public P101_TitleBar(Context context,String title,EBtnType btnType,OnClickListener listener,int color){
		this(context);
		setTitleAndTxt(title, btnType);
		setRightclick(listener);
		// color is a colour resource id, resolved here, and it overrides the colour the layout
		// gives the title.
		titleView.setTextColor(context.getResources().getColor(color));
	}
	
	/** 设置相关属性 */
	private void initAttr(AttributeSet attrs){
		TypedArray typeArray = getContext().obtainStyledAttributes(attrs,R.styleable.P101_TitleBar);
		// getIndexCount() covers only attributes actually set in XML, so unset ones keep the state
		// from init(); for example, icon2 stays hidden.
		int indexCount = typeArray.getIndexCount();
		for(int i=0;i<indexCount;i++){
			int attr = typeArray.getIndex(i);
			// Cases are indices within the P101_TitleBar styleable array: title, icon, title
			// colour and button type.
			switch (attr) {
			case 0://标题
				titleView.setText(typeArray.getString(attr));
				break;
			case 1://图标
				icon2.setVisibility(View.VISIBLE);
				icon2.setImageResource(typeArray.getResourceId(attr, 0));
				break;
			case 2://标题颜色
				titleView.setTextColor(typeArray.getColor(attr, 0));
				break;
			case 3://按钮类别
				int index = typeArray.getInt(attr, 0);
				EBtnType[] types = EBtnType.values();
				// A value of 1 shows the button as SHARE; an out-of-range value such as 7 hides
				// the right button entirely.
				if(index < types.length && index >= 0){
					clickRight.setVisibility(View.VISIBLE);
					setBtnType(types[index]);
				}else{
					clickRight.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
		// A TypedArray from obtainStyledAttributes must be recycled once read.
		typeArray.recycle();
	}
	
	/** 初始化 */
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.p101_title_bar, this,true);
		titleView = (TextView) findViewById(R.id.p101_title);
		txtView = (TextView) findViewById(R.id.p101_txt);
		icon2 = (ImageView) findViewById(R.id.p101_icon2);
		iconInfo = (ImageView) findViewById(R.id.p101_icon_info);
		clickRight = findViewById(R.id.p101_right);
		// The left icon stays hidden unless the XML icon attribute shows it.
		icon2.setVisibility(View.GONE);
	}
	
	/** 
	 * 设置右边监听
	 * */
	public void setRightclick(OnClickListener listener){
		clickRight.setOnClickListener(listener);
	}
	
	/** 设置标题栏的类别 */
	private void setBtnType(EBtnType txtType){
		// Restores no visibility: after STEP the info icon stays gone, and a right button hidden
		// earlier stays hidden.
		if(txtType == EBtnType.MORE){
			iconInfo.setImageResource(iconRes[0]);
			txtView.setText(btnType[0]);
		}else if(txtType == EBtnType.SHARE){
			iconInfo.setImageResource(iconRes[1]);
			txtView.setText(btnType[1]);
		}else if(txtType == EBtnType.SET){
			txtView.setText(btnType[2]);
			iconInfo.setImageResource(iconRes[2]);
		}else if(txtType == EBtnType.SELECT){
			txtView.setText(btnType[3]);
			iconInfo.setImageResource(iconRes[3]);
		}else if(txtType == EBtnType.STEP){
			txtView.setText(btnType[4]);
			iconInfo.setVisibility(View.GONE);
		}
	}
	
	/** 设置标题和右边按钮的类别 */
	public void setTitleAndTxt(String title,EBtnType txtType){
		titleView.setText(title);
		if(txtType == null){
			// INVISIBLE keeps the button's space in the layout, unlike the GONE used in
			// initAttr().
			clickRight.setVisibility(View.INVISIBLE);
		}else{
			setBtnType(txtType);
		}
	}
}
