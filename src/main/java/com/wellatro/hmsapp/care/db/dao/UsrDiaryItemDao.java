/*
 * Manages per-user UsrDiaryItem rows through an ORMLite Dao. It offers insert, update,
 * insert-or-update, deletion, and queries that filter by userSysID together with category, itemNo,
 * isChoice or suggestionFlag. Every method catches its own exception and reports failure as false,
 * an empty list or null. The isChoice filters come in two forms, equality with "1" and inequality
 * with "0", which select different sets whenever isChoice holds any other value.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsrDiaryItemDao {
	
	private Dao<UsrDiaryItem, Integer> dao;
	
	public UsrDiaryItemDao(Dao<UsrDiaryItem, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * ORMLite createOrUpdate inserts when the item's id is not in the table and updates the
	 * existing row otherwise, so callers need not know whether the row exists.
	 */
	public Boolean saveOrUpdate(UsrDiaryItem udiPo){
		Boolean b = false;
		try {
			this.dao.createOrUpdate(udiPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	public Boolean save(UsrDiaryItem udiPo){
		Boolean b = false;
		try {
			this.dao.create(udiPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	public Boolean update(UsrDiaryItem udiPo){
		Boolean b = false;
		try {
			this.dao.update(udiPo);
			b = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	public Boolean delete(UsrDiaryItem udiPo){
		Boolean b = false;
		try {
			this.dao.delete(udiPo);
			b = true;
		} catch (SQLException e) {
		}
		return b;
	}
	
	/**
	 * Returns items whose isChoice equals the given string, ascending by itemNo.
	 */
	public List<UsrDiaryItem> getUsrDiaryItem(int userSysID,String isChoice){
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			QueryBuilder<UsrDiaryItem, Integer> queryBuilder = this.dao.queryBuilder();
			queryBuilder.orderBy("itemNo", true);
			Where<UsrDiaryItem, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID).and().eq("isChoice", isChoice);
			PreparedQuery<UsrDiaryItem> preparedQuery = queryBuilder.prepare();
			udiList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udiList;
	}
	/**
	 * The ne test against "0" also excludes a null isChoice, because an SQL comparison with null
	 * is never true.
	 */
	public List<UsrDiaryItem> getUsrDiaryItemChoice(int userSysID){
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			QueryBuilder<UsrDiaryItem, Integer> queryBuilder = this.dao.queryBuilder();
			queryBuilder.orderBy("itemNo", true);
			Where<UsrDiaryItem, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID).and().ne("isChoice", "0");
			PreparedQuery<UsrDiaryItem> preparedQuery = queryBuilder.prepare();
			udiList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udiList;
	}
	public List<UsrDiaryItem> getUsrDiaryItemAll(int userSysID){
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			QueryBuilder<UsrDiaryItem, Integer> queryBuilder = this.dao.queryBuilder();
			queryBuilder.orderBy("itemNo", true);
			Where<UsrDiaryItem, Integer> where = queryBuilder.where();
			where.eq("userSysID", userSysID);
			PreparedQuery<UsrDiaryItem> preparedQuery = queryBuilder.prepare();
			udiList = this.dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return udiList;
	}

	/**
	 * Filters by category and user with no ordering applied. A failure of any Exception type
	 * yields an empty list.
	 */
	public List<UsrDiaryItem> getByCate(int usrID, String cate) {
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			udiList = this.dao.queryBuilder().where().eq("category", cate).and().eq("userSysID", usrID).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return udiList;
	}

	public List<UsrDiaryItem> getByItemNo(int usrID, String itemNo) {
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			udiList = this.dao.queryBuilder().where().eq("itemNo", itemNo).and().eq("userSysID", usrID).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return udiList;
	}

	/**
	 * Runs the same query as getByItemNo and reports true unless BaseUtil.isSpace flags the result
	 * list.
	 */
	public boolean isHaveItemNo(int usrID, String itemNo) {
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		boolean isHave = false;
		try {
			udiList = this.dao.queryBuilder().where().eq("itemNo", itemNo).and().eq("userSysID", usrID).query();
			if(!BaseUtil.isSpace(udiList)){
				isHave = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHave;
		
	}
	
	public List<UsrDiaryItem> getByCateWithChoice(int usrID, String cate) {
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			udiList = this.dao.queryBuilder().where().eq("category", cate).and().eq("userSysID", usrID).and().eq("isChoice", "1").query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return udiList;
	}
	
	/**
	 * Same as getByCateWithChoice, except that it keeps every isChoice value other than "0"
	 * instead of only "1".
	 */
	public List<UsrDiaryItem> getByCateWithChoice19(int usrID, String cate) {
		List<UsrDiaryItem> udiList = new ArrayList<UsrDiaryItem>();
		try {
			udiList = this.dao.queryBuilder().where().eq("category", cate).and().eq("userSysID", usrID).and().ne("isChoice", "0").query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return udiList;
	}
	
	/**
	 * Returns the first row ORMLite yields for the user and itemNo. No ordering is applied, so
	 * when several rows match, which one comes first is unspecified.
	 */
	public UsrDiaryItem getItemByItemNo(int usrID,String itemNo){
		try {
			List<UsrDiaryItem> list = this.dao.queryBuilder().where()
								.eq("itemNo", itemNo).and()
								.eq("userSysID", usrID).query();
			if(list != null && list.size() > 0){
				return list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns items with suggestionFlag 1 and isChoice "1", in descending category order.
	 */
	public List<UsrDiaryItem> getSuggestItems(int usrID){
		List<UsrDiaryItem> items = new ArrayList<UsrDiaryItem>();
		try {
			items = this.dao.queryBuilder().orderBy("category", false).where()
							.eq("suggestionFlag", 1).and()
							.eq("isChoice", "1").and()
							.eq("userSysID", usrID).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Differs from getSuggestItems only in matching suggestionFlag 2.
	 */
	public List<UsrDiaryItem> getPraiseItems(int usrID){
		List<UsrDiaryItem> items = new ArrayList<UsrDiaryItem>();
		try {
			items = this.dao.queryBuilder().orderBy("category", false).where()
							.eq("suggestionFlag", 2).and()
							.eq("userSysID", usrID).and()
							.eq("isChoice", "1").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return items;
	}
	
}
