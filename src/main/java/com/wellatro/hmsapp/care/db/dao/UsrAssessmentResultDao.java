/*
 * Persists UsrAssessmentResult rows and reads them back per user through an injected ORMLite Dao.
 * Writes return true or false instead of throwing. List reads return an empty list, and single-row
 * reads return null, when nothing matches or the query throws. Reads filter by userSysID and,
 * depending on the method, by haCategory, subCategory, problemCode or a lower bound on
 * updateDateTime; only the haCategory list is sorted.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrAssessmentResult;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UsrAssessmentResultDao {

	/**
	 * Injected once by the constructor and used by every method.
	 */
	private Dao<UsrAssessmentResult, Integer> dao;
	
	public UsrAssessmentResultDao(Dao<UsrAssessmentResult, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存数据
	 * @param newResult
	 * @return
	 */
	public Boolean save(UsrAssessmentResult newResult){
		// Inserts newResult; unlike the read methods, the write methods print no stack trace on
		// failure.
		try {
			dao.create(newResult);
			return true;
		}catch (SQLException e){
			return false;
		}
	}
	
	/**
	 * 更新数据
	 * @param newResult
	 * @return
	 */
	public Boolean update(UsrAssessmentResult newResult){
		try {
			// Overwrites the stored row that has newResult's id.
			dao.update(newResult);
			return true;
		}catch (SQLException e){
			return false;
		}
	}
	
	/**
	 * 删除数据
	 * @param newResult
	 * @return
	 */
	public Boolean delete(UsrAssessmentResult newResult){
		try {
			// Deletes the row matched by newResult's id; any SQLException yields false.
			dao.delete(newResult);
			return true;
		}catch (SQLException e){
			return false;
		}
	}
	
	/**
	 * 根据用户ID和HA类别查询记录集合
	 * @param userSysID
	 * @param haCategory
	 * @return
	 */
	public List<UsrAssessmentResult> getUsrAssessmentResultBYHA(int userSysID,String haCategory){
		List<UsrAssessmentResult> uarList=new ArrayList<UsrAssessmentResult>();
		try {
			QueryBuilder<UsrAssessmentResult, Integer> queryBuilder = dao.queryBuilder();
			// Ascending updateDateTime puts the oldest result first, e.g. rows updated on days 3,
			// 1 and 2 come back as 1, 2, 3. The ordering is set on the builder before prepare()
			// captures it.
			queryBuilder.orderBy("updateDateTime", true);
			Where<UsrAssessmentResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
						.and()
						.eq("haCategory", haCategory);
			// prepare() bakes the where clause and the ordering into a PreparedQuery, which
			// dao.query then runs.
			PreparedQuery<UsrAssessmentResult> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uarList;
	}
	
	/**
	 * 查询所有集合
	 * @param userSysID
	 * @return
	 */
	public List<UsrAssessmentResult> getUsrAssessmentResult(int userSysID){
		List<UsrAssessmentResult> uarList=new ArrayList<UsrAssessmentResult>();
		try {
			QueryBuilder<UsrAssessmentResult, Integer> queryBuilder = dao.queryBuilder();
			// Filters on the user alone, so results of every category come back, in no set order.
			Where<UsrAssessmentResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrAssessmentResult> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uarList;
	}
	
	/**
	 * 查询>某个时间的数据
	 * @param userID
	 * @param synsDate
	 * @return
	 */
	public List<UsrAssessmentResult> getUsrAssessmentResult(int userID,Date synsDate){
		List<UsrAssessmentResult> uarList=new ArrayList<UsrAssessmentResult>();
		try {
			QueryBuilder<UsrAssessmentResult, Integer> queryBuilder = dao.queryBuilder();
			// gt is strict, so a result whose updateDateTime equals synsDate is excluded and only
			// later ones are returned.
			Where<UsrAssessmentResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userID)
						.and()
						.gt("updateDateTime", synsDate);
			PreparedQuery<UsrAssessmentResult> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uarList;
	}
	
	/**
	 * 根据子类别查询记录
	 * @param userSysID
	 * @param haCategory
	 * @param subCategory
	 * @return
	 */
	public UsrAssessmentResult getUsrAssessmentResultBYHASUB(int userSysID,String haCategory,String subCategory){
		List<UsrAssessmentResult> uarList=new ArrayList<UsrAssessmentResult>();
		try {
			QueryBuilder<UsrAssessmentResult, Integer> queryBuilder = dao.queryBuilder();
			// Matches all three columns; when several rows share them, only the first row the
			// database returns is used.
			Where<UsrAssessmentResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
				 		.and()
				 		.eq("haCategory", haCategory)
				 		.and()
				 		.eq("subCategory", subCategory);
			PreparedQuery<UsrAssessmentResult> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
			// The null check runs before size(), so a null result from the query ends in the null
			// return.
			if(uarList != null && uarList.size() > 0){
				return uarList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据用户ID，HACategory查询
	 * @param userSysID
	 * @param haCategory
	 * @return
	 */
	public UsrAssessmentResult getUsrAssessmentResult(int userSysID,String haCategory,String problemCode){
		List<UsrAssessmentResult> uarList=new ArrayList<UsrAssessmentResult>();
		try {
			QueryBuilder<UsrAssessmentResult, Integer> queryBuilder = dao.queryBuilder();
			// Keys the lookup on problemCode instead of subCategory; the result is the first
			// match, or null.
			Where<UsrAssessmentResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
						.and()
						.eq("haCategory", haCategory)
						.and()
						.eq("problemCode", problemCode);
			PreparedQuery<UsrAssessmentResult> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
			if(uarList != null && uarList.size() > 0){
				return uarList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 查询
	 * @param userSysID
	 * @param haCategory
	 * @param subCategory
	 * @return
	 */
	public UsrAssessmentResult getUsrAssessmentResultBySub(int userSysID,String haCategory,String subCategory){
		List<UsrAssessmentResult> uarList=new ArrayList<UsrAssessmentResult>();
		try {
			QueryBuilder<UsrAssessmentResult, Integer> queryBuilder = dao.queryBuilder();
			// Matches user, haCategory and subCategory exactly as getUsrAssessmentResultBYHASUB
			// does, and returns the first row or null.
			Where<UsrAssessmentResult, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID)
				 		.and()
				 		.eq("haCategory", haCategory)
				 		.and()
				 		.eq("subCategory", subCategory);
			PreparedQuery<UsrAssessmentResult> preparedQuery = queryBuilder.prepare();
			uarList = dao.query(preparedQuery);
			if(uarList != null && uarList.size() > 0){
				return uarList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
