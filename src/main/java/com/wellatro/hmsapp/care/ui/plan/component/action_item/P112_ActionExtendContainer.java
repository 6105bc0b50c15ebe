/*
 * Stacks a gray line and then one expandable row per entry of txts, giving every row its position
 * as obj and the shared listener. It can report and preset the chosen rows by those positions.
 */
package com.wellatro.hmsapp.care.ui.plan.component.action_item;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.care.util.widget.CutLineFactory;

import java.util.ArrayList;
import java.util.List;

public class P112_ActionExtendContainer extends LinearLayout {

	List<P102b_ActionExtendItem> actionExtendItems = new ArrayList<P102b_ActionExtendItem>();
	
	public P112_ActionExtendContainer(Context context,String[][] txts,P102_ActionBaseItem.IGoalItemListener itemListener) {
		super(context);
		setOrientation(VERTICAL);
		// The line is child 0, so child view indices are one ahead of the positions kept in
		// actionExtendItems.
		addView(CutLineFactory.createGrayLine(getContext()));
		for(int i=0;i<txts.length;i++){
			String[] txt = txts[i];
			P102b_ActionExtendItem actionExtendItem = new P102b_ActionExtendItem(context, i,txt);
			actionExtendItem.setItemListener(itemListener);
			addView(actionExtendItem);
			actionExtendItems.add(actionExtendItem);
		}
	}
	
	/**
	 * Only state "1" counts, so a "9" row shows as chosen but is left out; rows 0 and 2 chosen
	 * give "0,2", none gives "".
	 */
	public String getSelected(){
		String indexs = "";
		for(P102b_ActionExtendItem item : actionExtendItems){
			if(item.getIsChoice().equals("1")){
				if(indexs.length() > 0){
					indexs += ",";
				}
				indexs += item.getObj();
			}
		}
		return indexs;
	}
	
	/**
	 * Each index must be a valid position in actionExtendItems, or ArrayList.get throws.
	 */
	public void setMySelected(int[] indexs){
		for(int index : indexs){
			actionExtendItems.get(index).iconChioce("1");;
		}
	}
}
