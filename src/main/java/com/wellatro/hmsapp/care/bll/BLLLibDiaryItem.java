/*
 * Decides which health-diary items a user should have from their age and health-assessment result
 * codes, then brings the user's stored diary items in line with that choice. getLibDiaryItem reads
 * the user's info, stored items and assessment results, and asks getItemNOList for the item
 * numbers that apply. It deletes stored items that no longer apply, inserts rows with per-item
 * defaults for newly applicable ones, and stamps the sync time in the user cache. initUsrDiaryItem
 * runs that sync only for a user with no items, and initLibDiaryItem seeds the walking item for
 * user 0. The step-goal item also writes the pedometer target into SysConfig.
 */
package com.wellatro.hmsapp.care.bll;

import android.content.Context;

import com.wellatro.hmsapp.care.db.DataHelper;
import com.wellatro.hmsapp.care.db.dao.LibDiaryItemDao;
import com.wellatro.hmsapp.care.db.dao.UsrDiaryItemDao;
import com.wellatro.hmsapp.care.db.dao.UsrHaResultDao;
import com.wellatro.hmsapp.care.db.dao.UsrInfoDao;
import com.wellatro.hmsapp.care.entity.LibDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrHaResult;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业务逻辑层-健康日记项目
 */
public class BLLLibDiaryItem {

	//定义全局变量
	private Context context;
	/**
	 * DAO wrappers are built once in the constructor and shared by every method; usrDiaryItemDao
	 * performs all the diary deletes and inserts.
	 */
	private LibDiaryItemDao libDiaryItemDao;
	private UsrDiaryItemDao usrDiaryItemDao;
	private UsrInfoDao usrInfoDao;
	private UsrHaResultDao usrHaResultDao;
	/**
	 * Used only to stamp LastSetDiaryTime after a sync or a seeding.
	 */
	private BLLUsrCache bllUsrCache;
	
	/**
	 * 健康日记项目BLL构造函数
	 * @param cxt 上下文
	 */
	public BLLLibDiaryItem(Context cxt){
		// Each ORMLite Dao from DataHelper is wrapped in the matching project DAO class, and the
		// cache BLL gets the same context.
		this.context = cxt;
		Dao<LibDiaryItem, Integer> dao = DataHelper.getDataHelper(this.context).getLibDiaryItemDao();
		libDiaryItemDao = new LibDiaryItemDao(dao);
		Dao<UsrDiaryItem, Integer> daoItem = DataHelper.getDataHelper(this.context).getUsrDiaryItemDao();
		usrDiaryItemDao = new UsrDiaryItemDao(daoItem);
		Dao<UsrInfo, Integer> daoUsrInfo = DataHelper.getDataHelper(this.context).getUsrInfoDao();
		usrInfoDao = new UsrInfoDao(daoUsrInfo);
		Dao<UsrHaResult, Integer> daoUsrHaResult = DataHelper.getDataHelper(this.context).getUsrHaResultDao();
		usrHaResultDao = new UsrHaResultDao(daoUsrHaResult);
		bllUsrCache = new BLLUsrCache(this.context);
	}
	
