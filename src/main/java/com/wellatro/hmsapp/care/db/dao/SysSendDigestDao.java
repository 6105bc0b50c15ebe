/*
 * Writes and reads digest rows through the injected ORMLite Dao, with most reads keyed on the
 * digestShow date column. The list queries return rows shown on or before a given date, newest
 * first, optionally limited to one row or to rows whose headPic contains "http". Single-row
 * lookups match an exact date or title. Writes return true unless ORMLite throws, and reads fall
 * back to an empty list or null on SQLException.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.SysSendDigest;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysSendDigestDao {
	private Dao<SysSendDigest, Integer> dao;
	public SysSendDigestDao (Dao<SysSendDigest, Integer> dao){
		this.dao=dao;
	}
	
	/**
	 * 新增记录
	 * @param newTarget SysSendDigest
	 * @return true/false
	 */
	public Boolean save(SysSendDigest newTarget){
		try {
			dao.create(newTarget);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * createOrUpdate inserts the row when its id isn't stored yet and updates it otherwise, so
	 * callers needn't know which case applies.
	 */
	public Boolean saveOrUpdate(SysSendDigest newTarget){
		try {
			dao.createOrUpdate(newTarget);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 修改记录
	 * @param newTarget SysSendDigest
	 * @return true/false
	 */
	public Boolean update(SysSendDigest newTarget){
		try {
			dao.update(newTarget);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 删除记录
	 * @param newTarget SysSendDigest
	 * @return true/false
	 */
	public Boolean delete(SysSendDigest newTarget){
		// Unlike save and update, a failed delete returns false without printing a stack trace.
		try {
			dao.delete(newTarget);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
	
	public List<SysSendDigest> getSysSendDigest(Date date){
		List<SysSendDigest> ssdList = new ArrayList<SysSendDigest>();
		QueryBuilder<SysSendDigest, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			// Descending order puts the most recent digestShow first among all rows at or before
			// date.
			queryBuilder.orderBy("digestShow", false);
			Where<SysSendDigest, Integer> where = queryBuilder.where();
			where.le("digestShow", date);
			PreparedQuery<SysSendDigest> preparedQuery = queryBuilder.prepare();
			ssdList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ssdList;
	}
	
	public SysSendDigest getSysSendDigestByDay(Date date){
		List<SysSendDigest> ssdList = new ArrayList<SysSendDigest>();
		QueryBuilder<SysSendDigest, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			queryBuilder.orderBy("digestShow", false);
			Where<SysSendDigest, Integer> where = queryBuilder.where();
			where.eq("digestShow", date);
			PreparedQuery<SysSendDigest> preparedQuery = queryBuilder.prepare();
			ssdList = dao.query(preparedQuery);
			if(!BaseUtil.isSpace(ssdList)){
				return ssdList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public List<SysSendDigest> getSysSendDigestImage(Date date){
		List<SysSendDigest> ssdList = new ArrayList<SysSendDigest>();
		QueryBuilder<SysSendDigest, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			queryBuilder.orderBy("digestShow", false);
			Where<SysSendDigest, Integer> where = queryBuilder.where();
			where.le("digestShow", date).and().like("headPic", "%http%");
			PreparedQuery<SysSendDigest> preparedQuery = queryBuilder.prepare();
			ssdList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ssdList;
	}
	
	public List<SysSendDigest> getSysSendDigestOne(Date date){
		List<SysSendDigest> ssdList = new ArrayList<SysSendDigest>();
		QueryBuilder<SysSendDigest, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			// limit(1) with descending order yields the single most recent digest at or before
			// date, still wrapped in a list that may be empty.
			queryBuilder.limit(1).orderBy("digestShow", false);
			Where<SysSendDigest, Integer> where = queryBuilder.where();
			where.le("digestShow", date);
			PreparedQuery<SysSendDigest> preparedQuery = queryBuilder.prepare();
			ssdList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ssdList;
	}
	
	public SysSendDigest getSysSendDigest(String title){
		List<SysSendDigest> ssdList = new ArrayList<SysSendDigest>();
		QueryBuilder<SysSendDigest, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<SysSendDigest, Integer> where = queryBuilder.where();
			where.eq("title", title);
			PreparedQuery<SysSendDigest> preparedQuery = queryBuilder.prepare();
			ssdList = dao.query(preparedQuery);
			// Here an SQLException is swallowed without logging, so null means either no matching
			// title or a failed query.
			if(!BaseUtil.isSpace(ssdList)){
				return ssdList.get(0);
			}
		} catch (SQLException e) {
		}
		return null;
	}
}
