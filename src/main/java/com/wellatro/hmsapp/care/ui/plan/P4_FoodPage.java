/*
 * Builds the page for eating more beneficial foods. onCreate sets the bar background and title,
 * then initView loads the user's category "01" diary items and adds one action row per item,
 * followed by a fixed title, an explanatory text block and a background image. Each row's listener
 * either opens P401_FoodDetailPage for that item or saves the row's changed selection at once
 * through bllDiaryItem. The weekFlag field is shared between the building loop and the listeners:
 * the loop fills it, and later taps read it.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Intent;
import android.os.Bundle;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePage;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.component.P101_TitleBar;
import com.wellatro.hmsapp.care.ui.plan.component.P106_Top;
import com.wellatro.hmsapp.care.ui.plan.component.PlanViewFactory;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102_ActionBaseItem;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102a_ActionItem;
import com.wellatro.hmsapp.care.ui.plan.util.DiaryStringUtil;

import java.util.List;

/**
 *多吃有益食物，健康均衡
 */
public class P4_FoodPage extends PlanBasePage
{
  
	 /**
	  * Entries line up by index with JUDGES_TXT, e.g. index 3 "item_no:0119" pairs with "钙".
	  */
	 public static final String JUDGES[] = { 
		 "item_no:0101",    //维生素矿物质和叶酸
	    "item_no:0116",    //维生素C
	    "item_no:0115",    //膳食纤维和B族维生素
	   "item_no:0119",    //钙
	   "item_no:0118",    //不饱和脂肪酸和EPA/DHA
	   "item_no:0117"     //植物蛋白
	   };                  
   
   public static final String JUDGES_TXT[] = {
	   "维生素矿物质和叶酸",
	   "维生素C",
	   "膳食纤维和B族维生素",
	   "钙",
	   "不饱和脂肪酸和EPA/DHA",
	   "植物蛋白",
   };
   //已选项目的选择标记，新选中的项目沿用此值
   private String weekFlag="1";
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBarBackgroud(R.drawable.page_jkcjjh_t5);
		setTitle("多吃有益食物");
		initView();
	}
	
	private void initView()
	{
    List<UsrDiaryItem> diaryItems=bllDiaryItem.getByCate(userInfo.userId, "01");
    //加載上部的文字
    addMyView(new P106_Top(mContext,DiaryStringUtil.getHealthPlanShiwu(sysConfig,mContext),null));
    addMyView(new P101_TitleBar(mContext,"请选择您的改进目标",null,null));
    P102a_ActionItem actionItem;
    for (UsrDiaryItem usrDiaryItem : diaryItems) {
    	actionItem=new P102a_ActionItem(mContext, usrDiaryItem);
    	// Rows whose choice is not "0" overwrite weekFlag, so after the loop it holds the mark of
    	// the last selected row. If every row is "0" it stays "1". Listeners run only after the
    	// loop ends, so they always see this final value.
    	if(!actionItem.getIsChoice().equals("0"))weekFlag=actionItem.getIsChoice();
    	actionItem.iconChioce(usrDiaryItem.getIsChoice());
    	actionItem.setMyWordDes(usrDiaryItem.getSuggestion(),usrDiaryItem.getTargetComment());
    	actionItem.changeRightBg2Green();
    	actionItem.setItemListener(new P102_ActionBaseItem.IGoalItemListener(){

				@Override
				public void rightClick(Object obj) {
					UsrDiaryItem tempDiaryItem=(UsrDiaryItem)obj;
	        // The detail page gets the item number, and the suggestion text is passed as its
	        // ITEM_NAME, which that page may use as its title.
	        final Intent it = new Intent(mContext, P401_FoodDetailPage.class);
	        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        it.putExtra(PlanConstant.ITEM_NO, tempDiaryItem.getItemNo());
	        it.putExtra(PlanConstant.ITEM_NAME, tempDiaryItem.getSuggestion());
	        mContext.startActivity(it);
				}
				@Override
				public void iconClick(Object obj, String isChoice) {
					UsrDiaryItem tempDiaryItem=(UsrDiaryItem)obj;
				  // "0" (deselect) is stored as is, while any other value is replaced by weekFlag.
				  // For example, if an existing row is marked "2", a fresh selection is also saved
				  // as "2".
				  if(isChoice.equals("0"))
				  	tempDiaryItem.setIsChoice(isChoice);
				  else
				  	tempDiaryItem.setIsChoice(weekFlag);
				  // Every icon tap writes the item immediately; there is no separate save step.
				  bllDiaryItem.createOrUpdateItem(tempDiaryItem);
				}
    	});
    	addMyView(actionItem);
 		}
    ///设计标准行动
    addMyView(new P101_TitleBar(mContext, "关于“保持营养均衡”每日行动",null,null));
    addMyView(new P106_Top(mContext, "营养均衡是增进健康的首要条件，需要长期努力。" +
    		"如您选择“保持营养均衡”每日行动，每天花1分钟记录，就能实时查看最近7天的饮食结构，" +
    		"针对不足及时改进，也能获得我们的主动提醒。这将帮您积极改进饮食结构，保持营养均衡。",R.color.hms_c12));
    addMyView(PlanViewFactory.get(mContext).createTextBG(R.drawable.page_jkjh_pt1, 10));
	}
}
