/*
 * Builds and caches the personalised Chinese text for the health plan screens from the current
 * user's health-assessment results and age. getStatus turns the user's result IDs into a Status of
 * boolean flags, held in the shared static field status. Each of nine public getters first reads
 * its own SysConfig custom-config key and only rebuilds the text through its private *Action
 * method when that cached value is blank. setHealthString refreshes everything on a background
 * thread: it rebuilds status, reruns every *Action to overwrite the cached strings, then calls
 * DiaryStringUtil.setDiaryString. List-valued texts are stored as one "|"-joined string, which
 * getListFromString splits back.
 */
package com.wellatro.hmsapp.care.ui.plan.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.ArrayList;
import java.util.List;

public class HealthStringUtil {

	public static final String CONFIG_HEALTH_STATUS = "config_health_status";
	
	public static final String CONFIG_HEALTH_TOP_INFO = "config_health_top_info";
	
	public static final String CONFIG_HEALTH_IS_HAVE_PROBLEM = "config_health_is_have_problem";
	
	public static final String CONFIG_HEALTH_AGE_INFO = "config_health_age_info";
	
	public static final String CONFIG_HEALTH_PROBLEM = "config_health_problem";
	
	public static final String CONFIG_HEALTH_TARGET = "config_health_target";
	
	public static final String CONFIG_HEALTH_PROBLEM_JIANYI = "config_health_problem_jianyi";
	
	public static final String CONFIG_HEALTH_ZHIBIAO = "config_health_zhibiao";
	
    public static final String CONFIG_HEALTH_PROBLEM_ZHISHI = "config_health_problem_zhishi";
    
    /**
     * Shared between all builders. Each *Action computes it lazily if it is still null, so outside
     * setHealthString it is reused as-is and not reread from the assessment results.
     */
    private static Status status = null;

