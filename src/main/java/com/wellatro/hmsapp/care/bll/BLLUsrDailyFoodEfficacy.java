/*
 * Forwards saves, updates, deletes and lookups of UsrDailyFoodEfficacy rows to a DAO that the
 * constructor builds from DataHelper. The write methods pass the DAO's Boolean results back
 * unchanged.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDailyFoodEfficacyDao;
import com.wellatro.hmsapp.care.entity.UsrDailyFoodEfficacy;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLUsrDailyFoodEfficacy {

     private Context context;
     private UsrDailyFoodEfficacyDao usrDailyFoodEfficacyDao;
     public BLLUsrDailyFoodEfficacy(Context context){
            this.context = context;
            Dao<UsrDailyFoodEfficacy,Integer> dao = DataHelper.getDataHelper(context).getUsrDailyFoodEfficacyDao();
            this.usrDailyFoodEfficacyDao=new UsrDailyFoodEfficacyDao(dao);
     }

	public Boolean save(UsrDailyFoodEfficacy udf){

        return usrDailyFoodEfficacyDao.save(udf);
	}

	public Boolean update(UsrDailyFoodEfficacy udf){
		return usrDailyFoodEfficacyDao.update(udf);
	}

	public Boolean delete(UsrDailyFoodEfficacy udf){
		return usrDailyFoodEfficacyDao.delete(udf);
	}

	/**
	 * The result is a list rather than one row, so callers handle any number of matches.
	 */
	public List<UsrDailyFoodEfficacy> getByFoodName(String foodName){
		return usrDailyFoodEfficacyDao.getByFoodName(foodName);
	}

    public List<UsrDailyFoodEfficacy> getAll(){
        return usrDailyFoodEfficacyDao.getAll();
    }

    /**
     * getAlll calls a different DAO method from getAll, so the two lists need not match.
     */
    public List<UsrDailyFoodEfficacy> getAlll(){
        return usrDailyFoodEfficacyDao.getAlll();
    }

}
