/*
 * Rebuilds a user's food recommendations for the month on a background thread. The constructor
 * builds data-access helpers from the context, and start(String) stores a command and starts the
 * thread, whose run dispatches on it. For the month command it clears the daily-food and efficacy
 * tables and filters this month's seasonal foods against the user's main constitution and cached
 * personal labels. The foods that pass are saved as candidates, then shuffled and given one per
 * day of the month, cycling when there are too few. Finally it requests dishes for today's food
 * and posts a success message to the handler.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;
import android.os.Handler;

import com.wellatro.hmsapp.care.bll.BLLLibSeasonFood;
import com.wellatro.hmsapp.care.bll.BLLUsrCache;
import com.wellatro.hmsapp.care.bll.BLLUsrConstitutionResult;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFood;
import com.wellatro.hmsapp.care.bll.BLLUsrDailyFoodEfficacy;
import com.wellatro.hmsapp.care.bll.BLLUsrMonthlyFood;
import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.wellatro.hmsapp.care.entity.UsrDailyFoodEfficacy;
import com.wellatro.hmsapp.care.net.InitNET;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.LogUtil;
import com.wellatro.hmsapp.care.util.RefreshLableUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.wellatro.hmsapp.care.util.constant.PhysiqueConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RecommendFoodThread extends Thread {

	private Context context;
	private int usrID;
	private String sex; // 性别
	private Handler handler;
	/**
	 * Set by start(String) before the thread runs; run compares it with the RecommendFoodUtil
	 * command constants.
	 */
	private String command;

	/**
	 * Data-access helpers built in the constructor from the given context.
	 */
	BLLLibSeasonFood bllLibSeasonFood = null;
	BLLUsrMonthlyFood bllUsrMonthlyFood = null;
	BLLUsrDailyFood bllUsrDailyFood = null;
	BLLUsrDailyFoodEfficacy bllUsrDailyFoodEfficacy = null;
	BLLUsrConstitutionResult bllUsrConstitutionResult = null;
	BLLUsrCache bllUsrCache = null;

	RefreshLableUtil refreshLableUtil = null;

	public RecommendFoodThread(int usrID, String sex, Context context,
			Handler handler) {
		super();

		this.context = context;
		this.usrID = usrID;
		this.sex = sex;
		this.handler = handler;

		bllLibSeasonFood = new BLLLibSeasonFood(context);
		bllUsrMonthlyFood = new BLLUsrMonthlyFood(context);
		bllUsrDailyFood = new BLLUsrDailyFood(context);
		bllUsrDailyFoodEfficacy = new BLLUsrDailyFoodEfficacy(context);
		bllUsrConstitutionResult = new BLLUsrConstitutionResult(context);
		bllUsrCache = new BLLUsrCache(context);
	}

	@Override
	public void run() {

		// Dispatches on the stored command; a value matching neither constant does nothing.
		if (command.equals(RecommendFoodUtil.COMMAND_MONTHFOOD)) {
			refreshMonthFood();
		} else if (command.equals(RecommendFoodUtil.COMMAND_DAILYFOOD)) {
			refreshDailyFood();
		}
	}

	/**
	 * run reads command, so the thread must be launched through this method rather than plain
	 * start().
	 */
	public void start(String command) {
		this.command = command;
		this.start();
	}

	/************************************************************************************
	 * 生成每日推荐
	 ************************************************************************************/
	public void refreshMonthFood() {

		LogUtil.e("生成每日推荐", "生成每日推荐");

		// 首先把每日推荐表的数据全部删除
		refreshLableUtil = new RefreshLableUtil(context);
		refreshLableUtil.refreshlable();

		// Every row returned by getAll is deleted one at a time, so the monthly table is rebuilt
		// from empty. The candidate table below is emptied the same way, so step four reads only
		// candidates saved in this run.
		List<UsrDailyFood> delList1 = bllUsrDailyFood.getAll();
		if (!BaseUtil.isSpace(delList1)) {
			for (UsrDailyFood po : delList1) {
				bllUsrDailyFood.delete(po);
			}
		}

		List<UsrDailyFoodEfficacy> delList2 = bllUsrDailyFoodEfficacy.getAlll();
		if (!BaseUtil.isSpace(delList2)) {
			for (UsrDailyFoodEfficacy po : delList2) {
				bllUsrDailyFoodEfficacy.delete(po);
			}
		}

		// 获取当月时令食材
		List<LibSeasonFood> bsfList = bllLibSeasonFood
				.getRecommendMonthFood(usrID);

		/******************************************************************************
		 * 第一步 去除与用户体质相冲突的食材
		 ******************************************************************************/
		if (!BaseUtil.isSpace(bsfList)) {
			// 用户主要体质
			String tizhi = "";
			UsrConstitutionResult ucrPo = bllUsrConstitutionResult
					.getUsrConstitutionResult(usrID);
			// The main result is turned into an index into PhysiqueConstant.physique; with no
			// result, tizhi stays empty.
			if (ucrPo != null && !BaseUtil.isSpace(ucrPo.getMainResult())) {
				int cType = DoNumberUtil.intNullDowith(ucrPo.getMainResult());
				tizhi = PhysiqueConstant.physique[cType];
			}

			// 去除与体质相冲突的记录
			List<LibSeasonFood> delTizhiList = new ArrayList<LibSeasonFood>();
			// A food is kept in delTizhiList only when its unsuitable list, split on 、, does not
			// name the user's constitution; for example, unsuitable A、B with constitution B drops
			// the food.
			for (int i = 0; i < bsfList.size(); i++) {
				LibSeasonFood po = bsfList.get(i);

				List sysTizhiList = new ArrayList<String>();
				if (!BaseUtil.isSpace(po.getUnsuitable())) {
					String[] arrayStr = po.getUnsuitable().split("、");
					for (int j = 0; j < arrayStr.length; j++) {
						sysTizhiList.add(arrayStr[j]);
					}
				}

				// 如果用户体质与食材的体质【偏颇体质】存在冲突，则删除此食材
				if (!sysTizhiList.contains(tizhi)) {
					delTizhiList.add(po);
				}
			}

			// 获取当前用户点过的个性标签
			List<String> lableList = new ArrayList<String>();
			// The user's chosen labels are cached under the key Personallable as one string joined
			// with 、.
			String lable = bllUsrCache.getUsrCacheValue(usrID,
					"Personallable");
			if (!BaseUtil.isSpace(lable)) {
				String[] attr = lable.split("、");
				for (int j = 0; j < attr.length; j++) {
					lableList.add(attr[j]);
				}
			}

			// 如果当前是点过个性标签的
			if (!BaseUtil.isSpace(lableList)) {

				/******************************************************************************
				 * 第二步 与个性标签相匹配的加入
				 ******************************************************************************/
				for (int i = 0; i < delTizhiList.size(); i++) {
					LibSeasonFood po = delTizhiList.get(i);
					// 个性标签
					String plable = po.getPersonallabel();
					if (!BaseUtil.isSpace(plable)) {
						List<String> plableList = new ArrayList<String>();
						String[] attr = plable.split("、");
						for (int j = 0; j < attr.length; j++) {
							plableList.add(attr[j]);
						}

						// 用户对该日食材点过的个性标签
						String itemLable = "";
						// Collects the user's labels that the food also carries, in the user's
						// order; e.g. user labels A、B、C and food labels B、D give B、, trimmed to B
						// next, while an empty result skips the food.
						for (int k = 0; k < lableList.size(); k++) {
							if (plableList.contains(lableList.get(k))) {
								itemLable += lableList.get(k) + "、";
							}
						}

						// 可以加入每日推荐中去
						if (!BaseUtil.isSpace(itemLable)) {
							itemLable = itemLable.substring(0,
									itemLable.length() - 1);
							String foodName = po.getFood();
							String title = po.getTitle();
							String contents = po.getContents();
							String personallabel = itemLable;

							UsrDailyFoodEfficacy savePo = new UsrDailyFoodEfficacy();
							savePo.setFoodName(foodName);
							savePo.setTitle(title);
							savePo.setContents(contents);
							savePo.setPersonallabel(personallabel);
							savePo.setUserSysID(usrID);
							bllUsrDailyFoodEfficacy.save(savePo);
						}
					}
				}
			} else {
				/******************************************************************************
				 * 第三步 当用本体质相符，没有点过任何标签的情况
				 ******************************************************************************/

				// 直接与体质相符，把数据插入到每日推荐表中
				for (int i = 0; i < delTizhiList.size(); i++) {
					// With no user labels, every constitution-compatible food becomes a candidate
					// with an empty label.
					LibSeasonFood po = delTizhiList.get(i);

					UsrDailyFoodEfficacy savePo = new UsrDailyFoodEfficacy();
					savePo.setFoodName(po.getFood());
					savePo.setTitle(po.getTitle());
					savePo.setContents(po.getContents());
					savePo.setPersonallabel("");
					savePo.setUserSysID(usrID);
					bllUsrDailyFoodEfficacy.save(savePo);
				}
			}

			/******************************************************************************
			 * 第四步 从每日推荐表中获取数据，并填充每月推荐表
			 ******************************************************************************/

			// 获取每日推荐中所有的数据
			List<UsrDailyFoodEfficacy> foodList = bllUsrDailyFoodEfficacy
					.getAll();

			// Shuffling makes the day order random on each run, and also which foods are used when
			// there are more candidates than days.
			Collections.shuffle(foodList); // 打乱集合

			// Number of days in the current month; day numbers below run from 1 to this count.
			int curDayCount = DoNumberUtil.intNullDowith(DateUtil
					.getMonthDayCount(new Date()));
			// Enough candidates: the first curDayCount shuffled foods get days 1 to curDayCount
			// and the rest go unused.
			if (foodList.size() >= curDayCount) {
				for (int i = 0; i < curDayCount; i++) {
					UsrDailyFood udf = new UsrDailyFood();
					udf.setSuggestionMonth(DateUtil.getMonth());
					udf.setSuggestionDate(i + 1);
					udf.setFoodName(foodList.get(i).getFoodName());
					udf.setUserSysID(usrID);

					// 保存到每月推荐表
					bllUsrDailyFood.save(udf);
				}
			} else {// 不足当月日期个数
				// Too few candidates: each gets its own day first, then the remaining days reuse
				// foods from the start of the list.
				for (int i = 0; i < foodList.size(); i++) {
					UsrDailyFood udf = new UsrDailyFood();
					udf.setSuggestionMonth(DateUtil.getMonth());
					udf.setSuggestionDate(i + 1);
					udf.setFoodName(foodList.get(i).getFoodName());
					udf.setUserSysID(usrID);

					// 保存到每月推荐表
					bllUsrDailyFood.save(udf);
				}

				// Guards the divisions below; with no candidates nothing is saved.
				if (foodList.size() > 0) {
					// 还剩下多少个位置没填充
					int surplus = curDayCount - foodList.size();

					// When surplus exceeds the candidate count the list repeats in rounds; e.g. 30
					// days and 8 foods give surplus 22 and executeFor 3, filling days 9-16, 17-24
					// and 25-30, the inner bound stopping the last round after 6 foods.
					if (foodList.size() < surplus) {
						int executeFor = surplus / foodList.size(); // 循环次数
						if (surplus % foodList.size() > 0) {
							executeFor = (surplus / foodList.size()) + 1;
						}

						for (int i = 0; i < executeFor; i++) {
							for (int j = 0; j < foodList.size()
									&& (i + 1) * foodList.size() + (j + 1) <= curDayCount; j++) {
								UsrDailyFood udf = new UsrDailyFood();
								udf.setSuggestionMonth(DateUtil.getMonth());
								udf.setSuggestionDate(((i + 1)
										* foodList.size() + (j + 1)));
								udf.setFoodName(foodList.get(j).getFoodName());
								udf.setUserSysID(usrID);

								// 保存到每月推荐表
								bllUsrDailyFood.save(udf);
							}
						}
					} else {
						// Otherwise one partial round suffices; e.g. 30 days and 20 foods give
						// surplus 10, so foods 0 to 9 fill days 21 to 30.
						for (int i = 0; i < surplus; i++) {
							UsrDailyFood udf = new UsrDailyFood();
							udf.setSuggestionMonth(DateUtil.getMonth());
							udf.setSuggestionDate(foodList.size() + (i + 1));
							udf.setFoodName(foodList.get(i).getFoodName());
							udf.setUserSysID(usrID);

							// 保存到每月推荐表
							bllUsrDailyFood.save(udf);
						}
					}

				}
			}
		}

		// 按今日推荐的食材请求菜品
		UsrDailyFood udf = bllUsrDailyFood.getUsrDailyFoodByMonthAndDay(
				DateUtil.getMonth(), DateUtil.getDay());
		// Dishes are requested only when a row exists for today's month and day, which needs the
		// fill above to have reached today's date.
		if (udf != null) {
			InitNET initNET = new InitNET(context);
			initNET.getDishNew(new SysConfig(context), udf.getFoodName());
		}

		// The success message is sent even when there were no seasonal foods and nothing was
		// saved.
		if (handler != null) {
			// 通知月推荐刷新完成
			handler.sendEmptyMessage(RecommendFoodUtil.MSG_FRONT_REFRESH_MONTHFOOD_SUCCESS);
		}
	}

	public void refreshDailyFood() {

	}

}