	/**
	 * 根据用户ID获取个人的问卷信息，给个人的问卷信息添加新的项目
	 * @param  usrID 用户编号
	 * @return List<LibDiaryItem>  健康日记项目列表
	 */
	public List<LibDiaryItem> getLibDiaryItem(int usrID){
		//取到年龄信息
		int age = 30;
		// age stays 30 only when the user has no UsrInfo row; otherwise it comes from the
		// birthday, with DoNumberUtil.intNullDowith turning the DateUtil result into an int.
		UsrInfo uInfo = usrInfoDao.getUsrInfo(usrID);
		if(uInfo !=null){
			age = DoNumberUtil.intNullDowith(DateUtil.getAge(uInfo.getBirthday()));
		}

		//取用户的项目编号
		List<UsrDiaryItem> udiList = usrDiaryItemDao.getUsrDiaryItemAll(usrID);
		// These are the item numbers the user already holds, used later so that held items are not
		// inserted again.
		List<String> itemNOOld = new ArrayList<String>();
		for(UsrDiaryItem udiPo :udiList){
			itemNOOld.add(udiPo.getItemNo());
		}
		//取用户测试项目
		List<UsrHaResult> uhrList = usrHaResultDao.getUsrHaResult(usrID);
		// Result IDs from the user's health assessment; every rule below tests membership in this
		// list.
		List<String> uhrIDList = new ArrayList<String>();
		for(UsrHaResult uhrPo :uhrList){
			uhrIDList.add(uhrPo.getResultID());
		}
		//是否有疾病|（有以下疾病，就不考虑步行和锻炼频率）
		boolean isYoujibing = false;
		// Thirteen result codes set this flag; it decides item 0231 and raises the walking goal of
		// item 0521.
		if(DoArrayUtil.isInList("010103", uhrIDList)
				|| DoArrayUtil.isInList("010104", uhrIDList)
				|| DoArrayUtil.isInList("010202", uhrIDList)
				|| DoArrayUtil.isInList("010302", uhrIDList)
				|| DoArrayUtil.isInList("010303", uhrIDList)
				|| DoArrayUtil.isInList("010402", uhrIDList)
				|| DoArrayUtil.isInList("010403", uhrIDList)
				|| DoArrayUtil.isInList("010502", uhrIDList)
				|| DoArrayUtil.isInList("020101", uhrIDList)
				|| DoArrayUtil.isInList("020201", uhrIDList)
				|| DoArrayUtil.isInList("020301", uhrIDList)
				|| DoArrayUtil.isInList("020401", uhrIDList)
				|| DoArrayUtil.isInList("020501", uhrIDList)){
			isYoujibing = true;
		}
		//是否有疾病|（有以下疾病：不填写病假）
		boolean isYoujibingBG = false;
		// Same code set as above minus 010502 and 020501; it only decides whether item 0232 is
		// offered.
		if(DoArrayUtil.isInList("010103", uhrIDList)
				|| DoArrayUtil.isInList("010104", uhrIDList)
				|| DoArrayUtil.isInList("010202", uhrIDList)
				|| DoArrayUtil.isInList("010302", uhrIDList)
				|| DoArrayUtil.isInList("010303", uhrIDList)
				|| DoArrayUtil.isInList("010402", uhrIDList)
				|| DoArrayUtil.isInList("010403", uhrIDList)
				|| DoArrayUtil.isInList("020101", uhrIDList)
				|| DoArrayUtil.isInList("020201", uhrIDList)
				|| DoArrayUtil.isInList("020301", uhrIDList)
				|| DoArrayUtil.isInList("020401", uhrIDList)){
			isYoujibingBG = true;
		}
		
		//取到问卷信息基数
		List<LibDiaryItem> ldiList = libDiaryItemDao.getLibDiaryItem();
		List<LibDiaryItem> newLdiList = new ArrayList<LibDiaryItem>();
		//一次性赋值后，后续不在循环中取值
		List<String> itemNOCheck = getItemNOList(usrID, age, isYoujibing, isYoujibingBG, uhrIDList);
		for(int i=0;i<ldiList.size();i++){
			LibDiaryItem ldiPo = ldiList.get(i);
			Integer inIndex = DoArrayUtil.indexInList(ldiPo.getItemNo(), itemNOCheck);
			// indexInList returns -1 when the number is absent, so only library items whose number
			// was selected are kept.
			if(inIndex > -1){
				newLdiList.add(ldiPo);
			}
		}
		//挑出来的项目列表进行更新
		List<String> itemNONew = new ArrayList<String>();
		for(LibDiaryItem ldiPo :newLdiList){
			itemNONew.add(ldiPo.getItemNo());
		}
		//1、删除不再适用的项目
		for(UsrDiaryItem udiPo :udiList){
			Integer inIndex = DoArrayUtil.indexInList(udiPo.getItemNo(), itemNONew);
			// Stored items whose number is not in the new selection are deleted at once, before
			// any insert happens.
			if(inIndex < 0){
				usrDiaryItemDao.delete(udiPo);
			}
		}
		//2、删除已填写的项目
		for(int i=newLdiList.size()-1;i>=0;i--){
			LibDiaryItem ldiPo = newLdiList.get(i);
			Integer inIndex = DoArrayUtil.indexInList(ldiPo.getItemNo(), itemNOOld);
			if(inIndex > -1){
				//删除
				newLdiList.remove(ldiPo);
			}
		}
		
		List<UsrDiaryItem> saveList = new ArrayList<UsrDiaryItem>();
		for(int i=0;i<newLdiList.size();i++){
			// Every new row starts with isChoice 1, SuggestionFlag 0 and both dates set to now;
			// the item-specific blocks below may then override the target, suggestion and
			// isChoice.
			LibDiaryItem ldiPo = newLdiList.get(i);
			//更新储存
			ldiPo.setReserve("1");
			newLdiList.set(i, ldiPo);
			//新加入个人数据库
			UsrDiaryItem udiPo = new UsrDiaryItem();
			udiPo.setCategory(ldiPo.getCategory());
			udiPo.setUserSysID(usrID);
			udiPo.setItemName(ldiPo.getDiaryItem());
			udiPo.setSuggestion(ldiPo.getSuggestion());
			udiPo.setSuggestionTime(DoNumberUtil.intNullDowith(ldiPo.getSuggestionTime()));
			udiPo.setSuggestionFlag("0");
			udiPo.setLastArchieveDate(new Date());

			String commentString = ldiPo.getDiaryComment();
			
			udiPo.setDiaryItem(ldiPo.getDiaryItem());
			udiPo.setDiaryComment(commentString);
			udiPo.setTargetItem(ldiPo.getTargetItem());
			udiPo.setItemNo(ldiPo.getItemNo());
			udiPo.setIsChoice("1");
			udiPo.setTargetComment(ldiPo.getTargetComment());
			udiPo.setReserve("");
			udiPo.setVitality(ldiPo.getVitality());
			udiPo.setUpdateDate(new Date());
			
			//根据itemno修改一些默认值
			if(ldiPo.getItemNo().equals("0201")){
				//每日饮水量
				if(DoArrayUtil.isInList("010502", uhrIDList)
						|| DoArrayUtil.isInList("020501", uhrIDList)){
					//通过LDL结果判断，则修改个人目标值
					udiPo.setTargetComment("每天喝10杯水");
				}
			}
			//默认:每天走4500步
			if(ldiPo.getItemNo().equals("0521")){
				//锻炼
				//非心血管急性发作 并 LDL未超标
				if(isYoujibing || DoArrayUtil.isInList("010502", uhrIDList)
						|| DoArrayUtil.isInList("020501", uhrIDList) //血脂异常
						|| age >= 50){
					//则为6000
					udiPo.setTargetItem("每天走6000步");
					//计步的值也要修改
					SysConfig scf = new SysConfig(context);
					// The step goal is also written to SysConfig under ConfigStepsTarget, and this
					// happens only when 0521 is newly added, not on later syncs where the user
					// already holds it. Example: age 55 with none of the listed codes gives 6000;
					// age 30 with none gives 4500.
					scf.setCustomConfig("ConfigStepsTarget", "6000");
				}else{
					udiPo.setTargetItem("每天走4500步");		
					//计步的值也要修改
					SysConfig scf = new SysConfig(context);
					scf.setCustomConfig("ConfigStepsTarget", "4500");
				}
				udiPo.setIsChoice("1");
			}
			
			// 0601 is selected only when a smoking code is present, and it stays chosen only for
			// code 080103.
			if(ldiPo.getItemNo().equals("0601")){
				if(DoArrayUtil.isInList("080103", uhrIDList)){
					//轻度吸烟
					udiPo.setIsChoice("1");
				}else{
					udiPo.setIsChoice("0");
				}
			}
			// 0602 gets a cigarette limit by code: 080104 gives 9 and 080105 gives 19, with 080104
			// winning if both exist. With only 080103 the item is unchosen.
			if(ldiPo.getItemNo().equals("0602")){
				if(DoArrayUtil.isInList("080104", uhrIDList)){
					//中度吸烟
					udiPo.setIsChoice("1");
					udiPo.setTargetItem("每天控制在9支以内");
					udiPo.setSuggestion("抽烟不要超过9支");
				}else if(DoArrayUtil.isInList("080105", uhrIDList)){
					udiPo.setIsChoice("1");
					udiPo.setTargetItem("每天控制在19支以内");
					udiPo.setSuggestion("抽烟不要超过19支");
				}else{
					udiPo.setIsChoice("0");
				}
			}
			// Walking sub-items 0402 to 0406 are added unchosen, while 0401 and 0411 keep isChoice
			// 1.
			if(!ldiPo.getItemNo().equals("0401") && !ldiPo.getItemNo().equals("0411")
					&& (ldiPo.getItemNo().startsWith("04"))){
				udiPo.setIsChoice("0");
			}
				
			// This block runs last, so 0901 and every 02xx or 03xx item end with isChoice 9, even
			// 0201 after its target comment was changed above.
			if(ldiPo.getItemNo().equals("0901") 
					|| (ldiPo.getItemNo().startsWith("02"))
					|| (ldiPo.getItemNo().startsWith("03"))){
				//隐藏掉
				udiPo.setIsChoice("9");
			}
			saveList.add(udiPo);
		}
		//新加入个人数据库
		for(int i=0;i<saveList.size();i++){
			UsrDiaryItem udiPo = saveList.get(i);
			// Only new rows are saved here; rows the user already had are neither updated nor
			// saved again.
			usrDiaryItemDao.save(udiPo);
		}
		//存储最后获取问卷时间
		bllUsrCache.editUsrCache(usrID, "LastSetDiaryTime", DateUtil.getNow());
		
		// The list holds only newly inserted items, so an empty result means nothing was added,
		// though deletions may still have happened and the user may still hold items.
		return newLdiList;
	}
	
