/*
 * Wraps SysTopAdvertisingDao so callers can save, update, delete and list top advertising records
 * without touching ORMLite directly. Each method returns the DAO result unchanged.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.SysTopAdvertisingDao;
import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLSysTopAdvertising
{
	private Context context;
	/**
	 * Built once per instance from the shared DataHelper and reused by every method.
	 */
	private SysTopAdvertisingDao sysTopAdvertisingDao;
	
	public BLLSysTopAdvertising(Context c){
		this.context = c;
        Dao<SysTopAdvertising, Integer> dao = DataHelper.getDataHelper(this.context).getSysTopAdvertisingDao();
        sysTopAdvertisingDao = new SysTopAdvertisingDao(dao);
	}	
	
	/**
	 * 保存广告信息
	 * @param po
	 * @return
	 */
	public Boolean save(SysTopAdvertising po){
		return sysTopAdvertisingDao.save(po);
	}
	
	/**
	 * 修改广告信息
	 * @param po
	 * @return
	 */
	public Boolean update(SysTopAdvertising po){
		return sysTopAdvertisingDao.update(po);
	}
	
	/**
	 * 删除广告信息
	 * @param po
	 * @return
	 */
	public Boolean del(SysTopAdvertising po){
		return sysTopAdvertisingDao.del(po);
	}

	/**
	 * 取得所有广告信息
	 * @return
	 */
	public List<SysTopAdvertising> getAll(){
		return sysTopAdvertisingDao.getAll();
	}
	
	/**
	 * 根据广告ID 获取广告信息
	 * @param id
	 * @return
	 */	
	public SysTopAdvertising getByID(long id){
		return sysTopAdvertisingDao.getByID(id);
	}
}
