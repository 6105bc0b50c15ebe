/*
 * Builds up to nine daily advice strings for the current user from diary records. showSuggest
 * finds, by reflection, every declared method whose name contains "getUp", sorts them by name,
 * calls each with no arguments and keeps the non-blank results in that order. Each getUp method
 * reads diary items, weights, checks or steps through the BLL objects and returns a sentence or
 * null. Most of them gate their text on isJudge rules of the form "itemNo[,itemNo]:flag", and
 * joinJudge merges the phrases whose rules pass. The user ID is read once at construction and
 * shared by every lookup.
 */
package com.wellatro.hmsapp.care.ui.front.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrDiaryCheck;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryStep;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryWeight;
import com.wellatro.hmsapp.care.entity.UsrDiaryCheck;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrDiaryStep;
import com.wellatro.hmsapp.care.entity.UsrDiaryWeight;
import com.wellatro.hmsapp.care.ui.plan.util.ReserveJsonUtil;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TodaySuggestUtil {
	/**
	 * Created on the first instance call; later calls return it no matter which context they pass.
	 */
	private static TodaySuggestUtil suggestUtil = null;
	private Context mContext;
	private BLLUsrDiaryItem bllDiaryItem;
	private BLLUsrDiaryWeight bllDiaryWeight;
	private BLLUsrDiaryCheck bllCheck;
	private BLLUsrDiaryStep bllStep;
	
	/**
	 * Read only in the constructor, so this instance keeps the user ID that was configured when it
	 * was built.
	 */
	private int usrID = 0;
	
	public TodaySuggestUtil(Context context) {
		this.mContext = context;
		bllDiaryItem = new BLLUsrDiaryItem(context);
		bllDiaryWeight = new BLLUsrDiaryWeight(context);
		bllCheck = new BLLUsrDiaryCheck(context);
		bllStep = new BLLUsrDiaryStep(mContext);
		usrID = SysConfig.getConfig(context).getUserID_();
	}
	
	public static TodaySuggestUtil instance(Context context){
		if(suggestUtil == null){
			suggestUtil = new TodaySuggestUtil(context);
		}
		return suggestUtil;
	}
	
	/**
	 * Sorting uses String.compareTo, so digits come before uppercase letters: getUp1WeightSuggest
	 * runs before getUp3Sugar, which runs before getUpAFood, and getUpB1Water runs before
	 * getUpBWater because '1' sorts before 'W'.
	 */
	public String[] showSuggest(){
		List<String> suggests = new ArrayList<String>();
		try{
			//利用反射，查找建议方法
			Method[] methods = this.getClass().getDeclaredMethods();
			// Sort by name so the numbered/lettered suffix decides priority and display order.
			Arrays.sort(methods, new Comparator<Method>() {
				@Override
				public int compare(Method a, Method b) {
					return a.getName().compareTo(b.getName());
				}
			});
			// Counts the free slots and drops only when a non-blank result is added, so at most
			// nine suggestions are returned.
			int i = 9;//指标项数
			for(Method m : methods ){
				String s_method = m.getName();
				if(s_method.contains("getUp")){
					String sug = (String)m.invoke(this);
					if(!BaseUtil.isSpace(sug)){
						suggests.add(sug);
						if(--i==0)
							break;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null, not an empty array, when no suggestion was produced.
		String[] ss = null;
		if(suggests.size()>0){
			ss = new String[suggests.size()];
			ss = suggests.toArray(ss);
		}
		return ss;
	}
	//体重
	String getUp1WeightSuggest(){
		String suggest="10天没称体重了，今天记得称一下，看看有什么变化。";
		//判断依据
		UsrDiaryItem item = bllDiaryItem.getItemByItemNo(usrID, "0801");
		//控制体重选中了
		if(item!=null && item.getIsChoice().equals("1")){
			UsrDiaryWeight liveD = bllDiaryWeight.getNewestOne(usrID);
			if(liveD!=null){
				//上次称体重的时间跟今天比较，超过10天
				int numDate = (int)((DateUtil.getTodayDate().getTime()-liveD.getDiaryDate().getTime())/DateUtil.ONE_DAY);
				if(numDate>=10){
					return suggest;
				}
			}
		}
		return null;
	}
	//format -> [0901、0234、0301、0311、0312、0221,0222、0501,0511、0521、0701]
	//空腹血糖
	String getUp3Sugar(){
		String[] suggests=new String[]{"按时服药","控制高GI食物","控制晚餐热量","晚上要避免夜宵","少吃零食","控制饮酒","抽时间运动","多多走路","保证睡眠充足"};
		String[] judges = new String[]{"0901:1","0234:1","0301:1","0311:1","0312:1","0221,0222:1","0501,0511:1","0521:1","0701:1"};
		
		String word="空腹血糖上升了，要注意";
		UsrDiaryItem item = bllDiaryItem.getItemByItemNo(usrID, "0921");
		if(item!=null && item.getSuggestionFlag().equals("1")){
			//拼红灯预案
			String tempWord = joinJudge(suggests, judges);
			if(tempWord.length()>0)
				word+=tempWord+"。";
			else
				word+="控制。";
		}else{
			word=null;
		}
		return word;
	}
	//format -> [0235:1、0901:1、0221,0222:1、0501,0511:1、0521:1、0201:1、0701:1、0601,0602:1]
	//定位第4项 血压
	String getUp4Pressure(){
		String[] suggests=new String[]{"控制高盐分食物","按时吃药","控制饮酒","抽时间多动动","多多走路","适当多饮水","保证睡眠充足","控制吸烟量"};
		String[] judges = new String[]{"0235:1","0901:1","0221,0222:1","0501,0511:1","0521:1","0201:1","0701:1","0601,0602:1"};
		
		String word="血压上升了，要注意";
		UsrDiaryItem item = bllDiaryItem.getItemByItemNo(usrID, "0911");
		if(item!=null && item.getSuggestionFlag().equals("1")){
			//拼红灯预案
			String tempWord = joinJudge(suggests, judges);
			if(tempWord.length()>0)
				word+=tempWord+"。";
			else
				word+="控制。";
		}else{
			word=null;
		}
		return word;
	}
	//format -> [all、0301:1、0305:1、0311:1、0312:1、0313:1、0501,0511:1、0521:1、0201:1、0701:1]
	//定位第5项 体重
	String getUp5Weight(){
		String[] suggests=new String[]{"控制饮食热量","尤其是晚餐热量","避免高热量食物","晚上不要吃夜宵","控制零食","少喝饮料","抽时间多运动","多多走路","适当多饮水","保证睡眠充足"};
		String[] judges = new String[]{"all","0301:1","0305:1","0311:1","0312:1","0313:1","0501,0511:1","0521:1","0201:1","0701:1"};
		
		String word="体重增加了，要注意";
		UsrDiaryItem item = bllDiaryItem.getItemByItemNo(usrID, "0801");
		if(item!=null && item.getSuggestionFlag().equals("1")){
			//拼红灯预案
			String tempWord = joinJudge(suggests, judges);
			if(tempWord.length()>0)
				word+=tempWord+"。";
		}else{
			word=null;
		}
		return word;
	}
	//format -> [0602:1]
	//定位第6项 控烟
	String getUp6Smoke1(){
		String judge = "0602:1";
		String suggest="控烟没有达标，今天要争取不超过X支，加油";
		String  targetItem = "";
		if(isJudge(judge)){
			//获取目标项
			try{
				targetItem = bllDiaryItem.getItemByItemNo(usrID, "0602").getTargetItem();
				int num = BaseUtil.getNumber(targetItem);
				suggest = suggest.replace("X", num+"");
				return suggest;
			}catch (Exception e) {}
		}
		return null;
	}
	//format -> [0601:1]
	//定位第6项 戒烟
	String getUp6Smoke2(){
		String judge = "0601:1";
		String suggest="戒烟需要坚持，今天要争取1支不吸，加油";
		if(isJudge(judge)){
		}else
			return null;
		return suggest;
	}
	//format -> [0221,0222:1]
	//定位第7项 戒酒
	String getUp7Drink(){
		String suggest="戒酒需要坚持，今天要争取不喝酒，让肝脏休息一下。";
		String judge = "0221,0222:1";
		if(isJudge(judge)){
		}else
			return null;
		return suggest;
	}
	//format -> [0701:1]
	//定位第8项 睡眠
	String getUp8Sleep(){
		String suggest="连续X天睡眠不足，今天争取早点上床，睡足7小时，如果有条件的话，午睡半小时。";
		String judge = "0701:1";
		if(isJudge(judge)){
		}else 
			return null;
		//根据判断获取
		UsrDiaryCheck check = bllCheck.getByItemNoClose(usrID, "0701");
		if(check!=null){
			int num = DateUtil.numTheDate2Today(check.getDiaryDate());
			suggest = suggest.replace("X",num+"");
			return suggest;
		}
		return null;
	}
	//format -> [0521:1]
	//第9项 运动量 X天没走足目标步数
	String getUp9Sport(){
		UsrDiaryItem diaryItem = bllDiaryItem.getItemByItemNo(usrID, "0521");
		if(diaryItem==null)
			return null;
		// The goal is parsed before the choice check because it is needed both for the step query
		// and for the message.
		int stepGoal = BaseUtil.getNumber(diaryItem.getTargetItem());
		String word="";
		//有选中日常记录，并且建议标识为选中
		if(diaryItem.getIsChoice().equals("1") 
				&& diaryItem.getSuggestionFlag().equals("1") ){
			//最近X次记录的步数（D-步数，如果这个步数的步数比目标高，则算成功，其他算不成功）
			UsrDiaryStep step = bllStep.getNewestGoalOne(usrID, stepGoal);
			if(step!=null){
				int numWalk = DateUtil.numTheDate2Today(step.getDiaryDate());
				word=numWalk+"天没走足"+stepGoal+"步了，";
			}else{
				word="许多天没走足"+stepGoal+"步了，";
			}
			// The ending wording depends on whether today is a weekend.
			word += DateUtil.isTodayWeekend()?"今天是周末，要争取多走走，达成目标":"晚上要争取多走走，达成目标";
		}else{
			word=null;
		}
		
		
		return word;
	}
	//---------------------------
	//饮食
	String getUpAFood(){
		String suggestStr="最近X吃得较少，争取多吃点。";
		List<UsrDiaryItem> items = bllDiaryItem.getByCate(usrID, "01");
		StringBuffer suggest = new StringBuffer();
		for(UsrDiaryItem item : items){
			if(item.getIsChoice().equals("1") 
					&& item.getSuggestionFlag().equals("1") ){
				suggest.append(item.getTargetItem().substring(2)+"、");
			}
		}
		if(suggest.length()>0){
			// Removes the trailing "、" separator.
			suggest.deleteCharAt(suggest.length()-1);
			return suggestStr.replace("X",suggest.toString() );
		}
		else 
			return null;
	}
	//format -> [0201:1]
	//B 饮水
	String getUpBWater(){
		String suggest="饮水不足，今天要喝足8杯水";
		String judge = "0201:1";
		if(isJudge(judge)){
		}else
			return null;
		
		return suggest;
	}
	
	//format -> [0211:1]
	//B 早餐
	String getUpB1Water(){
		String suggest="请按时吃早餐，让每天有个好开始";
		String judge = "0211:1";
		if(isJudge(judge)){
		}else
			return null;
		
		return suggest;
	}
	//格式["0901:1"]
	//C 用药
	String getUpCDrug(){
	String suggest=	"要记得严遵医嘱，按时吃药";
	String judge = "0901:1";
	if(isJudge(judge)){
	}else
		return null;
	
	return suggest;
	}
	
	//format -> [0301:1 0305:1 0311:1 0312:1 0313:1]
	//定位第D项 高热量
	String getUpDHot(){
		String[] suggests=new String[]{
				"控制好晚餐的热量（多吃蔬菜、水果，适当减少主食，选择脂肪含量低的食物）","控制高热量食物","不吃夜宵","避免晚上的零食","尽量不喝饮料"};
		String[] judges = new String[]{"0301:1","0305:1","0311:1","0312:1","0313:1"};
		
		String word="饮食上要努力控制热量摄取，";
		String tempWord = "";
		//拼接预案，并加上说明
		for(int i=0;i<judges.length;i++){
			String judge = judges[i];
			if(isJudge(judge)){
				if(tempWord.length()>0)
					tempWord+="，";
				//拼接预案
				tempWord += suggests[i];
				//拼接说明
				UsrDiaryItem tempItem = bllDiaryItem.getItemByItemNo(usrID, judge.split(":")[0]);
				//有选中的子项时，加上说明
				ReserveJsonUtil reserveJson = ReserveJsonUtil.createJson(tempItem.getReserve());
				if(reserveJson.getSelectedIndexs().length>0)
					tempWord += "（"+tempItem.getDiaryComment()+"）";
			}
		}
		if(tempWord.length()>0){
			word+=tempWord+"。";
		}else
			word=null;
		return word;
	}
	
	//format -> [0231:1 0232:1 0233:1 0234:1 0235:1]
	//定位第E项 食物摄取
	String getUpEDiet(){
		String[] suggests=new String[]{
				"控制脂肪摄取","控制胆固醇摄取","控制嘌呤摄取","控制高GI食物","控制盐分摄取"};
		String[] judges = new String[]{"0231:1","0232:1","0233:1","0234:1","0235:1"};
		
		String word="饮食上要注意";
		String tempWord = "";
		for(int i=0;i<judges.length;i++){
			String judge = judges[i];
			if(isJudge(judge)){
				if(tempWord.length()>0)
					tempWord+="，";
				//拼接预案
				tempWord += suggests[i];
				//拼接说明
				UsrDiaryItem tempItem = bllDiaryItem.getItemByItemNo(usrID, judge.split(":")[0]);
				//有选中的子项时，加上说明
				ReserveJsonUtil reserveJson = ReserveJsonUtil.createJson(tempItem.getReserve());
				if(reserveJson.getSelectedIndexs().length>0)
					tempWord += "（"+tempItem.getDiaryComment()+"）";
			}
		}
		if(tempWord.length()>0){
			word+=tempWord+"。";
		}else
			word=null;
		return word;
	}
	/**
	 * Joins the passing phrases with "，" and removes the last separator. It returns an empty
	 * string when no rule passes, and suggest must be at least as long as judges.
	 */
	public  String joinJudge(String[] suggest,String[] judges){
		String word="";
		for(int i=0;i<judges.length;i++){
			if(isJudge(judges[i])){
				word += suggest[i]+"，";
			}
		}
		if(word.length()>0){
			word = word.substring(0, word.length()-1);
		}
		return word;
		
	}
	/**
	 * @param judge 格式 001,002:1 {0、1}
	 * */
	public boolean isJudge(String judge){
		if(judge.contains("all")){
			return true;
		}
		
		
		
		String[] splits = judge.split(":");
		boolean hasSuggestion = splits[1].equals("1");
		String[] items = splits[0].split(",");

		for(String itemNo : items){
			UsrDiaryItem diaryItem = bllDiaryItem.getItemByItemNo(usrID, itemNo);
			if(diaryItem!=null && diaryItem.getIsChoice().equals("1")){
				if(!hasSuggestion){
					return true;
				}else{
					if(diaryItem.getSuggestionFlag().equals("1")){
						return true;
					}
				}
			}
		}
		return false;
	}
}
