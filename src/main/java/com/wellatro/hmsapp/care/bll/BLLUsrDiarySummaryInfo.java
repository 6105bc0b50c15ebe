/*
 * Keeps one summary row per user and diary date, and cached per-user counters that follow those
 * rows. touchOff and setVitality create the row when it is missing, and each creation adds one to
 * "ContinueDiaryDays". setVitality also keeps the cached "DiaryTotalVility" total by adding new
 * vitality time and swapping out the old value on edits. BLLUsrDiarySmoke calls touchOff and then
 * update on the same object. The rest passes queries to the summary, weight and smoke DAOs, builds
 * month ranges, or moves rows from user ID 0 to a user.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;
import android.util.MonthDisplayHelper;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySmokeDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiarySummaryInfoDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryWeightDao;
import com.wellatro.hmsapp.care.entity.UsrDiarySmoke;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 记录首页基本信息
 *
 */
public class BLLUsrDiarySummaryInfo {
    private Context context;
    private UsrDiarySummaryInfoDao usrDiarySummaryInfoDao;

    private UsrDiaryWeightDao usrDiaryWeightDao;
    private UsrDiarySmokeDao usrDiarySmokeDao;
    private BLLUsrCache bllUsrCache;

    public BLLUsrDiarySummaryInfo(Context context) {
        this.context = context;
        Dao<UsrDiarySummaryInfo, Integer> dao = DataHelper.getDataHelper(
                this.context).getUsrDiarySummaryInfoDao();
        usrDiarySummaryInfoDao = new UsrDiarySummaryInfoDao(dao);

        Dao<UsrDiaryWeight, Integer> daoWeight = DataHelper.getDataHelper(
                context).getUsrDiaryWeightDao();
        usrDiaryWeightDao = new UsrDiaryWeightDao(daoWeight);

        Dao<UsrDiarySmoke, Integer> daoSmoke = DataHelper
                .getDataHelper(context).getUsrDiarySmokeDao();
        usrDiarySmokeDao = new UsrDiarySmokeDao(daoSmoke);

        bllUsrCache = new BLLUsrCache(context);
    }

    /**
     * 找到信息没有的话 引发默认插入
     *
     * @param userSysID
     * @param date
     * @return
     */
    public UsrDiarySummaryInfo touchOff(int userSysID, Date date) {
        // A new row is saved at once with zeroed fields, so a later update call finds it. The
        // diary-day counter is raised only on creation, so repeated calls for the same date count
        // once.
        UsrDiarySummaryInfo sInfo = getByDate(userSysID, date);
        // 初始化值
        if (sInfo == null) {
            sInfo = new UsrDiarySummaryInfo();
            sInfo.setUserSysID(userSysID);
            sInfo.setDiaryDate(date);
            sInfo.setMedalCount(0);
            sInfo.setFoodCount(0);
            sInfo.setSportMinutes(0);
            sInfo.setSleepHours(0);
            sInfo.setWeight(0f);
            sInfo.setSmokeCount(0);
            sInfo.setSportCalorie(0f);
            sInfo.setYouyangSportMinutes(0);
            sInfo.setSteps(0);
            sInfo.setUpdateDate(new Date());
            usrDiarySummaryInfoDao.save(sInfo);

            // 日记天数
            bllUsrCache.editUsrCacheAdd(userSysID, "ContinueDiaryDays");
        }
        return sInfo;
    }

    public void update(UsrDiarySummaryInfo udsiPo) {
        // Stamps the update time; the row must already exist, as touchOff ensures.
        udsiPo.setUpdateDate(new Date());

        usrDiarySummaryInfoDao.update(udsiPo);
    }

