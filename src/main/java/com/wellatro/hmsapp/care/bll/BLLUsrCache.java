/*
 * Keeps per-user string values by key in the usr_cache table, with counters stored as decimal
 * strings. Each call builds a new UsrCacheDao from DataHelper, so the context is only needed when
 * a method runs. Reads go through getUsrCacheValue. Writes go through editUsrCache, which looks up
 * the (user, key) row and then creates or updates it, stamping updateDate with the current time.
 * changeUsrCache moves the rows of user 0 to a signed-in user.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrCacheDao;
import com.wellatro.hmsapp.care.entity.UsrCache;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.Date;
import java.util.List;

/**
 * 业务逻辑层-用户缓存（按用户保存的键值及计数）
 */
public class BLLUsrCache {
	private Context context;

	/**
	 * 只保存上下文：有的调用方在字段初始化时创建（此时上下文可能为null），数据库到用时再取
	 * @param context 上下文
	 */
	public BLLUsrCache(Context context){
		this.context = context;
	}

	private UsrCacheDao getDao(){
		// The DAO is made fresh on each call instead of being held in a field.
		return new UsrCacheDao(DataHelper.getDataHelper(this.context).getUsrCacheDao());
	}

	/**
	 * 取缓存值
	 * @return 没有时返回null
	 */
	public String getUsrCacheValue(int userSysID, String key){
		UsrCache ucPo = getDao().getUsrCache(userSysID, key);
		if(ucPo != null){
			return ucPo.getValue();
		}
		return null;
	}

	/**
	 * 取缓存值，没有时返回默认值
	 */
	public String getUsrCacheValue(int userSysID, String key, String defaultValue){
		String value = getUsrCacheValue(userSysID, key);
		if(value == null){
			return defaultValue;
		}
		return value;
	}

	/**
	 * 保存缓存值，已有则更新
	 */
	public void editUsrCache(int userSysID, String key, String value){
		UsrCacheDao usrCacheDao = getDao();
		// Read then write: the lookup chooses create or update, and both set updateDate, which
		// getUsrCache(userSysID, synsDate) filters on.
		UsrCache ucPo = usrCacheDao.getUsrCache(userSysID, key);
		if(ucPo == null){
			ucPo = new UsrCache();
			ucPo.setUserSysID(userSysID);
			ucPo.setKey(key);
			ucPo.setValue(value);
			ucPo.setUpdateDate(new Date());
			usrCacheDao.save(ucPo);
		}else{
			ucPo.setValue(value);
			ucPo.setUpdateDate(new Date());
			usrCacheDao.update(ucPo);
		}
	}

	/**
	 * 计数加1（没有时按0计）
	 */
	public void editUsrCacheAdd(int userSysID, String key){
		int count = DoNumberUtil.intNullDowith(getUsrCacheValue(userSysID, key));
		// For example, a stored "4" becomes "5"; values go back as strings.
		editUsrCache(userSysID, key, DoNumberUtil.IntToStr(count + 1));
	}

	/**
	 * 计数减1（没有时按0计）
	 */
	public void editUsrCacheSub(int userSysID, String key){
		int count = DoNumberUtil.intNullDowith(getUsrCacheValue(userSysID, key));
		editUsrCache(userSysID, key, DoNumberUtil.IntToStr(count - 1));
	}

	/**
	 * 用户登录后，把默认用户(0)的缓存移到新用户；新用户已有的键保留新用户的值
	 */
	public void changeUsrCache(int userSysID){
		UsrCacheDao usrCacheDao = getDao();
		List<UsrCache> ucList = usrCacheDao.getUsrCache(0);
		for(UsrCache ucPo : ucList){
			// When the target user already has the key, user 0's row is deleted so the target's
			// value stays and the key is not duplicated.
			if(usrCacheDao.getUsrCache(userSysID, ucPo.getKey()) != null){
				usrCacheDao.delete(ucPo);
			}else{
				// Otherwise the same row is given the new user, keeping its key, value and
				// updateDate.
				ucPo.setUserSysID(userSysID);
				usrCacheDao.update(ucPo);
			}
		}
	}

	public List<UsrCache> getUsrCache(int userSysID){
		return getDao().getUsrCache(userSysID);
	}

	/**
	 * 取更新时间晚于synsDate的缓存
	 */
	public List<UsrCache> getUsrCache(int userSysID, Date synsDate){
		if(synsDate == null){
			// With no date given, the cut-off comes from DateUtil.dateAdd(1, -10, now).
			synsDate = DateUtil.dateAdd(1, -10, new Date());
		}
		return getDao().getUsrCache(userSysID, synsDate);
	}
}
