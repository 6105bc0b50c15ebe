/*
 * Builds the Android page where a user picks and edits a daily walking-step goal, then shows how
 * far that goal adds up to in a year. onCreate runs _initView, which adds a banner, one selectable
 * row per step diary item, and an info panel. Tapping a row's icon marks that item as the only
 * chosen one and saves every item. Tapping "修改目标" opens a wheel popup whose pick updates the
 * item's count, redraws the row, saves, and rebuilds the info panel. diaryItems, reserveJsons and
 * actionViews are parallel lists that share one index per row.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePage;
import com.wellatro.hmsapp.care.ui.plan.component.P101_TitleBar;
import com.wellatro.hmsapp.care.ui.plan.component.P105_ClockItemContainer;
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

/** 
 * 综合运动计划
 */
public class P1_SportPage extends PlanBasePage
{	
	/**
	 * 运动类型 定义
	 */
	public static class Sport2ShowType
	{
		public static final int MORE_1 = 0;
		public static final int SELECT_2 = 1;
	}
	/**
	 * Each condition string pairs by index with JUDGES_TXT; judgeTxt tests each one through
	 * HaResultQueryUtil.checkedInfo.
	 */
	public static final String[] JUDGES = 
	{
		"result:040102,040103",
		"result:010202,020301",
		"result:010402,020201",
		"result:010103,010104,020101",
		"result:010502,020501",
		"result:020401",
		"age:40_sex:-1",
		"age:0_sex:2",
	};
	public static final String[] JUDGES_TXT =
	{
		"减轻体重",
		"控制血糖",
		"降低血脂",
		"控制血压",
		"促进尿酸代谢",
		"消除脂肪肝",
		"增进血液循环，降低疾病风险",
		"减脂塑身，保持体型",
	};
	
	/**
	 * Wheel values for the first column; the selected index is the number of hours.
	 */
	static private String[] hours = new String[]{"0小时","1小时","2小时","3小时"};
	/**
	 * Index i shows i+1 times, so the list runs from 1 to 6.
	 */
	static private String[] nums = new String[6];
	static{
		for(int i=0;i<nums.length;i++){
			nums[i]=(i+1)+"次";
		}
	}
	/**
	 * Index i shows (i+1)*5 minutes, so 5 to 55 minutes and never 0.
	 */
	static private String[] mints = new String[11];
	static{
		for(int i=0;i<mints.length;i++){
			mints[i]=((i+1)*5)+"分钟";
		}
	}
	/**
	 * Index i shows (i+6)*500 steps, from 3000 at index 0 to 20500 at index 35; _showPopup
	 * converts between index and steps with this formula.
	 */
	static private String[] bus = new String[36];
	static{
		for(int i=0;i<bus.length;i++){
			bus[i]=((i+6)*500)+"步";
		}
	}
	static private String[][] options = new String[][]{
		{"运动的357法则","最良好的运动习惯应该是\n3：每次持续运动30分钟以上\n5：每周5次以上，每天更佳\n7：运动强度控制在心率不超过（170-年龄）的范围内，避免强度多大"},
		{"尽量选择中低强度有氧运动","快走、慢跑、游泳、跳操和球类运动等中低强度的有氧运动，对健康最为有力。它们一方面让我们心跳加速，加速血液循环，让心肺都得到锻炼；另一方面因为中低强度的有氧运动需要大量吸入氧气，不会产生大量乳酸，对身体不会造成负担，让我们感觉更轻松，能长期坚持。"},
		{"忙起来没时间完成目标？","不要把目标当成负担，每天能想到运动的意识更为重要。忙起来没时间完成目标，那就尝试最简单的走路或者爬楼梯，有几分钟空闲就动几分钟。连续运动15分钟，就能延长9.6倍的生命。同时，建议在家中准备好健身自行车或跑步机，让运动的时间安排更为灵活，也可以应对天气不佳时的状况。"},
		{"出差多怎么办？","带上计步器，出差时争取每天行走6000步或连续30分钟，在等火车、飞机时都可以利用等待时间多走路。"},
		{"准备好器材，准备好热身","建议准备好合适的衣服和鞋，要舒适透气。买个计步器带在身边，经常看一看，就能大大改善运动意识。为家里购买健康自行车或跑步机，刮风下雨都不怕。如果经常一个人运动，选择一台音乐设备能让运动过程更愉快\n运动前一定要争取热身5-10分钟，一方面充分拉伸，运动时保护肌肉和关节，另一方面也让身体充分预热，增强消耗脂肪的效果。"},
	};
	