	/**
	 * Returns at once; the work runs on a new thread. Because it locks HealthStringUtil.class, the
	 * same monitor the static synchronized getters use, no getter can read or rebuild a cached
	 * string halfway through the refresh.
	 */
	public static void setHealthString(final SysConfig mSysConfig, final Context mContext){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				synchronized (HealthStringUtil.class) {
					// Status is rebuilt first so that every *Action below uses fresh flags and not
					// an older cached Status.
					status = getStatus(mSysConfig, mContext);
					getHealthStatusAction(mSysConfig, mContext);
					getHealthTopInfoAction(mSysConfig, mContext);
					getHealthIsHaveProblemAction(mSysConfig, mContext);
					getHealthAgeInfoAction(mSysConfig, mContext);
					getHealthProblemAction(mSysConfig, mContext);
					getHealthTargetAction(mSysConfig, mContext);
					getHealthProblemJianyiAction(mSysConfig, mContext);
					getHealthZhibiaoAction(mSysConfig, mContext);
					getHealthProblemZhishiAction(mSysConfig, mContext);
				}
				
				// Runs after the lock is released, so diary text generation does not hold the
				// monitor the health getters need.
				DiaryStringUtil.setDiaryString(mSysConfig, mContext);
			}
		}).start();
	}
	
	//1
	public static synchronized String getHealthStatus(SysConfig mSysConfig, Context mContext){
	    // Cache-first read, the same pattern used by all nine getters: a blank stored value, as
	    // judged by BaseUtil.isSpace, triggers a rebuild, and that rebuild also writes the new
	    // value back to the config.
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_STATUS, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthStatusAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthStatusAction(SysConfig mSysConfig, Context mContext){
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		// Default when no flag applies. The branches below are checked in priority order: chronic
		// disease wins over abnormal indicators, which win over modifiable risks. For example, a
		// user flagged with both high blood pressure and smoking gets only the chronic-disease
		// sentence.
		String hs = "健康状态和生活习惯都不错，请积极保持";
		
		if(status.ismanxingbing)
		{//慢性病
			hs = "健康状况不理想，建议积极治疗，积极改进";
		}
		else if(status.iszhibiao){//指标异常
			hs = "身体指标有异常，建议立即控制，争取早日改善";
		}
		else if(status.isyundong2 || status.istizhong || status.isshuimian2 || status.isxiyan || status.isyinjiu)
		{//可改善（睡眠，体重，运动，吸烟，饮酒）
			hs = "没有直接的健康问题，但有些高风险因素，建议改进";
		}

		mSysConfig.setCustomConfig(CONFIG_HEALTH_STATUS, hs);
		
		return hs;
	}
	
	//2
	public static synchronized String getHealthTopInfo(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_TOP_INFO, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthTopInfoAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthTopInfoAction(SysConfig mSysConfig, Context mContext){
		// Phrases end with a Chinese comma and are concatenated in a fixed order: blood pressure,
		// blood sugar, lipids, uric acid, fatty liver, weight. The closing sentence is appended at
		// the end.
		String hs = "";
		
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		if(status.isgaoxueya || status.isxueya)
		{//高血压
			hs += "高血压在损害您的血管，";
		}
		
		if(status.isgaoxuetang || status.isxuetang)
		{//高血糖
			hs += "高血糖在侵蚀您的神经和血管，";
		}
		
		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi){
			//高血脂
			hs += "高血脂在堵塞您的血管，";
		}
		
		if(status.isgaoniaosuan || status.isniaosuan)
		{//高尿酸
			hs += "高尿酸在损害您的关节，";
		}
		
		if(status.iszhifanggan)
		{//脂肪肝
			hs += "脂肪肝在损害您的肝脏，";
		}
		
		if(status.istizhong)
		{//体重
			hs += "超重的身体压迫您的关节，";
		}
		
		// Lifestyle phrases are considered only when no disease or weight phrase was produced, so
		// disease always takes precedence in this headline.
		if(BaseUtil.isSpace(hs))
		{//日常身体和习惯
			
			if(status.isyundong){
				hs += "缺乏运动身体缺少活力，";
			}

			// Counts how many of the six food-group flags are set. Nutrition is mentioned only
			// when three or more are set. For example, vegetables, fruit and milk give i = 3,
			// which is greater than 2, so the nutrition phrase is added; two flags are not enough.
			int i = 0;
			
			if(status.isshucai){
				i+=1;
			}
			if(status.ischuliang){
				i+=1;
			}
			if(status.isshuiguo){
				i+=1;
			}
			if(status.isyuxia){
				i+=1;
			}
			if(status.isniunai){
				i+=1;
			}
			if(status.isdouzhipin){
				i+=1;
			}
			if(i>2){
				hs += "日常营养可能不足，";
			}
			
			if(status.isshuimian){
				hs += "睡眠不足身体无法正常代谢，";
			}
			
			if(status.isxiyan || status.isyinjiu || status.iszaocan || status.isheshui){
				hs += "有直接影响健康的生活习惯，";
			}
			
			if(!BaseUtil.isSpace(hs))
			{
				// The "您" prefix is added only in this lifestyle branch, because the disease
				// phrases above already begin with that word.
				hs = "您"+hs;
			}
		}

		
		// An empty hs means no problem of any kind, which gives the all-good message. Otherwise
		// the problem phrases are followed by the 52-week sentence, so the stored value is never
		// blank.
		if(BaseUtil.isSpace(hs)){
			hs += "您的健康状况和生活习惯都不错，我们能帮您做得更好，增进活力，增进健康。";
		}else{
			hs += "我们希望用52周帮您增强活力，增进健康。";
		}
		
		mSysConfig.setCustomConfig(CONFIG_HEALTH_TOP_INFO, hs);

		return hs;
	}
	
	//3
	public static synchronized String getHealthIsHaveProblem(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_IS_HAVE_PROBLEM, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthIsHaveProblemAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthIsHaveProblemAction(SysConfig mSysConfig, Context mContext){
		// Stored as the string flag "1" or "0". Weight over the limit counts as a problem here
		// alongside chronic disease and abnormal indicators.
		String hs = "0";
		
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		//慢性病、身体指标异常或体重超标
		if(status.ismanxingbing || status.iszhibiao || status.istizhong)
		{
			hs = "1";
		}

		mSysConfig.setCustomConfig(CONFIG_HEALTH_IS_HAVE_PROBLEM, hs);
		
		if(hs.equals("1")){
			List<String> targetList = new ArrayList<String>();
			if(status.istizhong){
				targetList.add("0101");
			}
			if(status.isgaoxueya || status.isxueya){
				targetList.add("0202");
			}
			if(status.isgaoxuetang || status.isxuetang){
				targetList.add("0201");
			}
			if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi){
				targetList.add("0203");
			}
			if(status.isgaoniaosuan || status.isniaosuan){
				targetList.add("0204");
			}
			if(status.iszhifanggan){
				targetList.add("0205");
			}
		}
		
		return hs;
	}
	
	//4
	public static synchronized String getHealthAgeInfo(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_AGE_INFO, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthAgeInfoAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthAgeInfoAction(SysConfig mSysConfig, Context mContext){
		String hs = "";
		
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		// Age bands are tested from the oldest down, so each age matches exactly one band. For
		// example, 65 fails the 70 test and stops at the 60 band.
		if(status.age >= 70)
		{
			hs += "健康是一切幸福生活的基础，保持健康是您现阶段最重要的任务。为了健康，请积极行动。";
		}
		else if(status.age >= 60)
		{
			hs += "60岁是中老交替关键时期，常受到健康问题的困扰，中国60岁以上老人健康比例仅43%。为保持健康，请积极行动";
		}
		else if (status.age >= 50)
		{
			hs += "从50岁开始，大家面临心脑血管疾病、骨关节退化和肠胃问题。为预防疾病，请重视健康，积极行动";
		}
		else if (status.age >= 40)
		{
			//女性
			if(mSysConfig.getUserSex().equals("2")){
				hs += "40岁开始，女性的激素水平开始变化，更容易面临健康问题，为延缓衰老，请重视健康，积极行动";
			}else{
				hs += "运转已久的机器容易出现状况，40岁容易成为健康转折点，慢性病患病率高达20%；为预防疾病，请重视健康，积极行动";
			}
		}
		else if (status.age >= 30)
		{
			if(mSysConfig.getUserSex().equals("2")){
				hs += "从30岁起，女性新陈代谢开始减慢，身体容易积聚脂肪，容易出现生理和皮肤问题。为了留住青春，请重视健康，开始行动。";
			}
			else 
			{
				hs += "男性的体力精力从30岁开始下滑，身体机能与健康状况也容易滑坡。为了保持活力，请重视健康，开始行动";
			}
		}
		else
		{
			hs += "健康是追求品质的生活态度，是生气勃勃的生活方式。为了保持活力，请重视健康，积极行动";
		}

		mSysConfig.setCustomConfig(CONFIG_HEALTH_AGE_INFO, hs);
		
		return hs;
	}

	//5
	public static synchronized String getHealthProblem(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_PROBLEM, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthProblemAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthProblemAction(SysConfig mSysConfig, Context mContext){
		String hs = "";

		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
    	
		// One entry per problem, in a fixed order: diseases first, then weight, nutrition,
		// exercise, sleep, smoking and drinking. The list is joined with "|" and can be split with
		// getListFromString.
		List<String> hsList = new ArrayList<String>();
		
		if(status.isgaoxueya || status.isxueya){
			//高血压在损害您的血管，引发心力衰竭和心肌缺血，危害您的肾脏、眼睛和大脑
			hsList.add("高血压在损害您的血管，引发心力衰竭和心肌缺血，危害您的肾脏、眼睛和大脑");
		}
		if(status.isgaoxuetang || status.isxuetang){
			//高血糖在侵蚀您的神经和血管，引发冠心病和肾衰竭，危害您的眼睛和双足
			hsList.add("高血糖在侵蚀您的神经和血管，引发冠心病和肾衰竭，危害您的眼睛和双足");
		}
		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi){
			//高血脂在堵塞您的血管，诱发中风和冠心病，危害您的肝脏和肾脏
			hsList.add("高血脂在堵塞您的血管，诱发中风和冠心病，危害您的肝脏和肾脏");
		}
		if(status.isgaoniaosuan || status.isniaosuan){
			//高尿酸在损害您的关节，诱发结石、肾病和心脏病
			hsList.add("高尿酸在损害您的关节，诱发结石、肾病和心脏病");
		}
		if(status.iszhifanggan){
			//脂肪肝在损害您的肝脏，影响供氧和代谢，诱发细胞坏死直至肝硬化
			hsList.add("脂肪肝在损害您的肝脏，影响供氧和代谢，诱发细胞坏死直至肝硬化");
		}
		if(status.istizhong){
			//超重的身体在压迫您的关节，在腹部内脏堆积脂肪
			hsList.add("超重的身体在压迫您的关节，在腹部内脏堆积脂肪");
		}
				
		// Each nutrient is added with a leading "、" separator, and replaceFirst below removes only
		// the first one. Vegetables feed both vitamins and fibre. For example, only isshucai gives
		// "、维生素、膳食纤维", which becomes "维生素、膳食纤维".
		String yy = "";
		if(status.isshucai||status.isshuiguo){//蔬菜和水果
			yy += "、维生素";
		}
		if(status.ischuliang||status.isshucai){//粗粮和蔬菜
			yy += "、膳食纤维";
		}
		if(status.isyuxia){//鱼虾
			yy += "、EPA/DHA";
		}
		if(status.isniunai){//牛奶
			yy += "、钙";
		}
		if(status.isdouzhipin){//豆制品
			yy += "、蛋白质";
		}
		if(!BaseUtil.isSpace(yy)){
			yy = yy.replaceFirst("、", "");
			hsList.add("营养失衡（"+yy+"可能不足）");
		}

		if(status.isyundong){
			//运动不足身体缺少活力
			hsList.add("运动不足身体缺少活力");
		}

		if(status.isshuimian){
			//睡眠不足影响身体代谢
			hsList.add("睡眠不足影响身体代谢");
		}

		if(status.isxiyan){
			//吸烟危害您的心肺血管
			hsList.add("吸烟危害您的心肺血管");
		}

		if(status.isyinjiu){
			//过量饮酒在损害肝脏
			hsList.add("过量饮酒在损害肝脏");
		}

		// When the list is empty, hs stays "" and that empty string is stored, so the public
		// getter finds a blank value and rebuilds it on every call.
		if(!BaseUtil.isSpace(hsList)){
			hs = getStringFromList(hsList);
		}
		
		mSysConfig.setCustomConfig(CONFIG_HEALTH_PROBLEM, hs);

		return hs;
	}

	//6
	public static synchronized String getHealthTarget(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_TARGET, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthTargetAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}

	private static String getHealthTargetAction(SysConfig mSysConfig, Context mContext){
		String hs = "";
		
		mSysConfig.setCustomConfig(CONFIG_HEALTH_TARGET, hs);
		
		return hs;
	}

	//7
	public static synchronized String getHealthProblemJianyi(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_PROBLEM_JIANYI, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthProblemJianyiAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthProblemJianyiAction(SysConfig mSysConfig, Context mContext){
		// Weight advice comes first, then each disease group adds two items: a combined-advice
		// title and a prevention-guide title. For example, high blood pressure plus fatty liver
		// gives four entries.
		List<String> hsList = new ArrayList<String>();
		
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		if(status.istizhong){
			hsList.add("减轻体重的综合建议");
		}
		
		if(status.isgaoxueya || status.isxueya){
			hsList.add("控制血压的综合建议");
			hsList.add("高血压的防治指南");
		}

		if(status.isgaoxuetang || status.isxuetang){
			hsList.add("控制血糖的综合建议");
			hsList.add("糖尿病的防治指南");
		}

		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi){
			hsList.add("控制血脂的综合建议");
			hsList.add("高脂血症的防治指南");
		}

		if(status.isgaoniaosuan || status.isniaosuan){
			hsList.add("控制尿酸的综合建议");
			hsList.add("高尿酸血症的防治指南");
		}

		if(status.iszhifanggan){
			hsList.add("消除脂肪肝的综合建议");
			hsList.add("脂肪肝的防治指南");
		}
		
		String hs = "";
		if(!BaseUtil.isSpace(hsList)){
			hs = getStringFromList(hsList);
		}
		
		mSysConfig.setCustomConfig(CONFIG_HEALTH_PROBLEM_JIANYI, hs);
	
		return hs;
	}
	
	//8
	public static synchronized String getHealthZhibiao(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_ZHIBIAO, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthZhibiaoAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}

	private static String getHealthZhibiaoAction(SysConfig mSysConfig, Context mContext){
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		List<String> hsList = new ArrayList<String>();
		String hs = "";
		
		// Any blood-pressure, blood-sugar, lipid or fatty-liver flag adds both the lipid and the
		// liver-function tests. The sets tested by the later conditions overlap but add different
		// names, so no test name appears twice.
		if(status.isgaoxueya || status.isxueya || status.isgaoxuetang || status.isxuetang || status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi || status.iszhifanggan){
			hsList.add("血脂");
			hsList.add("肝功能");
		}
		if(status.isgaoxueya || status.isxueya || status.isgaoxuetang || status.isxuetang || status.isgaoniaosuan || status.isniaosuan){
			hsList.add("肾功能");
		}
		if(status.isgaoxuetang || status.isxuetang){
			hsList.add("糖化血红蛋白");
		}
		if(status.isgaoniaosuan || status.isniaosuan){
			hsList.add("尿酸");
		}
		
		if(!BaseUtil.isSpace(hsList))
		{
			hs = getStringFromList(hsList);
			// The "|" separators produced by getStringFromList are swapped for "、" so the names
			// read as a Chinese enumeration inside one sentence. When no test applies, a generic
			// sentence is stored instead.
			hs = "帮您记录跟踪"+hs.replace("|", "、")+"等指标，分析变化趋势";
		}else{
			hs = "我们能帮您解读和管理检验报告，分析常见检验指标的当前状态和变化趋势。";	
		}

		mSysConfig.setCustomConfig(CONFIG_HEALTH_ZHIBIAO, hs);
		
		return hs;
	}
	
	//9
	public static synchronized String getHealthProblemZhishi(SysConfig mSysConfig, Context mContext){
	    String hs = mSysConfig.getCustomConfig(CONFIG_HEALTH_PROBLEM_ZHISHI, "");
	    
	    if(BaseUtil.isSpace(hs))
	    {
	    	hs = getHealthProblemZhishiAction(mSysConfig, mContext);
	    }
	    
	    return hs;
	}
	
	private static String getHealthProblemZhishiAction(SysConfig mSysConfig, Context mContext){
		List<String> hsList = new ArrayList<String>();
		
		if(status == null){
			status = getStatus(mSysConfig, mContext);
		}
		
		if(status.istizhong){
			hsList.add("减轻体重");
		}
		
		if(status.isgaoxueya || status.isxueya){
			hsList.add("控制血压");
		}

		if(status.isgaoxuetang || status.isxuetang){
			hsList.add("控制血糖");
		}

		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi){
			hsList.add("控制血脂");
		}

		if(status.isgaoniaosuan || status.isniaosuan){
			hsList.add("控制尿酸");
		}

		if(status.iszhifanggan){
			hsList.add("消除脂肪肝");
		}
		
		String hs = "";
		if(!BaseUtil.isSpace(hsList)){
			hs = getStringFromList(hsList);
			// Same join-and-replace as the indicator text. When no condition applies, the empty
			// string is stored, so this getter, like the problem getter, rebuilds on every call
			// while the user has no such flags.
			hs = "全面了解"+hs.replace("|", "、")+"的建议和知识";
		}
		
		mSysConfig.setCustomConfig(CONFIG_HEALTH_PROBLEM_ZHISHI, hs);
	
		return hs;
	}
	
	/**
	 * Flag holder filled by getStatus. Summary flags combine specific ones: ismanxingbing is set
	 * by any of the five disease results, iszhibiao by any abnormal indicator, istizhong by
	 * overweight or obesity, isyundong by low or no exercise, and isshuimian by poor sleep quality
	 * or short sleep.
	 */
	public static class Status{
		/**
		 * Stays 0 until getStatus sets it from the birthday. With 0 the age builder uses its
		 * youngest band.
		 */
		public int age = 0;

		//I类慢性病
		public boolean isgaoxueya = false;	//高血压
		public boolean isgaoxuetang = false;//高血糖
		public boolean isgaoxuezhi = false;	//高血脂
		public boolean isgaoniaosuan = false;	//高尿酸
		public boolean iszhifanggan = false;	//脂肪肝
		
		//身体指标异常
		public boolean isxueya = false;	//血压
		public boolean isxuetang = false;//血糖
		public boolean isdanguchun = false;	//胆固醇
		public boolean isganyousanzhi = false;	//甘油三脂
		public boolean isniaosuan = false;	//尿酸
		
		//体重超标
		public boolean ischaozhong = false;	//超重
		public boolean isfeipang = false;	//肥胖
		
		//吸烟
		public boolean isxiyan = false;
		
		//饮酒
		public boolean isyinjiu = false;
		
		//运动
		public boolean isyundong1 = false;	//运动不足
		public boolean isyundong2 = false;	//每周不运动
		
		//睡眠
		public boolean isshuimian1 = false;	//每晚睡眠质量不好
		public boolean isshuimian2 = false;	//每晚睡眠时长不足
		
		public boolean ismanxingbing = false;	//是否有慢性病
		
		public boolean iszhibiao = false;	//是否有身体指标问题
		
		public boolean istizhong = false;	//是否体重超标
		
		//可改善
		public boolean istizhong0 = false;
		public boolean isyundong0 = false;	//有剧烈运动且有每周运动
		public boolean isyundong = false;	//运动不足或每周不运动
		public boolean isshuimian = false;	//睡眠时长不足或睡眠质量差
		
		//饮食
		public boolean isshucai = false;	//蔬菜
		public boolean isshuiguo = false;	//水果
		public boolean ischuliang = false;	//粗粮
		public boolean isyuxia = false;	//鱼虾
		public boolean isniunai = false;	//牛奶类
		public boolean isdouzhipin = false;	//豆制品
		public boolean iszaocan = false;	//不吃早餐
		public boolean isheshui = false;	//不喝水
	}
	
	//按"|"拆分为列表
    public static List<String> getListFromString(String value){
		// The pipe is escaped because split takes a regular expression. Java's split drops
		// trailing empty strings, and an empty input gives a list holding one empty string, not an
		// empty list.
		List<String> list = new ArrayList<String>();
		String arr[] = value.split("\\|");
		for (String s : arr) {
			list.add(s);
		}
        return list;
    }

    //用"|"连接列表
    public static String getStringFromList(List<String> list){
		// An empty list gives "". The list is rebuilt exactly by getListFromString only if no
		// element contains "|" and the last element is not empty.
		String value = "";
		for (int i = 0; i < list.size(); i++) {
			if(i==0){
				value += list.get(i);
			}else{
				value += ("|"+list.get(i));
			}
		}
		return value;
    }
    
    //根据健康评估结果生成状态
    public static Status getStatus(SysConfig mSysConfig, Context mContext){
    	// Loads the assessment results for the configured user ID and reduces them to a list of
    	// result IDs. Each flag below is then a membership test on that list, so duplicate IDs
    	// have no extra effect and a missing ID leaves its flag false.
    	Status status = new Status();
    	
    	BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(mContext);
    	List<LibHaResult> lhrList = bllUsrHaResult.getUsrHaResult(mSysConfig.getUserID_());
		List<String> resultIDList = new ArrayList<String>();
		for(LibHaResult lhrPo:lhrList){
			resultIDList.add(lhrPo.getResultID());
		}
		
		//高血压
    	if(DoArrayUtil.isInList("020101", resultIDList)){//0202
    		status.isgaoxueya = true;
    		status.ismanxingbing = true;
    	}
    	
    	//糖尿病
    	if(DoArrayUtil.isInList("020301", resultIDList)){//0201
    		status.isgaoxuetang = true;
    		status.ismanxingbing = true;
    	}
    	
    	//高脂血症
    	if(DoArrayUtil.isInList("020201", resultIDList)){//0203
    		status.isgaoxuezhi = true;
    		status.ismanxingbing = true;
    	}
    	//胆固醇、甘油三脂偏高
    	if(DoArrayUtil.isInList("010302", resultIDList) || DoArrayUtil.isInList("010303", resultIDList)){//0203
    		status.isdanguchun = true;
    		status.iszhibiao = true;
    	}
    	if(DoArrayUtil.isInList("010402", resultIDList) || DoArrayUtil.isInList("010403", resultIDList)){//0203
    		status.isganyousanzhi = true;
    		status.iszhibiao = true;
    	}

    	//高尿酸
    	if(DoArrayUtil.isInList("020501", resultIDList)){//0204
    		status.isgaoniaosuan = true;
    		status.ismanxingbing = true;
    	}
    	
    	//尿酸偏高
    	if(DoArrayUtil.isInList("010502", resultIDList)){//0204
    		status.isniaosuan = true;
    		status.iszhibiao = true;
    	}
    	
    	//脂肪肝
    	if(DoArrayUtil.isInList("020401", resultIDList)){//0205
    		status.iszhifanggan = true;
    		status.ismanxingbing = true;
    	}
    	
    	//不吃早餐
    	if(DoArrayUtil.isInList("050101", resultIDList)){
    		status.iszaocan = true;
    	}

    	//饮水不足
		if(DoArrayUtil.isInList("050201", resultIDList)){
			status.isheshui = true;
		}
		
    	//蔬菜
		if(DoArrayUtil.isInList("050207", resultIDList)){
			status.isshucai = true;
		}
    	//水果
		if(DoArrayUtil.isInList("050209", resultIDList)){
			status.isshuiguo = true;
		}
    	//粗粮
		if(DoArrayUtil.isInList("050202", resultIDList)){
			status.ischuliang = true;
		}
    	//鱼虾类
		if(DoArrayUtil.isInList("050205", resultIDList)){
			status.isyuxia = true;
		}
    	//牛奶
		if(DoArrayUtil.isInList("050211", resultIDList)){
			status.isniunai = true;
		}
		//豆制品
		if(DoArrayUtil.isInList("050210", resultIDList)){
			status.isdouzhipin = true;
		}
    	
		//血压偏高
		if(DoArrayUtil.isInList("010103", resultIDList) || DoArrayUtil.isInList("010104", resultIDList)){
			status.isxueya = true;
			status.iszhibiao = true;
		}
		
		//血糖偏高
		if(DoArrayUtil.isInList("010202", resultIDList)){
			status.isxuetang = true;
			status.iszhibiao = true;
		}
		
		//超重
		if(DoArrayUtil.isInList("040102", resultIDList)){
			status.ischaozhong = true;
			status.istizhong = true;
		}
		//肥胖
		if(DoArrayUtil.isInList("040103", resultIDList)){
			status.isfeipang = true;
			status.istizhong = true;
		}
		
		if(DoArrayUtil.isInList("040104", resultIDList)){
			status.istizhong0 = true;
		}
		//剧烈运动且有每周运动
		if(DoArrayUtil.isInList("060101", resultIDList)
		&& DoArrayUtil.isInList("060201", resultIDList)
		){
			status.isyundong0 = true;
		}
    	//睡眠质量差
		if(DoArrayUtil.isInList("070102", resultIDList)){
			status.isshuimian1 = true;
			status.isshuimian = true;
		}
    	//运动不足
		if(DoArrayUtil.isInList("060202", resultIDList)){
			status.isyundong1 = true;
			status.isyundong = true;
		}
    	//不运动
		if(DoArrayUtil.isInList("060203", resultIDList)){
			status.isyundong = true;
			status.isyundong2 = true;
		}

    	//睡眠时长不足
		if(DoArrayUtil.isInList("070103", resultIDList)){
			status.isshuimian = true;
			status.isshuimian2 = true;
		}
    	//吸烟
		if(DoArrayUtil.isInList("080103", resultIDList)
		|| DoArrayUtil.isInList("080104", resultIDList)
		|| DoArrayUtil.isInList("080105", resultIDList)){
			status.isxiyan = true;
		}
    	//饮酒
		if(DoArrayUtil.isInList("080203", resultIDList)){
			status.isyinjiu = true;
		}

		
		BLLUsrInfo bllUsrInfo = new BLLUsrInfo(mContext);
		UsrInfo uiPo = bllUsrInfo.getUsrInfo(mSysConfig.getUserID_());
		// The birthday-derived age is passed through DoNumberUtil.intNullDowith before it is
		// stored in the int field.
		status.age = DoNumberUtil.intNullDowith(DateUtil.getAge(uiPo.getBirthday()));
    	
    	return status;
    }
    
}
