/*
 * Builds the page for improving eating habits. initView adds header text and an empty vertical
 * panel once, and each onResume clears and refills that panel from the user's diary items, so rows
 * reflect the latest saved choices. Category "02" rows use the shared itemListener, which opens
 * P601_HabitDetailPage only for mapped items and saves any selection as "9". Category "03" rows
 * use an inline listener that opens P501_HotDetailPage and saves the tapped value unchanged.
 * existDetailPage ties row styling and navigation to the same P601_HabitDetailPage map.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePage;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.component.P101_TitleBar;
import com.wellatro.hmsapp.care.ui.plan.component.P106_Top;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102_ActionBaseItem;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102a_ActionItem;
import com.wellatro.hmsapp.care.ui.plan.util.DiaryStringUtil;

import java.util.List;

public class P6_HabitPage extends PlanBasePage  {
	

	/**
	 * Entries pair by index with JUDGES_TXT, e.g. "item_no:0201,0202" with "每天让身体补足水分".
	 */
	public static final String JUDGES[] = { 
		"item_no:0201,0202",    //水分摄入 
		"item_no:0211",    //吃早餐 
		"item_no:0221",    //喝酒了
		"item_no:0231",    //总脂肪摄入正常 
		"item_no:0232",    //胆固醇摄入
		"item_no:0233",    //嘌呤 
		"item_no:0235",    //盐 
		"item_no:0234"     //血糖
		};
  public static final String JUDGES_TXT[] = { 
		"每天让身体补足水分", 
		"每天吃早餐避免胆结石",
		"戒酒控酒保护肝脏",
		"减少脂肪摄取保护心血管", 
		"避免高胆固醇食物以调节血脂",
		"减少嘌呤摄取以降低尿酸浓度",
		"减少盐分摄入以降低血压",
		"避免高GI食物以控制血糖"
		};
	
	/**
	 * Created in initView during onCreate, which always precedes onResume, so it is non-null when
	 * it is refilled.
	 */
	private LinearLayout panel;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBarBackgroud(R.drawable.page_jkcjjh_t11);
		setTitle("改进饮食习惯");
		initView();
	}

	private void initView(){
		addMyView(new P106_Top(mContext, DiaryStringUtil.getHealthPlanYinshi(sysConfig,mContext),null));
		addMyView(new P101_TitleBar(mContext,"请选择您想改进的目标",null,null));
		panel=new LinearLayout(mContext);
		panel.setOrientation(LinearLayout.VERTICAL);
    addMyView(panel);
	}
	
	
	@Override
	protected void onResume()
  {
		super.onResume();
		// Clearing first keeps repeated resumes from stacking duplicate rows.
		panel.removeAllViews();
		// Collects the target names of items numbered below "0222", joined with "、".
		String tempAttach="";
		List<UsrDiaryItem> diaryItems=bllDiaryItem.getByCate(userInfo.userId,"02");
    P102a_ActionItem actionItem;
    for (UsrDiaryItem usrDiaryItem :diaryItems) {
	  actionItem=new P102a_ActionItem(mContext, usrDiaryItem);
	  actionItem.iconChioce(usrDiaryItem.getIsChoice());
	  actionItem.setMyWordDes(usrDiaryItem.getTargetItem(),usrDiaryItem.getTargetComment());
    	// Only rows with a detail page get the green button and a right label. "0201" ends up with
    	// "提醒" even if its text contains "控制", because that assignment comes second.
    	if(existDetailPage(usrDiaryItem.getItemNo())){
	  	  actionItem.changeRightBg2Green();
	  	  if(usrDiaryItem.getTargetItem().contains("控制"))
	  		actionItem.setMyRightDes("选择");
	  	  if(usrDiaryItem.getItemNo().equals("0201"))
	  	  	actionItem.setMyRightDes("提醒");
	    }
		  //0222以下的选项
	  if(usrDiaryItem.getItemNo().compareTo("0222") < 0){
	  	if(tempAttach.length()!=0)tempAttach+="、";
	  	tempAttach+=usrDiaryItem.getTargetItem();
	  }
	  
		 actionItem.setItemListener(itemListener);
		 panel.addView(actionItem);
		}
    List<UsrDiaryItem> diaryItems2=bllDiaryItem.getByCate(userInfo.userId,"03");
    P102a_ActionItem actionItem2;
    for (UsrDiaryItem usrDiaryItem : diaryItems2) {
    	actionItem2=new P102a_ActionItem(mContext, usrDiaryItem);
    	actionItem2.iconChioce(usrDiaryItem.getIsChoice());
    	// The comment is replaced before setMyWordDes reads it, so the "0301" row shows this text.
    	if(usrDiaryItem.getItemNo().equals("0301"))
    		usrDiaryItem.setTargetComment("点击了解晚餐500千卡计划");
    	if(usrDiaryItem.getItemNo().equals("0305"))
    		actionItem2.setMyRightDes("选择");

    	actionItem2.setMyWordDes(usrDiaryItem.getTargetItem(),usrDiaryItem.getTargetComment());
    	actionItem2.changeRightBg2Green();
    	actionItem2.setItemListener(new P102_ActionBaseItem.IGoalItemListener(){
				@Override
				public void rightClick(Object obj) {
					UsrDiaryItem tempDiaryItem=(UsrDiaryItem)obj;
	        final Intent it = new Intent(mContext, P501_HotDetailPage.class);
	        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        it.putExtra(PlanConstant.ITEM_NO, tempDiaryItem.getItemNo());
	        it.putExtra(PlanConstant.ITEM_NAME, tempDiaryItem.getTargetItem());
	        mContext.startActivity(it);
				}
				@Override
				public void iconClick(Object obj, String isChoice) {
				  UsrDiaryItem tempDiaryItem=(UsrDiaryItem)obj;
				  // Unlike category "02" rows, the tapped value is stored unchanged.
				  tempDiaryItem.setIsChoice(isChoice);
				  bllDiaryItem.createOrUpdateItem(tempDiaryItem);
				}
    	});
    	 
    	panel.addView(actionItem2);
    	
 		}
    
				
  }
    P102_ActionBaseItem.IGoalItemListener itemListener=new P102_ActionBaseItem.IGoalItemListener(){
		@Override
		public void rightClick(Object obj) {
			UsrDiaryItem tempDiaryItem=(UsrDiaryItem)obj;
			if(existDetailPage(tempDiaryItem.getItemNo())){
        final Intent it = new Intent(mContext, P601_HabitDetailPage.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra(PlanConstant.ITEM_NO, tempDiaryItem.getItemNo());
        it.putExtra(PlanConstant.ITEM_NAME, tempDiaryItem.getTargetItem());
        mContext.startActivity(it);
			}
	  }
		@Override
		public void iconClick(Object obj, String isChoice) {
		  UsrDiaryItem tempDiaryItem=(UsrDiaryItem)obj;
		  // Category "02" rows store "9" for any choice other than "0".
		  if(isChoice.equals("0"))
		  	tempDiaryItem.setIsChoice(isChoice);
		  else
		  	tempDiaryItem.setIsChoice("9");
		  bllDiaryItem.createOrUpdateItem(tempDiaryItem);
		}
	};
    
 /**
  * Returns true when P601_HabitDetailPage has a view class for the number, e.g. "0221" gives true
  * and "0202" gives false.
  */
 boolean existDetailPage(String itemNo) 
 {
	 if(P601_HabitDetailPage.FoodVieMap.get(itemNo)==null)return false;
	 else return true;
 }  
}
