/*
 * Records which operations a user performs, each stamped with the time it was saved. It also
 * returns a user's records that are later than a sync point.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrAccessTrackingDao;
import com.wellatro.hmsapp.care.entity.UsrAccessTracking;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.List;

public class BLLUsrAccessTracking {
	private Context context;
	private UsrAccessTrackingDao usrAccessTrackingDao;
	
	public BLLUsrAccessTracking(Context c){
		this.context = c;
        Dao<UsrAccessTracking, Integer> dao = DataHelper.getDataHelper(this.context).getUsrAccessTrackingDao();
        usrAccessTrackingDao = new UsrAccessTrackingDao(dao);
	}
	
	/**
	 * 取得指定时间点之后的访问记录集合
	 * @param usrID
	 * @param synsDate
	 * @return
	 */
	public List<UsrAccessTracking> getAllGtUpdateDate(int usrID, Date synsDate){
		
		//如果同步时间为空说明是第一次同步，从当前时间往前推10个单位作为起点
		if(synsDate == null)
		{
			// The fallback start is computed from the current time on each call, so it moves
			// forward with every first-time sync.
			synsDate = DateUtil.dateAdd(1, -10, new Date());
		}
		return usrAccessTrackingDao.getUsrAccessTrackingGtDate(usrID, synsDate);
	}	

	/**
	 * 保存一条用户访问记录
	 * @param userID
	 * @param opID
	 */
	public void saveUsrAccessTracking(int userID, String opID){
		UsrAccessTracking uatPo = new UsrAccessTracking();
		
		uatPo.setUserID(userID);
		// Spare is set to an empty string rather than left unset.
		uatPo.setSpare("");
		uatPo.setOperationID(opID);
		uatPo.setOperationTime(new Date());
		
		usrAccessTrackingDao.save(uatPo);
	}
}
