/*
 * Schedules health reminder alarms with AlarmManager and, when one fires, builds the matching
 * message and opens it in C0_NoticeBoxActivity. The scheduling side (freshenSuitRemind, freshStep,
 * freshenRemind, setLoopNotice) turns wall-clock times into millis with nextMillis and hands them
 * to setAlarm, which keys each PendingIntent by its ActiveType code. The receiving side enters
 * through show2Box, which switches on that same code to a builder. Each builder reads diary items,
 * config or cached values, calls goBox when it has something to say, and returns text or null.
 * Most builders pick their advice lines through planItemJudge and its "item:..." rule strings. The
 * singleton from instance() also fills the static cache and config fields that some builders read.
 */
package com.wellatro.hmsapp.care.ui.clock.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.common.WeatherInfo;
import com.wellatro.hmsapp.care.receiver.AlarmReceiver;
import com.wellatro.hmsapp.care.ui.clock.C0_NoticeBoxActivity;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.IntentType;
import com.wellatro.hmsapp.care.ui.clock.base.ClockConstant.RemindType;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.WeatherUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闹钟广播
 */
public class RemindAlarmUtil {
	private static final String TAG = RemindAlarmUtil.class.getSimpleName();
	
	/**
	 * Singleton created on the first instance() call; the Context passed then is kept, and
	 * contexts passed on later calls are ignored.
	 */
	private static RemindAlarmUtil remindAlarm = null;
	/**
	 * Static and set only by instance(), so remindInNeight needs instance() to have run before it
	 * reads the cache.
	 */
	private static BLLUsrCache bllUsrCache = null;
	/**
	 * Also set only by instance(); remindStep reads its step settings through it.
	 */
	private static SysConfig sysConfig = null;
	private Context context = null;
	
	/**
	 * Created on first use by planItemJudge and reused for every later rule check.
	 */
	private BLLUsrDiaryItem bllDiaryItem = null;

	public RemindAlarmUtil(Context context) {
		this.context = context;
	}

	/**
	 * Returns the shared object; only the first call builds the static BLLUsrCache and SysConfig,
	 * which later calls do not refresh.
	 */
	public static RemindAlarmUtil instance(Context context) {
		if (remindAlarm == null) {
			remindAlarm = new RemindAlarmUtil(context);
			bllUsrCache = new BLLUsrCache(context);
			sysConfig = SysConfig.getConfig(context);
		}
		return remindAlarm;
	}

	/**
	 * 
	 * 设置广播
	 * 
	 * @param activeType
	 * 
	 * @param nextMillis
	 * 
	 * @param isLoop
	 *            是否为循环消息
	 * 
	 * @param remindWeekType
	 * 
	 * @param otherIntentMap
	 */
	private void setAlarm(int activeType, long nextMillis, boolean isLoop, int remindWeekType, Map<String, String> otherIntentMap) {

		Intent intent = new Intent(context, AlarmReceiver.class);
		// AlarmReceiver later receives these extras, including remind_type SYS and the entries from
		// otherIntentMap.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(IntentType.REMIND_TYPE, RemindType.SYS);
		intent.putExtra(IntentType.ACTIVE_TYPE, activeType);
		intent.putExtra(IntentType.REMIND_WEEK, remindWeekType);
		
		// Caller entries are added after the fixed extras, so a key equal to one of them replaces
		// that value.
		if (otherIntentMap != null) {
			for (Map.Entry<String, String> entry : otherIntentMap.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}

		// The request code is activeType and FLAG_UPDATE_CURRENT is set, so scheduling the same
		// type again reuses one PendingIntent, updates its extras and replaces the earlier alarm;
		// each type has at most one pending alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, activeType, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Loop alarms repeat every DateUtil.ONE_DAY from nextMillis; single alarms fire once, and
		// a later scheduling call sets the next one.
		if (isLoop) {
			// 循环消息
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, nextMillis, DateUtil.ONE_DAY, pendingIntent);
		} else {
			// 单次消息
			alarm.set(AlarmManager.RTC_WAKEUP, nextMillis, pendingIntent);
		}
	}

	/**
	 * 
	 * 每天重复的通知
	 * 
	 * @param hour
	 * 
	 * @param minute
	 * 
	 * @param activeType
	 * 
	 * @param weekType
	 * 
	 * @param others
	 */
	public void setLoopNotice(int hour, int minute, int activeType, int weekType, Map<String, String> others) {
		setAlarm(activeType, nextMillis(hour, minute), true, weekType, others);
	}

	/**
	 * 
	 * 计算下一次到达该时刻的毫秒数
	 * 
	 * @param hour
	 * @param minute
	 * @return
	 * 
	 */
	public static long nextMillis(int hour, int minute) {
		// Builds today's hour:minute with zero seconds and compares it with the current time; e.g.
		// at 08:30 a request for 07:00 is earlier than now, so DateUtil.ONE_DAY is added to reach
		// tomorrow's 07:00, while 09:00 stays today. Only a time strictly before now is pushed
		// forward.
		Calendar c = Calendar.getInstance();
		// 现在 当前毫秒
		long now = c.getTimeInMillis();

		// 设定
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		// 今天该时刻
		long nextMillis = c.getTimeInMillis();
		// 已过则顺延到下一天
		if (c.getTimeInMillis() < now) {
			nextMillis = nextMillis + DateUtil.ONE_DAY;
		}

		return nextMillis;
	}