	/**
	 * 初始化平台问卷信息，给默认用户
	 */
	public void initLibDiaryItem(){
		// Seeding is skipped when user 0 already holds item 0521, so repeated calls add at most
		// one row.
		if(!usrDiaryItemDao.isHaveItemNo(0,"0521")){
			LibDiaryItem ldiPo = libDiaryItemDao.getLibDiaryItem("0521");
			//更新储存
			ldiPo.setReserve("1");
			//新加入个人数据库
			UsrDiaryItem udiPo = new UsrDiaryItem();
			udiPo.setCategory(ldiPo.getCategory());
			udiPo.setUserSysID(0);
			udiPo.setItemName(ldiPo.getDiaryItem());
			udiPo.setSuggestion(ldiPo.getSuggestion());
			udiPo.setSuggestionTime(DoNumberUtil.intNullDowith(ldiPo.getSuggestionTime()));
			udiPo.setSuggestionFlag("0");
			udiPo.setLastArchieveDate(new Date());

			String commentString = ldiPo.getDiaryComment();
			
			udiPo.setDiaryItem(ldiPo.getDiaryItem());
			udiPo.setDiaryComment(commentString);
			udiPo.setTargetItem(ldiPo.getTargetItem());
			udiPo.setItemNo(ldiPo.getItemNo());
			udiPo.setIsChoice("1");
			udiPo.setTargetComment(ldiPo.getTargetComment());
			udiPo.setReserve("");
			udiPo.setVitality(ldiPo.getVitality());
			udiPo.setUpdateDate(new Date());
			// Unlike getLibDiaryItem, the step target here is fixed at 4500 whatever the user's
			// data, and SysConfig is not touched.
			udiPo.setTargetItem("每天走4500步");
			//新加入个人数据库
			usrDiaryItemDao.save(udiPo);
			//存储最后获取问卷时间
			bllUsrCache.editUsrCache(0, "LastSetDiaryTime", DateUtil.getNow());
		}
	}
	
