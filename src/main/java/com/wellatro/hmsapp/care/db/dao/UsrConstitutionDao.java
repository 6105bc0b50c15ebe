/*
 * Stores UsrConstitution rows per user through an injected ORMLite Dao and fetches either all of a
 * user's rows or the row for one questionNo; writes report success as a Boolean, and reads return
 * an empty list or null when nothing matches or the query throws.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrConstitutionDao {
	
	/**
	 * Set once by the constructor; every method depends on it being non-null.
	 */
	private Dao<UsrConstitution, Integer> dao;
	
	public UsrConstitutionDao(Dao<UsrConstitution, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存数据
	 * @param ucPo
	 * @return
	 */
	public Boolean save(UsrConstitution ucPo){
		// The initial false is overwritten on both paths, so the result is true only when create
		// returns without an SQLException.
		Boolean b = false;
		try {
			dao.create(ucPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
	
	/**
	 * 更新数据
	 * @param ucPo
	 * @return
	 */
	public Boolean update(UsrConstitution ucPo){
		Boolean b = false;
		try {
			// update matches by ucPo's id; false means an SQLException was caught, and nothing is
			// printed.
			dao.update(ucPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
	
	/**
	 * 删除数据
	 * @param ucPo
	 * @return
	 */
	public Boolean delete(UsrConstitution ucPo){
		Boolean b = false;
		try {
			// Deletes the row matched by ucPo's id, using the same true/false pattern as save and
			// update.
			dao.delete(ucPo);
			b = true;
		} catch (SQLException e) {
			b = false;
		}
		return b;
	}
	
	/**
	 * 查询数据
	 * @param userSysID
	 * @return
	 */
	public List<UsrConstitution> getUsrConstitution(int userSysID){
		List<UsrConstitution> ucList=new ArrayList<UsrConstitution>();
		try {
			QueryBuilder<UsrConstitution, Integer> queryBuilder = dao.queryBuilder();
			// Only the user filter applies, so all of that user's question rows come back in
			// database order.
			Where<UsrConstitution, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrConstitution> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ucList;
	}
	
	/**
	 * 根据某个问题查询数据
	 * @param userSysID
	 * @param qNo
	 * @return
	 */
	public UsrConstitution getUsrConstitution(int userSysID,String qNo){
		List<UsrConstitution> ucList=new ArrayList<UsrConstitution>();
		try {
			QueryBuilder<UsrConstitution, Integer> queryBuilder = dao.queryBuilder();
			// questionNo is compared as a string, so qNo must match the stored value exactly.
			Where<UsrConstitution, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
						.and()
						.eq("questionNo", qNo);
			PreparedQuery<UsrConstitution> preparedQuery = queryBuilder.prepare();
			ucList = dao.query(preparedQuery);
			// BaseUtil.isSpace decides emptiness here; when it reports the list as non-empty, the
			// first row is returned, and otherwise the method falls through to null.
			if(!BaseUtil.isSpace(ucList)){
				return ucList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
