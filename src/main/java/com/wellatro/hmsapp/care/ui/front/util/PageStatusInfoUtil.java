/*
 * Builds the home page StatusInfo from the user's diary, with advice, steps, weight, sleep,
 * smoking and food sections. createStatusInfo first sets the day window from FrontUtil. Each join
 * method then checks whether its diary item is chosen, queries the matching BLL helper and writes
 * into the shared statusInfo field; a section stays null when its item is off. Sleep and food
 * scores count daily check-ins over recent days, starting from today only when today already has
 * summary data. Food bars turn a seven-day check count into a score through the FOOD_LIBS
 * day:score tables, and smoking adds a life-saved text worked out from the assessed daily count.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;
import android.util.SparseIntArray;

import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryCheck;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySmoke;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.bll.BLLUsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.common.StatusInfo;
import com.wellatro.hmsapp.care.ui.diary.info.WeightInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/***
 * 首页:计算日记本身数据
 *
 */
public class PageStatusInfoUtil {

	/***
	 * 限定食品库
	 */
	public static Map<String, String[]> FOOD_LIBS = new LinkedHashMap<String, String[]>();
	static {
		// 项目编号 -> {名称, 打卡天数:分数}
		FOOD_LIBS.put("0101", new String[] { "蔬　菜", "0:0,1:20,2:30,3:40,4:50,5:60,6:80,7:100" });
		// Each value pairs a display name with comma-separated days:score pairs that getEatRate
		// parses. Two-character names carry an ideographic space between their characters, so they
		// span three characters like 豆制品.
		FOOD_LIBS.put("0116", new String[] { "水　果", "0:0,1:20,2:30,3:40,4:50,5:60,6:80,7:100" });
		FOOD_LIBS.put("0119", new String[] { "牛　奶", "0:0,1:20,2:30,3:40,4:50,5:60,6:80,7:100" });
		// Shorter scales reach 100 with fewer days, so 3 days scores 60 here but 40 for
		// vegetables.
		FOOD_LIBS.put("0115", new String[] { "粗　粮", "0:0,1:20,2:40,3:60,4:80,5:100" });
		FOOD_LIBS.put("0118", new String[] { "鱼　虾", "0:0,1:40,2:60,3:80,4:100" });
		FOOD_LIBS.put("0117", new String[] { "豆制品", "0:0,1:20,2:40,3:60,4:80,5:100" });
		FOOD_LIBS.put("0111", new String[] { "薯　类", "0:0,1:40,2:60,3:100" });
		FOOD_LIBS.put("0112", new String[] { "豆　类", "0:0,1:40,2:60,3:100" });
		FOOD_LIBS.put("0113", new String[] { "菌　菇", "0:0,1:40,2:60,3:100" });
		FOOD_LIBS.put("0114", new String[] { "海　藻", "0:0,1:40,2:60,3:100" });
	}

	private Context mContext = null;
	/**
	 * Read once in the constructor and used by every query here, so an existing instance does not
	 * see a later user switch.
	 */
	private int usrID = -1;
	private BLLUsrAssessmentResult bllAssResult = null;
	private BLLUsrDiarySummaryInfo bllSummaryInfo = null;
	private BLLUsrCache bllUsrCache = null;
	private BLLUsrDiaryItem bllDiaryItem = null;
	private BLLUsrDiaryCheck bllDiaryCheck = null;
	private BLLUsrDiaryWeight bllWeight = null;
	private BLLUsrDiarySmoke bllSmoke = null;
	private BLLUsrDiaryStep bllStep = null;

	// 最终对象
	private StatusInfo statusInfo = null;
	/**
	 * Window length for step history and sleep check-ins. It starts at 7 and is replaced on each
	 * createStatusInfo call, so getStepStatusInfo alone uses whatever value is current.
	 */
	private int dayCount = 7;

	public PageStatusInfoUtil(Context context) {
		mContext = context;
		usrID = SysConfig.getConfig(mContext).getUserID_();
		bllSummaryInfo = new BLLUsrDiarySummaryInfo(mContext);
		bllAssResult = new BLLUsrAssessmentResult(mContext);
		bllUsrCache = new BLLUsrCache(mContext);
		bllDiaryItem = new BLLUsrDiaryItem(mContext);
		bllDiaryCheck = new BLLUsrDiaryCheck(context);
		bllWeight = new BLLUsrDiaryWeight(mContext);
		bllSmoke = new BLLUsrDiarySmoke(mContext);
		bllStep = new BLLUsrDiaryStep(mContext);
	}

