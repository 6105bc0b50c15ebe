/*
 * Reads LibDiaryItem rows through the injected ORMLite Dao, either the whole table or the first
 * row with a given itemNo. Failures print a stack trace and yield an empty list or null.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibDiaryItem;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LibDiaryItemDao 
{
	private Dao<LibDiaryItem, Integer> dao;
	public LibDiaryItemDao (Dao<LibDiaryItem, Integer> dao)
	{
		this.dao=dao;
	}
	
	/**
	 * 获取 所有的 记语项目
	 * @return List<LibDiaryItem>
	 */
	public List<LibDiaryItem> getLibDiaryItem ()
	{
		List<LibDiaryItem> ldiList = new ArrayList<LibDiaryItem>();
		try {
			 // queryForAll loads every row in one call; on failure the empty list created above is
			 // returned.
			 ldiList = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ldiList;
	}
	
	/**
	 * 根据 itemNo 查询对应的数据
	 * @param itemNo 项目编号
	 * @return LibDiaryItem
	 */
	public LibDiaryItem getLibDiaryItem (String itemNo){
		List<LibDiaryItem> ldiList = new ArrayList<LibDiaryItem>();
		try {
			QueryBuilder<LibDiaryItem, Integer> queryBuilder = dao.queryBuilder();
			Where<LibDiaryItem, Integer> where = queryBuilder.where();
			where.eq("itemNo", itemNo); 
			ldiList = queryBuilder.query();
			// Only the first match is returned, so duplicate itemNo values are hidden; null means
			// either no match or a failed query.
			if(!BaseUtil.isSpace(ldiList)){
				return ldiList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
