/*
 * Gives access to catering dish records through SysCateringDishNewDao: plain save, delete, update
 * and lookups. Two reads also download any photo whose stored value contains http, put the local
 * path in the record and persist it. After that, later reads get the cached path instead of the
 * remote address.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.SysCateringDishNewDao;
import com.wellatro.hmsapp.care.entity.SysCateringDishNew;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLSysCateringDishNew {
	private Context context;
	private SysCateringDishNewDao sysCateringDishNewDao;
	
	public BLLSysCateringDishNew(Context c){
		this.context = c;
        Dao<SysCateringDishNew, Integer> dao = DataHelper.getDataHelper(this.context).getSysCateringDishNewDao();
        sysCateringDishNewDao = new SysCateringDishNewDao(dao);
	}	
	
	public Boolean save(SysCateringDishNew po){
		return sysCateringDishNewDao.save(po);
	}
	
	public Boolean del(SysCateringDishNew po){
		return sysCateringDishNewDao.del(po);
	}
	
	public Boolean update(SysCateringDishNew po){
		return sysCateringDishNewDao.update(po);
	}
	
	public List<SysCateringDishNew> getDishList(String uuid){
		return sysCateringDishNewDao.getDishList(uuid);
	}
	
	public SysCateringDishNew getDishByID(long id){
		return sysCateringDishNewDao.getDishByID(id);
	}
	
	public List<SysCateringDishNew> delDishList(){
		return sysCateringDishNewDao.delDishList();
	}

	//从本地获取，图片不存在则从服务器获取并缓存
	public List<SysCateringDishNew> getDishList(Context mContext){
		// Each dish with a remote photo is downloaded and updated one at a time; a failed download
		// leaves that row unchanged and the loop moves on to the next.
		List<SysCateringDishNew> digestList = sysCateringDishNewDao.getDishList();
		for(SysCateringDishNew ssdPo:digestList){
			if (ssdPo.getPhoto() != null && ssdPo.getPhoto().contains("http"))
			{
				String photoTmp = BYFileUtil.saveFileFromUrl(mContext, 1, ssdPo.getPhoto());
				if (!BaseUtil.isSpace(photoTmp))
				{
					ssdPo.setPhoto(photoTmp);
					sysCateringDishNewDao.update(ssdPo);
				}
			}
		}
		// The list is read a second time so the returned rows carry the paths just written.
		return sysCateringDishNewDao.getDishList();
	}
	
	public SysCateringDishNew getSysCateringDishNew(Context mContext){
		// Only the single record returned by the DAO is cached; a null result is returned as null.
		SysCateringDishNew ssdPo = sysCateringDishNewDao.getSysCateringDishNew();
		
		//缓存
		if (ssdPo != null && ssdPo.getPhoto() != null && ssdPo.getPhoto().contains("http"))
		{
			String photoTmp = BYFileUtil.saveFileFromUrl(mContext, 1, ssdPo.getPhoto());
			if (!BaseUtil.isSpace(photoTmp))
			{
				ssdPo.setPhoto(photoTmp);
				sysCateringDishNewDao.update(ssdPo);
			}
		}
		
		return ssdPo;
	}
}
