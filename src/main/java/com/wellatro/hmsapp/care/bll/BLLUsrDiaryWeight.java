/*
 * Manages a user's daily weight diary: it saves today's entry, awards a medal when the weight
 * moves toward the normal range, picks a suggestion text, and supplies chart values and date
 * ranges. Records go through UsrDiaryWeightDao, and saveOrUpdate also copies the new weight into
 * the same day's summary through BLLUsrDiarySummaryInfo. Each comparison uses the record that
 * get4Close finds nearest the entry's date, or a placeholder holding WeightInfo.first when there
 * is none. WeightInfo also supplies the upper and lower limits and the level numbers that decide
 * medals and suggestion keys.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryWeightDao;
import com.wellatro.hmsapp.care.entity.UsrDiarySummaryInfo;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.ui.diary.info.WeightInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体重日志业务
 */
public class BLLUsrDiaryWeight {
	private UsrDiaryWeightDao usrDiaryWeightDao;
	private BLLUsrDiarySummaryInfo bllSummaryInfo;
	/**
	 * Supplies heightLimit, lowLimit, first and getLevel, which getMedal, getKey and get4Close
	 * rely on.
	 */
	private WeightInfo info;
	
	public BLLUsrDiaryWeight(Context context) {
		Dao<UsrDiaryWeight, Integer> dao = DataHelper.getDataHelper(context).getUsrDiaryWeightDao();
		this.usrDiaryWeightDao = new UsrDiaryWeightDao(dao);
		this.bllSummaryInfo = new BLLUsrDiarySummaryInfo(context);
		this.info = new WeightInfo(context);
	}
	/**
	 * 获得当前用户今天的体重记录
	 * @param usrID
	 * @return
	 */
	public UsrDiaryWeight getOne(int usrID){
		return usrDiaryWeightDao.getDiaryWeightByDate(usrID,DateUtil.getTodayDate());
	}
	
	/**
	 * 向数据库添加或更新体重
	 * @param uWeight
	 * @param userSysID
	 * @return
	 */
	public MedalType saveOrUpdate(UsrDiaryWeight uWeight, int userSysID) {
		// mType only takes the computed medal when a new record is saved, so updating today's
		// entry again returns NONE even though medalCount is still recalculated.
		MedalType mType = MedalType.NONE;
		uWeight.setUserSysID(userSysID);
		uWeight.setDiaryDate(DateUtil.getTodayDate());
		// Must run after setDiaryDate, because getMedal looks up the nearest record by uWeight's
		// diary date.
		MedalType tempType = getMedal(uWeight, userSysID);
		//是否授予奖章
		uWeight.setMedalCount(tempType != MedalType.NONE ? 1 : 0);
		// A record for today decides between insert and update, so the diary keeps at most one
		// save per call path for each user and day.
		UsrDiaryWeight tempWeight=getOne(userSysID);
		if (tempWeight==null) {
			uWeight.setUpdateDate(new Date());
			usrDiaryWeightDao.save(uWeight);
			mType = tempType;
		}else{
			uWeight.setUpdateDate(new Date());
			usrDiaryWeightDao.update(uWeight);
		}
		// The summary row that touchOff returns for today receives the same weight, keeping the
		// summary in step with the diary.
		UsrDiarySummaryInfo sInfo = this.bllSummaryInfo.touchOff(userSysID, DateUtil.getTodayDate());
		sInfo.setWeight(uWeight.getWeight());
		sInfo.setUpdateDate(new Date());
		this.bllSummaryInfo.update(sInfo);
		return mType; 
	}

	/**
	 * 颁发减肥勋章，上升和下降
	 * @param uWeight
	 * @param userSysID
	 * @return
	 */
	public MedalType getMedal(UsrDiaryWeight uWeight, int userSysID) {
		float thisValue = uWeight.getWeight();
		float lastValue = get4Close(uWeight.getDiaryDate(), userSysID).getWeight();
		// DOWN needs the weight above heightLimit and at least 0.5 below the previous value; UP
		// needs it below lowLimit and at least 0.5 above. For example, if heightLimit were 70,
		// 72.0 after 72.6 drops by 0.6 and gives DOWN, while 72.0 after 72.3 gives NONE.
		return thisValue>info.heightLimit&&(lastValue-thisValue)>=0.5?MedalType.DOWN:(thisValue<info.lowLimit&&(thisValue-lastValue)>=0.5?MedalType.UP: MedalType.NONE);
	}
	
