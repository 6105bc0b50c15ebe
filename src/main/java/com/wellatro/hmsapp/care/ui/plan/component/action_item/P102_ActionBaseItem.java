/*
 * Builds one selectable row from the p102_goal_item layout, with a select icon, a main text, two
 * optional descriptions and a right-hand click area. Tapping the icon flips the string state in
 * isChoice, swaps the icon and reports the new state with obj to the IGoalItemListener. Tapping
 * the right area calls rightClick(), which subclasses may override; this version only forwards obj
 * to the listener.
 */
package com.wellatro.hmsapp.care.ui.plan.component.action_item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;

public class P102_ActionBaseItem extends LinearLayout{
	private IGoalItemListener itemListener=null;
	protected Context mContext;
	protected ImageView selectIcon;
	protected TextView desRightText;
	protected TextView desBottomText;
	protected ImageView goIcon;
	protected TextView expText;
	
	public TextView mainText;
	protected View rightClickView;
	
	protected View extendPanel;
	protected TextView extendText;
	
	/**
	 * Image for any not-chosen state; iconChioce and openSingleMode both read it.
	 */
	protected int unChoice = R.drawable.icon_maruliti_8;
	
	public Object obj = null;
	
	protected String isChoice = "0";
	
	public P102_ActionBaseItem(Context context,Object obj) {
		super(context);
		mContext=context;
		this.obj=obj;
		// attachToRoot is true, so the layout's views become children of this row and the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.p102_goal_item, this, true);
		selectIcon = (ImageView) findViewById(R.id.p102_icon);
		mainText = (TextView) findViewById(R.id.p102_txt1);
		desRightText = (TextView) findViewById(R.id.p102_txt3);
		desBottomText = (TextView) findViewById(R.id.p102_txt2);
		expText = (TextView) findViewById(R.id.p102_txt_exp);
		goIcon = (ImageView) findViewById(R.id.p102_icon_go);
		rightClickView = findViewById(R.id.p102_right1);
		
		extendPanel = findViewById(R.id.p102_extend_panel);
		extendText = (TextView) findViewById(R.id.p102_txt_extend);
		initEvent();
	}
	private void initEvent() {
		selectIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A chosen state, "1" or "9", goes to "0" and anything else goes to "1", so a "9"
				// row never returns to "9" by tapping; the listener gets the new state.
				if (isChoice.equals("1") || isChoice.equals("9")) {
					iconChioce("0");
				} else {
					iconChioce("1");
				}
				if (itemListener != null)
					itemListener.iconClick(obj, isChoice);
			}
		});
		rightClickView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rightClick();
			}
		});
	}
	protected void rightClick(){
		if (itemListener != null)
			itemListener.rightClick(obj);
	}
	/**
	 * 改变图标
	 * 
	 * @param flag
	 *            1或9表示选择，其他表示没选择
	 */
	public void iconChioce(String flag) {
		isChoice = flag;
		if (flag.equals("1") || flag.equals("9")) {
			selectIcon.setImageResource(R.drawable.icon_maruliti_2);

		} else {
			selectIcon.setImageResource(unChoice);
		}
	}
	
	public void setMyWordDes(String txt1, String txt3, String txt2) {
		mainText.setText(txt1);
		// Each description is hidden when BaseUtil.isSpace returns true for it, so the row can
		// shrink to the main text alone.
		if (!BaseUtil.isSpace(txt3)) {
			desRightText.setVisibility(View.VISIBLE);
			desRightText.setText(txt3);
		} else {
			desRightText.setVisibility(View.GONE);
		}
		if (!BaseUtil.isSpace(txt2)) {
			desBottomText.setVisibility(View.VISIBLE);
			desBottomText.setText(txt2);
		} else {
			desBottomText.setVisibility(View.GONE);
		}
	}
	public void openSingleMode(){
		unChoice = R.drawable.icon_maruliti_8;
		// Only a row in state "0" is repainted; a chosen row, or one in any other state, keeps its
		// image.
		if(isChoice.equals("0")){
			selectIcon.setImageResource(unChoice);
		}
	}
	
	public void setItemListener(IGoalItemListener itemListener) {
		this.itemListener = itemListener;
	}
	public String getIsChoice() {
		return isChoice;
	}
	/**
	 * Stores the state without touching the icon; iconChioce keeps image and state in step.
	 */
	public void setIsChoice(String isChoice) {
		this.isChoice = isChoice;
	}
	public static interface IGoalItemListener{
		public void iconClick(Object obj,String choice);
		public void rightClick(Object obj);
	}
}
