/*
 * Shows a labelled title and content pair, where the title's background colour is picked from a
 * small set of colour resources by an index. The four-argument constructor inflates the layout,
 * fills both texts, and then applies the colour.
 */
package com.wellatro.hmsapp.care.ui.physique.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class Phy_Pre extends LinearLayout {

	protected TextView p_pre_item;
	protected TextView p_pre_content;
	
	public Phy_Pre(Context context) {
		super(context,null);
		init();
	}
	
	
	public Phy_Pre(Context context,String title,String content,int index)
	{
		// The delegating call runs init first, so the text views exist before they are filled.
		this(context);
		p_pre_item.setText(title);
		p_pre_content.setText(content);
		setItemBG(index);
	}
	
	public Phy_Pre(Context context, AttributeSet attrs, Object object) {
		super(context, attrs);
		init();
	}
	
	private void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.phy_pre_item, this, true);
		
		p_pre_item = (TextView)findViewById(R.id.p_pre_item);
		p_pre_content = (TextView)findViewById(R.id.p_pre_content);
	}
	
	private void setItemBG(int index)
	{
		// An index of 0 to 5 selects the colours pre0 to pre5; any other value, such as 7 or -1,
		// falls back to pre0, which is the same colour as index 0.
		switch(index)
		{
		case 0:
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre0));
			break;
		case 1:
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre1));
			break;
		case 2:
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre2));
			break;
		case 3:
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre3));
			break;
		case 4:
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre4));
			break;
		case 5:
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre5));
			break;
		default:
			
			p_pre_item.setBackgroundColor(getResources().getColor(R.color.pre0));
			break;
		}
		
	}

}
