/*
 * Fetches LibHaResult rows whose resultID equals any entry of a caller-supplied list, sorted by
 * property and then problemLevel, both descending. When BaseUtil.isSpace flags the list, no query
 * runs and an empty list comes back, as it also does after an SQLException.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LibHaResultDao 
{

	private Dao<LibHaResult, Integer> dao;
	public LibHaResultDao (Dao<LibHaResult, Integer> dao)
	{
		this.dao=dao;
	}
	/**
	 * 根据HAResult，查询对应的全部数据
	 * @param resultIDList resultID 列表
	 * @return List<LibHaResult>
	 */
	public List<LibHaResult> getLibHaResult (List<String> resultIDList)
	{
		List<LibHaResult> lhrList = new ArrayList<LibHaResult>();
		try {
			if(!BaseUtil.isSpace(resultIDList)){
				QueryBuilder<LibHaResult, Integer> queryBuilder = dao.queryBuilder();
				// The ordering is set on the builder before the WHERE clause is built. Both sorts
				// are descending because the second argument is false.
				queryBuilder.orderBy("property", false).orderBy("problemLevel", false);
				Where<LibHaResult, Integer> where = queryBuilder.where();
				where.eq("resultID", resultIDList.get(0)); 
				for(String resultID:resultIDList){
					where.or().eq("resultID", resultID);
				}
				PreparedQuery<LibHaResult> preparedQuery = queryBuilder.prepare();
				lhrList =  dao.query(preparedQuery);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lhrList;
	}
}
