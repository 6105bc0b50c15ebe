/*
 * Queries a seasonal-food table through the injected ORMLite Dao and also offers a single insert.
 * It finds monthly recommendations filtered by a caller-named month column and excluded
 * categories, rows matching a list of suitable values, and rows by food name. Each method builds
 * its WHERE clause step by step on one Where object, so conditions are chained in the order they
 * are added. Failures print a stack trace and give false, an empty list or null.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.LibSeasonFood;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LibSeasonFoodDao {
	
	private Dao<LibSeasonFood, Integer> dao;
	
	public LibSeasonFoodDao(Dao<LibSeasonFood, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * Returns true once create returns without throwing; the inserted row count isn't inspected.
	 */
	public Boolean save(LibSeasonFood lsf){
		try {
			dao.create(lsf);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取推荐的月食品时令
	 * @param columnMonth 读取的月数字段
	 * @param foodSpeciesList 不读取的食物种类
	 * @return List<LibSeasonFood>
	 */
	public List<LibSeasonFood> getRecommendMonthFood(String columnMonth, List<String> foodSpeciesList){
		List<LibSeasonFood> lsfList = new ArrayList<LibSeasonFood>();
		QueryBuilder<LibSeasonFood, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibSeasonFood, Integer> where = queryBuilder.where();
			where.ne(columnMonth,0).and().ne("personallabel", "");
			// A null list skips category filtering entirely. With categories "A" and "B" the
			// clause becomes col<>0 AND personallabel<>'' AND category<>'A' AND category<>'B'.
			if(foodSpeciesList!=null){
				for (int i = 0; i < foodSpeciesList.size(); i++) {
					where.and().ne("category", foodSpeciesList.get(i));
				}
			}
			PreparedQuery<LibSeasonFood> preparedQuery = queryBuilder.prepare();
			lsfList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return lsfList;
	}
	
	/**
	 * 根据宜用清单，获取推荐的月食品时令
	 * @param shiyongList 宜用清单
	 * @return List<LibSeasonFood>
	 */
	public List<LibSeasonFood> getRecommendMonthFoodByShiyong(List<String> shiyongList){
		List<LibSeasonFood> lsfList = new ArrayList<LibSeasonFood>();
		QueryBuilder<LibSeasonFood, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibSeasonFood, Integer> where = queryBuilder.where();
			if(!BaseUtil.isSpace(shiyongList)){
				for (int i = 0; i < shiyongList.size(); i++) {
					// The first value opens the clause with eq and every later one is joined by
					// or(), so "x","y" produce suitable='x' OR suitable='y' before the trailing
					// and() adds suitable<>''.
					if(i==0){
						where.eq("suitable", shiyongList.get(i));
					}else{
						where.or().eq("suitable", shiyongList.get(i));
					}
				}
			}
			where.and().ne("suitable", "");
			PreparedQuery<LibSeasonFood> preparedQuery = queryBuilder.prepare();
			lsfList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return lsfList;
	}
	
	/**
	 * 根据宜用清单，食物，获取食材
	 * @param food 食物
	 * @param shiyongList 宜用清单
	 * @return List<LibSeasonFood>
	 */
	public List<LibSeasonFood> getRandomTByShiyong(String food, List<String> shiyongList){
		List<LibSeasonFood> lsfList = new ArrayList<LibSeasonFood>();
		QueryBuilder<LibSeasonFood, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			Where<LibSeasonFood, Integer> where = queryBuilder.where();
			where.eq("food", food).and().ne("suitable", "");
			if(!BaseUtil.isSpace(shiyongList)){
				// The list is copied into an array and passed to in(), so the result is rows for
				// this food whose suitable value is one of the given entries. When
				// BaseUtil.isSpace flags the list, only the food test and the non-empty suitable
				// test apply.
				String[] shiyongT = shiyongList.toArray(new String[shiyongList.size()]);
				where.and().in("suitable", shiyongT);
			}
			PreparedQuery<LibSeasonFood> preparedQuery = queryBuilder.prepare();
			lsfList = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return lsfList;
	}
	
	/**
	 * 根据食物，获取食材
	 * @param food 食物
	 * @return LibSeasonFood
	 */
	public LibSeasonFood getLibSeasonFoodByFood(String food){
		List<LibSeasonFood> lsfList = new ArrayList<LibSeasonFood>();
		QueryBuilder<LibSeasonFood, Integer> queryBuilder;
		try {
			queryBuilder = dao.queryBuilder();
			queryBuilder.where().eq("food", food);
			PreparedQuery<LibSeasonFood> preparedQuery = queryBuilder.prepare();
			
			lsfList = dao.query(preparedQuery);
			// Returns the first row for the food name; null means either no row or a failed query.
			if(!BaseUtil.isSpace(lsfList)){
				return lsfList.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
}
