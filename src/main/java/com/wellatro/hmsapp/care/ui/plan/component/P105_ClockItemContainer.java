/*
 * Lists enabled alarms as rows showing a time, a fixed reminder label and weekdays, or shows
 * emptyTxt when no alarm qualifies. An alarm gets a ClockItem only when isAlarmStatus() is true
 * and BaseUtil.isSpace() does not report its week info. The fallback text comes from
 * PlanViewFactory with 10 px padding. A second constructor builds the same view for a single
 * alarm.
 */
package com.wellatro.hmsapp.care.ui.plan.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.UsrAlarm;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;

import java.util.List;

/**
 * 时间设置容器
 * */
public class P105_ClockItemContainer extends LinearLayout{

	public P105_ClockItemContainer(Context context,List<UsrAlarm> list,String emptyTxt) {
		super(context);
		setOrientation(VERTICAL);
		// list must not be null. Disabled alarms and alarms without week info are skipped, so a
		// list of three with one enabled yields one row.
		for(UsrAlarm usrAlarm:list){
			if(usrAlarm.isAlarmStatus() && !BaseUtil.isSpace(usrAlarm.getWeekInfo())){
				ClockItem clockItem = new ClockItem(context);
				clockItem.setUsrAlarm(usrAlarm);
				addView(clockItem);
			}
		}
		
		// Checked after filtering, so it also covers a non-empty list in which no alarm qualified.
		if(getChildCount() == 0){
			addView(PlanViewFactory.get(context).createNomalTextView(emptyTxt, 10));
		}
	}
	
	/**
	 * 用于单独时钟更新
	 * @param context
	 * @param usrAlarm
	 * @param emptyTxt
	 */
	public P105_ClockItemContainer(Context context,UsrAlarm usrAlarm,String emptyTxt) {
		super(context);
		setOrientation(VERTICAL);

			// A null alarm is accepted and falls through to the empty text.
			if(usrAlarm != null && usrAlarm.isAlarmStatus() && !BaseUtil.isSpace(usrAlarm.getWeekInfo())){
				ClockItem clockItem = new ClockItem(context);
				clockItem.setUsrAlarm(usrAlarm);
				addView(clockItem);
			}
		
		
		if(getChildCount() == 0){
			addView(PlanViewFactory.get(context).createNomalTextView(emptyTxt, 10));
		}
	}
	
	/**
	 * 时钟条目
	 * */
	private class ClockItem extends LinearLayout{
		public TextView timeText;
		public TextView desText;
		public TextView weekInfoText;
		
		public ClockItem(Context context) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.p105_alarm_item, this,true);
			timeText = (TextView) findViewById(R.id.p105_time);
			desText = (TextView) findViewById(R.id.p105_des);
			weekInfoText = (TextView) findViewById(R.id.p105_week);
		}
		
		public void setUsrAlarm(UsrAlarm usrAlarm){
			desText.setText("提醒我");
			// The alarm time is formatted in 24-hour hours and minutes, for example 07:30.
			timeText.setText(DateUtil.getFormatDate("HH:mm", usrAlarm.getAlarmTime()));
			String weekInfoStr = DateUtil.weekInfoIndex2Str(usrAlarm.getWeekInfo());
			// If the week info converts to a blank string, the row shows a fallback label instead.
			weekInfoText.setText(BaseUtil.isSpace(weekInfoStr)?"未设置":weekInfoStr);
		}
	}
}
