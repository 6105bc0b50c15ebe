/*
 * Wraps a UsrConstitution DAO that the constructor gets from DataHelper. It forwards lookups by
 * user id, or by user id and qNo, along with plain saves and updates.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrConstitutionDao;
import com.wellatro.hmsapp.care.entity.UsrConstitution;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BLLUsrConstitution {
     private Context context;
     private UsrConstitutionDao usrConstitutionDao;
     public BLLUsrConstitution(Context context){
            this.context = context;
            Dao<UsrConstitution,Integer> dao = DataHelper.getDataHelper(this.context).getUsrConstitutionDao();
            this.usrConstitutionDao=new UsrConstitutionDao(dao);
     }
     public List<UsrConstitution>getUsrConstitution(int userSysID)
     {
    	List<UsrConstitution> ucList= usrConstitutionDao.getUsrConstitution(userSysID);
    	return ucList;
     }
     public void changeUsrConstitution(int userSysID)
     {
	    // Every row stored under user id 0 is moved to userSysID, with a separate update for each
	    // row.
	    List<UsrConstitution> ucList= usrConstitutionDao.getUsrConstitution(0);
	    for(UsrConstitution ucPo:ucList)
	    {
	    	ucPo.setUserSysID(userSysID);
	    	usrConstitutionDao.update(ucPo);
	    }
     }
     public UsrConstitution getUsrConstitution(int userSysID,String qNo)
     {
    	 return usrConstitutionDao.getUsrConstitution(userSysID, qNo);
     }
     public void updateUsrConstitution(UsrConstitution ucPo)
     {
    	 usrConstitutionDao.update(ucPo);
     }
     /**
      * The object goes straight to the DAO's save with no check for an existing row, so the caller
      * must choose between this and updateUsrConstitution.
      */
     public void saveUsrConstitution(UsrConstitution ucPo)
     {
    	 usrConstitutionDao.save(ucPo);
     }
}
