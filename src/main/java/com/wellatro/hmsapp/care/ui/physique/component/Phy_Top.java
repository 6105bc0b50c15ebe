/*
 * Shows a header row made of three texts: a prefix, a number and a title. The four-argument
 * constructor inflates the layout and then fills all three.
 */
package com.wellatro.hmsapp.care.ui.physique.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class Phy_Top extends LinearLayout {

	protected TextView p_top_pre;
	protected TextView p_top_no;
	protected TextView p_top_title;
	
	public Phy_Top(Context context) {
		super(context,null);
		init();
	}
	
	public Phy_Top(Context context,String pre, String number,String title)
	{
		// The delegating call inflates the layout and looks up the views before any setText call,
		// which would otherwise act on null fields.
		this(context);
		p_top_pre.setText(pre);
		p_top_no.setText(number);
		p_top_title.setText(title);
	}
	public Phy_Top(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.phy_test_top, this, true);
		p_top_pre = (TextView)findViewById(R.id.p_top_pre);
		p_top_no = (TextView)findViewById(R.id.p_top_no);
		p_top_title = (TextView)findViewById(R.id.p_top_title);
	}

}
