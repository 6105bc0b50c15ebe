/*
 * Builds the sleep-improvement plan page: an intro, one selectable goal row for each stored diary
 * item in category "07", and a fixed daily-record notice with an image. Each row's listener writes
 * the new isChoice directly through bllDiaryItem.createOrUpdateItem. Selecting a row writes
 * weekFlag rather than a fixed "1", which keeps a non-"0" value already found among the stored
 * items.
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

import java.util.List;

public class P3_SleepPage extends PlanBasePage {

	/**
	 * Condition strings paired by index with JUDGES_TXT; both arrays have eight entries.
	 */
	public static final String[] JUDGES = new String[] {
			"result:" + "040102,040103", "result:" + "010202,020301",
			"result:" + "010103,010104,020101", "result:" + "020201",
			"result:" + "020401", "noresult:" + "040102,040103", "all:0", "age:45_sex:-1"
	};
	public static final String[] JUDGES_TXT = new String[] { "减轻体重",
			"控制血糖", "控制血压", "控制血脂",
			"修复肝脏", "保持体型", "让身体代谢更健康", "降低心脑血管疾病的风险"
	};

	// 变量
	List<UsrDiaryItem> list;

	// 动态组件
	private LinearLayout alarmLayout = null;

	private UsrAlarm usrAlarm = null;

	/**
	 * Holds the last non-"0" isChoice among the loaded items, or "1" if every item is "0". It is
	 * fixed once initView finishes.
	 */
	private String weekFlag = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setBarBackgroud(R.drawable.page_jkcjjh_t3);
		super.setTitle("增加睡眠");
		initView();

	}

	/**
	 * 组件初始化
	 */
	private void initView() {
		super.addMyView(new P106_Top(mContext, DiaryStringUtil
				.getHealthPlanShuimian(sysConfig, mContext), null));
		super.addMyView(new P101_TitleBar(mContext, "请选择改进睡眠的目标", null,
				null));
		list = bllDiaryItem.getByCate(userInfo.userId, "07");

		for (final UsrDiaryItem diaryItem : list) {
			P102a_ActionItem goalItem = new P102a_ActionItem(mContext,
					diaryItem);
			// For example, if a stored item has "2", every later selection writes "2".
			if (!diaryItem.getIsChoice().equals("0")) {
				weekFlag = diaryItem.getIsChoice();
			}
			goalItem.iconChioce(diaryItem.getIsChoice());
			goalItem.setMyWordDes(diaryItem.getTargetItem(), null);
			goalItem.setItemListener(new P102_ActionBaseItem.IGoalItemListener() {
				@Override
				public void rightClick(Object obj) {

				}

				@Override
				public void iconClick(Object obj, String isChoice) {
					// obj is the diary item the row was built from, so changes go to that same
					// object.
					UsrDiaryItem tempItem = (UsrDiaryItem) obj;
					// Deselecting always stores "0"; selecting stores weekFlag.
					if (isChoice.equals("0")) {
						tempItem.setIsChoice(isChoice);
					} else {
						tempItem.setIsChoice(weekFlag);
					}
					bllDiaryItem.createOrUpdateItem(tempItem);
				}
			});
			super.addMyView(goalItem);
		}

		super.addMyView(new P101_TitleBar(mContext, "每天记录", null, null));

		super.addMyView(new P106_Top(
				mContext,
				"睡眠是身体自我调节和修复受损的重要时间，一旦设定目标，请务必努力执行。建议每天记录，我们将显示您的睡眠状态，也会主动提醒您。",
				R.color.hms_c12));
		super.addMyView(PlanViewFactory.get(mContext).createTextBG(
				R.drawable.page_jkjh_pt2, 10));
	}

	// 设置闹钟
	private void resetClock() {
		// Replaces whatever is in the layout with a single clock container bound to the user's
		// alarm with ID 0601.
		alarmLayout.removeAllViews();
		usrAlarm = bllUsrAlarm.getByAlarmID("0601", userSysID);
		P105_ClockItemContainer container = new P105_ClockItemContainer(
				mContext, usrAlarm, "设个闹钟，提醒自己准时上床");
		alarmLayout.addView(container);
	}

}