	/**
	 * Each call builds a fresh StatusInfo. dayCount is set first because joinStep and joinSleep
	 * read it.
	 */
	public StatusInfo createStatusInfo(int eday) {
		dayCount = FrontUtil.getFirstEstimateDayCount(mContext, usrID);
		statusInfo = new StatusInfo();
		joinAdvice();
		joinStep();
		joinWeight();
		joinSleep();
		joinSmoke();
		joinFood();
		return statusInfo;
	}

	/***
	 * 仅计算步数信息，供其他模块使用
	 */
	public StatusInfo getStepStatusInfo(StatusInfo status) {
		// The caller's object is filled in place and also returned; only its step section is
		// replaced.
		statusInfo = status;
		joinStep();
		return statusInfo;
	}

	/***
	 * 显示已记录天数
	 */
	private void joinDiary() {
		String count = bllUsrCache.getUsrCacheValue(usrID, "ContinueDiaryDays");
		int dayCount = DoNumberUtil.intNullDowith(count);
		if (dayCount > 0) {
			statusInfo.diary.record_days = "已记录" + count + "天";
		}
	}

	/***
	 * 获取成就显示
	 */
	private void joinAchive() {
		statusInfo.achieve = new ArrayList<StatusInfo.Achieve>();
		List<UsrDiaryItem> items = bllDiaryItem.getPraiseItems(usrID);
		for (int i = 0; i < items.size(); i++) {
			StatusInfo.Achieve achieve = new StatusInfo.Achieve();
			achieve.achieve_string = items.get(i).getPraise();
			statusInfo.achieve.add(achieve);
		}
	}

	String smokeLife() {
		String smokeCount = bllAssResult.getSmoke(usrID);
		int firstCount = DoNumberUtil.intNullDowith(smokeCount);
		int sumReduceCount = firstCount * bllSmoke.getDiarySumCount(usrID) - bllSmoke.getSumCount(usrID);

		int lost = sumReduceCount * 15;
		String txt = lost < (60 * 24) ? lost / 60 + "小时" + lost % 60 + "分钟" : lost / 24 / 60 + "天" + lost % (1440) / 60 % 24
				+ "小时";
		return sumReduceCount <= 0 ? "" : " ；累计减少" + sumReduceCount + "支，" + txt;

	}

	/***
	 * 历史日记---根据情况加入大类日记，相同则归并项目，不同则换行展示 CategoryItem 分裂为 Category 与 Item
	 */
	private void joinAdvice() {
		// Consecutive suggestions that share a category are merged into one advice line joined by
		// "、".
		List<UsrDiaryItem> items = bllDiaryItem.getSuggestItems(usrID);
		List<String> advices = new ArrayList<String>();
		String cate = "";
		String suggest = "";

		for (int i = 0; i < items.size(); i++) {
			UsrDiaryItem usrDiaryItem = items.get(i);
			// Seeds the category from the first item, so its suggestion joins the open run instead
			// of pushing an empty string.
			if (BaseUtil.isSpace(cate))
				cate = usrDiaryItem.getCategory();
			// ①大类相同，归并项目
			if (usrDiaryItem.getCategory().equals(cate)) {
				if (suggest.length() > 0)
					suggest += "、";
				suggest += usrDiaryItem.getSuggestion();
			} else { // ②大类不同
				// A category change closes the previous run.
				advices.add(suggest);
				cate = usrDiaryItem.getCategory();
				suggest = usrDiaryItem.getSuggestion();
			}
			// The last item flushes the open run. Categories A, A, B give two strings, "a1、a2" and
			// "b1"; A, B, A gives three, because only neighbours merge.
			if (i == items.size() - 1)
				advices.add(suggest);

		}
		// With no suggested items, statusInfo.advice stays unset rather than becoming an empty
		// list.
		if (advices.size() > 0) {
			statusInfo.advice = new ArrayList<StatusInfo.Advice>();
			for (String adviceStr : advices) {
				StatusInfo.Advice advice = new StatusInfo.Advice();
				advice.advice_string = adviceStr;
				statusInfo.advice.add(advice);
			}
		}
	}

