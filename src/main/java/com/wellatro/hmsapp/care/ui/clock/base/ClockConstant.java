/*
 * Holds the shared constants of the clock feature: Intent extra keys passed between the alarm
 * scheduling code and the reminder screen, alarm IDs, category codes, task codes, remind types and
 * weekday groups. Both sides must use the same key strings for the extras to be found.
 */
package com.wellatro.hmsapp.care.ui.clock.base;

public class ClockConstant {

	/**
	 * Extra keys.
	 */
	public static class IntentType{
		
		/**
		 * 通知ID
		 */
		public static final String BAR_NOTICE_ID = "bar_notice_id";
		
		/**
		 * 提醒类型
		 */
		public static final String REMIND_TYPE = "remind_type";
		
		/**
		 * 通知信息
		 */
		public static final String NOTICE = "notice";
		
		/**
		 * 通知标题头
		 */
		public static final String NOTICE_TYPE = "notice_type";
		
		/**
		 * 按钮类型, 确定 + 字符串(名称)
		 */
		public static final String BTN_TYPE_STR = "btn_type_str";
		
		/**
		 * 活动类型
		 */
		public static final String ACTIVE_TYPE = "active_type";
		
		/**
		 * 提醒周期
		 */
		public static final String REMIND_WEEK = "remind_week";
		
		
		/**
		 * 用户提醒ID
		 */
		public static final String ALARM_ID = "alarm_id";
		
		/**
		 * 用户提醒时间
		 */
		public static final String ALARM_TIME = "alarm_time";
		
		/**
		 * 用户提醒类型
		 */
		public static final String ALARM_CATE = "alarm_cate";
		
		/**
		 * 用户提醒附加文件
		 */
		public static final String ALARM_FILE = "alarm_file";
		
		/**
		 * 附加类型 1
		 */
		public static final String OTHER_TYPE_1 = "other_type_1";
		
	}
	
	/**
	 * Each ID starts with the matching Cate code, e.g. WEIGHT "0801" begins with Cate.WEIGHT "08".
	 */
	public static class AlarmID{
		/**
		 * 体重闹钟
		 */
		public static final String WEIGHT = "0801";
		
		/**
		 * 血压闹钟
		 */
		public static final String PRESSURE = "0901";
		
		/**
		 * 血糖闹钟
		 */
		public static final String SUGAR = "1001";
		
		/**
		 * 睡眠闹钟
		 */
		public static final String SLEEP = "0601";
	}
	
	/**
	 * Consecutive codes built from one base: 8208, 8209 and 8210.
	 */
	public static class Task{
		
		/**
		 * 刷新闹钟
		 */
		public static final int FRESHEN_ALARM = 8208;
		
		/**
		 * 刷新健康闹钟
		 */
		public static final int FRESHEN_SUIT_ALARM = FRESHEN_ALARM + 1;
		
		/**
		 * 刷新提醒闹钟
		 */
		public static final int FRESHEN_REMIND_ALARM = FRESHEN_SUIT_ALARM + 1;
		
	}
	
	/**
	 * Two-digit category strings; SPORT, SLEEP and SMOKE use the 05 to 07 range, and the others
	 * use 08 to 10 or 21 to 25.
	 */
	public static class Cate{
		/**
		 * 体重
		 */
		public static final String WEIGHT = "08";

		/**
		 * 血压
		 */
		public static final String PRESSURE = "09";

		/**
		 * 血糖
		 */
		public static final String SUGAR = "10";
		
		/**
		 * 用药
		 */
		public static final String MEDICINE = "21";
		
		
		/**
		 * 喝水
		 */
		public static final String WATER = "22";
		
		/**
		 * 养腰
		 */
		public static final String YAO = "23";
		
		/**
		 * 护眼
		 */
		public static final String EYE = "24";
		
		/**
		 * 营养
		 */
		public static final String NUTR = "25";
		
		/**
		 * 运动
		 */
		public static final String SPORT  = "05";
		
		/**
		 * 睡眠
		 */
		public static final String SLEEP = "06";
		
		/**
		 * 戒烟
		 */
		public static final String SMOKE = "07";
	}
	
	/**
	 * 通知类型
	 *
	 */
	public static class RemindType{
		/**
		 * 用户自定义 - 闹钟类
		 */
		public static final int USER = 16;
		/**
		 * 系统(套头)
		 */
		public static final int SYS = 17;
		/**
		 * 只提醒
		 */
		public static final int ONLY = 25;
		
		/**
		 * Evaluates to 33; SysTouchOffUtil sends it for timed system triggers, and
		 * C0_NoticeBoxActivity's switch has no case for it.
		 */
		public static final int TOUCH_OFF = SYS + 16;
	}
	
	/**
	 * 闹钟类型杂项
	 *
	 */
	public static class RemindWeek{
		/**
		 * 周一到周五
		 */
		public static final int PEACE = 36001;
		
		/**
		 * 周六,周日
		 */
		public static final int WEEKEND = 36002;
	}
}
