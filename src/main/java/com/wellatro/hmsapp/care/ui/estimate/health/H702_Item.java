/*
 * A row view inflated from h702_item_cell that shows a title beside a background image. The
 * three-argument constructor fills both, while the one-argument constructor leaves them empty and
 * mContext unset.
 */
package com.wellatro.hmsapp.care.ui.estimate.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

public class H702_Item extends LinearLayout {

	protected Context mContext;
	protected TextView tv_property;
	protected TextView tv_title;

	public H702_Item(Context context) {
		super(context, null);
		init();
	}

	public H702_Item(Context context, String property, String title) {
		super(context, null);
		mContext = context;
		init();
		setValue(property, title);
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.h702_item_cell, this, true);
		tv_property = (TextView) findViewById(R.id.tv_property);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	private void setValue(String property, String title) {
		// property carries a drawable resource ID as a string, converted to an int here.
		tv_property.setBackgroundResource(DoNumberUtil.intNullDowith(property));
		tv_title.setText(title);
	}
}