	/**
	 * 建议的key值
	 * @param thisWeight
	 * @param lastWeight
	 * @return
	 */
	private String getKey(UsrDiaryWeight thisWeight,UsrDiaryWeight lastWeight){
		// Stays "Z" when the pair of levels matches none of the listed transitions, such as a rise
		// from level 3 to level 9.
		String key="Z";
		float lastValue = lastWeight.getWeight();
		float thisValue = thisWeight.getWeight();
		int lastLevel = info.getLevel(lastValue);
		int thisLevel = info.getLevel(thisValue);	
		// The key depends on the direction of change and on the previous and current levels from
		// getLevel; for example, a rise that stays in level 2 gives "C", and a fall from level 3
		// into level 2 gives "K".
		if (thisValue>lastValue) {//上升
			if (lastLevel==9&&thisLevel==9) {
				key="A";
			}else{
				if (lastLevel==9&&thisLevel==2) {
					key="B";
				}else{
					if (lastLevel==2&&thisLevel==2) {
						key="C";
					}else{
						if (lastLevel==2&&thisLevel==3) {
							key="D";
						}else{
							if (lastLevel==3&&thisLevel==3) {
								key="E";
							}else{
								if (lastLevel==1&&thisLevel==1) {
									key="F";
								}else{
									if (lastLevel==1&&thisLevel==9) {
										key="G";
									}
								}
							}
						}
					}
				}
			}
		}else{
			if (thisValue<lastValue) {//下降
				if (lastLevel==9&&thisLevel==9) {
					key="H";
				}else{
					if (lastLevel==2&&thisLevel==9) {
						key="I";
					}else{
						if (lastLevel==2&&thisLevel==2) {
							key="J";
						}else{
							if (lastLevel==3&&thisLevel==2) {
								key="K";
							}else{
								if (lastLevel==3&&thisLevel==3) {
									key="L";
								}else{
									if (lastLevel==1&&thisLevel==1) {
										key="M";
									}else{
										if (lastLevel==9&&thisLevel==1) {
											key="N";
										}
									}
								}
							}
						}
					}
				}
			}else{//没有变化
				// With equal weights, only the current level picks the key.
				if (thisLevel==9) {
					key="O";
				}else{
					if (thisLevel==2) {
						key="P";
					}else{
						if (thisLevel==3) {
							key="Q";
						}else{
							if (thisLevel==1) {
								key="R";
							}
						}
					}
				}
			}
		}
		return key;
	}
	
	/**
	 * Holds a notice text and a level of 1 to 3 for each key; every key that getKey can return is
	 * present, so the lookups below always find an entry.
	 */
	private static Map<String, Suggest> noticesMap;
	static {
		noticesMap = new HashMap<String, Suggest>();
		noticesMap.put("A", new Suggest("体重增加了，但在正常范围内，无须紧张。如希望保持体重，未来3天建议减少食量，增加运动。",1));
		noticesMap.put("B", new Suggest("体重已超重，请充分重视，立刻行动，开始减肥。",3));
		noticesMap.put("C", new Suggest("体重又增加了，请采取积极的减肥措施。",3));
		noticesMap.put("D", new Suggest("体重增加了，你已经属于肥胖，请采取积极的减肥措施。",3));
		noticesMap.put("E", new Suggest("体重又增加了，请采取积极的减肥措施。",3));
		noticesMap.put("F", new Suggest("体重增加了，做得不错，继续努力。",1));
		noticesMap.put("G", new Suggest("恭喜！你的体重恢复正常，请保持。",1));
		noticesMap.put("H", new Suggest("体重减轻了。",1));
		noticesMap.put("I", new Suggest("恭喜！你的体重恢复正常，请保持。",1));
		noticesMap.put("J", new Suggest("体重减轻了，做得不错，继续努力。",1));
		noticesMap.put("K", new Suggest("恭喜！你的体重已经离开了肥胖区域，请继续努力。",1));
		noticesMap.put("L", new Suggest("体重减轻了，做得不错，继续努力。",1));
		noticesMap.put("M", new Suggest("体重减轻了，你的体重属于过轻状态，请采取积极的增重措施。",3));
		noticesMap.put("N", new Suggest("体重过轻，可能会导致免疫力的下降，请采取积极的增重措施。",3));
		noticesMap.put("O", new Suggest("体重没有变化。",1));
		noticesMap.put("P", new Suggest("体重没有变化，请采取更积极的减肥措施。",2));
		noticesMap.put("Q", new Suggest("体重没有变化，请采取更积极的减肥措施。",2));
		noticesMap.put("R", new Suggest("体重没有变化，目前你处于过轻状态，请采取更积极的增重措施。",2));
		noticesMap.put("Z", new Suggest("你的体重变化异常!",3));
	}
	/**
	 * 首页体重显示建议
	 * @param thisWeight 所测体重
	 * @param userSysID
	 * @return
	 */
	public String getSuggest(UsrDiaryWeight thisWeight,int userSysID){
		// The previous weight is looked up by the entry's own date, so a missing history is
		// compared against WeightInfo.first.
		UsrDiaryWeight lastWeight = get4Close(thisWeight.getDiaryDate(), userSysID);
		return noticesMap.get(getKey(thisWeight, lastWeight)).notice;
	}
	
