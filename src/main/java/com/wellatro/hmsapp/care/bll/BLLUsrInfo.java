/*
 * Reads and updates the one UsrInfo profile row per user ID through UsrInfoDao. Most single-field
 * setters load the row, change their fields, refresh updateDate and update, doing nothing when no
 * row exists; editUsrInfo and editUsrInfoSex create the row instead. changeUsrInfo moves the
 * profile stored under ID 0 to a real user ID.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrInfoDao;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;

public class BLLUsrInfo {
	private Context context;
	private UsrInfoDao usrInfoDao;

	public BLLUsrInfo(Context context){
		this.context=context;
		
		Dao<UsrInfo,Integer> dao=DataHelper.getDataHelper(this.context).getUsrInfoDao();
		this.usrInfoDao=new UsrInfoDao(dao);
	}
	
	//保存用户信息
	public void editUsrInfo(int userID,String userName,String sex,String birthday,String home,String photo){
		// Birthday strings are parsed with the "yyyy-MM-dd" pattern in both branches; all other
		// fields are overwritten as given, including with null or empty values.
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo==null){
			uiPo=new UsrInfo();
			uiPo.setUserSysID(userID);
			uiPo.setBirthday(DateUtil.getDate("yyyy-MM-dd",birthday));
			uiPo.setHome(home);
			uiPo.setPhoto(photo);
			uiPo.setSex(sex);
			uiPo.setNickName(userName);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.save(uiPo);
		}else{
			uiPo.setBirthday(DateUtil.getDate("yyyy-MM-dd",birthday));
			uiPo.setHome(home);
			uiPo.setPhoto(photo);
			uiPo.setSex(sex);
			uiPo.setNickName(userName);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}
	}
	
	public UsrInfo changeUsrInfo(int userID){
		// Only the profile under default ID 0 is moved; the moved record is returned, or null when
		// none exists.
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(0);
		if(uiPo!=null){
			uiPo.setUserSysID(userID);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}else{
			uiPo=null;
		}
		return uiPo;
	}
	
	//更新用户信息，只包括sex,birthday
	public void editUsrInfoSex(int userID,String sex,String birthday){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			uiPo.setBirthday(DateUtil.getDate("yyyy-MM-dd",birthday));
			uiPo.setSex(sex);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}else{
			// New row gets empty home, photo and nickname so the later single-field edits, which
			// skip missing rows, find a row to update.
			uiPo=new UsrInfo();
			uiPo.setUserSysID(userID);
			uiPo.setBirthday(DateUtil.getDate("yyyy-MM-dd",birthday));
			uiPo.setHome("");
			uiPo.setPhoto("");
			uiPo.setSex(sex);
			uiPo.setNickName("");
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.save(uiPo);
		}
	}
	
	//更新用户信息，只包括家乡
	public void editUsrInfoHome(int userID,String home){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			uiPo.setHome(home);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}
	}
	
	//更新用户信息，只包括姓名
	public void editUsrInfoName(int userID,String name){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			uiPo.setNickName(name);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}
	}
	
	//更新用户信息，只包括照片
	public void editUsrInfoPhoto(int userID,String photo){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			uiPo.setPhoto(photo);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}
	}
	
	//更新用户信息，只包括账号
	public void editUsrInfoAccount(int userID,String account){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			//尚无手机号码时保存
			if(BaseUtil.isMobileNO(account)&&BaseUtil.isSpace(uiPo.getMobile())){
				uiPo.setMobile(account);
				uiPo.setUpdateDate(new Date());
				this.usrInfoDao.update(uiPo);
			}
			//尚无邮箱时保存
			if(BaseUtil.isEmail(account)&&BaseUtil.isSpace(uiPo.getMail())){
				uiPo.setMail(account);
				uiPo.setUpdateDate(new Date());
				this.usrInfoDao.update(uiPo);
			}
			
		}
	}
	
	//更新用户信息，只包括新浪
	public void editSina(int userID,String sinaID,String sinaToken){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			// Both ID and token are overwritten, including with null, whenever the row exists.
			uiPo.setSinaID(sinaID);
			uiPo.setSinaToken(sinaToken);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}
	}
	
	//更新用户信息，只包括qq
	public void editQQ(int userID,String qqID,String qqToken){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userID);
		if(uiPo!=null){
			uiPo.setQqID(qqID);
			uiPo.setQqToken(qqToken);
			uiPo.setUpdateDate(new Date());
			this.usrInfoDao.update(uiPo);
		}
	}
	
	public UsrInfo getUsrInfo(int userSysID){
		return this.usrInfoDao.getUsrInfo(userSysID);
	}
	
	//获取账户名
	public String getUsrName(int userSysID){
		// Returns "" rather than null when no profile exists, as getUsrPhoto does.
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userSysID);
		if(uiPo!=null) return uiPo.getNickName();
		return "";
	}
	
	public String getUsrPhoto(int userSysID){
		UsrInfo uiPo=this.usrInfoDao.getUsrInfo(userSysID);
		if(uiPo!=null) return uiPo.getPhoto();
		return "";
	}

}
