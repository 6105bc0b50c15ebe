/*
 * Wraps the access-tracking-switch DAO built from DataHelper's ORMLite Dao and offers one lookup
 * by operation ID, which it hands straight to that DAO.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibAccessTrackingSwitchDao;
import com.wellatro.hmsapp.care.entity.LibAccessTrackingSwitch;
import com.j256.ormlite.dao.Dao;

/**
 * 业务逻辑层-访问跟踪记录开关
 */
public class BLLLibAccessTrackingSwitch {
	
	private Context context;
	private LibAccessTrackingSwitchDao libAccessTrackingSwitchDao;
	
	/**
	 * 初始化-访问跟踪记录开关BLL
	 * @param  context 上下文(Activity/Application)
	 */
	public BLLLibAccessTrackingSwitch(Context context){
		this.context = context;
		Dao<LibAccessTrackingSwitch, Integer> dao = 
				DataHelper.getDataHelper(this.context).getLibAccessTrackingSwitchDao();
		// The wrapper is built once per BLL instance, so every lookup reuses the same DAO.
		libAccessTrackingSwitchDao = new LibAccessTrackingSwitchDao(dao);
	}
	
	/**
	 * 根据业务号获取访问跟踪记录开关信息
	 * @param  opID 操作流水
	 * @return LibAccessTrackingSwitch 访问跟踪记录开关信息
	 */
	public LibAccessTrackingSwitch getLibAccessTrackingSwitch(String opID){
		return libAccessTrackingSwitchDao.getLibAccessTrackingSwitch(opID);
	}

}