	public int getColorLevel(UsrDiaryWeight thisWeight,UsrDiaryWeight lastWeight){
		// Unlike getSuggest, the caller supplies both records, so no lookup is done here.
		return noticesMap.get(getKey(thisWeight, lastWeight)).level;
	}

	public float[] getWeightValue(long num,int userSysID){
		List<UsrDiaryWeight> us = usrDiaryWeightDao.getWeightByNum(userSysID, num);
		float[] values = new float[us.size()];
		int j = 0;
		// Fills values in reverse order of the DAO list; a list [a, b, c] gives [c, b, a].
		for(int index = values.length - 1; index >= 0 ; index--) {
			values[j++] = us.get(index).getWeight();
		}
		return values;
	}
	
	public enum MedalType
	{
		UP,DOWN,NONE
	}
	
	/**
	 * 获取用户最新的一条体重数据
	 * @param userSysID
	 * @return
	 */
	public UsrDiaryWeight getNewestOne(int userSysID){
		return usrDiaryWeightDao.getNewestOne(userSysID);
	}
	
	/**
	 * 获得离该日期最近的体重
	 * @param date
	 * @param userSysID
	 * @return
	 */
	public UsrDiaryWeight get4Close(Date date,int userSysID) {
		UsrDiaryWeight closeWeight = usrDiaryWeightDao.get4Close(userSysID, date);
		// The placeholder is never saved; it only gives comparisons a starting weight of
		// info.first.
		if (closeWeight == null) {
			closeWeight = new UsrDiaryWeight();
			closeWeight.setWeight(info.first);
		}
		return closeWeight;
	}
	
	/**
	 * 获取最近7条记录中有始日期到有终日期
	 * 
	 * @param userSysID 用户ID
	 * @return
	 */
	public String getDate(int userSysID){
		List<UsrDiaryWeight> uwsList = usrDiaryWeightDao.get7Close(userSysID);
		String s = "";
		// Returns an empty string when BaseUtil.isSpace reports the list as empty or when it holds
		// a single record, since a range needs two dates.
		if (!BaseUtil.isSpace(uwsList) && uwsList.size() != 1) {
			UsrDiaryWeight last = uwsList.get(0);
			UsrDiaryWeight last1 = uwsList.get(uwsList.size() - 1); 
			// The last list element's date comes first and the first element's date comes second,
			// for example "3月1日～3月7日".
			s = DateUtil.getFormatDate("M月d日", last1.getDiaryDate()) + "～" + DateUtil.getFormatDate("M月d日", last.getDiaryDate());
		}
		return s;
	}
	
	/**
	 * 获取当前客户指定日期之后的所有体重数据(用户数据同步)
	 * @param userSysID
	 * @param synsDate
	 * @return
	 */
	public List<UsrDiaryWeight> getAfterDate(int userSysID,Date synsDate){
		Date date = synsDate;
		if(date == null){
			// Without a sync date, the query starts from DateUtil.dateAdd(1, -10, now).
			date = DateUtil.dateAdd(1, -10, new Date());
		}
		return usrDiaryWeightDao.getUsrDiaryWeightAfterDay(userSysID, date);
	}
	
	/**
	 * 修改体重日志（数据迁移）
	 * @param userSysID
	 */
	public void changeUsrDiaryWeight(int userSysID) {
		// Every record fetched with getUsrDiaryWeightAll(0) is reassigned to userSysID, with one
		// update per record.
		List<UsrDiaryWeight> udwList = usrDiaryWeightDao.getUsrDiaryWeightAll(0);
		for(UsrDiaryWeight udwPo : udwList) {
			udwPo.setUserSysID(userSysID);
			usrDiaryWeightDao.update(udwPo);
		}
	}
	
}
