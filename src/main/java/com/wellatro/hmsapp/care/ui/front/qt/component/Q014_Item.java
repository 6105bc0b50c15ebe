/*
 * Inflates a title, label and contents layout into itself. The three-text constructor fills these
 * views after init has looked them up, and hides the label when BaseUtil.isSpace accepts it.
 */
package com.wellatro.hmsapp.care.ui.front.qt.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;

public class Q014_Item extends LinearLayout{
	
	protected TextView q_title;
	protected TextView q_lable;
	protected TextView q_contents;
	public Q014_Item(Context context) {
		super(context, null);
		init();
	}

	public Q014_Item(Context context, String title,String lable ,String contents) {
		this(context);
		this.q_title.setText(title);
		// When isSpace is true, the label is set to GONE rather than given empty text, so it
		// leaves no gap. Otherwise it is shown trimmed.
		if(!BaseUtil.isSpace(lable)){
			this.q_lable.setText(lable.trim());
		}else{
			this.q_lable.setVisibility(View.GONE);
		}	
		this.q_contents.setText(contents.trim());
	}

	public Q014_Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();		
	}

	private void init() {
		LayoutInflater factory = LayoutInflater.from(getContext());
		factory.inflate(R.layout.q014_item, this, true);
		
		this.q_title = (TextView)findViewById(R.id.q_title);
		this.q_lable = (TextView)findViewById(R.id.q_lable);
		this.q_contents = (TextView)findViewById(R.id.q_contents);
	}
	public void setTitleColor(int color){
		this.q_title.setTextColor(getResources().getColor(color));
	}
	public void setTitleSize(int size){
		// size is treated as scaled pixels, so it follows the user's font scale.
		this.q_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) size);
	}	
	
}
