/*
 * Thin layer over UsrDailyFoodDao, built in the constructor from DataHelper, that saves and
 * deletes UsrDailyFood rows and looks them up by month, by month and day, or all at once.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDailyFoodDao;
import com.wellatro.hmsapp.care.entity.UsrDailyFood;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLUsrDailyFood {
     private Context context;
     private UsrDailyFoodDao usrDailyFoodDao;
     public BLLUsrDailyFood(Context context)
     {
          this.context = context;
          Dao<UsrDailyFood,Integer> dao = DataHelper.getDataHelper(context).getUsrDailyFoodDao();
          this.usrDailyFoodDao=new UsrDailyFoodDao(dao);
     }
     
     public void save(UsrDailyFood udf)
     {
    	 this.usrDailyFoodDao.save(udf);
     }
     
     public void delete(UsrDailyFood udf)
     {
    	 this.usrDailyFoodDao.delete(udf);
     }
     
     public List<UsrDailyFood> getUsrDailyFoodByMonth(int month)
     {
    	return this.usrDailyFoodDao.getUsrDailyFoodByMonth(month);
     }
     
     /**
      * Returns a single row for a month and day, while getUsrDailyFoodByMonth returns a list for
      * the whole month.
      */
     public UsrDailyFood getUsrDailyFoodByMonthAndDay(int month,int day)
     {
    	 return this.usrDailyFoodDao.getUsrDailyFoodByMonthAndDay(month, day);
     }
     
     public List<UsrDailyFood> getAll()
     {
    	 return this.usrDailyFoodDao.getAll();
     }

}
