/*
 * Expandable row whose right area toggles a hidden extend panel and flips the arrow between down
 * and up before notifying the listener.
 */
package com.wellatro.hmsapp.care.ui.plan.component.action_item;

import android.content.Context;
import android.view.View;

import com.wellatro.hmsapp.R;

public class P102b_ActionExtendItem extends P102_ActionBaseItem {
	public static final int ICON_DOWN=R.drawable.icon_down;
	public static final int ICON_UP=R.drawable.icon_up;
	public P102b_ActionExtendItem(Context context,Object obj,String... txt) {
		super(context,obj);

		goIcon.setImageResource(ICON_DOWN);
		extendPanel.setVisibility(View.GONE);
		
		// One string sets the title only and hides the toggle; two set title and extend text; four
		// set title, extend text, right and bottom descriptions; any other count sets no text.
		if(txt.length==1){//单行显示主題
			expText.setVisibility(View.GONE);
			goIcon.setVisibility(View.GONE);
			super.setMyWordDes(txt[0], null, null);
		}else if(txt.length == 2){//有扩展
			super.setMyWordDes(txt[0], null, null);
			extendText.setText(txt[1]);
		}else if(txt.length == 4){
			super.setMyWordDes(txt[0], txt[2], txt[3]);
			extendText.setText(txt[1]);
		}
	}
	@Override
	protected void rightClick() {
		if(expText.getVisibility() != View.GONE){
			// The old visibility is read first, so a hidden panel opens with the up arrow; rows
			// with a hidden exp text ignore the click and never notify the listener.
			int flag = extendPanel.getVisibility();
			extendPanel.setVisibility(flag == View.GONE ? View.VISIBLE : View.GONE);
			goIcon.setImageResource(flag == View.GONE ? ICON_UP : ICON_DOWN);
			super.rightClick();
		}
	}
	
	public Object getObj(){
		return obj;
	}
}