    /**
     * 更新活力时间
     *
     * @param userSysID
     * @param date
     */
    public void setVitality(int userSysID, Date date, int vitalityTime,
                            int foodCount) {
        UsrDiarySummaryInfo sInfo = getByDate(userSysID, date);
        // The cached total is read before any write, so its old value is used in both branches
        // below.
        String totalVility = bllUsrCache.getUsrCacheValue(userSysID,
                "DiaryTotalVility");

        // 初始化值
        if (sInfo == null) {
            // A new row here takes the given vitality time and food count and an empty photo path;
            // steps are not set, as they are in touchOff.
            sInfo = new UsrDiarySummaryInfo();
            sInfo.setUserSysID(userSysID);
            sInfo.setDiaryDate(date);
            sInfo.setVitalityTime(vitalityTime);

            sInfo.setMedalCount(0);
            sInfo.setFoodCount(foodCount);
            sInfo.setSportMinutes(0);
            sInfo.setSleepHours(0);
            sInfo.setWeight(0f);
            sInfo.setSmokeCount(0);
            sInfo.setSportCalorie(0f);
            sInfo.setYouyangSportMinutes(0);
            sInfo.setDiaryPhoto("");
            sInfo.setUpdateDate(new Date());
            usrDiarySummaryInfoDao.save(sInfo);

            bllUsrCache.editUsrCacheAdd(userSysID, "ContinueDiaryDays");
            // With no cached total, the total becomes this day's time; otherwise it is added, so a
            // cache of "120" plus 30 becomes "150".
            if (totalVility == null) {
                bllUsrCache.editUsrCache(userSysID,
                        "DiaryTotalVility",
                        String.valueOf(vitalityTime));
            } else {
                bllUsrCache.editUsrCache(userSysID,
                        "DiaryTotalVility",
                        String.valueOf(DoNumberUtil.intNullDowith(totalVility)
                                + vitalityTime));
            }

        } else {

            // For an existing row, the old time is taken out and the new one added: a total of 150
            // with a stored 30 and a new 45 becomes 165.
            bllUsrCache.editUsrCache(userSysID, "DiaryTotalVility",
                    String.valueOf(DoNumberUtil.intNullDowith(totalVility)
                            - sInfo.getVitalityTime() + vitalityTime));

            sInfo.setVitalityTime(vitalityTime);
            sInfo.setFoodCount(foodCount);
            sInfo.setUpdateDate(new Date());
            usrDiarySummaryInfoDao.update(sInfo);
        }
    }

    /**
     * 更新图片位置
     *
     * @param userSysID
     * @param date
     */
    public void updatePhoto(int userSysID, Date date, String diaryPhoto) {
        // Does nothing when no row exists for that date.
        UsrDiarySummaryInfo sInfo = getByDate(userSysID, date);
        if (sInfo != null) {
            sInfo.setDiaryPhoto(diaryPhoto);
            sInfo.setUpdateDate(new Date());
            usrDiarySummaryInfoDao.update(sInfo);
        }
    }

    /**
     * 查询单条记录
     *
     * @param date
     * @return
     */
    public UsrDiarySummaryInfo getByDate(int usrID, Date date) {
        return usrDiarySummaryInfoDao.getByDate(usrID, date);
    }


    public List<UsrDiarySummaryInfo> getLast7Date(int usrID, Date date) {
        return usrDiarySummaryInfoDao.getLast7Date(usrID, date);
    }

    public List<UsrDiarySummaryInfo> getLastDate(int usrID, Date date, int limit) {
        return usrDiarySummaryInfoDao.getLastDate(usrID, date, limit);
    }

    /**
     * 查询最后的体重
     *
     * @return
     */
    public UsrDiaryWeight getLastWeight(int userSysID, Date date) {
        return usrDiaryWeightDao.get4Close(userSysID, date);
    }

    /**
     * 查询最后的吸烟数
     *
     * @return
     */
    public UsrDiarySmoke getLastSmoke(int userSysID, Date date) {
        // The smoke DAO takes the date first and the user second, the reverse of this method's
        // order.
        return usrDiarySmokeDao.getByClose(date, userSysID);
    }

