/*
 * Manages a user's smoking diary records and, when today's entry is saved, keeps the streak
 * counters in the user cache in line with the day's summary row. The constructor builds its DAOs
 * from the shared DataHelper and creates its own BLLUsrDiarySummaryInfo and BLLUsrCache helpers.
 * saveOrUpdate checks whether today already has a smoke record, then gets or creates today's
 * summary row through touchOff. It compares the summary's old smoke count and the new count
 * against a limit, adjusts one cached counter, and writes both rows. Diary item "0602" picks the
 * mode: its chosen flag selects a target limit taken from the item, otherwise the limit is zero.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryItemDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySmokeDao;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 吸烟行为
 */
public class BLLUsrDiarySmoke {

	private Context context;
	private UsrDiarySmokeDao usrDiarySmokeDao;
	private UsrDiaryItemDao usrDiaryItemDao;
	private BLLUsrDiarySummaryInfo bllSummaryInfo;
	private BLLUsrCache bllUsrCache;
	public final static int CODE = 1007;

	public BLLUsrDiarySmoke(Context context) {
		this.context = context;
		Dao<UsrDiarySmoke, Integer> dao = DataHelper.getDataHelper(context)
				.getUsrDiarySmokeDao();
		usrDiarySmokeDao = new UsrDiarySmokeDao(dao);
		Dao<UsrDiaryItem, Integer> daoItem = DataHelper.getDataHelper(
				this.context).getUsrDiaryItemDao();
		usrDiaryItemDao = new UsrDiaryItemDao(daoItem);
		bllSummaryInfo = new BLLUsrDiarySummaryInfo(this.context);
		bllUsrCache = new BLLUsrCache(this.context);
	}
	
	
	 /**
     * 查询所有吸烟信息
     * 
     * @return
     */	
	public List<UsrDiarySmoke> getAll(int userSysID) {
		return usrDiarySmokeDao.getAll(userSysID);
	}

    /**
     * 未登陆时切换登陆信息
     * @param userSysID
     */
    public void changeUsrDiarySmoke(int userSysID) {
    	// Records stored under user ID 0 are moved to the given user, each updated one at a time.
    	List<UsrDiarySmoke> udsList = usrDiarySmokeDao.getAll(0);
    	for (UsrDiarySmoke udsPo : udsList) {
			udsPo.setUserSysID(userSysID);
			usrDiarySmokeDao.update(udsPo);
		}
    }
	
	/**
	 * 查询单个吸烟信息
	 * 
	 * @param date
	 * @return
	 */
	public UsrDiarySmoke getOneByDate(int usrID, Date date) {
		return usrDiarySmokeDao.getByDate(usrID, date);
	}

	/**
	 * 取最后七条记录
	 * 
	 * @return
	 */
	public List<UsrDiarySmoke> getClose7Smoke(int userSysID) {
		return usrDiarySmokeDao.getSmokesByNum(7, userSysID);
	}

	/**
	 * 取无烟天数
	 * 
	 * @return
	 */
	public int getNoSmokeLineDay(int userSysID) {
		int count = 0;

		List<UsrDiarySmoke> all = getAll(userSysID);
		UsrDiarySmoke smoke;
		// Counts leading records with a smoke count of exactly zero and stops at the first nonzero
		// one, so the result depends on the order getAll returns; counts 0,0,3,0 give 2.
		for (int i = 0; i < all.size(); i++) {
			smoke = all.get(i);
			if (smoke.getSmokeCount() == 0) {
				count++;
			} else {
				break;
			}
		}
		return count;
	}

	/**
	 * 取已达标天数
	 * 
	 * @return
	 */
	public int getDoneLineDay(int goal, int userSysID) {
		int count = 0;

		List<UsrDiarySmoke> all = getAll(userSysID);
		UsrDiarySmoke smoke;
		for (int i = 0; i < all.size(); i++) {
			smoke = all.get(i);

			// The comparison is strict: with goal 5 and counts 2,4,5,1 the loop stops at 5 and
			// returns 2.
			if (smoke.getSmokeCount() < goal) {
				count++;
			} else {
				break;
			}
		}
		return count;
	}

	/**
	 * 获取最新的一条记录
	 * 
	 * @return
	 */
	public UsrDiarySmoke getNewestOne(int userSysID) {
		return usrDiarySmokeDao.getNewestOne(userSysID);
	}

