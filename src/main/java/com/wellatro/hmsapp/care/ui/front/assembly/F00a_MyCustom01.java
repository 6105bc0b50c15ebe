/*
 * A labelled value made of title, value and unit texts inflated from f00a_custom1. Styled
 * attributes set the texts and the value's color and size. The setters change them later, and two
 * color helpers map a flag or a code string to a color resource.
 */
package com.wellatro.hmsapp.care.ui.front.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.front.util.FrontConstant;

public class F00a_MyCustom01 extends RelativeLayout
{
	private TextView titleView;
	private TextView valueView;
	private TextView unitView;

	public F00a_MyCustom01(Context context)
	{
		// With null attrs, the TypedArray has no indexes, so the attribute loop does nothing.
		this(context,null);
	}

	public F00a_MyCustom01(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.f00a_custom1, this, true);
		titleView = (TextView)findViewById(R.id.f00a_title);
		valueView =  (TextView)findViewById(R.id.f00a_value);
		unitView =  (TextView)findViewById(R.id.f00a_unit);
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.F00a_MyCustom01);
		int count = typeArray.getIndexCount();
		for(int i = 0;i < count ;i++)
		{
			int attr = typeArray.getIndex(i);
			// Indexes follow R.styleable.F00a_MyCustom01: 0 title, 1 value, 2 unit, 3 value color,
			// 4 value size.
			switch(attr)
			{
			case 0:
				titleView.setText(typeArray.getString(attr));
				break;
			case 1:
				valueView.setText(typeArray.getString(attr));
				break;
			case 2:
				unitView.setText(typeArray.getString(attr));
				break;
			case 3:
				valueView.setTextColor(typeArray.getColor(attr, 0));
				break;
			case 4:
				// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
				// being scaled a second time.
				valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeArray.getDimension(attr, 15));
				break;
			}
		}
		typeArray.recycle();
	}
	
	public void setMyTitle(String v)
	{
		titleView.setText(v);
	}
	
	public void setMyValue(String v){
		valueView.setText(v);
	}
	
	public void setMyUnit(String v)
	{
		unitView.setText(v);
	}
	
	public void setMyValueColor(int color){
		valueView.setTextColor(color);
	}
	
	public void setMyValueColor(boolean isOver)
	{
		// true picks the orange resource from FrontConstant and false picks the green one.
		valueView.setTextColor(getResources().getColor(isOver?FrontConstant.COLOR_ORANGE:FrontConstant.COLOR_GREEN));
	}
	
	public void setMyColor(String c)
	{
		// c must not be null because equals is called on it. "0" gives deep green, "1" gives blue,
		// and any other string gives red.
		if(c.equals("0"))
		{
			valueView.setTextColor(getResources().getColor(R.color.green_deep));
		}
		else if(c.equals("1"))
		{
			valueView.setTextColor(getResources().getColor(R.color.blue));
		}
		else
		{
			valueView.setTextColor(getResources().getColor(R.color.red));
		}
	}

}
