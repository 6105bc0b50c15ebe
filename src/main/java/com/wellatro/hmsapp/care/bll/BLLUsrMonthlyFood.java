/*
 * Thin pass-through from a Context to UsrMonthlyFoodDao for saving, deleting, per-month lookup and
 * full listing of UsrMonthlyFood rows, with no checks of its own.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrMonthlyFoodDao;
import com.wellatro.hmsapp.care.entity.UsrMonthlyFood;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLUsrMonthlyFood {
	private Context context;
	private UsrMonthlyFoodDao usrMonthlyFoodDao;
	
	public BLLUsrMonthlyFood(Context context){
		this.context =context;
		Dao<UsrMonthlyFood,Integer> dao=DataHelper.getDataHelper(context).getUsrMonthlyFoodDao();
		this.usrMonthlyFoodDao =new UsrMonthlyFoodDao(dao);
	}
	
	public void save(UsrMonthlyFood umf){
		this.usrMonthlyFoodDao.save(umf);
	}
	
	public void delete(UsrMonthlyFood umf){
		this.usrMonthlyFoodDao.delete(umf);
	}

	/**
	 * The month value goes unchanged to the DAO, which decides its range and meaning.
	 */
	public List<UsrMonthlyFood> getUsrMonthlyFoodByMonth(int month){
		return this.usrMonthlyFoodDao.getUsrMonthlyFoodByMonth(month);
	}
	
	public List<UsrMonthlyFood> getAll(){
		return this.usrMonthlyFoodDao.getAll();
	}

}
