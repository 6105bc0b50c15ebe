/*
 * Lists the user's supplement diary items of category 04 under a fixed intro text and a section
 * title, one selectable row per item. Tapping a row's right side opens P701_NutrDetailPage for
 * that item's number. Tapping its icon saves the new choice state through bllDiaryItem.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePage;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.component.P101_TitleBar;
import com.wellatro.hmsapp.care.ui.plan.component.P106_Top;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102_ActionBaseItem;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102a_ActionItem;

import java.util.ArrayList;
import java.util.List;

public class P7_NutrPage extends PlanBasePage{

	private LinearLayout alarmPanel;
	private List<UsrAlarm> alarms = new ArrayList();
	/**
	 * Loaded in initView; each element becomes one row.
	 */
	private List<UsrDiaryItem> items;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setBarBackgroud(R.drawable.page_jkcjjh_t7);
		super.setTitle("选择营养保健品");
		
		this.initView();
	}
	
	/**
	 * Only delegates to super; the rows are built once in onCreate and are not reloaded here.
	 */
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * One listener is shared by every row; obj is the UsrDiaryItem that the row was built with.
	 */
	P102_ActionBaseItem.IGoalItemListener itemClick = new P102_ActionBaseItem.IGoalItemListener() {
		
		public void rightClick(Object obj) {
			UsrDiaryItem diaryItem = (UsrDiaryItem) obj;
			
			//点击任务项，跳转至商品详情页
			Intent it = new Intent(mContext, P701_NutrDetailPage.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The detail page uses this number as its table key, so only numbers present in its
			// map produce content.
			it.putExtra(PlanConstant.ITEM_NO, diaryItem.getItemNo());
			mContext.startActivity(it);
		}
		
		public void iconClick(Object obj, String isChioce) {
			UsrDiaryItem diaryItem = (UsrDiaryItem) obj;
			// The choice string is stored as received and then written back immediately, so each
			// icon tap persists on its own.
			diaryItem.setIsChoice(isChioce);
			bllDiaryItem.createOrUpdateItem(diaryItem);
			
		}
	};
	
	
	
	
	private void initView(){
		
		// Rows follow the order of the returned list.
		items = bllDiaryItem.getByCate(userSysID,"04");
		
		
		StringBuilder words = new StringBuilder();
		
		words.append("全国营养调查显示中国人普遍缺乏维生素A和钙，缺少B族维生素、VC和铁也很常见。");
		words.append("因此，我们建议您从均衡膳食中全面摄取营养的同时，也根据经济能力，选择适合的营养保健品，保持营养均衡。");
		
		// The intro text and title bar are added before the loop so that they sit above the rows.
		super.addMyView(new P106_Top(mContext,words.toString(),null));
		super.addMyView(new P101_TitleBar(mContext,"我们推荐以下种类，请查看功效",null,null));
		
		for(UsrDiaryItem diaryItem : items){
			P102a_ActionItem actionItem = new P102a_ActionItem(mContext,diaryItem);
			actionItem.setMyWordDes(diaryItem.getTargetItem(),null);
			actionItem.changeRightBg2Green();
			actionItem.iconChioce(diaryItem.getIsChoice());
			actionItem.setItemListener(itemClick);
			super.addMyView(actionItem);
		}
				
	}
	
	
	
}
