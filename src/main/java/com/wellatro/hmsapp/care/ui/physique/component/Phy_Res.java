/*
 * Shows a result row with a prefix, title and content text, plus a tappable view that opens
 * PhysiquePreActivity. The click passes this row's cType as the "cType" extra. The context used to
 * start the activity is the one the row was built with.
 */
package com.wellatro.hmsapp.care.ui.physique.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.physique.PhysiquePreActivity;

public class Phy_Res extends LinearLayout {

	protected TextView p_result_pre;
	protected TextView p_result_title;
	protected TextView p_result_content;
	protected TextView p_pre;
	
	private String cType;
	
	/**
	 * This field initializer runs before any constructor body, but mContext and cType are only
	 * read when a tap happens, so the values the constructor assigns later are the ones used.
	 */
	View.OnClickListener  clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Intent mainIntent = new Intent(mContext,
					PhysiquePreActivity.class);
			// cType is set only by the five-argument constructor; rows built with the other
			// constructors send a null extra.
			mainIntent.putExtra("cType", cType);
			mContext.startActivity(mainIntent);
			
			
		}
	};
	
	Context mContext;
	public Phy_Res(Context context) {
		super(context,null);
		mContext=context;
		init();
	}
	
	public Phy_Res(Context context,String pre, String title,String content,String cType)
	{
		this(context);
		mContext=context;
		this.cType=cType;
		p_result_pre.setText(pre);
		p_result_title.setText(title);
		p_result_content.setText(content);
	}
	public Phy_Res(Context context, AttributeSet attrs, Object object) {
		super(context, attrs);
		mContext=context;
		init();
	}
	
	private void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.phy_result_item, this, true);
		p_result_pre = (TextView)findViewById(R.id.p_result_pre);
		p_result_title = (TextView)findViewById(R.id.p_result_title);
		p_result_content = (TextView)findViewById(R.id.p_result_content);
		
		p_pre = (TextView)findViewById(R.id.p_pre);
		// The listener is attached in init, so every constructor gives a tappable p_pre view.
		p_pre.setOnClickListener(clickListener);
	}
	
	

}
