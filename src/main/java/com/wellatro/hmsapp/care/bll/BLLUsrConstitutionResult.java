/*
 * Forwards reads and writes of UsrConstitutionResult rows to a DAO that the constructor builds
 * from DataHelper. For a user id it can return either a single result or the full list.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrConstitutionResultDao;
import com.wellatro.hmsapp.care.entity.UsrConstitutionResult;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLUsrConstitutionResult {
     private Context context;
     private UsrConstitutionResultDao usrConstitutionResultDao;
     public BLLUsrConstitutionResult(Context context){
            this.context = context;
            Dao<UsrConstitutionResult,Integer> dao = DataHelper.getDataHelper(this.context).getUsrConstitutionResultDao();
            this.usrConstitutionResultDao=new UsrConstitutionResultDao(dao);
     }
     public UsrConstitutionResult getUsrConstitutionResult(int userSysID)
     {
    	 return usrConstitutionResultDao.getUsrConstitutionResult(userSysID);
     }
     public List<UsrConstitutionResult> getUsrConstitutionResultList(int userSysID)
     {
    	 return usrConstitutionResultDao.getUsrConstitutionResultList(userSysID);
     }
     public void changeUsrConstitutionResultList(int userSysID)
     {
    	 // The list fetched for user id 0 is the set of rows that gets reassigned, one update call
    	 // per row, to userSysID.
    	 List<UsrConstitutionResult>ucrList=usrConstitutionResultDao.getUsrConstitutionResultList(0);
    	 for(UsrConstitutionResult ucrPo:ucrList)
    	 {
    		 ucrPo.setUserSysID(userSysID);
    		 usrConstitutionResultDao.update(ucrPo);
    	 }
     }
     /**
      * The row is passed unchanged to the DAO's update; nothing here checks whether it already
      * exists, so the caller must choose between this and saveUsrConstitutionResult.
      */
     public void upcateUsrConstitutionResult(UsrConstitutionResult ucrPo)
     {
    	 usrConstitutionResultDao.update(ucrPo);
     }
     public void saveUsrConstitutionResult(UsrConstitutionResult ucrPo)
     {
    	 usrConstitutionResultDao.save(ucrPo);
     }
}
