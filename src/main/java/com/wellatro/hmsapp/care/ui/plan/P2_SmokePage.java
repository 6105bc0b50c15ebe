/*
 * Builds the quit-smoking plan page, where the user picks one of three goals: stop completely
 * (stored diary item 0601), stay under a daily limit (0602), or neither. The choice and the limit
 * are saved back through bllDiaryItem. initActionItems reads both stored items and draws one row
 * for each, plus a third row for "neither". Tapping an icon marks exactly one stored item chosen
 * and redraws the yearly-savings text in infoPanel through initInfo. The limit row's right button
 * opens a number wheel built from the nums array that onCreate fills, and its change callback
 * saves the new limit and redraws the text.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePage;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.component.P101_TitleBar;
import com.wellatro.hmsapp.care.ui.plan.component.P104_NomalWordBar;
import com.wellatro.hmsapp.care.ui.plan.component.P106_Top;
import com.wellatro.hmsapp.care.ui.plan.component.PlanViewFactory;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102_ActionBaseItem;
import com.wellatro.hmsapp.care.ui.plan.component.action_item.P102a_ActionItem;
import com.wellatro.hmsapp.care.ui.plan.util.DiaryStringUtil;
import com.wellatro.hmsapp.care.ui.plan.util.HaResultQueryUtil;
import com.wellatro.hmsapp.care.ui.plan.util.ReserveJsonUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.widget.Z002_PopupWheel;

import java.util.ArrayList;
import java.util.List;

public class P2_SmokePage extends PlanBasePage {
    
	/**
	 * Item numbers of the two stored goals; position 0 is full quitting and position 1 is the
	 * daily limit, matching the indexes used in smokeItems, actionItems and actionTxts.
	 */
	private static final String [] outItemNo ={"0601","0602"};
	//组件ID 组件值
	public static final String [] JUDGES = new String []{
		 "result:"+"010202,020301","result:"+"010103,010104,020101","result:"+"010402,020201","result:"+"020401","all:0" ,"all:0"   
	};
	/**
	 * Paired by index with JUDGES. getAttachTxt includes a benefit here only when
	 * HaResultQueryUtil.checkedInfo accepts the condition string at the same index.
	 */
	public static final String [] JUDGES_TXT = new String []{
		"控制血糖","降低血压","控制血脂","修复脂肪肝","降低癌症和心血管疾病的风险","摆脱让人讨厌的异味" 
	};
	/**
	 * Tip menu titles; each one opens the show type found at the same index in
	 * Smoke2ShowType.MENUS_INDEXS.
	 */
	public  static String [] MENUS = new String []{"戒烟初期的6点建议","采用尼古丁替代疗法","戒烟后的身体变化","最需要禁烟的时间"};
	public static class Smoke2ShowType{
		public static final int REDUCE_1 = 0;
		public static final int SET_TIME_2 = 1;
		public static final int NIGOTI_3 = 2;
		public static final int TENWAY_4 = 3;
		public static final int CHANGE_5 = 4;
		/**
		 * Maps menu position to show type; for example, menu 0 opens type 3 (TENWAY_4) and menu 3
		 * opens type 1 (SET_TIME_2).
		 */
		public static int[] MENUS_INDEXS = new int[]{3,2,4,1};
	}
		
	
	private LinearLayout stopPanel;
	/**
	 * Slots 0 and 1 hold the rows for the two stored items, and slot 2 holds the "not needed" row,
	 * which has no stored item.
	 */
	private P102a_ActionItem [] actionItems = new P102a_ActionItem[3];
	private List<UsrDiaryItem> list =null;
	private List<UsrAlarm> alarms = new ArrayList<UsrAlarm>();
	/**
	 * Filled once by initActionItems; either entry may be null when the user has no stored item
	 * with that number.
	 */
	private UsrDiaryItem [] smokeItems = new UsrDiaryItem[2];
	private ReserveJsonUtil reserveJson = null;
	private String [] nums;
	private BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(this);
	private LinearLayout infoPanel =null;
	
	
	/**
	 * The row index given to each P102a_ActionItem comes back here as obj, so index 2 means the
	 * "not needed" row.
	 */
	private P102_ActionBaseItem.IGoalItemListener itemListener = new P102_ActionBaseItem.IGoalItemListener() {

		@Override
		public void rightClick(Object obj) {
			
			int index = ((Integer)obj).intValue();
			// Only the daily-limit row has a right-hand button ("修改数量").
			if(index == 1){
				showPopup();
			}
		}

		@Override
		public void iconClick(Object obj,String isChoice) {
			
			int index = ((Integer)obj).intValue();
			
			// Selecting index 2 matches neither stored item, so both are saved as "0", which is
			// exactly how "not needed" is represented.
			for(int i=0;i<smokeItems.length;i++){
				if(smokeItems[i]==null){
					continue;
				}
				if(i==index){
					smokeItems[i].setIsChoice("1");
				}else{
					smokeItems[i].setIsChoice("0");
				}
				bllDiaryItem.createOrUpdateItem(smokeItems[i]);
			}
			for(int j=0;j<actionItems.length;j++){
				if(actionItems[j]==null){
					continue;
				}
				if(j==index){
					actionItems[j].iconChioce("1");
				}else{
					actionItems[j].iconChioce("0");
				}
			}
			// initInfo re-reads from storage, so it must run after the saves above to show the new
			// choice.
			initInfo();
			
		}
	};
	
	private  String [] actionTxts = new String []{"完全戒烟","每天控制在X支之内","暂不需要"};
	/**
	 * The X is replaced by the limit and rendered through Html.fromHtml, which shows the number in
	 * green.
	 */
	private String  greenColorTxt = "<font color='#2e963d'>X</font>";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setBarBackgroud(R.drawable.page_jkcjjh_t1);
		super.setTitle("戒烟控烟");
		list = bllDiaryItem.getByCate(userSysID, "06");
		initView();
		BLLUsrAssessmentResult bllUsrAssessmentResult = new BLLUsrAssessmentResult(mContext);
		String result = bllUsrAssessmentResult.getSmoke(userSysID);
		// A result of 0 is raised to 1, so nums ends up empty instead of getting a negative size.
		// For a recorded 20 per day, nums holds "1" to "19", all strictly below the current
		// amount.
		int smokeNum = DoNumberUtil.intNullDowith(result);
		if(smokeNum==0) smokeNum++;
		nums=new String [smokeNum-1];
		for(int i=0;i<nums.length;i++)
			nums[i]=(i+1)+"";
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView() {
		
		super.addMyView(new P106_Top(mContext, DiaryStringUtil.getHealthPlanKongyan(sysConfig, mContext), null));
		super.addMyView(new P101_TitleBar(mContext,"每天即使少抽一支也是胜利，请选择目标", P101_TitleBar.EBtnType.MORE, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// titleText comes from the base page and holds the title that was set on it.
				showTips(Smoke2ShowType.REDUCE_1, titleText.getText().toString());
			}
		}));
		initActionItems();
		// 戒烟小贴士
		for (int i = 0; i < MENUS.length; i++) {
			P104_NomalWordBar menu = new P104_NomalWordBar(mContext, MENUS[i]);
			menu.setMyOnViewClick(i, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index is read back from the view tag, which is expected to be the i
					// passed to setMyOnViewClick.
					int index = (Integer) v.getTag();
					showTips(Smoke2ShowType.MENUS_INDEXS[index], MENUS[index]);
				}
			});
			super.addMyView(menu);
		}
		super.addMyView(new P101_TitleBar(mContext,"每天记录", null, null));
		infoPanel =new LinearLayout(mContext);
		infoPanel.setOrientation(LinearLayout.VERTICAL);
		super.addMyView(infoPanel);
		initInfo();
		
		super.addMyView(new P106_Top(mContext,"如您开始控烟，建议每天记录吸烟数量，统一少吸了多少。我们将显示最近的控烟成果（如下图），并会在控烟不理想的情况下主动提醒您。", R.color.black_light));
		super.addMyView(PlanViewFactory.get(mContext).createTextBG(R.drawable.page_jkjh_pt6,10));	
	}
	
	/**
	 * Fills the title template: A becomes the daily count, B the minutes lost at 15 per cigarette,
	 * and C the days lost per year. Z becomes up to three matched benefits, joined with "，". The
	 * smoke value must parse as an integer.
	 */
	String getAttachTxt(){
		String title = this.title;
		String smokeCont=bllResult.getSmoke(userInfo.userId);
		int lostTime = Integer.valueOf(smokeCont)*15;
		title = title.replace("A", smokeCont);
		title = title.replace("B", lostTime+"");
		// For 20 a day: B = 300 minutes and C = 300*365/1440 = 76 days, because integer division
		// drops the fraction.
		title = title.replace("C", lostTime*365/1440+"天");
		
		String tempTxt = "";
		int count = 0;
		for(int i=0;i<JUDGES.length;i++){
			if(count>=3) break;
			if(HaResultQueryUtil.checkedInfo(mContext, userInfo, JUDGES[i])){
				if(tempTxt.length()>0){
					tempTxt+="，";
				}
				tempTxt+=JUDGES_TXT[i];
				count++;
			}
		}
		
		title = title.replace("Z", tempTxt);
		return title;
	}
	/**
	 * Creates the rows in display order and sets reserveJson from item 0602's reserve;
	 * setSelectText depends on it.
	 */
	private void initActionItems() {
		smokeItems[0] =bllDiaryItem.getItemByItemNo(userSysID,outItemNo[0]);
		smokeItems[1] =bllDiaryItem.getItemByItemNo(userSysID,outItemNo[1]);
		if(smokeItems[1]!=null)
			reserveJson = ReserveJsonUtil.createJson(smokeItems[1].getReserve());
		// The loop stops at the first null, so when 0601 is missing the 0602 row is not shown
		// either.
		for(int i = 0;i< smokeItems.length && smokeItems[i]!=null;i++){
			
			P102a_ActionItem actionItem= new P102a_ActionItem(mContext,i);
			actionItem.openSingleMode();
			actionItem.iconChioce(smokeItems[i].getIsChoice());
			actionItem.setMyWordDes(actionTxts[i], null);
			actionItems[i] =actionItem;
			
			if(i==1){
				actionItem.setMyRightDes("修改数量");
				int count = BaseUtil.getNumber(smokeItems[i].getTargetItem());
				// When nothing has been saved yet, the limit starts from the number inside the
				// target text, for example 5 from "每天控制在5支之内".
				if(BaseUtil.isSpace(smokeItems[i].getReserve())){
					//如果预留属性为空，默认读取目标中的数字
					reserveJson.setCount(count);
				}
				setSelectText();
			}
			actionItem.setItemListener(itemListener);
			super.addMyView(actionItem);
		}
		//无需戒烟的初始化状态
		P102a_ActionItem actionItem= new P102a_ActionItem(mContext,2);
		actionItem.openSingleMode();
		
		// The "not needed" row starts checked only when no stored item has isChoice "1".
		String isNone = "1";
		for(UsrDiaryItem usrDiaryItem:smokeItems){
			if(usrDiaryItem!=null && usrDiaryItem.getIsChoice().equals("1")){
				isNone="0";
			}
		}
		actionItem.setMyWordDes(actionTxts[2], null);
		actionItem.iconChioce(isNone);
		actionItem.setItemListener(itemListener);
		actionItems[2] =actionItem;
		super.addMyView(actionItem);
	}
	
	/** 打开戒烟小贴士（由 P501_HotDetailPage 按 Smoke2ShowType 显示 S_* 界面） */
	private void showTips(int showType, String title) {
		Intent it = new Intent(mContext, P501_HotDetailPage.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra(PlanConstant.SHOW_TYPE, showType);
		it.putExtra(PlanConstant.ITEM_NAME, title);
		mContext.startActivity(it);
	}
	
	/**
	 * Rebuilds the savings text for the currently chosen goal. Full quitting counts every recorded
	 * cigarette as saved; the daily limit counts only the amount above the limit.
	 */
	void initInfo(){
		infoPanel.removeAllViews();
		String itemNo ="";
		String target ="";
		// Items are fetched fresh instead of taken from smokeItems, so saves made elsewhere on the
		// page are reflected.
		UsrDiaryItem [] smokeItemsTmp = new UsrDiaryItem[]{
				bllDiaryItem.getItemByItemNo(userSysID,outItemNo[0]),
				bllDiaryItem.getItemByItemNo(userSysID,outItemNo[1])
		};
		for(int i=0;i<smokeItemsTmp.length;i++){
			// If both items are marked chosen, the later one (0602) wins.
			if(smokeItemsTmp[i]!=null && smokeItemsTmp[i].getIsChoice().equals("1")){
				itemNo = smokeItemsTmp[i].getItemNo();
				target = smokeItemsTmp[i].getTargetItem();
			}
		}
		
		String intro="";
		if(!BaseUtil.isSpace(itemNo)){
			int smokeCount = DoNumberUtil.intNullDowith(bllUsrAssessmentResult.getSmoke(userSysID));
			if(itemNo.equals("0602")){
				int zhi = BaseUtil.getNumber(target);
				if(smokeCount>zhi){
					smokeCount = smokeCount - zhi;
				}else{
					// A limit at or above the current amount saves nothing, so no text is shown.
					smokeCount=0;
				}
			}
			if(smokeCount>0){
				smokeCount = smokeCount*365;
				// For 20 a day with a limit of 5: 15*365 = 5475 cigarettes, 273 packs, and
				// 5475*15/60/24 = 57 days, all using integer division.
				intro = "坚持一年，您能少抽"+smokeCount+"支（约"+(smokeCount/20)+"盒），挽救"+((smokeCount*15)/60)/24+"天的生命。";
			}
		}
				
		if(!BaseUtil.isSpace(intro)){
			infoPanel.addView(new P106_Top(mContext,intro, R.color.hms_c12));
		}
	}
	
	/**
	 * Needs actionItems[1] and reserveJson; it is called only once the 0602 row exists.
	 */
	void setSelectText(){
		String tempColorTxt=greenColorTxt.replace("X", reserveJson.getCount()+"");
		actionItems[1].mainText.setText(Html.fromHtml(actionTxts[1].replace("X", tempColorTxt)));
	}
	/**
	 * Writes the limit into the target text, the suggestion and the reserve JSON, then persists
	 * item 0602.
	 */
	void saveColorData(){
		String tempTxt=actionTxts[1].replace("X", reserveJson.getCount()+"");
		smokeItems[1].setTargetItem(tempTxt);
		smokeItems[1].setSuggestion(suggest.replace("X", reserveJson.getCount()+""));
		smokeItems[1].setReserve(reserveJson.toString());
		bllDiaryItem.createOrUpdateItem(smokeItems[1]);
	}
	
	private void showPopup() {

		Z002_PopupWheel popupNum = new Z002_PopupWheel(mContext,new Z002_PopupWheel.PopupValueLinstener() {
			
			@Override
			public void change(int firstValue, int secondValue, int thirdValue) {
				// nums[i] holds i+1, so adding one turns the selected position back into the
				// number shown on the wheel.
				reserveJson.setCount(firstValue+1);
				setSelectText();
				// The limit is saved before initInfo runs, because initInfo reads the stored
				// target.
				saveColorData();
				initInfo();
			}

		});
		View rootView = getWindow().getDecorView();  
		popupNum.setData(nums,0,0);
		popupNum.setWidthAndHeight(rootView.getWidth(), 320);
		popupNum.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	
		
	}
	

	
	private String suggest="抽烟不要超过X支";
	/**
	 * Template for getAttachTxt; A, B, C and Z are replaced there.
	 */
	private String title = "你每天吸烟A支，损失B分钟的寿命，每年损失C。戒烟控烟能帮助你Z。";

}