	/**
	 * Stays null until initActionItems loads it; the listeners and save index into it.
	 */
	private List<UsrDiaryItem> diaryItems = null;
	private List<ReserveJsonUtil> reserveJsons = new ArrayList<ReserveJsonUtil>();  //动作跑步设置
	private List<P102a_ActionItem> actionViews = new ArrayList<P102a_ActionItem>();
	private List<UsrAlarm> alarms = new ArrayList<UsrAlarm>();
	
	/**
	 * Category "05" item numbers; only ItemNos[2] is loaded as rows, while the popup code branches
	 * on all three.
	 */
	private static final String[] ItemNos = 
	{
		"0501",
		"0511",
		"0521",
	};
	
	private LinearLayout infoPanel = null;
	private LinearLayout alarmPanel = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Sets the bar and title before _initView adds the content views.
		super.setBarBackgroud(R.drawable.page_jkcjjh_t4);
		super.setTitle("积极运动");
		_initView();
	}

	
	private void _initView()
	{	
		super.addMyView(new P106_Top(mContext, DiaryStringUtil.getHealthPlanYundong(sysConfig , mContext), null));
		 
		super.addMyView(new P101_TitleBar(mContext, "请选一项您能长期坚持的目标", null, null));
		
		initActionItems();
		
		super.addMyView(new P101_TitleBar(mContext, "每天自动计步", null,null));
		// The panel is created and added before initInfo, because initInfo clears and refills it
		// on each later change.
		infoPanel = new LinearLayout(mContext);
		infoPanel.setOrientation(LinearLayout.VERTICAL);
		super.addMyView(infoPanel);
		initInfo();
		
		super.addMyView(PlanViewFactory.get(mContext).createTextBG(R.drawable.page_jkjh_pt5, 10));
	}
	
	@Override
	protected void onResume() 
	{	
		super.onResume();
		
	}
	
	/**读取闹钟并恢复*/
	protected void _resetClock()
	{
		// Clears the panel, then rebuilds it from the stored alarms of category "05".
		alarmPanel.removeAllViews();
		alarms = bllUsrAlarm.getByCateID("05", userSysID);
		P105_ClockItemContainer container = new P105_ClockItemContainer(mContext, alarms, "设个闹钟提醒运动，督促自己");
		alarmPanel.addView(container);
	}
	
	String judgeTxt(){
		// Matched texts are joined with "，", e.g. matches at 0 and 2 give "减轻体重，降低血脂"; with no
		// match, X in h1 is replaced by an empty string.
		String tempTxt = "";
		for(int i=0;i<JUDGES.length;i++){
			if(HaResultQueryUtil.checkedInfo(mContext, userInfo, JUDGES[i])){
				if(tempTxt.length()>0) tempTxt+="，";
				tempTxt+=JUDGES_TXT[i];
			}
		}
		return h1.replace("X", tempTxt);
	}
	
	void initActionItems()
	{	
		// Row i, its ReserveJsonUtil and its P102a_ActionItem share index i, and that index is
		// handed to the item so the listener gets it back as obj.
		diaryItems = bllDiaryItem.getByItemNo(userSysID, ItemNos[2]);		
		for (int i = 0; i < diaryItems.size(); i++)
		{
			UsrDiaryItem item = diaryItems.get(i);
			ReserveJsonUtil reserveJson = ReserveJsonUtil.createJson(item.getReserve());
			reserveJsons.add(reserveJson);
			
			P102a_ActionItem actionItem = new P102a_ActionItem(mContext, i);
			actionItem.openSingleMode();
			actionItem.iconChioce(item.getIsChoice());

			actionItem.setMyWordDes(actionTxts[i], null);
			actionItem.setMyRightDes("修改目标");
			
			actionItem.setItemListener(itemListener);
			
			actionViews.add(actionItem);
			super.addMyView(actionItem);
			// A count of zero means no stored reserve value, so the count is taken from the number
			// BaseUtil.getNumber reads out of the target text.
			if(reserveJson.getCount() == 0){
				int count = BaseUtil.getNumber(item.getTargetItem());
				reserveJson.setCount(count);
			}
			// Must run after the fallback above, since it renders the count from reserveJsons.
			setColorTxt(i);
		}
	}
	
	
	void initInfo(){
		infoPanel.removeAllViews();
		String itemNo = "";
		String target = "";
		List<UsrDiaryItem> diaryItemsTmp = bllDiaryItem.getByCate(userSysID, "05");
		for (int i = 0; i < diaryItemsTmp.size(); i++)
		{
			UsrDiaryItem item = diaryItemsTmp.get(i);
			// If several items are marked "1", the last one in the list wins.
			if(item.getIsChoice().equals("1")){
				itemNo = item.getItemNo();
				target = item.getTargetItem();
			}
		}
		String intro = "";
		// With no chosen item, intro keeps only the general sentence added below.
		if(!BaseUtil.isSpace(itemNo))
		{
			if(itemNo.equals(ItemNos[2])){
				int bu = BaseUtil.getNumber(target);
				// 每步的距离（米），女性按 0.5 计
				float beishu = 0.6f;
				if(sex.equals("2")){
					beishu = 0.5f;
				}
				// Integer math for steps: 8000 steps gives 8000*365/10000 = 292 (万步) and, for a
				// male user, (int)(8000*365*0.6/1000) = 1752 km, or 1460 km at 0.5.
				intro = "坚持一年，您能走"+bu*365/10000+"万步（约"+(int)(bu*365*beishu/1000)+"公里）";
			}
		}
		intro +="每天，我们会自动计算走路步数、消耗热量，显示您最近7天的走路状态（如下图）；如几天未达成目标，将主动提醒您。";
		infoPanel.addView(new P106_Top(mContext, intro, R.color.hms_c12));
	}
	
	private String[] actionTxts = new String[]
		{
			"每天走X步", 
			"每天走X步", 
			"每天走X步",
		};
	void setColorTxt(int index)
	{
		// The count is wrapped in a green font tag, then placed into the row text and rendered
		// through Html.fromHtml.
		String tempColorTxt = txtColor.replace("X", ""+reserveJsons.get(index).getCount());
		actionViews.get(index).mainText.setText(Html.fromHtml(actionTxts[index].replace("X", tempColorTxt)));
	}
	
	private String txtColor = "<font color='#2e963d'>X</font>";
	void save(int index)
	{
		// The stored target is plain text without markup, so rightClick can later read the number
		// back with BaseUtil.getNumber.
		String tempTxt = actionTxts[index].replace("X", ""+reserveJsons.get(index).getCount());
		diaryItems.get(index).setTargetItem(tempTxt);
		diaryItems.get(index).setReserve(reserveJsons.get(index).toString());
		bllDiaryItem.createOrUpdateItem(diaryItems.get(index));
		// Each save also copies this row's count into the ConfigStepsTarget setting.
		sysConfig.setCustomConfig("ConfigStepsTarget", DoNumberUtil.IntToStr(reserveJsons.get(index).getCount()));
	}
	
	/**********************************
	 * 动作项点击监听
	 **********************************/
	P102_ActionBaseItem.IGoalItemListener itemListener = new P102_ActionBaseItem.IGoalItemListener()
	{
		@Override
		public void rightClick(Object obj)
		{
			int index = (Integer) obj;
			UsrDiaryItem diaryItem = diaryItems.get(index); 
			// The popup's starting value is parsed from the saved target text, not read from
			// reserveJsons.
			_showPopup(index, diaryItem.getItemNo(),BaseUtil.getNumber(diaryItem.getTargetItem()));
		}

		@Override
		public void iconClick(Object obj, String isChoice)
		{
			int index = (Integer) obj;
			// Sets "1" on the tapped item and "0" on all others, saving each one so exactly one
			// item stays chosen.
			for(int i=0;i<diaryItems.size();i++)
			{
				if(i == index)
				{
					diaryItems.get(i).setIsChoice("1");
				}
				else
				{
					diaryItems.get(i).setIsChoice("0");
				}
				
				save(i);
			}
			
			for(int i=0;i<actionViews.size();i++)
			{
				if(i==index)
					actionViews.get(i).iconChioce("1");
				else
					actionViews.get(i).iconChioce("0");
			}
			
			// The chosen item may have changed, so the yearly estimate is rebuilt.
			initInfo();
		}
	};

	private void _showPopup(final int index,final String itemNo,final int curValue)
	{
		Z002_PopupWheel popupNum = new Z002_PopupWheel(mContext, new Z002_PopupWheel.PopupValueLinstener()
		{
			@Override
			public void change(int first, int second, int third)
			{
				// Turns wheel positions back into values, the reverse of the setData calls below:
				// first=1, second=5 gives 60+30 = 90 minutes; for steps, first=10 gives (10+6)*500
				// = 8000.
				if(itemNo.equals(ItemNos[0]))
				{
					
					int minits = first*60+(second+1)*5;
					reserveJsons.get(index).setCount(minits);
				}
				else if(itemNo.equals(ItemNos[1]))
				{
					reserveJsons.get(index).setCount(first+1);
				}
				else if(itemNo.equals(ItemNos[2])){
					reserveJsons.get(index).setCount((first+6)*500);
				}
				// Redraw, persist, then refresh the summary, so all three show the new count.
				setColorTxt(index);
				save(index);
				initInfo();
			}
		});
		
		View rootView = getWindow().getDecorView();
		if(itemNo.equals(ItemNos[0]))
		{
			// Reverse mapping for 90 minutes: hour index 90/60 = 1, minute index 90%60/5-1 = 5.
			popupNum.setData(hours, curValue/60, 0);
			popupNum.setData(mints, curValue%60/5-1, 1);
		}
		else if(itemNo.equals(ItemNos[1]))
		{
			popupNum.setData(nums, curValue-1, 0);
		}
		else if(itemNo.equals(ItemNos[2]))
		{
			// 8000 steps gives index 8000/500-6 = 10.
			popupNum.setData(bus, curValue/500-6,0);
		}
		// Popup spans the window width at a height of 330 and is anchored at the bottom.
		popupNum.setWidthAndHeight(rootView.getWidth(), 330);
		popupNum.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}
	
	void showPopup1(final int index)
	{
		Z002_PopupWheel popupNum = new Z002_PopupWheel(mContext, new Z002_PopupWheel.PopupValueLinstener()
		{
			@Override
			public void change(int first, int second, int third)
			{
				// The wheels start at index 0, and this callback only redraws, saves and refreshes
				// from the count already stored.
				setColorTxt(index);
				save(index);
				initInfo(); 
			}
		});
		
		View rootView = ((Activity)mContext).getWindow().getDecorView();
		popupNum.setData(hours, 0, 0);
		popupNum.setData(mints, 0, 1);
		popupNum.setWidthAndHeight(rootView.getWidth(), 330);
		popupNum.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}	
	
	void showPopup2(final int index)
	{	
		Z002_PopupWheel popupNum = new Z002_PopupWheel(mContext, new Z002_PopupWheel.PopupValueLinstener()
		{
			@Override
			public void change(int first, int second, int third)
			{
				setColorTxt(index);
				save(index);
				initInfo();
			}
		});
		
		View rootView = ((Activity)mContext).getWindow().getDecorView();
		popupNum.setData(nums, 0, 0);
		popupNum.setWidthAndHeight(rootView.getWidth(), 330);
		popupNum.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}
	

	/**
	 * X is replaced by the joined texts from judgeTxt.
	 */
	public String h1 = "经常运动是保持机体活力，保证心肺功能，预防疾病，延长寿命的最有效手段。运动能帮助你X。";
	private String h2 = "运动时间不在长短，而在于每天坚持。如果你比较忙，建议选择力所能及能坚持的目标。";
}
