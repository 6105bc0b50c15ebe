/*
 * Passes through to SysDietQuestionaireDao to read every diet questionnaire row from the local
 * database; the context is kept only to get the DAO from DataHelper.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.SysDietQuestionaireDao;
import com.wellatro.hmsapp.care.entity.SysDietQuestionaire;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLSysDietQuestionaire {
	
	private Context context;
	private SysDietQuestionaireDao sysDietQuestionaireDao;
	
	public BLLSysDietQuestionaire(Context c){
		this.context = c;
        Dao<SysDietQuestionaire, Integer> dao = DataHelper.getDataHelper(this.context).getSysDietQuestionaireDao();
        this.sysDietQuestionaireDao = new SysDietQuestionaireDao(dao);
	}	
	
	public List<SysDietQuestionaire> getSysDietQuestionaireForAll(){
		return this.sysDietQuestionaireDao.getSysDietQuestionaireForAll();
	}

}
