/*
 * Builds the option panel for one plan diary item and keeps that item in step with it. The chosen
 * option indexes are saved in the item's reserve text, and on each icon click a readable
 * restriction comment is rebuilt from the chosen option names. The user ID and BLL are fixed at
 * construction.
 */
package com.wellatro.hmsapp.care.ui.plan.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102_ActionBaseItem;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P112_ActionExtendContainer;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 说明 :   0899 限制预留字段存储及读取封装
 */

public class ReserveViewUtil {

	/**
	 * An option name that contains any of these words is treated as a drink.
	 */
	private static final String[] KEY_WORDS = new String[]{"饮料", "啤酒", "粥"};
	public ReserveViewUtil(Context context){
		mContext = context;
		bllItem = new BLLUsrDiaryItem(context);
		usrID = SysConfig.getConfig(context).getUserID_();
	}
	
	private BLLUsrDiaryItem bllItem = null;
	private ReserveJsonUtil resJson = null;
	private Context mContext;
	private UsrDiaryItem diaryItem = null;
	private P112_ActionExtendContainer extendContainer = null;
	
	private int usrID = 0;
	
	/**
	 * 生成预留字段展示数据
	 * @param itemNo 计划日记ITEM·编号
	 * @param options 选项内容
	 * @param prefix
	 * @return P112_ActionExtendContainer
	 */
	public P112_ActionExtendContainer createExtendContainer(String itemNo, final String[][] options, String prefix){
		// Expects an existing item for this user, because its reserve is read at once.
		diaryItem = bllItem.getItemByItemNo(usrID, itemNo);
		
		resJson = ReserveJsonUtil.createJson(diaryItem.getReserve());
		
		//判断当前展示项是否为空，如果为空，则赋初值
		if(BaseUtil.isSpace(diaryItem.getReserve())){
			diaryItem.setReserve(resJson.toString());
			bllItem.createOrUpdate(diaryItem);
		}
		
		extendContainer = new P112_ActionExtendContainer(mContext, options, 
				new P102_ActionBaseItem.IGoalItemListener() {
					
					@Override
					public void rightClick(Object obj) {
					}
					
					@Override
					public void iconClick(Object obj, String isChoice) {
						//移动切换，处理选项，序列化打包 Json
						resJson.setSelectedIndex(extendContainer.getSelected());
						diaryItem.setReserve(resJson.toString());
						int[] selectedIndexs = resJson.getSelectedIndexs();
						
						//拼接组合结果
						String diaryComment = "", diaryDrink = "";
						for(int i : selectedIndexs){
							// For example, selecting 油条 and 啤酒 gives "尽量不吃油条，尽量不喝啤酒"; with only
							// drinks chosen it gives "尽量不喝啤酒" with no leading comma.
							if(isDrinkFood(options[i][0])){
								if(diaryDrink.length() > 0)
									diaryDrink += "，";	
								diaryDrink += options[i][0];
							}else{
								if(diaryComment.length() > 0)
									diaryComment += "，";	
								diaryComment += options[i][0];
							}
						}
						
						//最终组合
						if(diaryComment.length() > 0)	diaryComment = "尽量不吃" + diaryComment;
						if(diaryDrink.length() > 0)   diaryDrink = "尽量不喝" + diaryDrink;
						diaryComment += ( (diaryComment.length() > 0 && diaryDrink.length() > 0) ? "，" : "") + diaryDrink; 
						diaryItem.setDiaryComment(diaryComment);
						
						//默认是饮食与动作提示信息一致，
						diaryItem.setTargetComment(diaryComment.length()==0? "":diaryComment);
						bllItem.createOrUpdate(diaryItem);
					}
				});
		
		// Shows the previously saved selection in the new panel.
		extendContainer.setMySelected(resJson.getSelectedIndexs());
		
		return extendContainer;
	}
	
	//饮品饮食的判断
	private static boolean isDrinkFood(String foodName){
		for(String word : KEY_WORDS)
			if(foodName.contains(word))
				return true;
		return false;
	}
}