	private void joinStep() {

		UsrDiaryItem item = bllDiaryItem.getItemByItemNo(usrID, "0521");
		// Step data is shown only when item 0521 exists and is chosen; the target text is set even
		// when no step record exists.
		if (item == null || item.getIsChoice().equals("0"))
			return;
		statusInfo.step = new StatusInfo.Step();
		statusInfo.step.target = item.getTargetItem();
		UsrDiaryStep newestOne = bllStep.getNewestOne(usrID);
		if (newestOne == null)
			return;
		statusInfo.step.last_sport_date = DateUtil.getFormatDate("yyyy-MM-dd", newestOne.getDiaryDate());
		statusInfo.step.target_count = BaseUtil.getNumber(item.getTargetItem()) + ""; // 运动-步数目标
		statusInfo.step.last_sport_steps = newestOne.getSteps() + "";
		statusInfo.step.last_sport_distance = newestOne.getDistance() + "";
		statusInfo.step.last_sport_minutes = newestOne.getMinutes() + "";
		statusInfo.step.last_sport_calorie = newestOne.getCalorie() + "";

		// 获取最近dayCount天的步数集合
		List<UsrDiaryStep> usrSteps = bllStep.getByNumDateLast(usrID, dayCount);
		// 加入特殊情况，只有一个记录，而且步数小于2，则按没有记录处理
		if (usrSteps.size() == 1 && usrSteps.get(0).getSteps() < 2)
			usrSteps = new ArrayList<UsrDiaryStep>();
		int sumSteps = 0;
		// Records are appended from the end of the list back to the start, so week_step_value
		// holds them in reverse of getByNumDateLast's order.
		for (int index = usrSteps.size() - 1; index >= 0; index--) {
			UsrDiaryStep step = usrSteps.get(index);
			sumSteps += step.getSteps();
			StatusInfo.Step.StepValue walkValue = new StatusInfo.Step.StepValue();
			walkValue.steps_value = step.getSteps() + "";
			statusInfo.step.week_step_value.add(walkValue);
		}
		if (usrSteps.size() == 0) {
			statusInfo.step.last_week_sport_review = "过去" + dayCount + "天平均每天0步。";
		} else {
			// The average divides by the number of records, not by dayCount, using integer
			// division: dayCount 7 with three records totalling 20000 steps reports 6666.
			statusInfo.step.last_week_sport_review = "过去" + dayCount + "天平均每天" + (sumSteps / usrSteps.size()) + "步。";
		}
	}

	/**
	 * <pre>
	 * 显示体重----通过体重的情况，分别显示目标
	 * ①如果体重不超标，即不超过身高限定
	 * 则显示健康体重建议，在值:x1~x2之间
	 *  
	 * ②如果体重超标
	 * 显示目标：低于建议体重
	 * 
	 * ③没有记录
	 * 显示默认目标
	 * </pre>
	 * 
	 */
	private void joinWeight() {
		UsrDiaryItem diaryItem = bllDiaryItem.getItemByItemNo(usrID, "0801");// 体重
		if (diaryItem == null || diaryItem.getIsChoice().equals("0"))
			return;
		statusInfo.weight = new StatusInfo.Weight();
		WeightInfo wInfo = new WeightInfo(mContext);

		// 先设定默认目标
		float newValue = 0F;
		UsrDiaryWeight newestOne = bllWeight.getNewestOne(usrID);
		// The latest record decides the target; without one, WeightInfo.first is used, so a user
		// with no entries still gets a target.
		if (newestOne != null) {
			newValue = newestOne.getWeight();
		} else {
			newValue = wInfo.first;
		}
		// 如果体重超标
		if (newValue > wInfo.heightLimit) {
			statusInfo.weight.target = String.format("目标：体重<%.1f公斤", wInfo.heightLimit);
			statusInfo.weight.total = "减轻体重";
		} else {
			// 如果体重未超标
			statusInfo.weight.target = "理想体重：" + String.format("%.1f", wInfo.lowLimit) + " - "
					+ String.format("%.1f", wInfo.heightLimit) + "公斤";
			statusInfo.weight.total = "保持理想体重";
		}
		
		// Without any weight record, only the target and total texts are set.
		if (newestOne == null)
			return;
		statusInfo.weight.last_weight_date = DateUtil.getFormatDate("yyyy-MM-dd", newestOne.getDiaryDate());
		statusInfo.weight.last_weight_value = newestOne.getWeight() + "";

		UsrDiaryWeight closeOne = bllWeight.get4Close(newestOne.getDiaryDate(), usrID);
		// Change from the record returned by get4Close to the newest one, at one decimal place; a
		// drop of 0.3 kg shows as -0.3.
		statusInfo.weight.last_weight_change = String.format("%.1f", newestOne.getWeight() - closeOne.getWeight());

		// Each returned value is appended in the order getWeightValue gives it.
		float[] values = bllWeight.getWeightValue(7L, usrID);
		for (float f : values) {
			StatusInfo.Weight.WeightValue wValue = new StatusInfo.Weight.WeightValue();
			wValue.weight_value = f + "";
			statusInfo.weight.week_weight_value.add(wValue);
		}

		// 累计改变
		float value = newestOne.getWeight() - wInfo.first;
		if (value > 0F)
			statusInfo.weight.total_weight_change = "累计增加" + String.format("%.1f", value) + "公斤";
		else
			statusInfo.weight.total_weight_change = "累计减少" + String.format("%.1f", -value) + "公斤";

	}