	/**
	 * 获取该日期前最近一条数据
	 * 
	 * @param u
	 * @return
	 */
	public UsrDiarySmoke getCloseOne(UsrDiarySmoke u, int userSysID) {
		// A null record returns null without querying.
		if (u == null) {
			return null;
		} else {
			return usrDiarySmokeDao.getByClose(u.getDiaryDate(), userSysID);
		}
	}

	public int getSumCount(int userSysID) {
		return usrDiarySmokeDao.getSumCount(userSysID);
	}

	public int getDiarySumCount(int userSysID) {
		return usrDiarySmokeDao.getDiarySumCount(userSysID);
	}

	/**
	 * 插入或覆盖
	 * 
	 * @param uSmoke
	 * @return
	 */
	public boolean saveOrUpdate(UsrDiarySmoke uSmoke, int userSysID) {
		// The diary date is always replaced with today's date, so this only ever writes today's
		// entry, whatever date the caller set.
		uSmoke.setUserSysID(userSysID);
		uSmoke.setDiaryDate(DateUtil.getTodayDate());
		uSmoke.setUpdateDate(new Date());
		boolean isHave = false;
		// An existing record for today means this call edits it, which decides whether counters
		// are moved in both directions or only added.
		if (usrDiarySmokeDao.getByDate(userSysID, uSmoke.getDiaryDate()) != null) {
			isHave = true;
		}

		// 缓存表 控烟 0602
		UsrDiarySummaryInfo sInfo = bllSummaryInfo
				.touchOff(userSysID, DateUtil.getTodayDate());
		// touchOff creates today's summary row if it is missing, so sInfo is not null here; the
		// item's chosen flag "1" selects the target-limit mode.
		UsrDiaryItem udiPo = usrDiaryItemDao.getItemByItemNo(userSysID ,"0602");
		//选择
		if (udiPo.getIsChoice().equals("1")) { 
			int smokePoint = BaseUtil.getNumber(udiPo.getTargetItem());
			// 修改
			if (isHave) {
				// sInfo still holds the previously saved count, because setSmokeCount runs only
				// after these checks. With limit 5, a change from 8 to 3 adds a day and a change
				// from 3 to 8 removes one; staying on the same side changes nothing.
				if (sInfo.getSmokeCount() > smokePoint
						&& uSmoke.getSmokeCount() <= smokePoint) {
					bllUsrCache.editUsrCacheAdd(userSysID, "ContinueControlSmokeDays");
				}
				if (sInfo.getSmokeCount() <= smokePoint
						&& uSmoke.getSmokeCount() > smokePoint) {
					bllUsrCache.editUsrCacheSub(userSysID, "ContinueControlSmokeDays");
				}
			} else {
				// A first entry for the day adds a day only when the count is at or under the
				// limit.
				if (uSmoke.getSmokeCount() <= smokePoint) {
					bllUsrCache.editUsrCacheAdd(userSysID, "ContinueControlSmokeDays");
				}
			}
			
		} else { 
			// 戒烟
			// 修改
			if (isHave) {
				// Quit mode uses zero as the limit: going from a positive count to zero adds a
				// day, and the reverse removes one.
				if (sInfo.getSmokeCount() > 0) {
					if (uSmoke.getSmokeCount() <= 0) {
						bllUsrCache.editUsrCacheAdd(userSysID, "ContinueQuitSmokeDays");
					}
				}
				if (sInfo.getSmokeCount() <= 0) {
					if (uSmoke.getSmokeCount() > 0) {
						bllUsrCache.editUsrCacheSub(userSysID, "ContinueQuitSmokeDays");
					}
				}

			} else {
				if (uSmoke.getSmokeCount() <= 0) {
					bllUsrCache.editUsrCacheAdd(userSysID, "ContinueQuitSmokeDays");
				}
			}
			
		}
		// 更新基表吸烟数
		sInfo.setSmokeCount(uSmoke.getSmokeCount());
		// The summary row is written before the smoke record, and the method returns true on every
		// path.
		bllSummaryInfo.update(sInfo);
		
		usrDiarySmokeDao.createOrUpdate(uSmoke);

		return true;
	}


    public List<UsrDiarySmoke> getAfterDate(int userSysID,Date synsDate) {
    	Date date = synsDate;
    	// Without a sync date, every record updated in the last ten years is returned.
    	if(synsDate == null) {
    		date = DateUtil.dateAdd(Calendar.YEAR, -10, new Date());
    	}
		return usrDiarySmokeDao.getUsrDiarySmokeAfterDay(userSysID,date);
	}


}
