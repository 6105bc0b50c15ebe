/*
 * Keeps a user's saved assessment answers (UsrHaResult rows keyed by user and result ID) in step
 * with the lists picked in the UI, and turns stored rows into LibHaResult library records for
 * display and scoring. Each edit method compares the stored rows in its scope with the incoming
 * list, deletes stored IDs missing from the list, inserts listed IDs not yet stored, and on any
 * change stamps "LastAssessmentTime" through BLLUsrCache. The read methods gather stored result
 * IDs and resolve them through LibHaResultDao, and getHealthScore turns those records into a score
 * and a level that it also writes to the cache. changeUsrHaResult moves rows saved under user ID 0
 * onto a real user ID.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibHaResultDao;
import com.wellatro.hmsapp.care.db.dao.UsrHaResultDao;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BLLUsrHaResult {
	private Context context;
	private UsrHaResultDao usrHaResultDao;
	private LibHaResultDao libHaResultDao;
	/**
	 * Receives the "LastAssessmentTime", "SelfGradingScore" and "ImporveChoose" cache entries
	 * written by this class.
	 */
	private BLLUsrCache bllUsrCache;
	
	public BLLUsrHaResult(Context context){
		this.context=context;
		Dao<UsrHaResult,Integer> dao=DataHelper.getDataHelper(this.context).getUsrHaResultDao();
		this.usrHaResultDao =new UsrHaResultDao(dao);
		
		Dao<LibHaResult,Integer> daoLibHaResult=DataHelper.getDataHelper(this.context).getLibHaResultDao();
		this.libHaResultDao =new LibHaResultDao(daoLibHaResult);
		
		bllUsrCache=new BLLUsrCache(this.context);
	}
	
	//更新体检结果
	public void editUsrHaResult(int userSysID,String sex,String haCategory,List<String> resultList){
		// Set only when a row is deleted or inserted, so the cache timestamp is written only when
		// stored data really changed.
		boolean isChange=false;
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID,haCategory);
		//先清除已不再结果中显示且在undr表中已经存在的值
		List<String> resultListinTable=new ArrayList<String>(); 
		// Stored rows whose ID is absent from resultList are deleted; the rest are remembered so
		// the insert loop skips them.
		for(UsrHaResult uhrPo:uhrList){
			if(DoArrayUtil.indexInList(uhrPo.getResultID(), resultList)<0){
				this.usrHaResultDao.delete(uhrPo);
				isChange=true;
			}else{
				resultListinTable.add(uhrPo.getResultID());
			}
		}
		//增加新内容到表里
		for(String resultID:resultList){
			// Only IDs not already stored get a new row; resultListinTable is not extended here,
			// so an ID listed twice in resultList is saved twice.
			if(DoArrayUtil.indexInList(resultID, resultListinTable)<0){
				isChange=true;
				
				UsrHaResult uhrPo=new UsrHaResult();
				uhrPo.setUserSysID(userSysID);
				uhrPo.setResultID(resultID);
				uhrPo.setHaCategory(haCategory);
				// Subcategory is the first four characters of the result ID, e.g. "050201" gives
				// "0502"; an ID shorter than four characters throws
				// StringIndexOutOfBoundsException.
				uhrPo.setSubCategory(resultID.substring(0,4));
				uhrPo.setUpdateDate(new Date());
				this.usrHaResultDao.save(uhrPo);
			}
		}
		if(isChange) {
			this.bllUsrCache.editUsrCache(userSysID, "LastAssessmentTime", DateUtil.getNow());
		}
	}
	
	//更新上一页体检结果
	public void editUsrHaResult(int userSysID,String flag,List<String> resultList){
		// Works only on category "05" and only touches a fixed set of stored IDs chosen by flag:
		// "1" covers 050201 and 050211, any other value covers 050202, 050205, 050207 and 050209.
		// Other category-05 rows are kept even when absent from resultList.
		boolean isChange=false;
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID,"05");
		//先清除已不再结果中显示且在undr表中已经存在的值
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			// A null flag throws NullPointerException here whenever the user has any category-05
			// row.
			if(flag.equals("1")){
				if((uhrPo.getResultID().equals("050201"))||(uhrPo.getResultID().equals("050211"))){
					if(DoArrayUtil.indexInList(uhrPo.getResultID(), resultList)<0){
						this.usrHaResultDao.delete(uhrPo);
						isChange=true;
					}else{
						resultListinTable.add(uhrPo.getResultID());
					}
				}
			}else{
				if((uhrPo.getResultID().equals("050207"))||(uhrPo.getResultID().equals("050209"))||
						(uhrPo.getResultID().equals("050202"))||(uhrPo.getResultID().equals("050205"))){
					if(DoArrayUtil.indexInList(uhrPo.getResultID(), resultList)<0){
						this.usrHaResultDao.delete(uhrPo);
						isChange=true;
					}else{
						resultListinTable.add(uhrPo.getResultID());
					}
				}
			}
		}
		//增加新内容到表里
		for(String resultID:resultList){
			// Any listed ID not kept above is inserted, even one outside the flag's set, and
			// always with category "05".
			if(DoArrayUtil.indexInList(resultID, resultListinTable)<0){
				isChange=true;
				
				UsrHaResult uhrPo=new UsrHaResult();
				uhrPo.setUserSysID(userSysID);
				uhrPo.setResultID(resultID);
				uhrPo.setHaCategory("05");
				uhrPo.setSubCategory(resultID.substring(0,4));
				uhrPo.setUpdateDate(new Date());
				this.usrHaResultDao.save(uhrPo);
			}
		}
		if(isChange) {
			this.bllUsrCache.editUsrCache(userSysID, "LastAssessmentTime", DateUtil.getNow());
		}
	}
	
	//更新体检结果
	public void editUsrHaResultTest(int userSysID,String sex,String haCategory,String subCategory,List<String> resultList){
		// Same compare-and-sync as editUsrHaResult but the stored rows are limited to one
		// subcategory, so rows of other subcategories are never deleted; new rows still take their
		// subcategory from the result ID prefix, not from the subCategory argument.
		boolean isChange=false;
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID,haCategory,subCategory);
		//先清除已不再结果中显示且在undr表中已经存在的值
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			if(DoArrayUtil.indexInList(uhrPo.getResultID(), resultList)<0){
				this.usrHaResultDao.delete(uhrPo);
				isChange=true;
			}else{
				resultListinTable.add(uhrPo.getResultID());
			}
		}
		//增加新内容到表里
		for(String resultID:resultList){
			if(DoArrayUtil.indexInList(resultID, resultListinTable)<0){
				isChange=true;
				
				UsrHaResult uhrPo=new UsrHaResult();
				uhrPo.setUserSysID(userSysID);
				uhrPo.setResultID(resultID);
				uhrPo.setHaCategory(haCategory);
				uhrPo.setSubCategory(resultID.substring(0,4));
				uhrPo.setUpdateDate(new Date());
				this.usrHaResultDao.save(uhrPo);
			}
		}
		if(isChange) {
			this.bllUsrCache.editUsrCache(userSysID, "LastAssessmentTime", DateUtil.getNow());
		}
	}
	
	//更新体检结果以及既往史（不带其他症状）
	public void editUsrHaResultDisease(int userSysID,String sex,String haCategory,List<String> resultList){
		boolean isChange=false;
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID,haCategory);
		//临时结果
		List<UsrHaResult> lhrList=new ArrayList<UsrHaResult>();
		//先行过滤掉包含0299的结果
		for(UsrHaResult lhrPo:uhrList){
			// Rows whose ID contains "0299" are left out of the comparison, so they are never
			// deleted here; a "0299" ID that appears in resultList is not in resultListinTable and
			// so is saved as a new row each call.
			if(!lhrPo.getResultID().contains("0299")){
				lhrList.add(lhrPo);
			}
		}
		uhrList=lhrList;
		
		//先清除已不再结果中显示且在undr表中已经存在的值
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			if(DoArrayUtil.indexInList(uhrPo.getResultID(), resultList)<0){
				this.usrHaResultDao.delete(uhrPo);
				isChange=true;
			}else{
				resultListinTable.add(uhrPo.getResultID());
			}
		}
		//增加新内容到表里
		for(String resultID:resultList){
			if(DoArrayUtil.indexInList(resultID, resultListinTable)<0){
				isChange=true;
				
				UsrHaResult uhrPo=new UsrHaResult();
				uhrPo.setUserSysID(userSysID);
				uhrPo.setResultID(resultID);
				uhrPo.setHaCategory(haCategory);
				uhrPo.setSubCategory(resultID.substring(0,4));
				uhrPo.setUpdateDate(new Date());
				this.usrHaResultDao.save(uhrPo);
			}
		}
		if(isChange) {
			this.bllUsrCache.editUsrCache(userSysID, "LastAssessmentTime", DateUtil.getNow());
		}
	}
	
	//获取体检结果
	public List<LibHaResult> getUsrHaResult(int userSysID,String haCategory){
		List<LibHaResult> lhrList=new ArrayList<LibHaResult>();
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID,haCategory);
		//整理数据
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			resultListinTable.add(uhrPo.getResultID());
		}
		// The empty list made above is replaced by whatever LibHaResultDao returns for the
		// collected IDs.
		lhrList=this.libHaResultDao.getLibHaResult(resultListinTable);
		return lhrList;
	}
	
	//获取体检结果
	public List<LibHaResult> getUsrHaResult(int userSysID,String haCategory,String subCategory){
		List<LibHaResult> lhrList=new ArrayList<LibHaResult>();
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID,haCategory,subCategory);
		//整理数据
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			resultListinTable.add(uhrPo.getResultID());
		}
		lhrList=this.libHaResultDao.getLibHaResult(resultListinTable);
		return lhrList;
	}
	
	//获取所有体检结果
	public List<LibHaResult> getUsrHaResult(int userSysID){
		List<LibHaResult> lhrList=new ArrayList<LibHaResult>();
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID);
		//整理数据
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			resultListinTable.add(uhrPo.getResultID());
		}
		lhrList=this.libHaResultDao.getLibHaResult(resultListinTable);
		return lhrList;
	}
	
	//获取所有体检结果
	public List<UsrHaResult> getUsrHaResultAll(int userSysID){
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID);
		return uhrList;
	}
	
	public UsrHaResult getLastUsrHaResult(int userSysID){
		return this.usrHaResultDao.getLastUsrHaResult(userSysID);
	}
	
	//获取体检结果
	public List<LibHaResult> getUsrHaResultByList(List<String> resultListinTable){
		List<LibHaResult> lhrList=new ArrayList<LibHaResult>();
		lhrList=this.libHaResultDao.getLibHaResult(resultListinTable);
		return lhrList;
	}
	
	//自测评分（0~100）
	public String[] getHealthScore(int userSysID){
		List<LibHaResult> lhrList=new ArrayList<LibHaResult>();
		//所有结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(userSysID);
		//整理数据
		List<String> resultListinTable=new ArrayList<String>(); 
		for(UsrHaResult uhrPo:uhrList){
			resultListinTable.add(uhrPo.getResultID());
		}
		lhrList=this.libHaResultDao.getLibHaResult(resultListinTable);
		
		//生活方式
		int score1=0;
		//心理压力
		int score2=0;
		//生理指标
		int score3=0;
		//既往史与其他症状
		int score4=0;
		//评分坏的，提示
		int level=4;
		
		// Each record adds its score to the area named by scoreArea "1" to "4"; blank scores are
		// skipped, and a null scoreArea throws NullPointerException. level ends as the lowest area
		// number from 1 to 3 that had a scored record, and stays 4 when only area 4 or nothing was
		// scored.
		for(LibHaResult lhrPo:lhrList){
			if(lhrPo.getScoreArea().equals("1")&&!BaseUtil.isSpace(lhrPo.getScore())){
				score1+=DoNumberUtil.intNullDowith(lhrPo.getScore());
				if(level>1) level=1;
			}
			if(lhrPo.getScoreArea().equals("2")&&!BaseUtil.isSpace(lhrPo.getScore())){
				score2+=DoNumberUtil.intNullDowith(lhrPo.getScore());
				if(level>2) level=2;
			}
			if(lhrPo.getScoreArea().equals("3")&&!BaseUtil.isSpace(lhrPo.getScore())){
				score3+=DoNumberUtil.intNullDowith(lhrPo.getScore());
				if(level>3) level=3;
			}
			if(lhrPo.getScoreArea().equals("4")&&!BaseUtil.isSpace(lhrPo.getScore())){
				score4+=DoNumberUtil.intNullDowith(lhrPo.getScore());
			}
		}
		
		// Weighted sum is truncated to int and taken from 100; e.g. area sums 50, 20, 10, 0 give
		// 20+6+2+0=28, so the score is 72.
		int scoreInt=100-(int)(score1*0.4+score2*0.3+score3*0.2+score4*0.2);
		// Floor of 10 for high risk sums; there is no upper clamp, so negative library scores
		// could push the result above 100.
		if(scoreInt<10) scoreInt=10;
		
		String score=DoNumberUtil.IntToStr(scoreInt);
		// Both values are cached and also returned as {score, level}.
		this.bllUsrCache.editUsrCache(userSysID, "SelfGradingScore", score);
		this.bllUsrCache.editUsrCache(userSysID, "ImporveChoose", DoNumberUtil.IntToStr(level));
		
		String[] ss={score,DoNumberUtil.IntToStr(level)};
		return ss;
	}
	
	public boolean havedResult(int userSysID,String... resultID){
		// True when getUsrHaResultOnly returns at least one row for this user and the given IDs.
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResultOnly(userSysID,resultID);
		if(uhrList.size()>0) return true;
		return false;
	}
	
	//用户登陆的时候会分配usrsysid,将原来默认的usersysid更新为新的Id
	public void changeUsrHaResult(int userSysID){
		//默认usersysid(0)的结果
		List<UsrHaResult> uhrList=this.usrHaResultDao.getUsrHaResult(0);
		// Each default-ID row is rewritten in place with the new user ID; rows already stored
		// under userSysID are not merged or checked, and the cache is not touched.
		for(UsrHaResult uhrPo:uhrList){
			uhrPo.setUserSysID(userSysID);
			this.usrHaResultDao.update(uhrPo);
		}
	}
}