	/***
	 * 睡眠情况
	 */
	private void joinSleep() {
		// 睡眠 0701
		UsrDiaryItem item = bllDiaryItem.getItemByItemNo(usrID, "0701");
		if (item == null || item.getIsChoice().equals("0"))
			return;

		statusInfo.sleep = new StatusInfo.Sleep();
		statusInfo.sleep.target = "每天睡足7小时";
		// With no check-in at all for item 0701, the sleep section keeps only its target.
		UsrDiaryCheck check = bllDiaryCheck.getByItemNoClose(usrID, item.getItemNo());
		if (check == null)
			return;
		// 分别取每天的打卡
		int[] types = day7type(item.getItemNo());
		// One WeekSleep entry carries the window's rate as a whole percent, truncated: a rate of
		// 0.714 gives "71".
		float rate = day7Types2Rate(types);

		StatusInfo.Sleep.WeekSleep weekSleep = new StatusInfo.Sleep.WeekSleep();
		weekSleep.sleep_action = item.getTargetItem();
		weekSleep.sleep_value = ((int) (100 * rate)) + "";
		statusInfo.sleep.week_sleep.add(weekSleep);
	}

	private void joinSmoke() {
		// Only the first chosen item of category 06 sets the goal.
		List<UsrDiaryItem> items = bllDiaryItem.getByCateWithChoice(usrID, "06");
		if (items.size() == 0)
			return;

		UsrDiaryItem goalItem = items.get(0);
		statusInfo.smoke = new StatusInfo.Smoke();
		statusInfo.smoke.target = goalItem.getTargetItem();
		UsrDiarySmoke newestOne = bllSmoke.getNewestOne(usrID);
		// With no smoke record, only the target text is set.
		if (newestOne == null)
			return;

		// target_count is numeric only when the goal is item 0602 and stays 0 otherwise.
		int targetCount = 0;
		if ("0602".equals(goalItem.getItemNo()))
			targetCount = BaseUtil.getNumber(goalItem.getTargetItem());
		statusInfo.smoke.target_count = targetCount + "";

		List<UsrDiarySmoke> usrSmokes = bllSmoke.getClose7Smoke(usrID);

		if (usrSmokes.size() > 0) {
			// 以-1，标记没有记录
			int[] nums = new int[7];
			for (int i = 0; i < nums.length; i++) {
				nums[i] = -1;
			}
			// The first record lands in slot size - 1 and the last in slot 0: three records fill
			// slots 2, 1, 0, and slots 3 to 6 stay -1.
			int index = usrSmokes.size() - 1;
			for (UsrDiarySmoke smoke : usrSmokes) {
				nums[index--] = smoke.getSmokeCount();
			}
			// 为了方便页面显示，去掉日期
			for (int count : nums) {
				StatusInfo.Smoke.WeekSmokeValue smokeValue = new StatusInfo.Smoke.WeekSmokeValue();
				smokeValue.smoke_value = count + "";
				statusInfo.smoke.week_smoke_value.add(smokeValue);
			}

			// attach is null when no reduction has been made.
			statusInfo.smoke.attach = saveSmokeLife();
		}
	}

