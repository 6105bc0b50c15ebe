/*
 * Builds one question row with a title and five tappable answer choices whose values are "1" to
 * "5". The constructor inflates the layout and wires a click handler to each choice. A tap passes
 * its value to setAnswer, which highlights that choice, and then reports the fixed question number
 * and the value to the registered listener. The answer field and the on-screen highlight are
 * always updated together by setAnswer, whether the value comes from code or from a tap.
 */
package com.wellatro.hmsapp.care.ui.physique.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class Phy_Item extends LinearLayout {

	protected TextView p_item_title;
	protected TextView p_item1;
	protected TextView p_item2;
	protected TextView p_item3;
	protected TextView p_item4;
	protected TextView p_item5;
	
	/**
	 * Fixed at construction and sent back unchanged with every click, so one listener can tell
	 * several rows apart.
	 */
	public String questionNo;
	/**
	 * Holds the last value passed to setAnswer; it stays null until a choice is set or tapped.
	 */
	public String answer;
	
	public Phy_Item(Context context, String qNo)
	{
		super(context,null);
		init(qNo);
	}
	
	public Phy_Item(Context context,String qNo,String title,String answer)
	{
		// Delegating first runs init, which inflates the layout and looks up the views that
		// setTitle and setAnswer write to; without it those fields would still be null.
		this(context, qNo);
		
		setTitle(title);
		setAnswer(answer);
	}
	
	private void init(String qNo)
	{
		questionNo = qNo;
		LayoutInflater.from(getContext()).inflate(R.layout.phy_test_item, this, true);
		
		p_item_title = (TextView)findViewById(R.id.p_item_title);
		
		p_item1 = (TextView)findViewById(R.id.p_item1);
		p_item2 = (TextView)findViewById(R.id.p_item2);
		p_item3 = (TextView)findViewById(R.id.p_item3);
		p_item4 = (TextView)findViewById(R.id.p_item4);
		p_item5 = (TextView)findViewById(R.id.p_item5);
		
		p_item1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The five handlers differ only in their fixed value; the choice is highlighted
				// before the listener is called, so the listener runs with the new selection
				// already shown.
				String answer="1";
				setAnswer(answer);
				
				// With no listener registered, a tap still updates the highlight and the answer
				// field but is reported nowhere.
				if(itemListener != null)
				{
					itemListener.itemClick(questionNo,answer);
				}
				
			}
		});
		p_item2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String answer="2";
				setAnswer(answer);
				if(itemListener != null)
				{
					itemListener.itemClick(questionNo,answer);
				}
				
			}
		});
		p_item3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String answer="3";
				setAnswer(answer);
				if(itemListener != null)
				{
					itemListener.itemClick(questionNo,answer);
				}
				
			}
		});
		p_item4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String answer="4";
				setAnswer(answer);
				if(itemListener != null)
				{
					itemListener.itemClick(questionNo,answer);
				}
				
			}
		});
		p_item5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String answer="5";
				setAnswer(answer);
				if(itemListener != null)
				{
					itemListener.itemClick(questionNo,answer);
				}
				
			}
		});
		
	}
	
	public void setTitle(String title)
	{
		p_item_title.setText(title);
		
	}
	
	/**
	 * answer must not be null, because equals is called on it.
	 */
	public void setAnswer(String answer)
	{		
		this.answer=answer;		
		// Every choice is first reset to the plain background and text colour so any earlier
		// selection is cleared, and only then is the match highlighted; for "3" the third view
		// gets border5 with white text while the rest stay plain, and a value such as "6" leaves
		// all five plain.
		p_item1.setBackgroundResource(R.drawable.border4);
		p_item2.setBackgroundResource(R.drawable.border4);
		p_item3.setBackgroundResource(R.drawable.border4);
		p_item4.setBackgroundResource(R.drawable.border4);
		p_item5.setBackgroundResource(R.drawable.border4);
		
		p_item1.setTextColor(getResources().getColor(R.color.hms_c16));
		p_item2.setTextColor(getResources().getColor(R.color.hms_c16));
		p_item3.setTextColor(getResources().getColor(R.color.hms_c16));
		p_item4.setTextColor(getResources().getColor(R.color.hms_c16));
		p_item5.setTextColor(getResources().getColor(R.color.hms_c16));
		
		if(answer.equals("1"))
		{
			p_item1.setBackgroundResource(R.drawable.border5);
			p_item1.setTextColor(getResources().getColor(R.color.white));
		}
		if(answer.equals("2"))
		{
			p_item2.setBackgroundResource(R.drawable.border5);
			p_item2.setTextColor(getResources().getColor(R.color.white));
		}
		if(answer.equals("3"))
		{
			p_item3.setBackgroundResource(R.drawable.border5);
			p_item3.setTextColor(getResources().getColor(R.color.white));
		}
		if(answer.equals("4"))
		{
			p_item4.setBackgroundResource(R.drawable.border5);
			p_item4.setTextColor(getResources().getColor(R.color.white));
		}
		if(answer.equals("5"))
		{
			p_item5.setBackgroundResource(R.drawable.border5);
			p_item5.setTextColor(getResources().getColor(R.color.white));
		}
	}

	public interface IGoalItemListener
	{
		public void itemClick(String questionNo,String answer);
	}
	
	/**
	 * Only one listener is held; a later setItemListener call replaces it, and passing null stops
	 * the callbacks.
	 */
	private IGoalItemListener itemListener=null;
	
	public void setItemListener(IGoalItemListener itemListener)
	{
		this.itemListener=itemListener;
	}
}