	/**
	 * 重新设定各时段的建议提醒（不循环消息）
	 */
	public void freshenSuitRemind() {
		
		// Getup and bed times are read as "hour:minute" strings and split at ':', so both parts
		// are expected to be present.
		int usrId = SysConfig.getConfig(context).getUserID_();
		
		BLLUsrAssessmentResult bllAssResult = new BLLUsrAssessmentResult(context);
		
		//起床时间
		String[] time = bllAssResult.getGetupTime(usrId).split(":");
		
		int hour = DoNumberUtil.intNullDowith(time[0]), mint = DoNumberUtil.intNullDowith(time[1]);
		
		long nextMillis = nextMillis(hour, mint);
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(nextMillis);
		
		// The weekday comes from the next getup occurrence, not from today; Calendar numbers
		// Monday to Friday as 2 to 6, so Saturday (7) and Sunday (1) take the weekend offset.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		
		boolean isPeace = false;
		if (dayOfWeek >= 2 && dayOfWeek <= 6) {
			isPeace = true;
		}
		
		int[] upTime;
		
		if (isPeace) {
			// Example: getup 07:50 on a weekday gives addTimeMinite(7, 50, 20) = {8, 10}, an alarm
			// at 08:10; on a weekend the 90-minute offset gives 09:20.
			upTime = addTimeMinite(hour, mint, 20);
		} else {
			upTime = addTimeMinite(hour, mint, 90);
		}
		
		setAlarm(ActiveType.SUIT_IN_MORNING, nextMillis(upTime[0], upTime[1]), false, -1, null);
		
		
		// The remaining daytime slots use fixed clock times; each call replaces any pending alarm
		// of that type.
		setAlarm(ActiveType.SUIT_IN_FORENOON, nextMillis(10, 0), false, -1, null);

		setAlarm(ActiveType.SUIT_BEFORE_LUNCH, nextMillis(11, 30), false, -1, null);
		
		
		setAlarm(ActiveType.SUIT_AFTER_NOON, nextMillis(15, 0), false, -1, null);
		setAlarm(ActiveType.SUIT_BEFORE_DINNER, nextMillis(17, 45), false, -1, null);
		setAlarm(ActiveType.SUIT_AFTER_DINNER, nextMillis(19, 30), false, -1, null);
		
		//睡觉时间
		time = bllAssResult.getBedTime(usrId).split(":");
		
		hour = DoNumberUtil.intNullDowith(time[0]);
		mint = DoNumberUtil.intNullDowith(time[1]);
		
		// Example: bed time 23:30 minus 60 minutes gives {22, 30}; 00:15 gives {23, 15} by
		// wrapping the hour.
		upTime = reduceTimeMinite(hour, mint, 60);
		
		setAlarm(ActiveType.SUIT_BEFORE_SLEEP, nextMillis(upTime[0], upTime[1]), false, -1, null);
	}
	
	/**
	 * Schedules a single step-counter alarm at the next hour:00; calling again replaces the
	 * previous one.
	 */
	public void freshStep(int hour) {
		// 计步广播
		setAlarm(ActiveType.REMIND_STEP_RECORD_RUN, nextMillis(hour, 0), false, -1, null);
	}

	public void freshenRemind() {
		
		// Daily repeating step summary at 21:00; the week type -1 is passed through as the
		// REMIND_WEEK extra.
		setLoopNotice(21, 0, ActiveType.REMIND_STEP_RECORD, -1, null);
	}

	/**
	 * 根据提醒类型弹出提示框，并返回提示内容
	 * 
	 * @param activeType
	 */
	public String show2Box(int activeType) {
		String result = null;
		
		// Each builder opens the notice box itself when it has content and returns text (a short
		// label for the morning and evening reminders); null means no box was shown. Both morning
		// types share remindInMorning, and SUIT_AFTER_LUNCH, DAY_3_NO_RECORD, REMIND_SOLAR_DATE
		// and unknown codes return null without a box.
		switch (activeType) {
		case ActiveType.REMIND_STEP_RECORD:
			result = remindStep();
			break;
		case ActiveType.REMIND_STEP_RECORD_RUN:
			result = remindStepRun();
			break;
		case ActiveType.REMIND_IN_MORNING_PEACE:
			result = remindInMorning();
			break;
		case ActiveType.REMIND_IN_MORNING_WEEKEND:
			result = remindInMorning();
			break;
		case ActiveType.REMIND_IN_NEIGHT:
			result = remindInNeight();
			break;
		case ActiveType.SUIT_IN_MORNING:
			result = suitInMorning();
			break;
		case ActiveType.SUIT_IN_FORENOON:
			result = suitInForenoon();
			break;
		case ActiveType.SUIT_BEFORE_LUNCH:
			result = suitBeforeLunch();
			break;
		case ActiveType.SUIT_AFTER_LUNCH:
			result = suitAfterLunch();
			break;
		case ActiveType.SUIT_AFTER_NOON:
			result = suitAfterNoon();
			break;
		case ActiveType.SUIT_BEFORE_DINNER:
			result = suitBeforeDinner();
			break;
		case ActiveType.SUIT_AFTER_DINNER:
			result = suitAfterDinner();
			break;
		case ActiveType.SUIT_BEFORE_SLEEP:
			result = suitBeforeSleep();
			break;
		case ActiveType.REMIND_WEATHER_INFO:
			result = remindWeather();
			break;
		case ActiveType.REMIND_NEW_INFORMATION:
			result = remindNewInformattion();
			break;
		case ActiveType.DAY_3_NO_RECORD:
			result = remindDay3NoRecord();
			break;
		case ActiveType.REMIND_SOLAR_DATE:
			result = remindSolarDate();
			break;
		default:
			break;
		}

		return result;
	}
	
