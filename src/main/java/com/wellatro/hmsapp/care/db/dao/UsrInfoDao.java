/*
 * Wraps an ORMLite Dao for UsrInfo rows. save, update and delete return true only when the call
 * completes without SQLException; on failure they return false, and delete does so without
 * printing. getUsrInfo looks a user up by userSysID and returns null when nothing matches or the
 * query fails.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户基本信息表数据访问
 */
public class UsrInfoDao {
	
	private Dao<UsrInfo, Integer> dao;
	
	public UsrInfoDao(Dao<UsrInfo, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存数据
	 * @param uiPo
	 * @return
	 */
	public Boolean save(UsrInfo uiPo){
		Boolean b = false;
		try {
			dao.create(uiPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 更新数据
	 * @param uiPo
	 * @return
	 */
	public Boolean update(UsrInfo uiPo){
		Boolean b = false;
		try {
			dao.update(uiPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 删除数据
	 * @param uiPo
	 * @return
	 */
	public Boolean delete(UsrInfo uiPo){
		Boolean b = false;
		try {
			// A failure here is only reported by the false result.
			dao.delete(uiPo);
			b = true;
		} catch (SQLException e) {
		}
		return b;
	}
	
	/**
	 * 查询用户基本信息
	 * @param userSysID
	 * @return 没有时返回null
	 */
	public UsrInfo getUsrInfo(int userSysID){
		try {
			QueryBuilder<UsrInfo, Integer> queryBuilder = dao.queryBuilder();
			queryBuilder.where().eq("userSysID", userSysID);
			PreparedQuery<UsrInfo> preparedQuery = queryBuilder.prepare();
			List<UsrInfo> uiList = dao.query(preparedQuery);
			if(!BaseUtil.isSpace(uiList)){
				// If several rows share the userSysID, the first one returned is taken.
				return uiList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