	/***
	 * 拯救的生命时间 抽烟
	 * 
	 * @return 没有减少时为null
	 */
	private String saveSmokeLife() {
		String smokeCount = bllAssResult.getSmoke(usrID);
		int firstCount = DoNumberUtil.intNullDowith(smokeCount);
		// The reduction is the assessed daily count times the number of smoke diary days, minus
		// the cigarettes logged. Each avoided cigarette counts as 15 minutes.
		int sumReduceCount = firstCount * bllSmoke.getDiarySumCount(usrID) - bllSmoke.getSumCount(usrID);

		int lost = sumReduceCount * 15;
		if (sumReduceCount <= 0)
			return null;
		String txt = "";
		// A reduction of 30 gives 450 minutes, shown as "7小时30分钟". A reduction of 100 gives 1500
		// minutes, so day 1 and hour 1, shown as "1天1小时"; minutes are dropped once days show, and
		// zero parts are skipped.
		int day = lost / (1440);
		int hour = lost % (1440) / 60 % 24;
		int minute = lost % 60;
		if (day > 0)
			txt += day + "天";
		if (hour > 0)
			txt += hour + "小时";
		if (day == 0) {
			if (minute > 0)
				txt += minute + "分钟";
		}
		return "累计少吸" + sumReduceCount + "支" + "\n挽救生命" + txt;
	}

	/***
	 * 饮食情况
	 */
	private void joinFood() {

		// 饮食第1部分 0101 0116 ……
		List<UsrDiaryItem> diaryItems = bllDiaryItem.getByCateWithChoice(usrID, "01");

		if (diaryItems.size() >= 0) {

			statusInfo.food = new StatusInfo.Food();
			statusInfo.food.subtitle = "保持营养均衡";
			// FOOD_LIBS keeps insertion order, so bars appear in its listed order, and only chosen
			// items among its ten numbers are included.
			for (Map.Entry<String, String[]> foodEntry : FOOD_LIBS.entrySet()) {
				String itemNo = foodEntry.getKey();
				UsrDiaryItem usrItem = bllDiaryItem.getItemByItemNo(usrID, itemNo);
				if (usrItem == null || usrItem.getIsChoice().equals("0")) {
					continue;
				}
				// The check ratio is scaled to a seven-day count and rounded. For example, 3
				// checks over 5 summary days gives 0.6 × 7 = 4.2, so 4, which scores 50 for
				// vegetables.
				int value = Math.round(get7DayCountScale(itemNo) * 7);
				int barRate = getEatRate(itemNo, value);
				StatusInfo.Food.YouyiShiwu youyiShiwu = new StatusInfo.Food.YouyiShiwu();
				youyiShiwu.food_name = foodEntry.getValue()[0];
				youyiShiwu.food_value = barRate + ""; // 食品种类check成功比例

				if (itemNo.equals("0101")) { // 蔬菜库
					if (barRate < 40) {
						youyiShiwu.food_review = "　　　　";
					} else if (barRate < 60) {
						youyiShiwu.food_review = "　　　　";
					} else {
						youyiShiwu.food_review = "　　　　";
					}
				} else {
					// For other foods, the review reports the days since the latest check-in once
					// that reaches two; a recent or absent check leaves it unset.
					UsrDiaryCheck check = bllDiaryCheck.getByItemNoClose(usrID, itemNo);
					if (check != null) {
						int day = DateUtil.numTheDate2Today(check.getDiaryDate()); // 日期差
						if (day >= 2) {
							youyiShiwu.food_review = day + "天没吃";
						}
					}
				}
				statusInfo.food.youyishiwu.add(youyiShiwu);
			}
		}

		// 饮食第2部分 0301
		diaryItems = bllDiaryItem.getByCateWithChoice19(usrID, "03");

		// Category 03 and 02 items are copied as they are, each target text with its suggestion
		// flag.
		for (UsrDiaryItem usrDiaryItem : diaryItems) {
			StatusInfo.Food.WeekReLiang reLiang = new StatusInfo.Food.WeekReLiang();
			reLiang.reliang_action = usrDiaryItem.getTargetItem();
			reLiang.reliang_status = usrDiaryItem.getSuggestionFlag();
			statusInfo.food.week_reliang.add(reLiang);
		}

		// 饮食第3部分 0201 0202 ……
		diaryItems = bllDiaryItem.getByCateWithChoice19(usrID, "02");

		for (UsrDiaryItem item : diaryItems) {
			StatusInfo.Food.XiGuan xiGuan = new StatusInfo.Food.XiGuan();
			xiGuan.xiguan_name = item.getTargetItem();
			xiGuan.xiguan_status = item.getSuggestionFlag();
			statusInfo.food.xiguan.add(xiGuan);
		}
	}

