/*
 * A LinearLayout that inflates a fixed item layout into itself and shows a title, one or two
 * content lines and an optional image. Every constructor runs init first, so the child views exist
 * before the text-setting constructors fill them. The image stays hidden until setImage is called.
 */
package com.wellatro.hmsapp.care.ui.front.qt.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class Q010_Item extends LinearLayout{
	
	protected TextView q_title;
	protected TextView q_content;
	protected TextView q_content2;
	protected ImageView q_image;
	public Q010_Item(Context context) {
		super(context, null);
		init();
	}

	public Q010_Item(Context context, String title,String content) {
		this(context);
		this.q_title.setText(title);
		// content must be non-null, because it is trimmed before it is shown.
		this.q_content.setText(content.trim());		
	}
	
	public Q010_Item(Context context, String title,String content,String content2) {
		this(context);
		this.q_title.setText(title);
		this.q_content.setText(content.trim());
		// Only this constructor makes the second content line visible.
		this.q_content2.setVisibility(View.VISIBLE);
		this.q_content2.setText(content2.trim());
	}

	public Q010_Item(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();		
	}

	private void init() {
		LayoutInflater factory = LayoutInflater.from(getContext());
		factory.inflate(R.layout.q010_item, this, true);
		
		this.q_title = (TextView)findViewById(R.id.q_title);
		this.q_content = (TextView)findViewById(R.id.q_content);
		this.q_image = (ImageView)findViewById(R.id.q_image);
		this.q_image.setVisibility(View.GONE);
		
		this.q_content2=((TextView)findViewById(R.id.q_content2));
	}
	public void setTitleColor(int color){
		// color is a color resource id that is resolved through the resources, not a packed ARGB
		// value.
		this.q_title.setTextColor(getResources().getColor(color));
	}
	public void setTitleSize(int size){
		this.q_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) size);
	}	
	
	public void setImage(Bitmap bit){
		this.q_image.setVisibility(View.VISIBLE);
		this.q_image.setImageBitmap(bit);
	}
}
