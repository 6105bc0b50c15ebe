/*
 * Wraps an injected ORMLite Dao for SysTopAdvertising rows so callers never handle SQLException:
 * writes return true or false, and reads fall back to an empty list or null.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.SysTopAdvertising;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SysTopAdvertisingDao {

	/**
	 * Injected once by the constructor and used by every method, so it must be non-null before any
	 * call.
	 */
	private Dao<SysTopAdvertising, Integer> dao;
	
	public SysTopAdvertisingDao(Dao<SysTopAdvertising, Integer> dao){
		this.dao = dao;
	}
	
	/**
	 * 保存
	 * @param sys
	 * @return
	 */
	public Boolean save(SysTopAdvertising sys){
		// create inserts a new row; on a caught SQLException the stack trace is printed and the
		// result is false.
		try {
			dao.create(sys);
			return true;
		}catch (SQLException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 更新
	 * @param sys
	 * @return
	 */
	public Boolean update(SysTopAdvertising sys){
		// ORMLite's update matches the stored row by the entity's id field, so sys must carry the
		// id of an existing row.
		try {
			dao.update(sys);
			return true;
		}catch (SQLException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 删除
	 * @param sys
	 * @return
	 */
	public Boolean del(SysTopAdvertising sys){
		// delete also locates the row by the entity's id; a caught SQLException yields false.
		try {
			dao.delete(sys);
			return true;
		}catch (SQLException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 查询所有数据并排序
	 * @return
	 */
	public List<SysTopAdvertising> getAll(){
		// Starts as an empty list so a failed query still hands back a non-null result.
		List<SysTopAdvertising> list = new ArrayList<SysTopAdvertising>();
		try {
			// The false flag sorts by sortNo descending, e.g. stored values 1, 3, 2 come back as
			// 3, 2, 1.
			list = dao.queryBuilder().orderBy("sortNo", false).query();
		}catch (SQLException e){
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * 根据ID查询
	 * @return
	 */
	public SysTopAdvertising getByID(long id){
		try {
			List<SysTopAdvertising> list = new ArrayList<SysTopAdvertising>();
			// Filters the id column with the long value instead of a key lookup on the
			// Integer-keyed Dao; the first match is returned, and null when none matches or the
			// query throws.
			list = dao.queryBuilder().where().eq("id", id).query();
			if(list.size() > 0){
				return list.get(0);
			}
		}catch (SQLException e){
			e.printStackTrace();
		}
		return null;
	}
}