	private String remindNewInformattion() {
		String result = null;
		String foodInfo = null;
		BLLUsrDailyFood bllUsrDailyFood = new BLLUsrDailyFood(context);
		// Looks up the recommended food for the current month and day; with no row there is no box
		// and the result is null.
		UsrDailyFood udf = bllUsrDailyFood.getUsrDailyFoodByMonthAndDay(DateUtil.getMonth(), DateUtil.getDay());
		if (udf != null) {
			foodInfo = udf.getFoodName();
			
			result = "今日营养推荐：吃" + foodInfo + "。欢迎在“健康增进计划”中了解更多营养资讯。";
			
			goBox(result, ActiveType.REMIND_NEW_INFORMATION, null);
		}
		return result;
	}
	
	private String remindSolarDate() {
		String result = null;
		
		return result;
	}
	
	private String remindStep() {
		String result = null;
		//目标步数
		int target = DoNumberUtil.intNullDowith(sysConfig.getCustomConfig("ConfigStepsTarget", "4500"));
		//今日已走了步数
		int today = DoNumberUtil.intNullDowith(sysConfig.getCustomConfig("ConfigSteps" + DateUtil.getToday(), "1"));
		
		// The target is read with "4500" as the default and today's count, stored under
		// "ConfigSteps" plus today's date, with "1" as the default.
		result = "";
		
		// Example with target 4500: 7000 steps gives diff 2500 and the praise line, 5000 gives 500
		// and the completed line, 3500 is 1000 short and gets the nudge, and 2000 is 2500 short,
		// leaves the text empty and so returns null with no box.
		int diff = today - target;
		
		if (diff >= 0) {
			if (diff >= 2000) {
				result = "哇，你竟然走了" + today + "步，远远超过目标步数，太棒了！";
			} else {
				result = "今天走了" + today + "步，完成计划了！不错喔！";
			}
		} else {
			if (0 - diff <= 1500) {
				result = "有人好象偷懒了喔~要每天走到" + target + "步才能达到健康目标哦！";
			}
		}
		
		if (!BaseUtil.isSpace(result)) {
			result = "健康提醒：" + result;
			
			Map<String, String> otherMap = new HashMap<String, String>();
			otherMap.put(IntentType.BTN_TYPE_STR, "点击查看");
			goBox(result, ActiveType.REMIND_STEP_RECORD, otherMap);
		} else {
			result = null;
		}
		
		return result;
	}
	
	private String remindStepRun() {
		// Always shows the restart prompt and returns the same text; no condition is checked.
		Map<String, String> otherMap = new HashMap<String, String>();
		otherMap.put(IntentType.BTN_TYPE_STR, "点击重启");
		goBox("健康提醒：自动计步好像停止运行了，请点击重启“完美人生”吧~~", ActiveType.REMIND_STEP_RECORD_RUN, otherMap);
		
		return "健康提醒：自动计步好像停止运行了，请点击重启“完美人生”吧~~";
	}
	
	private String remindWeather() {
		String result = null;
		
		// No weather data for today returns null without a box.
		WeatherInfo todayInfo = WeatherUtil.getTodayWeatherInfo(context);
		
		if (todayInfo == null) {
			return result;
		}
		
		String weather = todayInfo.getWeather1() + "，" + todayInfo.getWind1();
		
		// getTemp1 is expected as "max~min" with ℃ signs; e.g. "30℃~22℃" yields 30 and 22.
		int todayMax = DoNumberUtil.intNullDowith(todayInfo.getTemp1().split("~")[0].replace("℃", ""));
		int todayMin = DoNumberUtil.intNullDowith(todayInfo.getTemp1().split("~")[1].replace("℃", ""));
		
		result = "早上好！今天" + weather;
		result += "，最高气温" + todayMax + "°";
		result += "，最低气温" + todayMin + "°，";
		
		// The PM2.5 sentence and the closing prompt are added only when the PM2.5 text is not
		// blank.
		if (!BaseUtil.isSpace(todayInfo.getPm25())) {
			result += ("PM2.5为" + todayInfo.getPm() + "，" + todayInfo.getPm25() + "。点击查看更多天气信息。");
		}
		
		Map<String, String> otherMap = new HashMap<String, String>();
		otherMap.put(IntentType.BTN_TYPE_STR, "点击查看");
		goBox(result, ActiveType.REMIND_WEATHER_INFO, otherMap);
		
		return result;
	}
	
