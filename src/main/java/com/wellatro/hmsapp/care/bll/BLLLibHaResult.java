/*
 * Looks up entries of the health-assessment result library through a LibHaResultDao built from
 * DataHelper's ORMLite Dao.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibHaResultDao;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务逻辑层-测试结果表
 * 
 */

public class BLLLibHaResult {

	// 定义全局变量
	private Context context;
	private LibHaResultDao libHaResultDao;

	public BLLLibHaResult(Context cxt) {
		this.context = cxt;
		Dao<LibHaResult, Integer> dao = DataHelper
				.getDataHelper(this.context).getLibHaResultDao();
		this.libHaResultDao = new LibHaResultDao(dao);
	}

	
	/**
	 * 取用户健康评估结果
	 * @param resultIDs 结果ID
	 * @return List<LibHaResult> 结果信息
	 */
	public List<LibHaResult> getUsrHaResultByList(String resultIDs) {
		List<String> resultIDList = new ArrayList<String>();
		List<String> resultListinTable = new ArrayList<String>();
		
		// resultIDs goes in as a single list element without splitting, so the DAO receives a
		// one-item list.
		resultListinTable.add(resultIDs);
		
		return libHaResultDao.getLibHaResult(resultListinTable);
	}

}
