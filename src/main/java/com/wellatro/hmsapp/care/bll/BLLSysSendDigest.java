/*
 * Reads pushed digest articles from the local database in three ways: for today's date, by title,
 * or the first one found for a given date. For the last case it also saves a remote head picture
 * as a local file and updates the stored record, so later reads get the local path.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.SysSendDigestDao;
import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.List;

public class BLLSysSendDigest {
	
	private Context context;
	private SysSendDigestDao sysSendDigestDao;
	
	public BLLSysSendDigest(Context c){
		this.context = c;
        Dao<SysSendDigest, Integer> dao = DataHelper.getDataHelper(this.context).getSysSendDigestDao();
        this.sysSendDigestDao = new SysSendDigestDao(dao);
	}

	public List<SysSendDigest> getSysSendDigest(){
		// Today's date from DateUtil is the filter, so the result changes from day to day with no
		// argument.
		return this.sysSendDigestDao.getSysSendDigest(DateUtil.getTodayDate());
	}
	
	/**
	 * 轮显推送大图片
	 * @return
	 */
	public List<SysSendDigest> getSysSendDigestImage(){
		return this.sysSendDigestDao.getSysSendDigestImage(DateUtil.getTodayDate());
	}
	
	public SysSendDigest getSysSendDigest(String title){
		return this.sysSendDigestDao.getSysSendDigest(title);
	}

	public SysSendDigest getSysSendDigestLatest(Context mContext, Date date)
	{
		SysSendDigest ssdPo = null;
		List<SysSendDigest> poList = this.sysSendDigestDao.getSysSendDigestOne(date);
		if(!BaseUtil.isSpace(poList))
		{
			ssdPo = poList.get(0);
			//缓存
			if (ssdPo != null && ssdPo.getHeadPic().contains("http"))
			{
				String photoTmp = BYFileUtil.saveFileFromUrl(mContext, 1, ssdPo.getHeadPic());
				if (!BaseUtil.isSpace(photoTmp))
				{
					ssdPo.setHeadPic(photoTmp);
					this.sysSendDigestDao.update(ssdPo);
				}
			}
		}
		
		return ssdPo;
	}
	
	public void updateSysSendDigest(SysSendDigest ssdPo){
		// Writes the given record as it is, with no picture caching.
		this.sysSendDigestDao.update(ssdPo);
	}
}
