/*
 * Section header inflated from f000_base with a title, an optional text, an icon and a no-record
 * marker that starts hidden. XML attributes set the initial title, text and icon. Callers can
 * later change the texts and style, hide the icon while keeping its space, or show the marker.
 */
package com.wellatro.hmsapp.care.ui.front.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;

public class F000_BaseLayout extends RelativeLayout
{
	TextView titleView;
	TextView txtView;
	ImageView iconView;
	View noRecordView;

	public F000_BaseLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.f000_base, this, true);
		titleView = (TextView) findViewById(R.id.f000_title);
		txtView = (TextView) findViewById(R.id.f000_txt);
		iconView = (ImageView) findViewById(R.id.f000_icon);
		noRecordView = findViewById(R.id.f000_no_record);
		noRecordView.setVisibility(View.GONE);

		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.F000_BaseLayout);
		int count = typeArray.getIndexCount();
		for (int i = 0; i < count; i++)
		{
			int attr = typeArray.getIndex(i);
			// Indexes are positions in R.styleable.F000_BaseLayout: 0 is the title, 1 is the icon
			// resource and 2 is the text.
			switch (attr)
			{
			case 0:
				titleView.setText(typeArray.getString(attr));
				break;
			case 2:
				String txt = typeArray.getString(attr);
				// Blank text hides the text view with GONE, so it takes no space in the header.
				if (BaseUtil.isSpace(txt))
				{
					txtView.setVisibility(View.GONE);
				}
				else
				{
					txtView.setVisibility(View.VISIBLE);
					txtView.setText(txt);
				}
				break;
			case 1:
				// The default resource id is 0 when the attribute holds no resource.
				iconView.setImageResource(typeArray.getResourceId(attr, 0));
				break;
			default:
				break;
			}
		}
		// A TypedArray must be recycled after reading.
		typeArray.recycle();
	}

	public void setMyTitleTxt(String title, String txt)
	{
		titleView.setText(title);
		txtView.setText(txt);
	}

	/**
	 * 修改标题和文字的字号与颜色
	 */
	public void changeTitle()
	{
		// This overload of setTextSize takes scaled sp units.
		titleView.setTextSize(16);
		titleView.setTextColor(getResources().getColor(R.color.font_black_light));
		txtView.setTextSize(20);
		txtView.setTextColor(getResources().getColor(R.color.green_deep));
	}

	public void showMyIcon(boolean visible)
	{
		// INVISIBLE rather than GONE, so the title keeps the same position with or without the
		// icon.
		iconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setMyNoRecord(boolean noRecord)
	{
		noRecordView.setVisibility(noRecord ? View.VISIBLE : View.GONE);
	}
}
