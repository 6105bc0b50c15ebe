/*
 * Row made of two text labels and a MyBar, inflated from f00b_row; the four-argument constructor
 * binds the views through init, then fills them.
 */
package com.wellatro.hmsapp.care.ui.front.assembly;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.widget.MyBar;

public class F00b_Row extends RelativeLayout
{
	private TextView txtView1;
	private TextView txtView2;
	private MyBar bar;

	public F00b_Row(Context context)
	{
		super(context);
		init();
	}

	public F00b_Row(Context context, String txt1, String txt2, int barProgress)
	{
		// Delegating runs init first, so the views are bound before the setText calls below.
		this(context);
		txtView1.setText(txt1);
		txtView2.setText(txt2);
		// The second argument is 0 when barProgress is at least 60 and 1 otherwise; for example,
		// 60 gives 0 and 59 gives 1.
		bar.setBar(barProgress, barProgress >= 60 ? 0 : 1, false);
	}

	private void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.f00b_row, this, true);
		txtView1 = (TextView) (findViewById(R.id.f00b_txt1));
		txtView2 = (TextView) (findViewById(R.id.f00b_txt2));
		bar = (MyBar) (findViewById(R.id.f00b_bar));
	}
}