	/***
	 * <pre>
	 * 得到近dayCount天的打卡状态集合
	 * 当天有打卡为1，否则为0
	 * </pre>
	 * 
	 * @param itemNo
	 * @return 每天的打卡状况
	 */
	private int[] day7type(String itemNo) {
		// Counting starts from today only when today already has summary data.
		Date theDay = null;
		// 如果今天没有摘要数据，就从昨天数据开始
		if (bllSummaryInfo.getByDate(usrID, DateUtil.getTodayDate()) != null)
			theDay = DateUtil.getTodayDate();
		else
			theDay = DateUtil.getYesterdayDate();
		// There are dayCount slots. Index 0 is the start day, and each later index is one day
		// earlier.
		int[] statusTypes = new int[dayCount];
		for (int i = 0; i < dayCount; i++) {
			if (bllDiaryCheck.isItemExist(usrID, itemNo, theDay)) {
				statusTypes[i] = 1;
			} else {
				statusTypes[i] = 0;
			}
			// Moves the same Date object back one day on each pass, changing the Date that
			// DateUtil returned in place.
			theDay.setTime(theDay.getTime() - DateUtil.ONE_DAY);
		}
		return statusTypes;
	}

	/***
	 * 
	 * @param types
	 *            每天的打卡状况
	 * @return 得到现在的分数百分比
	 */
	float day7Types2Rate(int[] types) {
		int count = 0;
		for (int i : types) {
			count += i;
		}
		// Divides by 7 whatever the array length, then by FrontUtil.day7Scale: 5 check-ins with a
		// scale of 1 give about 0.714.
		float rate = (count / 7F) / FrontUtil.day7Scale(usrID, mContext);
		return rate;
	}

	/***
	 * 7天内,选择了项目后的打卡频率
	 */
	private float get7DayCountScale(String itemNo) {
		Date todayDate = null;
		// 如果今天没有摘要数据，就从昨天数据开始
		if (bllSummaryInfo.getByDate(usrID, DateUtil.getTodayDate()) != null)
			todayDate = DateUtil.getTodayDate();
		else
			todayDate = DateUtil.getYesterdayDate();
		// The window covers the end day and the six days before it, seven calendar days in all.
		Date day7 = new Date(todayDate.getTime() - DateUtil.ONE_DAY * 6L);
		int sum = bllSummaryInfo.getBetweenDate(usrID, day7, todayDate).size();
		int count = bllDiaryCheck.getCountByChoice(usrID, itemNo, todayDate, day7);
		// The result is checks per day with summary data. With no summary days, float division
		// gives NaN for 0 checks, or Infinity otherwise; Math.round in joinFood turns these into 0
		// or Integer.MAX_VALUE, and the latter scores 100.
		return count * 1F / sum;
	}

	/***
	 * 计算柱状图长度
	 * 
	 * @param count
	 *            打卡数
	 * @return 对应分数，未配置时为100
	 */
	private int getEatRate(String itemID, int count) {
		// 得到分数
		SparseIntArray map = new SparseIntArray();
		// 各点对应分数
		String[] rates = FOOD_LIBS.get(itemID)[1].split(",");
		// Each days:score pair becomes one map entry, so "3:40" maps 3 to 40.
		for (String s : rates) {
			String[] split = s.split(":");
			map.put(DoNumberUtil.intNullDowith(split[0]), DoNumberUtil.intNullDowith(split[1]));
		}
		// A count missing from the scale scores 100, so 6 days for item 0118, whose scale ends at
		// 4, gives 100.
		int barRate = map.get(count, 100);

		return barRate;
	}
}
