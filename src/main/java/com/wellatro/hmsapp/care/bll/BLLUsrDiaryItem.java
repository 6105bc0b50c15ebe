/*
 * Builds and maintains a user's lifestyle diary items on top of ORMLite DAOs for diary items,
 * daily check-offs, assessment results and step records. The getDiaryDayVo methods join a day's
 * check rows with the user's items into DiaryVo rows, and every DiaryVo path ends in
 * getTitleByItemNo, which fills the display title, comment and suggestion flag. For some items
 * that text comes from today's summary, step and weight records; for others it comes from the
 * item's own text. checkSuggestion and checkSuggestionClick move each item's suggestion flag
 * between "0", "1" and "2" based on days since its last achievement. The remaining methods are
 * thin DAO pass-throughs plus save helpers that stamp the update time.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryCheckDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryItemDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryStepDao;
import com.wellatro.hmsapp.care.db.dao.UsrHaResultDao;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.entity.common.DiaryVo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BLLUsrDiaryItem
{
	/**
	 * Kept so helper objects such as the summary-info logic can be built later with the same
	 * context.
	 */
	private Context context;
	private UsrDiaryItemDao usrDiaryItemDao;
	private UsrDiaryCheckDao usrDiaryCheckDao;
	private UsrHaResultDao usrHaResultDao;
	private UsrDiaryStepDao usrDiaryStepDao;
	/**
	 * Never set by the constructor; getTitleByItemNo assigns a new instance each time it enters
	 * its summary branch, and only that branch reads it.
	 */
	private BLLUsrDiarySummaryInfo bllUsrDiarySummaryInfo;
	private BLLUsrAssessmentResult bllUsrAssessmentResult;
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BLLUsrDiaryItem(Context context) 
	{
		this.context = context;
		// Each DAO is wrapped from the shared DataHelper for this context. The assessment, cache
		// and DAO objects are ready once the constructor returns.
		Dao<UsrDiaryItem, Integer> dao = DataHelper.getDataHelper(this.context).getUsrDiaryItemDao();
		this.usrDiaryItemDao = new UsrDiaryItemDao(dao);
		
		Dao<UsrDiaryCheck, Integer> daoCheck = DataHelper.getDataHelper(this.context).getUsrDiaryCheckDao();
		this.usrDiaryCheckDao = new UsrDiaryCheckDao(daoCheck);

		Dao<UsrHaResult, Integer> daoResult = DataHelper.getDataHelper(this.context).getUsrHaResultDao();
		this.usrHaResultDao = new UsrHaResultDao(daoResult);
		
		Dao<UsrDiaryStep, Integer> daoStep = DataHelper.getDataHelper(context).getUsrDiaryStepDao();
		this.usrDiaryStepDao = new UsrDiaryStepDao(daoStep);
		
		this.bllUsrAssessmentResult = new BLLUsrAssessmentResult(this.context);	
		this.bllUsrCache = new BLLUsrCache(context);
	}
	
	/**
	 * 获取已选择的生活习惯设置
	 * 
	 * @param userSysID:用户ID
	 * @return List<UsrDiaryItem>:生活习惯设置表(列表)
	 */
	public List<UsrDiaryItem> getUsrDiaryItemChoice(int userSysID)
	{
		return this.usrDiaryItemDao.getUsrDiaryItemChoice(userSysID);
	}
	
	/**
	 * 获取生活习惯设置
	 * 
	 * @param userSysID:用户ID
	 * @param isChoice:选择状态
	 * @return List<UsrDiaryItem>:生活习惯设置表(列表)
	 */
	public List<UsrDiaryItem> getUsrDiaryItem(int userSysID,String isChoice)
	{
		return this.usrDiaryItemDao.getUsrDiaryItem(userSysID,isChoice);
	}
	
	/**
	 * 获取生活习惯设置(全部)
	 * 
	 * @param userSysID:用户ID
	 * @return List<UsrDiaryItem>:生活习惯设置表(列表)
	 */
	public List<UsrDiaryItem> getUsrDiaryItemAll(int userSysID)
	{
		return this.usrDiaryItemDao.getUsrDiaryItemAll(userSysID);
	}
	
	/**
	 * 将默认用户的生活习惯设置(全部)转给指定用户
	 * @param userSysID:用户ID
	 */
	public void changeUsrDiaryItem(int userSysID)
	{		
		//替换掉默认用户
		List<UsrDiaryItem> udiList0 = this.usrDiaryItemDao.getUsrDiaryItemAll(0);
		// Every item of user 0 is moved to the given user and written back with a separate update
		// per row.
		for(UsrDiaryItem udiPo : udiList0)
		{
			udiPo.setUserSysID(userSysID);
			this.usrDiaryItemDao.update(udiPo);
		}
	}

	/**
	 * 获取指定日期的日记项目
	 * 
	 * @param userSysID
	 * @param showDate
	 * @param isChoice
	 * @return
	 */
	public List<DiaryVo> getDiaryDayVo(int userSysID, Date showDate, String isChoice)
	{
		List<DiaryVo> diaryList = new ArrayList<DiaryVo>();
		// The item numbers already checked on showDate are collected first, so each item below can
		// be marked done with a list lookup.
		List<UsrDiaryCheck> udcList = this.usrDiaryCheckDao.getUsrDiaryCheck(userSysID, showDate);
		List<String> itemNOList = new ArrayList<String>();
		for(UsrDiaryCheck udcPo : udcList)
		{
			itemNOList.add(udcPo.getItemNo());
		}
		List<UsrDiaryItem> udiList = this.usrDiaryItemDao.getUsrDiaryItem(userSysID,isChoice);
		for(UsrDiaryItem udiPo : udiList)
		{
			DiaryVo dVo = new DiaryVo();
			dVo.setItemNo(udiPo.getItemNo());
			// The default score is the item's vitality. A checked item replaces it with the
			// reserve value stored on its check row.
			dVo.setScore(udiPo.getVitality());
			dVo.setIsComplete("0");
			if(DoArrayUtil.indexInList(dVo.getItemNo(), itemNOList)>-1)
			{
				dVo.setIsComplete("1");				
				dVo.setScore(this.getScoreByItemNo(udcList, dVo.getItemNo()));
			}
			// Category and completion must be set before getTitleByItemNo runs, because that
			// method calls equals on both values.
			dVo.setCategory(udiPo.getCategory());
			dVo = this.getTitleByItemNo(dVo,udiPo,userSysID);
			diaryList.add(dVo);
		}		
		return diaryList;
	}
	
	/**
	 * 获取指定日期的日记项目(选择状态1和9)
	 * 
	 * @param userSysID
	 * @param showDate
	 * @return
	 */
	public List<DiaryVo> getDiaryDayVo(int userSysID, Date showDate)
	{
		List<DiaryVo> diaryList = new ArrayList<DiaryVo>();
		List<UsrDiaryCheck> udcList = this.usrDiaryCheckDao.getUsrDiaryCheck(userSysID, showDate);
		List<String> itemNOList = new ArrayList<String>();
		for(UsrDiaryCheck udcPo : udcList)
		{
			itemNOList.add(udcPo.getItemNo());
		}
		// Two passes run, choice "1" first and then "9", so the result holds every "1" item before
		// any "9" item; each pass builds rows exactly as the three-argument overload does.
		List<UsrDiaryItem> udiList = this.usrDiaryItemDao.getUsrDiaryItem(userSysID,"1");
		for(UsrDiaryItem udiPo : udiList)
		{
			DiaryVo dVo = new DiaryVo();
			dVo.setItemNo(udiPo.getItemNo());
			dVo.setScore(udiPo.getVitality());
			dVo.setIsComplete("0");
			if(DoArrayUtil.indexInList(dVo.getItemNo(), itemNOList)>-1)
			{
				dVo.setIsComplete("1");				
				dVo.setScore(this.getScoreByItemNo(udcList, dVo.getItemNo()));
			}
			dVo.setCategory(udiPo.getCategory());
			dVo = this.getTitleByItemNo(dVo,udiPo,userSysID);
			diaryList.add(dVo);
		}	
		udiList = this.usrDiaryItemDao.getUsrDiaryItem(userSysID,"9");
		for(UsrDiaryItem udiPo : udiList)
		{
			DiaryVo dVo = new DiaryVo();
			dVo.setItemNo(udiPo.getItemNo());
			dVo.setScore(udiPo.getVitality());
			dVo.setIsComplete("0");
			if(DoArrayUtil.indexInList(dVo.getItemNo(), itemNOList)>-1)
			{
				dVo.setIsComplete("1");				
				dVo.setScore(this.getScoreByItemNo(udcList, dVo.getItemNo()));
			}
			dVo.setCategory(udiPo.getCategory());
			dVo = this.getTitleByItemNo(dVo,udiPo,userSysID);
			diaryList.add(dVo);
		}
				
		return diaryList;
	}
	
	/**
	 * 获取运动
	 * 
	 * @param userSysID
	 * @param minutes
	 * @return
	 */
	public DiaryVo getDiarySportVo(int userSysID, int minutes)
	{
		DiaryVo dVo = null;
		// Returns null when the user has no item "0521". Otherwise only the first match is used,
		// and it is always marked complete.
		List<UsrDiaryItem> udiList = this.usrDiaryItemDao.getByItemNo(userSysID, "0521");
		if(!BaseUtil.isSpace(udiList))
		{
			UsrDiaryItem udiPo = udiList.get(0);
			dVo = new DiaryVo();
			dVo.setItemNo(udiPo.getItemNo());
			dVo.setScore(udiPo.getVitality());
			dVo.setIsComplete("1");				
			// The vitality score set just above is replaced by minutes times 15, so 20 minutes
			// gives "300".
			dVo.setScore(new StringBuilder(String.valueOf( minutes * 15)).toString());
			dVo.setCategory(udiPo.getCategory());
			dVo = this.getTitleByItemNo(dVo,udiPo,userSysID);			
		}
		
		return dVo;
	}
	
	
	/**
	 * 获取项目值
	 * 
	 * @param udcList
	 * @param itemNO
	 * @return
	 */
	private String getScoreByItemNo(List<UsrDiaryCheck> udcList,String itemNO)
	{
		// Falls back to "0" when no check matches. The first matching check wins if the list holds
		// duplicates.
		String reserve = "0";
		for(UsrDiaryCheck udcPo : udcList)
		{
			if(udcPo.getItemNo().equals(itemNO))
			{
				reserve = udcPo.getReserve();
				break;
			}
		}
		return reserve;
	}
	
	/**
	 * 获取吸烟积分
	 * @param userSysID
	 * @param smokeCount
	 * @param itemNo
	 * @return
	 */
	public String getSmokeScore(int userSysID,int smokeCount,String itemNo)
	{
		int score = 0;
		// Item "0601" measures against the assessment's smoke value. Any other item measures
		// against the number BaseUtil.getNumber reads from the item's target text.
		if(itemNo.equals("0601"))
		{
			String smoke = this.bllUsrAssessmentResult.getSmoke(userSysID);
			if(smokeCount<DoNumberUtil.intNullDowith(smoke))
			{
				// A baseline of 10 and a count of 4 give (10 - 4) * 15 = 90. A count at or above
				// the baseline scores 0.
				score = ( DoNumberUtil.intNullDowith(smoke)-smokeCount ) * 15;
			}
			else
			{
				score = 0;
			}
		}
		else
		{
			// Unlike the branch above, this lookup is not null-checked, so the item must exist for
			// this user.
			UsrDiaryItem udiPo = this.usrDiaryItemDao.getItemByItemNo(userSysID, itemNo);
			int smokePoint = BaseUtil.getNumber(udiPo.getTargetItem());
			
			if(smokeCount<smokePoint)
			{
				// A target of 5 and a count of 2 give 45. A count equal to or above the target
				// leaves the score at 0.
				score = ( smokePoint-smokeCount ) * 15;
			}			
		}
		return DoNumberUtil.IntToStr(score);
	}
	
	/**
	 * 获取去掉项目名称后的鼓励
	 * 
	 * @param userSysID
	 * @param itemNo
	 * @return
	 */
	public String getItemByItemNoLianxu(int userSysID,String itemNo)
	{
		String praise = "";
		UsrDiaryItem udiPo = this.usrDiaryItemDao.getItemByItemNo(userSysID, itemNo);
		if(udiPo!=null)
		{
			// Every occurrence of the item's own name is cut out of the praise. An empty string is
			// returned when the item is missing.
			praise = udiPo.getPraise().replace(udiPo.getDiaryItem(), "");
		}		
		return praise;
	}	
	
	/**
	 * 获取项目的鼓励
	 * 
	 * @param userSysID
	 * @param itemNo
	 * @return
	 */
	public String getItemByItemPraise(int userSysID,String itemNo)
	{
		String praise = "";
		UsrDiaryItem udiPo = this.usrDiaryItemDao.getItemByItemNo(userSysID, itemNo);
		if(udiPo!=null)
		{
			praise = udiPo.getPraise();
		}		
		return praise;
	}	
	
	
	/**
	 * 根据不同项目获取不同 文字
	 * @param dVo
	 * @param udiPo
	 * @param userSysID
	 * @return
	 */
	public DiaryVo getTitleByItemNo(DiaryVo dVo,UsrDiaryItem udiPo,int userSysID)
	{
		String item = "";
		String conment = "";
		String sFlag = "";
		if(null == udiPo)
		{
			// Callers may pass null, and the item is then loaded by the DiaryVo's item number.
			// Later steps read udiPo without a further null check.
			udiPo = this.usrDiaryItemDao.getItemByItemNo(userSysID, dVo.getItemNo());
		}
		// These items take their text from today's records rather than the item row. The date is
		// always DateUtil.getTodayDate(), whatever day the DiaryVo was built for.
		if( dVo.getCategory().equals("05")||dVo.getCategory().equals("06")||dVo.getCategory().equals("08")||dVo.getItemNo().equals("0911")||dVo.getItemNo().equals("0921") )
		{
			this.bllUsrDiarySummaryInfo = new BLLUsrDiarySummaryInfo(context);
			UsrDiarySummaryInfo udsiPo = this.bllUsrDiarySummaryInfo.getByDate(userSysID, DateUtil.getTodayDate());
			
			// Without a summary for today, item and comment stay empty and fall back to the item's
			// own text at the end, with the flag left as "".
			if(udsiPo!=null)
			{
				// Smoke text is built only for checked category-"06" items; an unchecked one falls
				// through to the item's default text.
				if( dVo.getCategory().equals("06") && dVo.getIsComplete().equals("1") )
				{
					int smoke = DoNumberUtil.intNullDowith(this.bllUsrAssessmentResult.getSmoke(userSysID));
					
					item = "吸烟：" +udsiPo.getSmokeCount() + "支";
					if(dVo.getItemNo().equals("0601"))
					{
						// Item "0601" succeeds only at zero today. With a baseline of 10 the
						// comment reports 10 fewer and 10 * 15 = 150 minutes.
						if( udsiPo.getSmokeCount()==0 )
						{
							if(udiPo.getSuggestionFlag().equals("2"))
							{
								item += "（"+udiPo.getPraise()+"）";
							}
							sFlag="2";
							if(smoke>0)
							{
								conment = "少吸" + smoke + "支，挽救生命" + smoke*15 + "分钟";
							}
						}
						else
						{
							conment = "没能完成目标";
						}
					}
					if(dVo.getItemNo().equals("0602"))
					{
						int smokePoint = BaseUtil.getNumber(udiPo.getTargetItem());
						// Item "0602" succeeds when today's count is at or below the target. With
						// a baseline of 10, a count of 4 and a target of 5 it succeeds, and the
						// comment reports 6 fewer and 90 minutes.
						if(udsiPo.getSmokeCount()<=smokePoint)
						{
							if(udiPo.getSuggestionFlag().equals("2"))
							{
								item += "（"+udiPo.getPraise()+"）";
							}
							sFlag="2";
							if(udsiPo.getSmokeCount()<smoke)
							{
								conment = "少吸" + (smoke-udsiPo.getSmokeCount()) + "支，挽救生命" + (smoke-udsiPo.getSmokeCount())*15 + "分钟";
							}
						}
						else
						{
							conment = "没能完成目标";
						}						
					}
				}
				
				if(dVo.getItemNo().equals("0521"))
				{
					// Text for item "0521" comes from today's step record; with no record the
					// item's default text is used.
					UsrDiaryStep udsPo = this.usrDiaryStepDao.getOneByDate(userSysID, DateUtil.getTodayDate());
					if(udsPo!=null)
					{
						int bu = BaseUtil.getNumber(udiPo.getTargetItem());
						item = "走了"+ udsPo.getSteps() +"步";
						// Distance is divided by 1000 before BaseUtil.cutFloat1, so 3456 gives
						// that helper 3.456.
						float gongli = BaseUtil.cutFloat1(udsPo.getDistance()/1000.0f);
						conment="走了约"+gongli+"公里";
						
						// The checks run from the highest bound down and are strict, so 8000 steps
						// takes the 7200 suffix and exactly 3600 steps gets none.
						if(udsPo.getSteps()>14400)
						{
							conment += "（2小时以上）";
						}
						else if(udsPo.getSteps()>10800)
						{
							conment += "（1.5小时以上）";
						}
						else if(udsPo.getSteps()>7200)
						{
							conment += "（1小时以上）";
						}
						else if(udsPo.getSteps()>5400)
						{
							conment += "（45分钟以上）";
						}
						else if(udsPo.getSteps()>3600)
						{
							conment += "（30分钟以上）";
						}
						// Reaching the target step count also sets the flag to "2".
						if(udsPo.getSteps()>=bu)
						{
							item +="(达成计划)";
							sFlag="2";
						}
						
					}
				}
				
				if(dVo.getItemNo().equals("0801"))
				{
					if(!BaseUtil.isSpace(udsiPo.getWeight()))
					{
						item = "体重：" +udsiPo.getWeight() + "公斤";
						// Today's weight is compared with the record getLastWeight returns for
						// today. When either is missing, only the weight line is shown.
						UsrDiaryWeight udwPo = this.bllUsrDiarySummaryInfo.getLastWeight(userSysID, DateUtil.getTodayDate());
						if(udwPo!=null)
						{
							if(udwPo.getWeight()!=udsiPo.getWeight())
							{
								// The user's assessment result IDs decide whether a change in
								// weight sets the flag to "2".
								List<UsrHaResult> uhrList = this.usrHaResultDao.getUsrHaResult(userSysID);
								List<String> uhrIDList=new ArrayList<String>();
								for(UsrHaResult uhrPo : uhrList)
								{
									uhrIDList.add(uhrPo.getResultID());
								}
								// A loss sets the flag when result "040102" or "040103" is
								// present. A gain sets it only for "040104". Equal weights give
								// the unchanged text and no flag.
								if( udwPo.getWeight()>udsiPo.getWeight() )
								{
									conment="比上次减轻了";
									conment+= DoNumberUtil.floatDiff( udwPo.getWeight(), udsiPo.getWeight() ) + "公斤";
									if( DoArrayUtil.isInList("040102", uhrIDList)||DoArrayUtil.isInList("040103", uhrIDList) )
									{
										sFlag="2";
									}
								}
								else
								{
									conment="比上次增加了";
									conment+= DoNumberUtil.floatDiff( udsiPo.getWeight(), udwPo.getWeight() ) + "公斤";
									if( DoArrayUtil.isInList("040104", uhrIDList) )
									{
										sFlag="2";
									}
								}
							}
							else
							{
								conment="体重没有变化";
							}
						}					
					}
				}
			}
		}
		else
		{
			// Outside the summary branch the flag is always copied from the item, whether or not
			// the item is checked.
			item = udiPo.getDiaryItem();
			if(dVo.getIsComplete().equals("1"))
			{
				if(udiPo.getSuggestionFlag().equals("2"))
				{
					// The item name is cut out of the praise before it goes in brackets. For
					// example, name "A" and praise "A done" give "A（ done）".
					item = udiPo.getDiaryItem() + "（" + udiPo.getPraise().replace(udiPo.getDiaryItem(), "") + "）";
				}
				// Each item number below has its own fixed comment. Any other checked item, like
				// any unchecked one, keeps an empty comment and so gets the item's stored comment
				// below.
				if(dVo.getItemNo().equals("0101"))
				{
					conment = "补充身体所需的维生素矿物质";
				}
				if(dVo.getItemNo().equals("0116"))
				{
					conment = "补充身体所需的维生素矿物质";
				}
				if(dVo.getItemNo().equals("0115"))
				{
					conment = "摄取膳食纤维，维护肠胃健康";
				}
				if(dVo.getItemNo().equals("0118"))
				{
					conment = "补充DHA，有益大脑";
				}
				if(dVo.getItemNo().equals("0119"))
				{
					conment = "补充钙质，强健骨骼";
				}
				if(dVo.getItemNo().equals("0117"))
				{
					conment = "补充卵磷脂，保护血管";
				}
				if(dVo.getItemNo().equals("0701"))
				{
					conment = "为身体充足电";
				}
				if(dVo.getItemNo().equals("0702"))
				{
					conment = "促进身体代谢和自我修复";
				}
				if(dVo.getItemNo().equals("0901"))
				{
					conment = "遵守医嘱，积极治疗";
				}
				if(dVo.getItemNo().equals("0201"))
				{
					conment = "为身体代谢提供足够的水分";
				}
				if(dVo.getItemNo().equals("0211"))
				{
					conment = "预防结石，保证血糖正常代谢";
				}
				if(dVo.getItemNo().equals("0221"))
				{
					conment = "保护肝脏";
				}
				if(dVo.getItemNo().equals("0231"))
				{
					conment = "保护血管，控制血脂";
				}
				if(dVo.getItemNo().equals("0232"))
				{
					conment = "保护血管，控制胆固醇";
				}
				if(dVo.getItemNo().equals("0233"))
				{
					conment = "控制尿酸，保护关节";
				}
				if(dVo.getItemNo().equals("0234"))
				{
					conment = "稳定血糖水平";
				}
				if(dVo.getItemNo().equals("0235"))
				{
					conment = "保护血管，控制血压";
				}
				if(dVo.getItemNo().equals("0301"))
				{
					conment = "积极减重";
				}
				if(dVo.getItemNo().equals("0305"))
				{
					conment = "避免预算外热量摄取";
				}
				if(dVo.getItemNo().equals("0311"))
				{
					conment = "减轻肠胃负担";
				}
				if(dVo.getItemNo().equals("0312"))
				{
					conment = "控制饮食外热量摄取";
				}
				if(dVo.getItemNo().equals("0313"))
				{
					conment = "减少糖分摄入";
				}
			}
			sFlag = udiPo.getSuggestionFlag();
		}

		// Empty text from any branch falls back to the item's stored title and comment.
		if(BaseUtil.isSpace(item))
		{
			item = udiPo.getDiaryItem();
		}
		if(BaseUtil.isSpace(conment))
		{
			conment = udiPo.getDiaryComment();
		}
		dVo.setDiaryItem(item);
		dVo.setDiaryComment(conment);
		dVo.setSuggestionFlag(sFlag);
		return dVo;
	}
	
	/**
	 * 验证建议
	 * 
	 * @param userSysID
	 * @param showDate
	 */
	public void checkSuggestion(int userSysID,Date showDate)
	{
		List<UsrDiaryItem> udiList = this.usrDiaryItemDao.getUsrDiaryItemChoice(userSysID);
		for(UsrDiaryItem udiPo : udiList)
		{
			// Only category "01" and "02" items among the chosen ones are checked.
			if( udiPo.getCategory().equals("01")||udiPo.getCategory().equals("02") )
			{
				// Items achieved less than 2 units before showDate are skipped, with 3 as the
				// first argument to DateUtil.dateDiff.
				if( DateUtil.dateDiff(3, udiPo.getLastArchieveDate(),showDate) < 2 )
				{
					continue;
				}
				
				// A praise state is reset before the overdue test, so one pass can move an item
				// from "2" to "0" and then to "1", with two database writes.
				if(udiPo.getSuggestionFlag().equals("2"))
				{
					udiPo.setSuggestionFlag("0");
					udiPo.setPraise("");
					udiPo.setUpdateDate(new Date());
					this.usrDiaryItemDao.update(udiPo);
				}				
				
				// Overdue age is counted to now, not to showDate. With a suggestion time of 3, an
				// age of exactly 3 already sets the flag to "1".
				long count = DateUtil.dateDiff(3, udiPo.getLastArchieveDate(), new Date());
				
				if ( count>=udiPo.getSuggestionTime() )
				{
					udiPo.setSuggestionFlag("1");
					udiPo.setUpdateDate(new Date());
					this.usrDiaryItemDao.update(udiPo);
				}
			}
		}
	}
	/**
	 * 进行建议点出后验证
	 * @param userSysID
	 * @param itemNOList
	 */
	public void checkSuggestionClick(int userSysID,List<String> itemNOList)
	{
		for(String itemNo : itemNOList)
		{
			UsrDiaryItem udiPo = this.usrDiaryItemDao.getItemByItemNo(userSysID, itemNo);
			
			if( udiPo!=null )
			{
				// Here the test is strictly greater, so an age equal to the suggestion time does
				// not set the flag, unlike checkSuggestion. Item numbers with no matching item are
				// skipped.
				long count = DateUtil.dateDiff(3, udiPo.getLastArchieveDate(), new Date());
				if ( count>udiPo.getSuggestionTime() )
				{
					udiPo.setSuggestionFlag("1");
					udiPo.setUpdateDate(new Date());
					this.usrDiaryItemDao.update(udiPo);
				}
			}			
		}
		
	}
	
	/**
	 * 根据类别获取生活习惯项目
	 * 
	 * @param usrID:用户ID
	 * @param cate:类别
	 * @return
	 */
	public List<UsrDiaryItem> getByCate(int usrID,String cate)
	{
		return this.usrDiaryItemDao.getByCate(usrID, cate);
	}
	
	/**
	 * 根据项目号获取生活习惯项目
	 * 
	 * @param usrID:用户ID
	 * @param itemNo:项目号
	 * @return
	 */
	public List<UsrDiaryItem> getByItemNo(int usrID,String itemNo)
	{
		return this.usrDiaryItemDao.getByItemNo(usrID, itemNo);
	}
	
	/**
	 * 根据类别获取生活习惯项目(选择状态)
	 * 
	 * @param usrID:用户ID
	 * @param cate:类别
	 * @return
	 */
	public List<UsrDiaryItem> getByCateWithChoice(int usrID,String cate)
	{
		return this.usrDiaryItemDao.getByCateWithChoice(usrID, cate);
	}
	
	/**
	 * 根据类别获取生活习惯项目(选择状态)
	 * 
	 * @param usrID:用户ID
	 * @param cate:类别
	 * @return
	 */
	public List<UsrDiaryItem> getByCateWithChoice19(int usrID,String cate)
	{
		return this.usrDiaryItemDao.getByCateWithChoice19(usrID, cate);
	}
	
	/**
	 * 获取已选择项目的数量
	 * 
	 * @param usrID
	 * @return
	 */
	public int getUsrDiaryItemCount(int usrID)
	{
		// Counts the chosen items by loading the full list and taking its size.
		List<UsrDiaryItem> udiList = this.usrDiaryItemDao.getUsrDiaryItemChoice(usrID);
		return udiList.size();
	}
	
	/**
	 * check最后一天
	 * @param showDate
	 * @param aDate
	 * @return
	 */
	public Date getLastCate(Date showDate,Date aDate)
	{
		Date lastCate = null;
		
		// Returns showDate when the difference from showDate to aDate is zero or negative, and
		// aDate otherwise, with 3 as the first argument to DateUtil.dateDiff.
		if( DateUtil.dateDiff(3, showDate, aDate)<=0 )
		{
			lastCate = showDate;
		}
		else
		{
			lastCate = aDate;
		}
		
		
		return lastCate;		
	}
	
	/**
	 * 根据项目号获取单条生活习惯项目
	 * 
	 * @param usrID
	 * @param itemNo
	 * @return
	 */
	public UsrDiaryItem getItemByItemNo(int usrID,String itemNo)
	{
		return this.usrDiaryItemDao.getItemByItemNo(usrID, itemNo);
	}
	
	/**
	 * 获取建议
	 * @param usrID
	 * @return
	 */
	public List<UsrDiaryItem> getSuggestItems(int usrID)
	{
		return this.usrDiaryItemDao.getSuggestItems(usrID);
	}
	
	/**
	 * 获取鼓励
	 * @param usrID
	 * @return
	 */
	public List<UsrDiaryItem> getPraiseItems(int usrID)
	{
		return this.usrDiaryItemDao.getPraiseItems(usrID);
	}
	
	
	/**
	 * 新增或者更新生活习惯信息
	 * 
	 * @param diaryItem:生活习惯信息项目
	 */
	public void createOrUpdate(UsrDiaryItem diaryItem)
	{
		// The update time is stamped here, so a caller's value is always overwritten before the
		// save.
		diaryItem.setUpdateDate(new Date());
		this.usrDiaryItemDao.saveOrUpdate(diaryItem);
	}
	
	/**
	 * 新增或者更新生活习惯信息
	 * @param diaryItem:生活习惯信息项目
	 */
	public void createOrUpdateItem(UsrDiaryItem diaryItem)
	{
		diaryItem.setUpdateDate(new Date());
		this.usrDiaryItemDao.saveOrUpdate(diaryItem);
		
		// After saving, the user's cache entry "LastSetDiaryTime" is set to the current time;
		// createOrUpdate does not make this call.
		bllUsrCache.editUsrCache(diaryItem.getUserSysID(), "LastSetDiaryTime",  DateUtil.getNow());
	}
}