	/**
	 * 根据条件获取问项编号集合
	 * @param usrID 用户编号
	 * @param age 年龄
	 * @param isYoujibing 有疾病标志
	 * @param isYoujibingBG 有疾病标志（有以下疾病：不填写病假）
	 * @param uhrIDList 用户测试项目列表
	 * @return List<String> 问项编号集合
	 */
	public List<String> getItemNOList(int usrID,int age,boolean isYoujibing,Boolean isYoujibingBG,List<String> uhrIDList){
		// Builds the item numbers the user qualifies for; only numbers also present in the library
		// survive getLibDiaryItem's filter. 0401, 0411, 0521 and 0801 are always added, and the
		// rest depend on codes or age. Example: age 45 with no result codes gives 0101, 0115,
		// 0401, 0411, 0521, 0801.
		List<String> itemNOCheck = new ArrayList<String>();
		//目前需要问项基础信息的项目列表如下
		//项目编号 	问项内容
		//0101 	早起时间
		//0115 	出现异常症状
		//0116 	服药后,有异常反应
		//0117 	坚持服用降压药
		//0118 	按时服用药物
		//0119 	有过敏史
		//0201 	每天饮水量
		//0211 	排便情况
		//0221 	睡眠情况
		//0231 	身高体重
		//0232 	体温记录
		//0233 	今日血压
		//0234 	今日血糖
		//0235 	今日尿常规
		//0301 	早餐
		//0305 	夜宵
		//0311 	餐后有腹突感
		//0312 	今日水果
		//0313 	今日蔬菜-低钠高钾
		//0401 	步行_步行备注
		//0402 	步行_步行意志
		//0403 	步行_步行知识
		//0404 	步行_步行自我效能
		//0405 	步行_步行压力
		//0406 	步行_步行支持
		//0411 	步行_步行记录
		//0521 	每天走4500步
		//0601 	控烟_吸烟意志
		//0602 	控烟_吸烟知识
		//0701 	没有空腹感
		//0702 	食用脂肪、糖量较多
		//0801 	睡眠品质
		//0901 	服药日历
		
		//早起时间
		if(DoArrayUtil.isInList("050207", uhrIDList)
				|| age >= 40){
			itemNOCheck.add("0101");
		}
		//原发性疾病:脑卒中、冠心病、房颤、髋部骨折
		if(DoArrayUtil.isInList("050216", uhrIDList)
				|| DoArrayUtil.isInList("050217", uhrIDList)
				|| DoArrayUtil.isInList("050212", uhrIDList)
				|| DoArrayUtil.isInList("050213", uhrIDList)
				|| DoArrayUtil.isInList("050202", uhrIDList) //脑卒中
				|| age >= 40){
			itemNOCheck.add("0115");
		}
		//服药后异常反应
		if(DoArrayUtil.isInList("050209", uhrIDList)
				&& !DoArrayUtil.isInList("010202", uhrIDList)
				&& !DoArrayUtil.isInList("020301", uhrIDList)){
			itemNOCheck.add("0116");
		}
		//高血压:询问目标降压药情况
		if(DoArrayUtil.isInList("050210", uhrIDList)
				&& !DoArrayUtil.isInList("010502", uhrIDList)
				&& !DoArrayUtil.isInList("020501", uhrIDList)){
			itemNOCheck.add("0117");
		}
		//糖尿病:询问目标降糖药情况
		if(DoArrayUtil.isInList("050205", uhrIDList) 
				&& !DoArrayUtil.isInList("010502", uhrIDList)
				&& !DoArrayUtil.isInList("020501", uhrIDList)){
			itemNOCheck.add("0118");
		}
		//药物过敏
		if(DoArrayUtil.isInList("050211", uhrIDList)){
			itemNOCheck.add("0119");
		}
		//胃病
		if(DoArrayUtil.isInList("050201", uhrIDList) ){
			itemNOCheck.add("0201");
		}
		//050101	肠道问题
		if(DoArrayUtil.isInList("050101", uhrIDList) ){
			itemNOCheck.add("0211");
		}
		//080203	睡眠不足 
		if(DoArrayUtil.isInList("080203", uhrIDList) ){
			itemNOCheck.add("0221");
		}
		//有疾病
		if(isYoujibing){
			itemNOCheck.add("0231");
		}
		//有疾病（有以下疾病：不填写病假）
		if(isYoujibingBG){
			itemNOCheck.add("0232");
		}
		//LDL超标
		if(DoArrayUtil.isInList("010502", uhrIDList) 
				|| DoArrayUtil.isInList("020501", uhrIDList)){
			itemNOCheck.add("0233");
		}
		//SBP超标
		if(DoArrayUtil.isInList("010202", uhrIDList) 
				|| DoArrayUtil.isInList("020301", uhrIDList)){
			itemNOCheck.add("0234");
		}
		//2型糖尿病 糖尿病史
		if(DoArrayUtil.isInList("010103", uhrIDList) 
				|| DoArrayUtil.isInList("010104", uhrIDList)
				|| DoArrayUtil.isInList("020101", uhrIDList)){
			itemNOCheck.add("0235");
		}
		//胃溃疡 下肢骨折
		if(DoArrayUtil.isInList("040102", uhrIDList) 
				|| DoArrayUtil.isInList("040103", uhrIDList)){
			// 0311, 0312 and 0313 are nested, so each needs one of these two codes as well as its
			// own code.
			itemNOCheck.add("0301");
			itemNOCheck.add("0305");
			//胃溃疡
			if(DoArrayUtil.isInList("050105", uhrIDList)){
				itemNOCheck.add("0311");
			}
			//糖尿病
			if(DoArrayUtil.isInList("050104", uhrIDList)){
				itemNOCheck.add("0312");
			}
			//050110	痛风
			if(DoArrayUtil.isInList("050110", uhrIDList)){
				itemNOCheck.add("0313");
			}
		}
		//步行_步行备注,步行_步行记录
		itemNOCheck.add("0401");
		itemNOCheck.add("0411");
		//步行_步行意志
		if(DoArrayUtil.isInList("080203", uhrIDList) 
				|| DoArrayUtil.isInList("080202", uhrIDList)
				|| DoArrayUtil.isInList("020401", uhrIDList) //脂肪肝 
				|| DoArrayUtil.isInList("010502", uhrIDList) 
				|| DoArrayUtil.isInList("020501", uhrIDList) //高血脂
				|| DoArrayUtil.isInList("029904", uhrIDList)){ //肥胖
			itemNOCheck.add("0402");
		}
		//步行_步行知识
		if(DoArrayUtil.isInList("080203", uhrIDList) 
				|| DoArrayUtil.isInList("080202", uhrIDList)
				|| DoArrayUtil.isInList("080103", uhrIDList) //轻度吸烟
				|| DoArrayUtil.isInList("010502", uhrIDList) 
				|| DoArrayUtil.isInList("020501", uhrIDList)
				|| DoArrayUtil.isInList("080104", uhrIDList) //中度吸烟
				|| DoArrayUtil.isInList("080105", uhrIDList)  //重度吸烟
				|| DoArrayUtil.isInList("010103", uhrIDList) //2型糖尿病 糖尿病史
				|| DoArrayUtil.isInList("010104", uhrIDList)
				|| DoArrayUtil.isInList("020101", uhrIDList)){
			itemNOCheck.add("0403");
		}
		//步行_步行自我效能：年龄>=50 或 2型糖尿病 糖尿病史
		if(DoArrayUtil.isInList("029916", uhrIDList) 
				|| DoArrayUtil.isInList("010103", uhrIDList) //2型糖尿病 糖尿病史
				|| DoArrayUtil.isInList("010104", uhrIDList)
				|| DoArrayUtil.isInList("020101", uhrIDList)
				|| age >= 50){
			itemNOCheck.add("0404");
		}
		//糖尿病
		if(DoArrayUtil.isInList("050205", uhrIDList)){
			itemNOCheck.add("0405");
		}
		//2级高血压 010302,010303 |   3级高血压
		if(DoArrayUtil.isInList("010302", uhrIDList) 
				|| DoArrayUtil.isInList("010303", uhrIDList)
				|| DoArrayUtil.isInList("020201", uhrIDList)){
			itemNOCheck.add("0406");
		}
		//步行
		//每天走4500步
		itemNOCheck.add("0521");
		//吸烟
		if(DoArrayUtil.isInList("080103", uhrIDList)
				|| DoArrayUtil.isInList("080104", uhrIDList)
				|| DoArrayUtil.isInList("080105", uhrIDList)){
			itemNOCheck.add("0601");
			itemNOCheck.add("0602");
		}
		//没有空腹感
		if(DoArrayUtil.isInList("070102", uhrIDList) 
				|| DoArrayUtil.isInList("070103", uhrIDList)){
			itemNOCheck.add("0701");
			//2型糖尿病 || BMI大于25
			if(DoArrayUtil.isInList("070301", uhrIDList)){
				itemNOCheck.add("0702");
			}
		}
		//睡眠品质
		itemNOCheck.add("0801");
		//服药日志
		if(DoArrayUtil.isInList("020101", uhrIDList) 
				|| DoArrayUtil.isInList("020201", uhrIDList) //2级高血压 
				|| DoArrayUtil.isInList("020301", uhrIDList)){
			itemNOCheck.add("0901");
		}
		
		return itemNOCheck;
	}
	
	/**
	 * 获取用户问项信息
	 * @param  usrID 用户编号
	 */
	public void initUsrDiaryItem(int usrID){
		// The full sync runs only when BaseUtil.isSpace reports the user's item list as empty;
		// users who already hold items are left unchanged.
		List<UsrDiaryItem> udiList = usrDiaryItemDao.getUsrDiaryItemAll(usrID);
		if(BaseUtil.isSpace(udiList)){
			this.getLibDiaryItem(usrID);
		}
	}

	/**
	 * 用户健康日记项目是否为空
	 * @param usrID 用户编号
	 * @return boolean 健康日记项目为空标志（true：没有项目，false：有项目）
	 */
	public boolean isUsrDiaryItemSpace(int usrID){
		List<UsrDiaryItem> udiList = usrDiaryItemDao.getUsrDiaryItemAll(usrID);
		return BaseUtil.isSpace(udiList);
	}
}
