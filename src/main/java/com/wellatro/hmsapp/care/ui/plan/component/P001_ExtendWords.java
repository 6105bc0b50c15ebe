/*
 * Builds a vertical list of collapsible text rows. Each option is a string pair: the first entry
 * becomes a row title, and the second is shown in a panel below it that starts hidden. The
 * constructors call init() to set the orientation, then add one row per option through
 * createOne(). Tapping a row's header toggles its panel and flips the arrow icon, and tapping the
 * open panel closes it again. The XML constructor adds no rows.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.util.BaseUtil;

/**
 * 文字扩展选择类
 * */
public class P001_ExtendWords extends LinearLayout{
	
	/**
	 * Arrow drawables: ICON_DOWN marks a collapsed row and ICON_UP an expanded one.
	 */
	private final static int ICON_DOWN = R.drawable.icon_down;
	private final static int ICON_UP = R.drawable.icon_up;
	
	/**
	 * 构造类
	 * */
    public P001_ExtendWords(Context context,String[][] wordOptions) {
		super(context);
		init();
		appendWordOptions(wordOptions);
	}
    
    /**
	 * 构造类
	 * */
    public P001_ExtendWords(Context context,String[] wordOption) {
		super(context);
		init();
		addView(createOne(wordOption));
	}
    
    public P001_ExtendWords(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
    	setOrientation(LinearLayout.VERTICAL);
    }
    
	/**
	 * 追加文字选项
	 * */
	private void appendWordOptions(String[][] wordOptions){
		for(String[] wordOption:wordOptions){
			addView(createOne(wordOption));
		}
	}
	
	/**
	 * 创建模板
	 * */
	private View createOne(final String[] words){
		// Inflated without a parent, so the root's layout_ attributes are dropped and addView()
		// gives the row this LinearLayout's default parameters.
		View parentView = LayoutInflater.from(getContext()).inflate(R.layout.p001_extend_word, null);
		ImageView icon = (ImageView) parentView.findViewById(R.id.p001_icon);
		TextView titleView = (TextView) parentView.findViewById(R.id.p001_title);
		TextView txtView = (TextView) parentView.findViewById(R.id.p001_txt);
		// words must hold at least two entries, because index 1 is read below even when it is
		// blank.
		titleView.setText(words[0]);
		View sun = parentView.findViewById(R.id.p001_sun);
		// Every row starts collapsed; only the header's click listener below can make the panel
		// visible.
		sun.setVisibility(View.GONE);
		if(!BaseUtil.isSpace(words[1])){
			txtView.setText(words[1]);
			// The panel and the header carry the views they change as tags, so each listener reads
			// its own row's views from the clicked view.
			sun.setTag(icon);
			sun.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					((ImageView)v.getTag()).setImageResource(ICON_DOWN);
				}
			});
			View hView = parentView.findViewById(R.id.p001_h_layout);
			hView.setTag(R.id.tag_first, sun);
			hView.setTag(R.id.tag_second, icon);
			hView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					View eView = (View) v.getTag(R.id.tag_first);
					// Toggles the panel, then picks the arrow from the new visibility: a row that
					// just opened shows ICON_UP, and one that just closed shows ICON_DOWN.
					eView.setVisibility(eView.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
					ImageView iView = (ImageView) v.getTag(R.id.tag_second);
					iView.setImageResource(eView.getVisibility() == View.VISIBLE?ICON_UP:ICON_DOWN);
				}
			});
		}else{
			// Without detail text the header gets no listener and the arrow is hidden, so the row
			// is a plain title.
			icon.setVisibility(View.GONE);
		}
		return parentView;
	}
	
	/**
	 * 设置边距
	 * */
	public void setMyPadding(int padding){
		// Pads only rows already added, and the constructors add every row, so this takes effect
		// only when called after construction.
		int childCount = getChildCount();
		for(int i=0;i<childCount;i++){
			View childView = getChildAt(i);
			childView.setPadding(padding, padding, padding, padding);
		}
	}
}
