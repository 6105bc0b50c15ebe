/*
 * Reads solar term records by code and swaps a remote picture address for a locally saved file.
 * The new path is written back, so the download is not repeated once the stored value no longer
 * contains http.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibSolarTermsDao;
import com.wellatro.hmsapp.care.entity.LibSolarTerms;
import com.wellatro.hmsapp.care.util.BYFileUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;

public class BLLLibSolarTerms {
	private Context context;
	private LibSolarTermsDao libSolarTermsDao;
	
	public BLLLibSolarTerms(Context c){
		this.context = c;
        Dao<LibSolarTerms, Integer> dao = DataHelper.getDataHelper(this.context).getLibSolarTermsDao();
		this.libSolarTermsDao = new LibSolarTermsDao(dao);
	}	
	
	/**
	 * 根据编码获取一条节气信息
	 * @param solarID
	 * @return
	 */
	public LibSolarTerms getLibSolarTerms(Context mContext, String solarID){
		LibSolarTerms lhtPo = libSolarTermsDao.getLibSolarTerms(solarID);

		//缓存
		if (lhtPo != null && lhtPo.getSolarPicture() != null && lhtPo.getSolarPicture().contains("http"))
		{
			// If the download returns a blank path, the record keeps its remote address and
			// nothing is written, so the next call tries again.
			String photoTmp = BYFileUtil.saveFileFromUrl(mContext, 1, lhtPo.getSolarPicture());
			if (!BaseUtil.isSpace(photoTmp))
			{
				lhtPo.setSolarPicture(photoTmp);
				this.libSolarTermsDao.update(lhtPo);
			}
		}
		
		return lhtPo;
	}
		
	/**
	 * 更新指定节气的本地信息
	 * @param lhtPo
	 */
	public void updateLibSolarTerms(LibSolarTerms lhtPo){
		// Writes the given record through the DAO as it is, with no picture caching.
		this.libSolarTermsDao.update(lhtPo);
	}
}
