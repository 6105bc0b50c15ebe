/*
 * Builds the "record weight" plan screen on top of PlanBasePage. onCreate first sets the header
 * image and the page strings, then initView appends views in display order to the base page's
 * central column. The two yes/no rows are built only when a diary item exists for item 0801. Both
 * rows share itemListener, which keeps exactly one row ticked and saves the choice through
 * bllDiaryItem.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.os.Bundle;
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

/**
 * 记录体重
 */
public class P8_WeightPage extends PlanBasePage {

	// ------------常量str
	// 当前項HealthPlan表里ItemNo
	private String itemNo = "";
	// UsrAlarm表里AlarmID
	private String alarmId = "";
	// 专辑项内容显示txt，数组个数也是根据项的个数
	private String[] actionTxts = { "监督自己按时服药", "不需要" };
	// 设置提醒txt
	private String remindTxt = "";
	// 动作栏显示的文字
	private String actionBar = "";
	// 领头圆形框里,根据不同页面取不同名字
	private String title2 = "";

	// ----------参数
	// 时钟没设置时显示的文字
	private String alarmEmpty = "";
	// 这个页配置显示一次用到的key
	private String oneConfig = "";
	private String oneConfigTxt = "";

	// ----------组件str

	private P102a_ActionItem[] actionItems = new P102a_ActionItem[2];

	private UsrDiaryItem usrDiaryItem = null;

	private LinearLayout alarmLayout = null;

	private UsrAlarm usrAlarm = null;


	/** 行被点击的事件处理 */
	private P102_ActionBaseItem.IGoalItemListener itemListener = new P102_ActionBaseItem.IGoalItemListener() {

		@Override
		public void rightClick(Object obj) {
		}


		@Override
		public void iconClick(Object obj, String isChice) {
			// obj is the row index given to the P102a_ActionItem constructor in initActionItems,
			// so it is 0 or 1.
			int index = (Integer) obj;
			// Ticks the tapped row and clears the other, so the pair behaves like radio buttons.
			for (int i = 0; i < actionItems.length; i++) {
				if (i == index) {
					actionItems[i].iconChioce("1");
				} else {
					actionItems[i].iconChioce("0");
				}
			}

			// Row 0 ("需要") is stored as "1" and row 1 as "0", the same mapping initActionItems
			// uses to restore the ticks.
			if (index == 0)
				usrDiaryItem.setIsChoice("1");
			else
				usrDiaryItem.setIsChoice("0");
			// Saves on every tap, even if the tapped row was already ticked.
			bllDiaryItem.createOrUpdateItem(usrDiaryItem);

		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: the base onCreate inflates the layout and binds the panel and header
		// that addMyView and setBarBackgroud write into.
		super.onCreate(savedInstanceState);

		// init
		// 标题栏背景图
		super.setBarBackgroud(R.drawable.page_jkcjjh_t2);
		// 标题栏txt
		super.setTitle("记录体重变化");

		// 当前項HealthPlan表里ItemNo
		itemNo = "0801";
		// UsrAlarm表里AlarmID
		alarmId = "0801";
		// 专辑项内容显示txt
		actionTxts[0] = "需要";
		// 设置提醒txt
		remindTxt = "设置提醒";
		// 动作栏显示
		actionBar = "您决定开始吗？";
		// 领头圆形框里txt
		title2 = DiaryStringUtil.getHealthPlanTizhong(sysConfig, mContext);

		alarmEmpty = "设置闹钟，提醒自己按时称重";

		oneConfig = "care_plan_weight";
		// The one-time config text reuses the alarm prompt.
		oneConfigTxt = alarmEmpty;
		// Runs after the strings above are set, because the views built in initView read title2
		// and actionBar.
		initView();

	}


	private void initView() {
		// --------------领头图形里文字
		super.addMyView(new P106_Top(mContext, title2, null));

		// --------------动作栏
		super.addMyView(new P101_TitleBar(mContext, actionBar, null, null));

		// --------------专辑项
		initActionItems();

		// --------------记录体重
		super.addMyView(new P101_TitleBar(mContext, "记录体重", null, null));

		// The chart hint gets one extra sentence only when the title text from DiaryStringUtil
		// contains "为了减重".
		String str = "请称重后更新记录。我们能显示您最近的体重变化（如下图）。";
		if (title2.contains("为了减重")) {
			str += "如果体重增加了，我们将提醒您。";
		}
		super.addMyView(new P106_Top(mContext, str, R.color.hms_c12));
		// The fixed chart image is appended last, below the hint.
		super.addMyView(PlanViewFactory.get(mContext).createTextBG(
				R.drawable.page_jkjh_pt3, 10));

	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * alarmLayout must be assigned before this runs; the method clears it and adds a fresh
	 * container built from the alarm stored for alarmId, with alarmEmpty passed as the unset-alarm
	 * text.
	 */
	private void resetClock() {
		// 重置alarm,看是否停用
		this.alarmLayout.removeAllViews();
		usrAlarm = bllUsrAlarm.getByAlarmID(alarmId, userSysID);
		P105_ClockItemContainer view = new P105_ClockItemContainer(mContext,
				usrAlarm, alarmEmpty);
		alarmLayout.addView(view);
	}


	private void initActionItems() {
		// If no diary item exists for this user and itemNo, no rows are added and every slot of
		// actionItems stays null.
		usrDiaryItem = bllDiaryItem.getItemByItemNo(userSysID, itemNo);
		if (usrDiaryItem != null) {
			// The count 2 matches the lengths of actionTxts and actionItems.
			for (int i = 0; i < 2; i++) {
				final P102a_ActionItem item = new P102a_ActionItem(mContext, i);
				item.openSingleMode();
				item.setMyWordDes(actionTxts[i], null);
				item.setItemListener(itemListener);

				// A stored value of "1" ticks row 0 and "0" ticks row 1; any other value leaves
				// both rows unticked.
				if ((i == 0 && usrDiaryItem.getIsChoice().equals("1"))
						|| (i == 1 && usrDiaryItem.getIsChoice().equals("0"))) {
					item.iconChioce("1");
				} else {
					item.iconChioce("0");
				}
				actionItems[i] = item;
				super.addMyView(item);

			}
		}
	}

}