    /**
     * 查看该日期是否有记录
     *
     * @return
     */
    public boolean isExist(int usrID, Date date) {
        // True only when a summary row exists for that user and date.
        if (usrDiarySummaryInfoDao.getByDate(usrID, date) != null) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * 总日志统计
     */
    public UsrDiarySummaryInfo getTotalSummaryInfo(int usrID) {
        return usrDiarySummaryInfoDao.getTotalSummaryInfo(usrID);
    }

    /**
     * 记录天数
     */
    public int getDiaryDayNum(int usrID) {
        return usrDiarySummaryInfoDao.getDiaryDayNum(usrID);
    }

    /**
     * 月历试图
     */
    public List<UsrDiarySummaryInfo> getMonthList(int usrID, int year, int month) {
        // 月历
        MonthDisplayHelper mHelper = new MonthDisplayHelper(year, month);

        // clear() resets every field, so the start is midnight on the first day of the month in
        // the default time zone; month uses Calendar's zero-based numbering.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        Date startDate = new Date(c.getTimeInMillis());
        // MonthDisplayHelper moves the year forward when it passes the last month, so month 11
        // moves to month 0 of the next year.
        mHelper.nextMonth();
        c.set(Calendar.YEAR, mHelper.getYear());
        c.set(Calendar.MONTH, mHelper.getMonth());
        // The end is one millisecond before the next month begins, so the range covers the whole
        // month.
        Date endDate = new Date(c.getTimeInMillis() - 1);
        return usrDiarySummaryInfoDao.getOneMonth(usrID, startDate, endDate);
    }

    /**
     * 首条记录
     */
    public UsrDiarySummaryInfo getFirstOne(int usrID) {
        return usrDiarySummaryInfoDao.getFirstOne(usrID);
    }

    /**
     * 最新一条记录
     */
    public UsrDiarySummaryInfo getNewestOne(int usrID) {
        return usrDiarySummaryInfoDao.getNewestOne(usrID);
    }

    public boolean[] get3DayStatus(int usrID) {
        Date today = DateUtil.getTodayDate();

        boolean[] result = new boolean[3];
        UsrDiarySummaryInfo todayInfo = usrDiarySummaryInfoDao.getByDate(usrID, today);

        // today is changed in place, first to yesterday and then to the day before, for the next
        // two lookups.
        today.setTime(today.getTime() - DateUtil.ONE_DAY);
        UsrDiarySummaryInfo yesterdayInfo = usrDiarySummaryInfoDao.getByDate(usrID, today);

        today.setTime(today.getTime() - DateUtil.ONE_DAY);
        UsrDiarySummaryInfo beforeInfo = usrDiarySummaryInfoDao.getByDate(usrID, today);

        // Each slot is true when a summary row exists for that day: index 0 is today, 1 is
        // yesterday, 2 is the day before.
        result[0] = todayInfo != null ? true : false;//今天
        result[1] = yesterdayInfo != null ? true : false;//昨天
        result[2] = beforeInfo != null ? true : false;//前天

        return result;
    }

    public List<UsrDiarySummaryInfo> getSummaryInfosByDayNum(int usrID, int num) {
        return usrDiarySummaryInfoDao.getSummaryInfosByDayNum(usrID, num);
    }

    public List<UsrDiarySummaryInfo> getSummaryInfos(int usrID) {
        return usrDiarySummaryInfoDao.getSummaryInfos(usrID);
    }

    /**
     * 未登陆时切换登陆信息
     * @param usrID
     */
    public void changeSummaryInfos(int usrID) {
        // Rows saved under user ID 0 are moved to the given user, one update each.
        List<UsrDiarySummaryInfo> udsiList = usrDiarySummaryInfoDao.getSummaryInfos(0);
        for (UsrDiarySummaryInfo udsiPo : udsiList) {
            udsiPo.setUserSysID(usrID);
            usrDiarySummaryInfoDao.update(udsiPo);
        }
    }

    public List<UsrDiarySummaryInfo> getBetweenDate(int usrID, Date low,
                                                    Date height) {
        // Passes the low and high dates to the date-range overload of getSummaryInfosByDayNum.
        return usrDiarySummaryInfoDao.getSummaryInfosByDayNum(usrID, low,
                height);
    }

    public List<UsrDiarySummaryInfo> getAfterDate(int userSysID,Date synsDate) {
        Date date = synsDate;
        // Without a sync date, rows from the last ten years are returned.
        if(synsDate == null) {
            date = DateUtil.dateAdd(Calendar.YEAR, -10, new Date());
        }
        return usrDiarySummaryInfoDao.getSummaryInfosAfterDay(userSysID,date);
    }

    public List<String> getSummaryInfosByDayTime(int usrID, long time) {
        List<UsrDiarySummaryInfo> uds = usrDiarySummaryInfoDao.getSummaryInfosByDayTime(usrID, time);
        List<String> itemBefore = new ArrayList<String>();

        // Starts at index 1, so the first row the DAO returns is never included; only photo paths
        // that BaseUtil.isSpace finds non-blank are collected.
        for (int i = 1; i < uds.size(); i++) {
            UsrDiarySummaryInfo udsiPo = uds.get(i);
            if (!BaseUtil.isSpace(udsiPo.getDiaryPhoto())) {
                itemBefore.add(udsiPo.getDiaryPhoto());
            }
        }
        return itemBefore;
    }
}
