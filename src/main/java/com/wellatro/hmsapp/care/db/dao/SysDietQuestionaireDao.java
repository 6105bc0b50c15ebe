/*
 * Loads every questionnaire question row through the injected ORMLite Dao in one queryForAll call.
 * A failed query prints the stack trace and returns an empty list instead of throwing.
 */
package com.wellatro.hmsapp.care.db.dao;

import com.wellatro.hmsapp.care.entity.SysDietQuestionaire;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SysDietQuestionaireDao
{
	private Dao<SysDietQuestionaire, Integer> dao;
	public SysDietQuestionaireDao (Dao<SysDietQuestionaire, Integer> dao)
	{
		this.dao=dao;
	}

	/**
	 * 获取调查问卷的题目数据
	 * @return List<SysDietQuestionaire>
	 */
	public List<SysDietQuestionaire> getSysDietQuestionaireForAll (){
		List<SysDietQuestionaire> sdnList = new ArrayList<SysDietQuestionaire>();
		try {
			sdnList = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return sdnList;
	}

}