	private String suitBeforeSleep() {
		String result = null;
		
		// suitSuggest and suitJudges are parallel: the rule at index i decides whether line i is
		// shown, so both arrays keep the same length and order. "item:0701" has no "#", so it
		// matches whenever the sleep item is chosen and flagged for suggestion.
		String[] suitSuggest = {
				"这几天都睡眠不足，今天争取早点上床，睡足至少7小时。"
				};
		String[] suitJudges = {
				"item:0701"//睡眠
				};
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < suitJudges.length; i++) {
			if (planItemJudge(suitJudges[i])) {
				sb.append(suitSuggest[i] + "\n");
			}
		}
		
		if (sb.length() > 0) {
			goBox(sb.toString(), ActiveType.SUIT_BEFORE_SLEEP, null);
			
			result = sb.toString();
		}
		
		return result;
	}

	private String suitAfterDinner() {
		String result = null;
		
		int usrID = SysConfig.getConfig(context).getUserID_();
		
		BLLUsrDiaryItem bllItem = new BLLUsrDiaryItem(context);
		UsrDiaryItem usrItem = bllItem.getItemByItemNo(usrID, "0521");
		
		// The step target from item 0521 is placed inside the walking line; a missing item gives
		// 0.
		int step = usrItem == null ? 0 : BaseUtil.getNumber(usrItem.getTargetItem());
		
		String[] suitSuggest = {
				"好几天没运动了，晚上抽时间出去走走路、跑跑步、打打球，坚持30分钟以上更有效果。",
				"好几天运动都不足1分钟了，晚上抽时间多运动，争取达成目标。",
				"好几天走路都不到" + step + "步了，晚上抽时间多走走，争取达成目标。",
				"努力戒烟，晚上要争取不抽烟。",
				"这几天抽烟比较多，晚上争取1小时不抽烟。 "
				};
		// Same parallel-array scheme as suitBeforeSleep; every matching rule adds its own line, so
		// several lines can appear in one box.
		String[] suitJudges = {
				"item:0511",//运动频率
				"item:0501",//运动时间
				"item:0521",//运动数据
				"item:0601",//吸烟
				"item:0602"//吸烟习惯
				};
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < suitJudges.length; i++) {
			if (planItemJudge(suitJudges[i])) {
				sb.append(suitSuggest[i] + "\n");
			}
		}
		
		if (sb.length() > 0) {
			result = sb.toString();
			goBox(result, ActiveType.SUIT_AFTER_DINNER, null);
		}
		return result;
	}

	private String suitBeforeDinner() {
		String result = null;
		
		String[] suitSuggest = {
				"体重增加了，最近要注意控制晚饭的食量和热量，多吃蔬菜水果，适当控制主食和肉类。",
				"最好不吃夜宵。晚饭后的零食也要注意控制。"
				};
		// The second rule lists two item numbers joined by '_'; planItemJudge matches if either of
		// them qualifies.
		String[] suitJudges = {
				"item:0801",//体重变化
				"item:0311_0312"//加餐+睡觉前吃东西
				};
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < suitJudges.length; i++) {
			if (planItemJudge(suitJudges[i])) {
				sb.append(suitSuggest[i] + "\n");
			}
		}
		
		// Template with X for the long advice phrases and Y for the short food names; it is filled
		// only when at least one diet item applies.
		String preResult = "最近Y吃得较少，今天要争取多吃X。";
		StringBuffer foodSuggest = new StringBuffer();
		StringBuffer foodSuggest1 = new StringBuffer();
		BLLUsrDiaryItem bllItem = new BLLUsrDiaryItem(context);
		
		int usrID = SysConfig.getConfig(context).getUserID_();
		// Category "01" holds the diet items; only those with suggestion flag "1" and numbered
		// 0101, 0116, 0118, 0115 or 0117 add text, each phrase ending in '、'.
		List<UsrDiaryItem> diaryItems = bllItem.getByCateWithChoice(usrID, "01");
		
		for (UsrDiaryItem item : diaryItems) {
			if (item.getSuggestionFlag().equals("1")) {
				if (item.getItemNo().equals("0101")) {
					foodSuggest.append("多吃蔬菜（至少3种）来摄取充足的维生素和膳食纤维、");
					foodSuggest1.append("蔬菜、");
				}
				if (item.getItemNo().equals("0116")) {
					foodSuggest.append("吃1-2种水果补充维生素、");
					foodSuggest1.append("水果、");
				}
				
				if (item.getItemNo().equals("0118")) {
					foodSuggest.append("吃些鱼虾补充大脑所需的DHA/EPA和优质蛋白、");
					foodSuggest1.append("鱼虾、");
				}
				if (item.getItemNo().equals("0115")) {
					foodSuggest.append("吃粗粮（麦片、玉米、杂粮、豆类、全麦面包等）来补充膳食纤维、");
					foodSuggest1.append("粗粮、");
				}
				if (item.getItemNo().equals("0117")) {
					foodSuggest.append("多吃豆制品补充植物蛋白和卵磷脂、");
					foodSuggest1.append("豆制品、");
				}
			}
		}
		
		// The trailing '、' is dropped from both buffers before substitution. Example: with 0101
		// and 0116 flagged, Y becomes "蔬菜、水果" and X the two long phrases joined by '、'. replaceAll
		// treats '$' and '\' in the replacement as special, so phrases added later must avoid
		// them.
		if (foodSuggest.length() > 0) {
			foodSuggest.deleteCharAt(foodSuggest.length() - 1);
			foodSuggest1.deleteCharAt(foodSuggest1.length() - 1);
			
			preResult = preResult.replaceAll("X", foodSuggest.toString());
			preResult = preResult.replaceAll("Y", foodSuggest1.toString());
			sb.append(preResult);
		}
		
		// The box shows the judged lines and the food sentence together; if neither applies, no
		// box is shown and null is returned.
		if (sb.length() > 0) {
			goBox(sb.toString(), ActiveType.SUIT_BEFORE_DINNER, null);
			
			result = sb.toString();
		}
		return result;
	}

	private String suitAfterNoon() {
		String result = null;
		
		// Same parallel rule lists as suitBeforeSleep, covering water intake and the two smoking
		// items.
		String[] suitSuggest = {
				"这几天喝水较少，下午记得喝两杯。",
				"努力戒烟，下午要争取不抽烟。",
				"最近抽烟比较多，下午争取1小时不抽烟。"
				};
		String[] suitJudges = {
				"item:0201", //喝水
				"item:0601", //吸烟
				"item:0602" //吸烟习惯
				};
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < suitJudges.length; i++) {
			if (planItemJudge(suitJudges[i])) {
				sb.append(suitSuggest[i] + "\n");
			}
		}
		
		if (sb.length() > 0) {
			goBox(sb.toString(), ActiveType.SUIT_AFTER_NOON, null);
			
			result = sb.toString();
		}
		return result;
	}

	private String suitAfterLunch() {
		return null;
	}

	private String suitBeforeLunch() {
		String result = null;
		
		// Uses only the diet template from suitBeforeDinner, without judged lines; it returns null
		// with no box when no diet item is flagged.
		String preResult = "最近Y吃得较少，今天要争取多吃X。";
		StringBuffer foodSuggest = new StringBuffer();
		StringBuffer foodSuggest1 = new StringBuffer();
		BLLUsrDiaryItem bllItem = new BLLUsrDiaryItem(context);
		
		int usrID = SysConfig.getConfig(context).getUserID_();
		
		List<UsrDiaryItem> diaryItems = bllItem.getByCateWithChoice(usrID, "01");
		
		for (UsrDiaryItem item : diaryItems) {
			if (item.getSuggestionFlag().equals("1")) {
				if (item.getItemNo().equals("0101")) {
					foodSuggest.append("多吃蔬菜（至少3种）来摄取充足的维生素和膳食纤维、");
					foodSuggest1.append("蔬菜、");
				}
				if (item.getItemNo().equals("0116")) {
					foodSuggest.append("吃1-2种水果补充维生素、");
					foodSuggest1.append("水果、");
				}
				
				if (item.getItemNo().equals("0118")) {
					foodSuggest.append("吃些鱼虾补充大脑所需的DHA/EPA和优质蛋白、");
					foodSuggest1.append("鱼虾、");
				}
				if (item.getItemNo().equals("0115")) {
					foodSuggest.append("吃粗粮（麦片、玉米、杂粮、豆类、全麦面包等）来补充膳食纤维、");
					foodSuggest1.append("粗粮、");
				}
				if (item.getItemNo().equals("0117")) {
					foodSuggest.append("多吃豆制品补充植物蛋白和卵磷脂、");
					foodSuggest1.append("豆制品、");
				}
			}
		}
		
		if (foodSuggest.length() > 0) {
			foodSuggest.deleteCharAt(foodSuggest.length() - 1);
			foodSuggest1.deleteCharAt(foodSuggest1.length() - 1);
			
			preResult = preResult.replaceAll("X", foodSuggest.toString());
			preResult = preResult.replaceAll("Y", foodSuggest1.toString());
			
			goBox(preResult, ActiveType.SUIT_BEFORE_LUNCH, null);
			
			result = preResult;
		}
		return result;
	}

	private String suitInForenoon() {
		String result = null;
		
		// Same rules as suitAfterNoon with forenoon wording.
		String[] suitSuggest = {
				"这几天喝水较少，上午记得喝两杯。",
				"努力戒烟，上午要争取不抽烟。",
				"抽烟比较多，上午争取1小时不抽烟。"
				};
		String[] suitJudges = {"item:0201" //喝水
				, "item:0601" //吸烟
				, "item:0602" //吸烟习惯
				};
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < suitJudges.length; i++) {
			if (planItemJudge(suitJudges[i])) {
				sb.append(suitSuggest[i] + "\n");
			}
		}
		
		if (sb.length() > 0) {
			goBox(sb.toString(), ActiveType.SUIT_IN_FORENOON, null);
			
			result = sb.toString();
		}
		
		return result;
	}

	private String suitInMorning() {
		String result = null;
		
		// Breakfast (0211) and milk (0119) rules, each adding its own line when its item is chosen
		// and flagged.
		String[] suitSuggest = {
				"好几天没吃早餐了，今天别忘记吃。",
				"很久没喝牛奶了，今天要喝一杯。"
				};
		String[] suitJudges = {
				"item:0211"//吃早餐 
				, "item:0119"//牛奶
				};
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < suitJudges.length; i++) {
			if (planItemJudge(suitJudges[i])) {
				sb.append(suitSuggest[i] + "\n");
			}
		}
		
		if (sb.length() > 0) {
			goBox(sb.toString(), ActiveType.SUIT_IN_MORNING, null);
			
			result = sb.toString();
		}
		
		return result;
	}

	private String remindDay3NoRecord() {
		return null;
	}

	private String remindInMorning() {
		String morningInfo = null;
		StringBuffer sb = new StringBuffer();
		sb.append("健康建议：");
		// The morning call starts at the blood sugar, pressure and weight rules; a non-empty
		// suggestion already ends with the cheer phrase, and "。" is appended after it.
		String suggest = _getTodaySuggestStr(true);
		sb.append(suggest);
		
		if (suggest.length() > 0) {
			sb.append("。");
			
			Map<String, String> otherMap = new HashMap<String, String>();
			otherMap.put(IntentType.BTN_TYPE_STR, "健康建议");
			// Whichever morning type fired, the box is opened as REMIND_IN_MORNING_PEACE, and the
			// caller receives the short label instead of the full text.
			goBox(sb.toString(), ActiveType.REMIND_IN_MORNING_PEACE, otherMap);
			
			morningInfo = "今日建议";
		} else {
			//连续3天没记录时提醒
			morningInfo = "几天没您的消息了，还好吗？点击启动“健康增进计划”，继续我们的健康之路吧";
			
			BLLUsrDiarySummaryInfo bllSummaryInfo = new BLLUsrDiarySummaryInfo(context);
			try {
				int usrID = SysConfig.getConfig(context).getUserID_();
				UsrDiarySummaryInfo newestOne = bllSummaryInfo.getNewestOne(usrID);
				
				Date today = DateUtil.getTodayDate();
				// Days since the newest summary, truncated by integer division: a record 3 or more
				// days old shows the check-in box, and anything newer returns null.
				int days = (int)((today.getTime() - newestOne.getDiaryDate().getTime()) / DateUtil.ONE_DAY);
				
				if (days >= 3) {
					Map<String, String> otherMap = new HashMap<String, String>();
					otherMap.put(IntentType.BTN_TYPE_STR, "查看详细");
					goBox(morningInfo, ActiveType.REMIND_IN_MORNING_NO_RECORD, otherMap);
				} else {
					morningInfo = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				morningInfo = null;
			}
		}
		
		return morningInfo;
	}

	private String remindInNeight() {
		StringBuffer sb = new StringBuffer();
		sb.append("晚上好！今天的目标是");
		// Evening suggestions skip the blood sugar, pressure and weight rules by starting at index
		// 3.
		String suggest = _getTodaySuggestStr(false);
		sb.append(suggest);
		
		String morningInfo = null;
		
		if (suggest.length() > 0) {
			
			// With suggestions, the box appears only when the user's cached RemindRecordToggle is
			// "1"; otherwise null is returned and nothing is shown.
			String result = bllUsrCache.getUsrCacheValue(SysConfig.getConfig(context).getUserID_(), "RemindRecordToggle");
			
			if (result != null && "1".equals(result)) {
				Map<String, String> otherMap = new HashMap<String, String>();
				otherMap.put(IntentType.BTN_TYPE_STR, "去记录");
				goBox(sb.toString() + "，做到了吗？来更新健康记录吧", ActiveType.REMIND_IN_NEIGHT, otherMap);
				
				morningInfo = "今日建议";
			}
		} else {
			// With no suggestions the generic evening prompt is always shown, under the
			// REMIND_IN_MORNING_NO_RECORD type.
			morningInfo = "晚上好！今天为自己的健康做了什么，取得哪些成就，来更新健康记录吧";
			
			Map<String, String> otherMap = new HashMap<String, String>();
			otherMap.put(IntentType.BTN_TYPE_STR, "去记录");
			goBox(morningInfo, ActiveType.REMIND_IN_MORNING_NO_RECORD, otherMap);
		}
		
		return morningInfo;
		
	}
	
	/**
	 * MorningReminds[i] is used when MorningJudge[i] holds, so the two arrays stay index-aligned;
	 * "#N" rules also need the item updated fewer than N days before today. The empty text at
	 * index 10 pairs with the "#" marker, which builds the diet phrase instead of calling
	 * planItemJudge.
	 */
	private String _getTodaySuggestStr(boolean isMorming) {
		int usrID = SysConfig.getConfig(context).getUserID_();
		BLLUsrDiaryItem bllItem = new BLLUsrDiaryItem(context);
		
		UsrDiaryItem usrItem = bllItem.getItemByItemNo(usrID, "0521");
		int step = usrItem == null ? 0 : BaseUtil.getNumber(usrItem.getTargetItem());
		
		String[] MorningReminds = {
				"要注意控制血糖", 
				"要注意控制血压", 
				"要注意控制体重",
				"要睡足7小时让身体充分休息", 
				"要抽时间运动给身体增加活力", 
				"要争取运动1分钟让身体动起来", 
				"要争取走" + step + "步让身体动起来", 
				"要坚持戒烟计划努力不抽烟", 
				"要控制吸烟数量减轻肺部负担", 
				"要保护肝脏争取不喝酒", 
				"",
				"要多喝水保证身体有充足水分",
				"要按时吃早餐保证一天能量供给",
				"要按时吃药积极治疗"};
		String[] MorningJudge = {"item:0921#3", 
				"item:0911#3",
				"item:0801#3",
				"item:0701#3",
				"item:0511", 
				"item:0501", 
				"item:0521", 
				"item:0601", 
				"item:0602", 
				"item:0221_0222",
				"#",//饮食建议
				"item:0201",
				"item:0221",
				"item:0901"};

		StringBuffer suggest = new StringBuffer();
		
		// Morning starts at index 0 and evening at 3, and the loop stops after three accepted
		// suggestions. Example: in the morning with the blood sugar, weight and sleep rules true,
		// the text is "要注意控制血糖，要注意控制体重，要睡足7小时让身体充分休息" and later rules are not checked.
		int i = isMorming ? 0 : 3;
		
		int count = 0;//最多显示3条
		for (; i < MorningReminds.length && count < 3; i++) {
			if (MorningJudge[i].equals("#")) {
				StringBuffer foodSuggest = new StringBuffer();//饮食
				
				List<UsrDiaryItem> diaryItems = bllItem.getByCateWithChoice(usrID, "01");
				for (UsrDiaryItem usrDiaryItem : diaryItems) {
					if (usrDiaryItem.getSuggestionFlag().equals("1")) {
						// '、' goes before a known food phrase only when text already exists, so
						// the first phrase has no leading separator.
						if (foodSuggest.length() > 0 && Arrays.asList("0101", "0116", "0118", "0115", "0117", "0119").contains(usrDiaryItem.getItemNo())) {
							foodSuggest.append("、");
						}
						
						if (usrDiaryItem.getItemNo().equals("0101")) {
							foodSuggest.append("吃蔬菜补充维生素膳食纤维");
						}
						if (usrDiaryItem.getItemNo().equals("0116")) {
							foodSuggest.append("吃水果补充维生素矿物质");
						}
						if (usrDiaryItem.getItemNo().equals("0118")) {
							foodSuggest.append("吃鱼虾补充DHA/EPA和蛋白质");
						}
						if (usrDiaryItem.getItemNo().equals("0115")) {
							foodSuggest.append("吃粗粮补充膳食纤维和VB");
						}
						if (usrDiaryItem.getItemNo().equals("0117")) {
							foodSuggest.append("吃豆制品补充植物蛋白和卵磷脂");
						}
						if (usrDiaryItem.getItemNo().equals("0119")) {
							foodSuggest.append("喝牛奶补充钙质");
						}
					}
				}
				// The diet phrase counts toward the limit of three only when something was built.
				if (foodSuggest.length() > 1) {
					if (suggest.length() > 0) {
						suggest.append("，");
					}
					
					suggest.append("要多" + foodSuggest);
					
					count++;
				}
			} else {
				if (planItemJudge(MorningJudge[i])) {
					if (suggest.length() > 0) {
						suggest.append("，");
					}
					suggest.append(MorningReminds[i]);
					count++;
				}
			}
		}
		
		// The closing phrase is appended only when a suggestion matched; otherwise the result is empty.
		return suggest.length() > 0 ? suggest.toString() + "为自己的健康加油吧！" : "";
	}
	
	/**
	 * 在给定时刻上增加分钟数，返回{小时, 分钟}
	 */
	public static int[] addTimeMinite(int hour, int mint, int addMint) {
		// Carries whole hours from the minute sum and wraps at 24; e.g. 23:50 plus 20 gives
		// tempMint 70, minute 10 and hour (23 + 1) % 24 = 0, i.e. {0, 10}. Inputs are expected to
		// be non-negative.
		int tempMint = mint + addMint;
		int[] result = new int[2];
		
		result[1] = tempMint % 60;
		result[0] = (hour + tempMint / 60) % 24;
		
		return result;
	}
	
	public static int[] reduceTimeMinite(int hour, int mint, int reduceMint) {
		// Borrows at most one hour, so the minute stays in 0 to 59 while reduceMint minus mint is
		// at most 60, as with the 60 used above. Example: 00:30 minus 60 gives -30, then 30 with
		// hour -1 wrapped to 23, i.e. {23, 30}.
		int tempMint = mint - reduceMint;
		int[] result;
		
		if (tempMint >= 0) {
			result = new int[] {hour, tempMint};
		} else {
			tempMint += 60;
			result = new int[] {(--hour) < 0 ? 23 : hour, tempMint};
		}
		
		return result;
	}

	void goBox(String notice, int acticeType, Map<String, String> others) {
		// FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity context. Extras from
		// others are put last, so they replace any fixed extra with the same key.
		Intent it = new Intent(context, C0_NoticeBoxActivity.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.putExtra(IntentType.REMIND_TYPE, RemindType.SYS);
		it.putExtra(IntentType.ACTIVE_TYPE, acticeType);
		it.putExtra(IntentType.NOTICE, notice);
		
		if (others != null) {
			for (Map.Entry<String, String> entry : others.entrySet()) {
				it.putExtra(entry.getKey(), entry.getValue());
			}
		}
		
		context.startActivity(it);
	}
	
	/**
	 * Rule format is "item:<no>[_<no>...][#<days>]"; strings without "item", such as "#", give
	 * false. Item numbers are checked in order, and the first one that exists with isChoice "1"
	 * and suggestion flag "1" returns true. With "#N" it must also have DateUtil.numTheDate2Today
	 * of its update date below N. Example: "item:0921#3" requires item 0921 to be chosen and
	 * flagged, with that day count under 3.
	 */
	private boolean planItemJudge(String judges) {
		int usrID = SysConfig.getConfig(context).getUserID_();
		
		if (bllDiaryItem == null) {
			bllDiaryItem = new BLLUsrDiaryItem(context);
		}
		
		if (judges.contains("item")) {
			//格式：item:0511#3
			boolean isDayUpdate = judges.contains("#");
			int updateDay = DoNumberUtil.intNullDowith(isDayUpdate ? judges.split("#")[1] : "0");
			
			String[] itemNos = judges.split("#")[0].split(":")[1].split("_");
			
			for (String no : itemNos) {
				UsrDiaryItem tempItem = bllDiaryItem.getItemByItemNo(usrID, no);
				
				if (tempItem != null && tempItem.getIsChoice().equals("1") && "1".equals(tempItem.getSuggestionFlag())) {
					if (!isDayUpdate) {
						return true;
					}
					
					int dayNum = DateUtil.numTheDate2Today(tempItem.getUpdateDate());
					if (dayNum < updateDay) {
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Codes serve both as the PendingIntent request code in setAlarm and as the ACTIVE_TYPE extra
	 * that show2Box switches on, so scheduled codes must stay distinct.
	 * REMIND_IN_MORNING_NO_RECORD is used only as a box type and is never scheduled here.
	 */
	public static class ActiveType {
		public static final int REMIND_IN_MORNING_NO_RECORD = 0x2001;// 没记录时的提醒
		
		public static final int DAY_3_NO_RECORD = 0x1001;// 3天没记录
		
		public static final int REMIND_IN_MORNING_PEACE = 0x1002;// 平日，早上提醒
		public static final int REMIND_IN_MORNING_WEEKEND = 0x1003;// 周末，早上提醒
		
		public static final int REMIND_IN_NEIGHT = 0x1004;// 晚上提醒
		public static final int REMIND_IN_NEIGHT_NO_RECORD = 0x2002;// 晚上没记录时的提醒
		
		public static final int REMIND_WEATHER_INFO = 0x1015;// 天气提醒
		
		public static final int SUIT_IN_MORNING = 0x1006;// 早上提醒，起床后(平日20分钟、周末90分钟)
		public static final int SUIT_IN_FORENOON = 0x1008;// 上午提醒，10:00
		public static final int SUIT_BEFORE_LUNCH = 0x1009;// 午饭前提醒，11:30
		
		public static final int SUIT_AFTER_LUNCH = 0x1010;// 午饭后提醒
		
		public static final int SUIT_AFTER_NOON = 0x1011;// 下午提醒，15:00
		public static final int SUIT_BEFORE_DINNER = 0x1012;// 晚饭前提醒，17:45
		public static final int SUIT_AFTER_DINNER = 0x1013;// 晚饭后提醒，19:30
		public static final int SUIT_BEFORE_SLEEP = 0x1014;// 睡觉前提醒，睡觉前1小时
		
		public static final int REMIND_STEP_RECORD = 0x1017;// 计步提醒，21:00(循环)
		public static final int REMIND_STEP_RECORD_RUN = 0x1018;// 自动计步停止运行时提醒
		
		public static final int REMIND_NEW_INFORMATION = 0x1016;// 营养资讯
		
		public static final int REMIND_SOLAR_DATE = 0x1019;// 节气提醒
		
	}

}
