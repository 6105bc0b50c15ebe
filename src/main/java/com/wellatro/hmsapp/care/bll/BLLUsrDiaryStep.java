/*
 * Reads and saves a user's daily step records, and builds lists of recent days for display. Single
 * lookups, sums and "most recent N" queries are passed to UsrDiaryStepDao. getByNumDate and
 * getByNumDateLast walk back one day at a time, starting from today or from yesterday, and put
 * zero-step placeholders in for missing days. The first day is left out when it has no record.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryStepDao;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 走步
 */
public class BLLUsrDiaryStep {

	private Context context;
	private UsrDiaryStepDao usrDiaryStepDao;


	public BLLUsrDiaryStep(Context context) {
		this.context = context;
		Dao<UsrDiaryStep, Integer> dao = DataHelper.getDataHelper(context)
				.getUsrDiaryStepDao();
		usrDiaryStepDao = new UsrDiaryStepDao(dao);
	}

	/**
	 * 获取大于某个日期数据
	 * @param usrID
	 * @param synsDate
     * @return
	 */
	public List<UsrDiaryStep> getAllGtUpdateDate(int usrID,Date synsDate) {
		Date date = synsDate;
		if(synsDate == null) {
			// A null sync date falls back to ten years before now.
			date = DateUtil.dateAdd(Calendar.YEAR, -10, new Date());
		}
		return usrDiaryStepDao.getUsrDiaryStepGtDate(usrID,date);
	}

    /**
     * 未登陆时切换登陆信息
     * @param userSysID
     */
	public void changeUsrDiaryStep(int userSysID) {
		// Rows saved under user ID 0 are moved to the given user.
		List<UsrDiaryStep> udsList = usrDiaryStepDao.getUsrDiaryStep(0);
		for (UsrDiaryStep udsPo : udsList) {
			udsPo.setUserSysID(userSysID);
            usrDiaryStepDao.update(udsPo);
		}

	}

	/**
	 * 查询单个
	 * 
	 * @param date
	 * @return
	 */
	public UsrDiaryStep getOneByDate(int usrID, Date date) {
		return usrDiaryStepDao.getOneByDate(usrID, date);
	}

	/**
	 * 插入或覆盖
	 * 
	 * @param usrDiaryStep
	 */
	public void createOrUpdate(UsrDiaryStep usrDiaryStep) {
		// The update time is stamped on every save, before the DAO decides between insert and
		// update.
		usrDiaryStep.setUpdateDate(new Date());
		usrDiaryStepDao.createOrUpdate(usrDiaryStep);
	}

	/**
	 * 获取最新一条走步数
	 * 
	 * @return
	 */
	public UsrDiaryStep getNewestGoalOne(int usrID, int num) {
		return usrDiaryStepDao.getNewestOne(usrID, num);
	}

	public UsrDiaryStep getNewestOne(int usrID) {
		return usrDiaryStepDao.getNewestOne(usrID, 0);
	}
	

	/**
	 * 获取最近指定条数的走步数据
	 */
	public List<UsrDiaryStep> getByNumClose(int usrID, long num) {
		return usrDiaryStepDao.getByNum(usrID, num);
	}
	
	
	/**
	 * 获取最新指定天数活动信息
	 * 
	 * @param usrID
	 * @param num
	 * @return
	 */
	public List<UsrDiaryStep> getByNumDate(int usrID, long num) {
		List<UsrDiaryStep> uSteps = new ArrayList<UsrDiaryStep>();
		UsrDiaryStep diaryStep;
		Date date = DateUtil.getTodayDate();
		for (int i = 0; i < num; i++) {
			diaryStep = usrDiaryStepDao.getOneByDate(usrID, date);
			// 今天无记录时不补空数据
			if (i != 0 || diaryStep != null) {
				if (diaryStep == null) {
					diaryStep = new UsrDiaryStep();
					diaryStep.setSteps(0);
					// A copy is needed because date is changed in place at the end of every pass.
					diaryStep.setDiaryDate(new Date(date.getTime()));
					diaryStep.setUserSysID(usrID);
				}
				uSteps.add(diaryStep);
			}
			// Moves the shared date back one day, by DateUtil.ONE_DAY, for the next pass.
			date.setTime(date.getTime() - DateUtil.ONE_DAY);
		}
		return uSteps;
	}
	
	
	/**
	 * 从昨天起获取指定天数活动信息
	 * 
	 * @param usrID
	 * @param num
	 * @return
	 */
	public List<UsrDiaryStep> getByNumDateLast(int usrID, long num) {
		List<UsrDiaryStep> uSteps = new ArrayList<UsrDiaryStep>();
		UsrDiaryStep diaryStep;
		Date date = DateUtil.getYesterdayDate();
		for (int i = 0; i < num; i++) {
			diaryStep = usrDiaryStepDao.getOneByDate(usrID, date);
			// 昨天无记录时不补空数据
			if (i != 0 || diaryStep != null) {
				if (diaryStep == null) {
					diaryStep = new UsrDiaryStep();
					diaryStep.setSteps(0);
					diaryStep.setDiaryDate(new Date(date.getTime()));
					diaryStep.setUserSysID(usrID);
				}
				uSteps.add(diaryStep);
			}
			date.setTime(date.getTime() - DateUtil.ONE_DAY);
		}
		return uSteps;
	}

	public int[] getStepsByNumClose4Array(int usrID, long num) {
		List<UsrDiaryStep> uSteps = getByNumClose(usrID, num);
		// Fills the array back to front, so the list's first element ends up last; a list [a,b,c]
		// gives [c,b,a] step counts.
		int[] nums = new int[uSteps.size()];
		int index = uSteps.size()-1;
		for (UsrDiaryStep step : uSteps) {
			nums[index--] = step.getSteps();
		}
		return nums;
	}

	/**
	 * 运动总距离
	 * @param usrID
     * @return
     */
	public int getAllDistance(int usrID) {
		List<UsrDiaryStep> list = usrDiaryStepDao.getAll(usrID);
		// Adds the distance of every stored record for the user into an int.
		int sumDistance = 0 ;
		for (UsrDiaryStep usrDiaryStep : list) {
			sumDistance += usrDiaryStep.getDistance();
		}
		return sumDistance;
	}
}
