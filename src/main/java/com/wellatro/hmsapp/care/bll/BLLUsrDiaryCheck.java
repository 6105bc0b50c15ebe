/*
 * Records, changes and deletes a user's daily check-ins for diary items, then recomputes the
 * feedback stored on the matching diary item. edit is the main path: it first saves, updates or
 * deletes the UsrDiaryCheck for the given item and date. It then picks a suggestion or praise rule
 * by item number and category, reading smoke, weight, step, summary and assessment-result records
 * plus cached counters from BLLUsrCache. Private helpers derive streak lengths and gaps from the
 * item's check dates, treating the first element as the newest, and getLastCate keeps the archive
 * date from moving backwards. The remaining public methods pass queries straight to the check DAO.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryCheckDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryItemDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySmokeDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryStepDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySummaryInfoDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryWeightDao;
import com.wellatro.hmsapp.care.db.dao.UsrHaResultDao;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.entity.common.DiaryVo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BLLUsrDiaryCheck {

	private Context context;

	private UsrDiaryCheckDao usrDiaryCheckDao;

	private UsrDiaryItemDao usrDiaryItemDao;

	private UsrDiaryWeightDao usrDiaryWeightDao;

	private UsrHaResultDao usrHaResultDao;

	private UsrDiarySmokeDao usrDiarySmokeDao;

	private UsrDiaryStepDao usrDiaryStepDao;

	private UsrDiarySummaryInfoDao usrDiarySummaryInfoDao;

	/**
	 * Reads per-user cached strings that edit uses, such as the streak counters and the first
	 * assessment time.
	 */
	private BLLUsrCache bllUsrCache;

	/**
	 * Builds each DAO wrapper from the ORMLite Dao returned by DataHelper.getDataHelper for this
	 * context, then creates the cache helper, so every wrapper is ready before any public method
	 * runs.
	 */
	public BLLUsrDiaryCheck(Context context) {

		this.context = context;
		Dao<UsrDiaryCheck, Integer> dao = DataHelper.getDataHelper(this.context)
				.getUsrDiaryCheckDao();
		this.usrDiaryCheckDao = new UsrDiaryCheckDao(dao);

		Dao<UsrDiaryItem, Integer> daoItem = DataHelper.getDataHelper(this.context)
				.getUsrDiaryItemDao();
		this.usrDiaryItemDao = new UsrDiaryItemDao(daoItem);

		Dao<UsrDiaryWeight, Integer> daoWeight = DataHelper.getDataHelper(this.context)
				.getUsrDiaryWeightDao();
		this.usrDiaryWeightDao = new UsrDiaryWeightDao(daoWeight);

		Dao<UsrHaResult, Integer> daoResult = DataHelper.getDataHelper(this.context)
				.getUsrHaResultDao();
		this.usrHaResultDao = new UsrHaResultDao(daoResult);

		Dao<UsrDiarySmoke, Integer> daoSmoke = DataHelper.getDataHelper(this.context)
				.getUsrDiarySmokeDao();
		this.usrDiarySmokeDao = new UsrDiarySmokeDao(daoSmoke);

		Dao<UsrDiaryStep, Integer> daoStep = DataHelper.getDataHelper(this.context)
				.getUsrDiaryStepDao();
		this.usrDiaryStepDao = new UsrDiaryStepDao(daoStep);

		Dao<UsrDiarySummaryInfo, Integer> daoSummaryInfo = DataHelper.getDataHelper(this.context)
				.getUsrDiarySummaryInfoDao();
		this.usrDiarySummaryInfoDao = new UsrDiarySummaryInfoDao(daoSummaryInfo);

		this.bllUsrCache = new BLLUsrCache(this.context);

	}

	/**
	 * 添加用户战疾品质日记
	 * 
	 * @param dVo
	 * @param userSysID
	 * @param showDate
	 */
	public void edit(DiaryVo dVo, int userSysID, Date showDate) {
		// Both lookups key on the item number from dVo. udiPo is the diary item whose flag,
		// praise, suggestion and archive date every later branch rewrites. udcPo is the check for
		// showDate, or null when none exists yet.
		UsrDiaryItem udiPo = this.usrDiaryItemDao.getItemByItemNo(userSysID, dVo.getItemNo());
		UsrDiaryCheck udcPo = this.usrDiaryCheckDao.getUsrDiaryCheck(userSysID, showDate,
				dVo.getItemNo());
		List<String> dateList = new ArrayList<String>();
		// 记录
		if (udcPo == null) {
			// With no check and isComplete "1", one is created; with no check and any other value
			// nothing is written here, but the feedback rules below still run.
			if (dVo.getIsComplete().equals("1")) {
				udcPo = new UsrDiaryCheck();

				udcPo.setComment(dVo.getDiaryItem());
				udcPo.setReserve(dVo.getScore());
				udcPo.setDiaryDate(showDate);
				udcPo.setItemNo(dVo.getItemNo());
				udcPo.setUpdateDate(new Date());
				udcPo.setUserSysID(userSysID);

				this.usrDiaryCheckDao.save(udcPo);
				// The suggestion flag is reset to "0" on create, delete and update, so earlier
				// feedback does not linger unless a rule below sets it again.
				udiPo.setSuggestionFlag("0");

				// 最后存档日期
				udiPo.setLastArchieveDate(this.getLastCate(showDate, udiPo.getLastArchieveDate()));
				udiPo.setUpdateDate(new Date());
				this.usrDiaryItemDao.update(udiPo);
			}
		}
		// 删除
		else {
			// An existing check with "0" is deleted and with "1" gets a new score; both tests run
			// in turn, but one isComplete value can match only one of them.
			if (dVo.getIsComplete().equals("0")) {
				// 删除日记
				this.usrDiaryCheckDao.delete(udcPo);

				// 清空建议、表扬
				udiPo.setSuggestionFlag("0");
				udiPo.setPraise("");

				// After a delete, the archive date falls back to the newest remaining check date
				// for the item, parsed as yyyy-MM-dd. With none left, the cached
				// FirstAssessmentTime is parsed in the longer timestamp format, and a blank cache
				// value leaves the date unchanged.
				dateList = this.usrDiaryCheckDao.getDateByItem(userSysID, dVo.getItemNo());
				if (dateList.size() > 0) {
					udiPo.setLastArchieveDate(DateUtil.getDate("yyyy-MM-dd", dateList.get(0)));
				} else {
					String lastarchevedate = this.bllUsrCache.getUsrCacheValue(userSysID,
							"FirstAssessmentTime");
					if (!BaseUtil.isSpace(lastarchevedate)) {
						udiPo.setLastArchieveDate(DateUtil.getDate("yyyy-MM-dd HH:mm:ss",
								lastarchevedate));
					}

				}

				udiPo.setUpdateDate(new Date());
				this.usrDiaryItemDao.update(udiPo);
			}
			// 更改
			if (dVo.getIsComplete().equals("1")) {
				// Only the score held in reserve and the update time change; the comment text set
				// at creation is kept.
				udcPo.setReserve(dVo.getScore());
				udcPo.setUpdateDate(new Date());

				this.usrDiaryCheckDao.update(udcPo);

				udiPo.setSuggestionFlag("0");
				udiPo.setLastArchieveDate(this.getLastCate(showDate, udiPo.getLastArchieveDate()));
				udiPo.setUpdateDate(new Date());
				this.usrDiaryItemDao.update(udiPo);
			}
		}
		// 建议
		// 健康生活
		if (!dVo.getItemNo().equals("0801") && !dVo.getItemNo().equals("0221")
				&& !dVo.getCategory().equals("06") && !dVo.getCategory().equals("05")
				&& !dVo.getCategory().equals("09")) {
			// Items outside the excluded item numbers and categories get the generic streak rule:
			// with two or more consecutive check dates, praise is "连续" + count + "天" + item name,
			// e.g. 3 and item X give "连续3天X". The archive date is not advanced when the call was a
			// delete.
			int lianxu = this.getLianxu(userSysID, dVo.getItemNo());
			if (lianxu >= 2) {
				udiPo.setSuggestionFlag("2");
				udiPo.setPraise("连续" + lianxu + "天" + udiPo.getDiaryItem());
				if (!dVo.getIsComplete().equals("0")) {
					udiPo.setLastArchieveDate(this.getLastCate(showDate, udiPo.getLastArchieveDate()));
				}
				udiPo.setUpdateDate(new Date());
				this.usrDiaryItemDao.update(udiPo);
			}
		} else {
			// 戒烟
			if (udiPo.getItemNo().startsWith("06")) {
				// Smoking feedback looks only at the newest smoke record, and only when it is
				// dated today or yesterday; older records leave the item untouched.
				UsrDiarySmoke udsPo = this.usrDiarySmokeDao.getNewestOne(userSysID);
				if (udsPo != null && this.isTodayOrYesterday(udsPo.getDiaryDate())) {
					// 减少
					if (udiPo.getItemNo().equals("0602")) {
						// 防止设置的数字带中文
						int smokePoint = BaseUtil.getNumber(udiPo.getTargetItem());
						// A positive diff means the logged count is above the target, e.g. 12
						// logged against a target of 10 gives "超过2支". At or below the target, the
						// cached ContinueControlSmokeDays counter becomes the praise if it is not
						// null.
						int diff = udsPo.getSmokeCount() - smokePoint;
						if (diff > 0) {
							udiPo.setSuggestionFlag("1");
							udiPo
									.setLastArchieveDate(this.getLastCate(showDate, udiPo
											.getLastArchieveDate()));
							udiPo.setSuggestion("超过" + diff + "支，请积极控烟");
							udiPo.setUpdateDate(new Date());
							this.usrDiaryItemDao.update(udiPo);

						} else {

							String smokeValue = this.bllUsrCache.getUsrCacheValue(userSysID,
									"ContinueControlSmokeDays");

							if (smokeValue != null) {
								String praise = "控烟第" + smokeValue + "天";
								udiPo.setSuggestionFlag("2");
								udiPo
										.setLastArchieveDate(this.getLastCate(showDate, udiPo
												.getLastArchieveDate()));
								udiPo.setPraise(praise);
								udiPo.setUpdateDate(new Date());

								this.usrDiaryItemDao.update(udiPo);
							}

						}
					}

					// 戒烟不到0
					if (udiPo.getItemNo().equals("0601")) {
						// Any count above zero produces a suggestion; exactly zero gives praise
						// from the cached ContinueQuitSmokeDays counter, and nothing is written
						// when the cache returns null.
						if (udsPo.getSmokeCount() > 0) {
							udiPo.setSuggestionFlag("1");
							udiPo.setSuggestion("请执行戒烟计划");
							udiPo.setLastArchieveDate(this.getLastCate(showDate, udiPo
									.getLastArchieveDate()));
							udiPo.setUpdateDate(new Date());

							this.usrDiaryItemDao.update(udiPo);

						} else {
							String smokeValue = this.bllUsrCache.getUsrCacheValue(userSysID,
									"ContinueQuitSmokeDays");

							if (smokeValue != null) {
								String praise = "戒烟第" + smokeValue + "天";
								udiPo.setSuggestionFlag("2");
								udiPo
										.setLastArchieveDate(this.getLastCate(showDate, udiPo
												.getLastArchieveDate()));
								udiPo.setPraise(praise);
								udiPo.setUpdateDate(new Date());

								this.usrDiaryItemDao.update(udiPo);
							}
						}

					}
				}
			}
			if (udiPo.getItemNo().equals("0801")) {
				// The newest weight record must be from today or yesterday. get4Close then
				// supplies the record it is compared with, and nothing happens if none is found.
				UsrDiaryWeight udsiPoLast = this.usrDiaryWeightDao.getNewestOne(userSysID);
				if (udsiPoLast != null && this.isTodayOrYesterday(udsiPoLast.getDiaryDate())) {
					UsrDiaryWeight lastWeight = this.usrDiaryWeightDao.get4Close(userSysID,
							udsiPoLast.getDiaryDate());
					if (lastWeight != null) {
						// 获取 用户健康自评结果中 体重
						List<UsrHaResult> uhrList = this.usrHaResultDao.getUsrHaResult(userSysID);
						// The assessment result IDs are collected as strings so that membership
						// can be tested with DoArrayUtil.isInList.
						List<String> uhrIDList = new ArrayList<String>();
						for (UsrHaResult uhrPo : uhrList) {
							uhrIDList.add(uhrPo.getResultID());
						}
						// 肥胖
						if (DoArrayUtil.isInList("040102", uhrIDList)
								|| DoArrayUtil.isInList("040103", uhrIDList)) {
							// Under the first pair of result IDs, a gain gives a suggestion and a
							// loss gives praise, with the difference from DoNumberUtil.floatDiff.
							// Equal weights match neither test and change nothing.
							if (lastWeight.getWeight() < udsiPoLast.getWeight()) {

								udiPo.setSuggestionFlag("1");
								udiPo
										.setLastArchieveDate(this.getLastCate(showDate, udiPo
												.getLastArchieveDate()));
								udiPo.setSuggestion("体重增加了，注意控制");

								udiPo.setUpdateDate(new Date());

								this.usrDiaryItemDao.update(udiPo);
							}
							if (lastWeight.getWeight() > udsiPoLast.getWeight()) {
								String praise = "体重比上次减轻了"
										+ DoNumberUtil.floatDiff(lastWeight.getWeight(),
												udsiPoLast.getWeight()) + "公斤";
								udiPo.setSuggestionFlag("2");
								udiPo
										.setLastArchieveDate(this.getLastCate(showDate, udiPo
												.getLastArchieveDate()));
								udiPo.setPraise(praise);
								udiPo.setUpdateDate(new Date());

								this.usrDiaryItemDao.update(udiPo);
							}
						}
						// 消瘦
						if (DoArrayUtil.isInList("040104", uhrIDList)) {
							// This result ID reverses the meaning: a loss gives a suggestion and a
							// gain gives praise. If IDs from both groups are present, both blocks
							// run, and the later block's flag and text overwrite the earlier.
							if (lastWeight.getWeight() > udsiPoLast.getWeight()) {
								udiPo.setSuggestionFlag("1");
								udiPo
										.setLastArchieveDate(this.getLastCate(showDate, udiPo
												.getLastArchieveDate()));
								udiPo.setSuggestion("体重减轻了，注意营养");

								udiPo.setUpdateDate(new Date());

								this.usrDiaryItemDao.update(udiPo);
							}
							if (lastWeight.getWeight() < udsiPoLast.getWeight()) {
								udiPo.setSuggestionFlag("2");
								udiPo
										.setLastArchieveDate(this.getLastCate(showDate, udiPo
												.getLastArchieveDate()));
								udiPo
										.setPraise("体重比上次增加了"
												+ DoNumberUtil.floatDiff(udsiPoLast.getWeight(),
														lastWeight.getWeight()) + "公斤");
								udiPo.setUpdateDate(new Date());

								this.usrDiaryItemDao.update(udiPo);
							}
						}
					}
				}
			}

			// 运动-步数
			if (dVo.getCategory().equals("05")) {
				String praise = "";
				if (dVo.getItemNo().equals("0521")) {
					UsrDiaryStep udsPo = this.usrDiaryStepDao.getNewestOne(userSysID, 0);
					// A step record from today or yesterday that meets the target parsed from the
					// item gives praise; otherwise the summary records decide whether a suggestion
					// is flagged.
					if (udsPo != null && this.isTodayOrYesterday(udsPo.getDiaryDate())) {
						int bu = BaseUtil.getNumber(udiPo.getTargetItem());
						if (udsPo.getSteps() >= bu) {
							praise = "积极走路（" + udsPo.getSteps() + "步），达成目标";
						}

						if (BaseUtil.isSpace(praise)) {
							// 未达成目标
							List<UsrDiarySummaryInfo> udsiList = this.usrDiarySummaryInfoDao
									.getLast2Date(userSysID, showDate);
							// count tallies leading summaries whose steps fall below the target
							// and stops at the first that meets it. It reaches 2 only when the
							// first two returned summaries both fall short, so a list of fewer
							// than two never triggers. This branch sets flag "1" without
							// suggestion text or an archive-date change.
							int count = 0;
							for (UsrDiarySummaryInfo udsiPo : udsiList) {
								if (udsiPo.getSteps() >= bu) {
									break;
								}
								count++;
							}
							if (count >= 2) {
								udiPo.setSuggestionFlag("1");
								udiPo.setUpdateDate(new Date());
								this.usrDiaryItemDao.update(udiPo);
							}
						} else {
							// 达成目标
							udiPo.setSuggestionFlag("2");
							udiPo.setPraise(praise);
							udiPo.setLastArchieveDate(this.getLastCate(showDate, udiPo
									.getLastArchieveDate()));
							udiPo.setUpdateDate(new Date());
							this.usrDiaryItemDao.update(udiPo);
						}

					}
				}
			}

			// 连续完成的表扬
			if (dVo.getItemNo().equals("0901")) {
				// Same streak praise as the generic rule, applied to item 0901, which the generic
				// branch did not handle.
				int lianxu = this.getLianxu(userSysID, dVo.getItemNo());
				if (lianxu >= 2) {
					udiPo.setSuggestionFlag("2");
					udiPo.setPraise("连续" + lianxu + "天" + udiPo.getDiaryItem());
					if (!dVo.getIsComplete().equals("0")) {
						udiPo.setLastArchieveDate(this.getLastCate(showDate, udiPo.getLastArchieveDate()));
					}
					udiPo.setUpdateDate(new Date());
					this.usrDiaryItemDao.update(udiPo);
				}
			}

			// 戒酒的
			if (dVo.getItemNo().equals("0221")) {
				// 这里求0221的记录，用list中第一条来判断是否为今天或昨天
				dateList = this.usrDiaryCheckDao.getDateByItem(userSysID, "0221");
				// Praise needs the newest check of this item to be from today or yesterday and a
				// non-null cached ContinueQuitDrinkDays. A streak of two or more is appended, e.g.
				// cache "5" and streak 3 give "戒酒第5天,连续戒酒3天".
				if (dateList.size() > 0) {
					Date lastDate = DateUtil.getDate("yyyy-MM-dd", dateList.get(0));
					if (this.isTodayOrYesterday(lastDate)) {
						String drinkValue = this.bllUsrCache.getUsrCacheValue(userSysID,
								"ContinueQuitDrinkDays");

						if (drinkValue != null) {
							String praise = "戒酒第" + drinkValue + "天";
							int lianxu = this.getLianxu(userSysID, dVo.getItemNo());
							if (lianxu >= 2) {
								praise += ",连续戒酒" + lianxu + "天";
							}
							udiPo.setSuggestionFlag("2");
							if (!dVo.getIsComplete().equals("0")) {
								udiPo.setLastArchieveDate(this
										.getLastCate(showDate, udiPo.getLastArchieveDate()));
							}
							udiPo.setPraise(praise);
							udiPo.setUpdateDate(new Date());
							this.usrDiaryItemDao.update(udiPo);
						}
					}
				}
			}

		}

	}

	/**
	 * 从最近一条记录起往前连续记录的天数
	 * 
	 * @param userSysID
	 * @param itemNo
	 * @return
	 */
	private int getLianxu(int userSysID, String itemNo) {
		// Starts at 1 for the newest date itself, which is also the result when there are no dates
		// or the newest is older than yesterday. Otherwise each pass moves i one step further back
		// from lastDate through dateAdd and counts that formatted date only if it is in dateList,
		// stopping at the first gap. If offsets -1 and -2 are present but -3 is not, the result is
		// 3.
		int lianxu = 1;
		List<String> dateList = this.usrDiaryCheckDao.getDateByItem(userSysID, itemNo);
		if (dateList.size() > 0) {
			Date lastDate = DateUtil.getDate("yyyy-MM-dd", dateList.get(0));
			if (this.isTodayOrYesterday(lastDate)) {
				int i = -1;
				while (true) {
					String checkDate = DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.dateAdd(3, i,
							lastDate));
					if (!DoArrayUtil.isInList(checkDate, dateList)) {
						break;
					}
					lianxu++;
					i--;
				}
			}
		}
		return lianxu;
	}

	/**
	 * 最近两条记录相隔的天数
	 * 
	 * @param userSysID
	 * @param itemNo
	 * @return
	 */
	private long getShiGe(int userSysID, String itemNo) {
		// Defaults to 1 when there are fewer than two dates or the newest is not today or
		// yesterday; otherwise returns dateDiff from the second-newest date to the newest.
		long shige = 1L;
		List<String> dateList = this.usrDiaryCheckDao.getDateByItem(userSysID, itemNo);
		if (dateList.size() > 1) {
			Date date = DateUtil.getDate("yyyy-MM-dd", dateList.get(0));
			if (this.isTodayOrYesterday(date)) {
				Date lastDate = DateUtil.getDate("yyyy-MM-dd", dateList.get(1));
				shige = DateUtil.dateDiff(3, lastDate, date);
			}
		}
		return shige;
	}

	/**
	 * Counts a streak the same way as getLianxu, but each earlier date must also have a smoke
	 * record whose count is at most biaozhun. The walk stops at the first missing date or the
	 * first count above the limit.
	 */
	private int getLianxuYan(int userSysID, String itemNo, int biaozhun) {
		int lianxu = 1;
		List<String> dateList = this.usrDiaryCheckDao.getDateByItem(userSysID, itemNo);
		if (dateList.size() > 0) {
			Date lastDate = DateUtil.getDate("yyyy-MM-dd", dateList.get(0));
			if (this.isTodayOrYesterday(lastDate)) {
				int i = -1;
				while (true) {
					String checkDate = DateUtil.getFormatDate("yyyy-MM-dd", DateUtil.dateAdd(3, i,
							lastDate));
					if (!DoArrayUtil.isInList(checkDate, dateList)) {
						break;
					}
					UsrDiarySmoke udsiPo = this.usrDiarySmokeDao.getByDate(userSysID, DateUtil
							.dateAdd(3, i, lastDate));
					if (udsiPo.getSmokeCount() > biaozhun) {
						break;
					}
					lianxu++;
					i--;
				}
			}
		}
		return lianxu;
	}

	/**
	 * 最近一条记录与之前首条吸烟数不超过标准的记录相隔的天数
	 * 
	 * @param userSysID
	 * @param itemNo
	 * @param biaozhun
	 * @return
	 */
	private long getShiGeYan(int userSysID, String itemNo, int biaozhun) {
		// Scans the older dates from newest to oldest and returns dateDiff from the first one
		// whose smoke count is within biaozhun to the newest date. With no such date, no older
		// dates, or a newest date before yesterday, it returns 1.
		long shige = 1L;
		List<String> dateList = this.usrDiaryCheckDao.getDateByItem(userSysID, itemNo);
		if (dateList.size() > 0) {
			Date date = DateUtil.getDate("yyyy-MM-dd", dateList.get(0));
			if (this.isTodayOrYesterday(date)) {
				for (int i = 1; i < dateList.size(); i++) {
					Date lastDate = DateUtil.getDate("yyyy-MM-dd", dateList.get(i));
					UsrDiarySmoke udsiPo = this.usrDiarySmokeDao.getByDate(userSysID, lastDate);
					if (udsiPo.getSmokeCount() <= biaozhun) {
						shige = DateUtil.dateDiff(3, lastDate, date);
						break;
					}
				}
			}
		}
		return shige;
	}

	/**
	 * 判断是否为今天或者昨天
	 * 
	 * @param date
	 * @return
	 */
	private boolean isTodayOrYesterday(Date date) {
		// Compares formatted yyyy-MM-dd strings rather than Date values, so the time of day is
		// ignored; a match needs DateUtil.getToday and getYesterday to use the same format.
		String dateStr = DateUtil.getFormatDate("yyyy-MM-dd", date);
		return dateStr.equals(DateUtil.getToday()) || dateStr.equals(DateUtil.getYesterday());
	}

	/**
	 * 获取符合条件的数量
	 * 
	 * @param usrID
	 * @param itemNo
	 * @param height
	 * @param low
	 * @return
	 */
	public int getCountByChoice(int usrID, String itemNo, Date height, Date low) {
		// Passes the query straight to the check DAO, with the two date bounds in the order given.
		return this.usrDiaryCheckDao.getCountByChoice(usrID, itemNo, height, low);
	}

	/**
	 * 用户所有某种类型的战疾日记
	 * 
	 * @param usrID
	 * @param cate
	 * @return
	 */
	public List<UsrDiaryCheck> getByCate(int usrID, String cate) {
		return this.usrDiaryCheckDao.getByCate(usrID, cate);
	}

	/**
	 * 用户某天的战疾品质日记
	 * 
	 * @param showDate
	 * @return
	 */
	public List<UsrDiaryCheck> getUsrDiaryCheck(int userSysID, Date showDate) {
		// This overload returns the checks for one day; the overload taking a list returns them
		// for several dates.
		return this.usrDiaryCheckDao.getUsrDiaryCheck(userSysID, showDate);
	}

	/**
	 * 将用户ID为0的历史数据归到该用户
	 * 
	 * @param userSysID
	 */
	public void changeUsrDiaryCheck(int userSysID) {
		// Records stored under user 0 are reassigned one at a time, each with its own update call;
		// when there are none, nothing is written.
		List<UsrDiaryCheck> udcList = this.usrDiaryCheckDao.getUsrDiaryCheckALL(0);
		for (UsrDiaryCheck udcPo : udcList) {
			udcPo.setUserSysID(userSysID);
			this.usrDiaryCheckDao.update(udcPo);
		}
	}

	/**
	 * 用户在这些天的战疾品质日记
	 * 
	 * @param userSysID
	 * @param showDate
	 * @return
	 */
	public List<UsrDiaryCheck> getUsrDiaryCheck(int userSysID, List<Date> showDate) {
		return this.usrDiaryCheckDao.getUsrDiaryCheck(userSysID, showDate);
	}

	/**
	 * 根据项目代码，起始日期，结束日期获取
	 * 
	 * @param usrID
	 * @param itemNo
	 * @param height
	 * @param low
	 * @return
	 */
	public List<UsrDiaryCheck> getByItemNoAndDate(int usrID, String itemNo, Date height, Date low) {
		return this.usrDiaryCheckDao.getByItemNoAndDate(usrID, itemNo, height, low);
	}

	/**
	 * 根据代码获取离今天最近的一项
	 * 
	 * @param usrID
	 * @param itemNo
	 * @return
	 */
	public UsrDiaryCheck getByItemNoClose(int usrID, String itemNo) {
		return this.usrDiaryCheckDao.getByItemNoClose(usrID, itemNo);
	}

	/**
	 * 判断某项是否存在
	 * 
	 * @param usrID
	 * @param itemNo
	 * @param date
	 * @return
	 */
	public boolean isItemExist(int usrID, String itemNo, Date date) {
		// Asks the DAO whether a check exists for this item on this date.
		return this.usrDiaryCheckDao.existByItemNoAndDate(usrID, itemNo, date);
	}

	/**
	 * 另存档日期与当前存档日期，取后面一个保存
	 * 
	 * @param showDate
	 * @param aDate
	 * @return
	 */
	public Date getLastCate(Date showDate, Date aDate) {
		// Keeps the later of the two dates: when dateDiff from showDate to aDate is zero or
		// negative, showDate is returned, otherwise aDate. The create, update and feedback paths
		// in edit go through this, so editing an earlier day never moves the archive date
		// backwards.
		if (DateUtil.dateDiff(3, showDate, aDate) <= 0) {
			return showDate;
		} else {
			return aDate;
		}
	}

}
