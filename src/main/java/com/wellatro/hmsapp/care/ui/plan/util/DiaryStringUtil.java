/*
 * Builds the health-plan advice texts and caches each one in SysConfig under its own key. Each
 * public getter returns the stored text and calls its private ...Action only when that text is
 * blank. Each Action recomputes from the user's diary item codes and health-assessment results,
 * then writes its text back. Two static fields are shared by the Actions and loaded lazily by
 * whichever Action first finds them unset: sList holds the code list and status holds the flags
 * from getStatus. setDiaryString refreshes every text on a background thread, loading sList and
 * status first so the later Actions reuse them.
 */
package com.wellatro.hmsapp.care.ui.plan.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrAssessmentResult;
import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.bll.BLLUsrInfo;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.entity.UsrDiaryItem;
import com.wellatro.hmsapp.care.entity.UsrInfo;
import com.wellatro.hmsapp.care.entity.common.Status;
import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoArrayUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;
import com.wellatro.hmsapp.care.util.SysConfig;

import java.util.ArrayList;
import java.util.List;

public class DiaryStringUtil {
	
	/**
	 * SysConfig keys for the generated texts; each getter reads the same key its Action writes, so
	 * the getter and its Action must stay paired.
	 */
	public static final String CONFIG_HEALTH_PLAN = "config_health_plan";
	public static final String CONFIG_HEALTH_PLAN_INFO = "config_health_plan_info";
	
	public static final String CONFIG_HEALTH_PLAN_SHIWU = "config_health_plan_shiwu";
	public static final String CONFIG_HEALTH_PLAN_YINSHI = "config_health_plan_yinshi";
	public static final String CONFIG_HEALTH_PLAN_YINSHI1 = "config_health_plan_yinshi1";
	public static final String CONFIG_HEALTH_PLAN_YUNDONG = "config_health_plan_yundong";
	public static final String CONFIG_HEALTH_PLAN_SHUIMIAN = "config_health_plan_shuimian";
	public static final String CONFIG_HEALTH_PLAN_KONGYAN = "config_health_plan_kongyan";
	public static final String CONFIG_HEALTH_PLAN_TIZHONG = "config_health_plan_tizhong";
	
	public static final String CONFIG_HEALTH_PLAN_FUYAO = "config_health_plan_fuyao";
	public static final String CONFIG_HEALTH_PLAN_FUYAO1 = "config_health_plan_fuyao1";
	public static final String CONFIG_HEALTH_PLAN_XUEYA = "config_health_plan_xueya";
	
	public static final String CONFIG_HEALTH_JILU = "config_health_jilu";
	public static final String CONFIG_HEALTH_WEEK = "config_health_week";
	public static final String CONFIG_HEALTH_IS_CHOICE = "config_health_is_choice";
	public static final String CONFIG_HEALTH_JIANYI = "config_health_jianyi";
	public static final String CONFIG_HEALTH_TIXING = "config_health_tixing";
	
	/**
	 * Flat list of category and item codes shared by the Actions. setDiaryString and some Actions
	 * fill it with getListAll, while others fill it with getList, which holds chosen items only.
	 * Its contents therefore depend on which method filled it first, and no method in this class
	 * resets it.
	 */
	static List<String> sList = null;
	/**
	 * Snapshot of the user's flags from getStatus. Actions reload it only when it is null, so it
	 * keeps the first snapshot until setDiaryString assigns a new one.
	 */
	public static Status status = null;
	static List<UsrDiaryItem> diaryItems = null;
	/**
	 * Refresh path: unlike the getters, this recomputes and overwrites every stored text, whether
	 * or not a cached value exists.
	 */
	public static void setDiaryString(final SysConfig sysConfig,final Context context) {
		
		final SysConfig mSysConfig = sysConfig;
		final Context mContext = context;
			
			// The method returns before the work is done, so a getter called meanwhile sees the
			// previous cached text or computes it on the caller's thread.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Both shared fields are assigned before any Action runs, so none of the
					// Actions below falls back to its own lazy load. sList here therefore holds
					// all diary items, not only the chosen ones.
					sList = getListAll(mSysConfig, mContext);
					status = getStatus(mSysConfig, mContext);
					//初始化--健康计划
					getHealthPlanAction(mSysConfig, mContext);
					getHealthPlanInfoAction(mSysConfig, mContext);getHealthPlanShiwuAction(mSysConfig, mContext);
					getHealthPlanYinshiAction(mSysConfig, mContext);getHealthPlanYinshi1Action(mSysConfig, mContext);
					getHealthPlanYundongAction(mSysConfig, mContext);getHealthPlanShuimianAction(mSysConfig, mContext);
					getHealthPlanKongyanAction(mSysConfig, mContext);getHealthPlanTizhongAction(mSysConfig, mContext);
					
					// This call also stores the CONFIG_HEALTH_PLAN_FUYAO1 text, which is why that
					// key has no Action call of its own.
					getHealthPlanFuyaoAction(mSysConfig, mContext);
					getHealthPlanXueyaAction(mSysConfig, mContext);
					//初始化--健康服务
					getHealthIsChoiceAction(mSysConfig, mContext);getHealthJiluAction(mSysConfig, mContext);
					getHealthWeekAction(mSysConfig, mContext);
					getHealthJianyiAction(mSysConfig, mContext);getHealthTixingAction(mSysConfig, mContext);
				}
			}).start();

	}
	
	/**
	 * 读取健康计划
	 * 
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlan(final SysConfig sysConfig,final Context context) {
		// Empty default, so a missing key reads as blank and triggers the computation below.
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN, "");// 读取存储
		if (BaseUtil.isSpace(hs)) {
			// An Action that produced an empty string stores it, so this branch then recomputes on
			// every call until some code matches.
			hs = getHealthPlanAction(sysConfig, context);// 为空读取计算结果
		}
		return hs;
	}
	
	/**
	 * Returns the matched plan labels joined with "|" by getStringFromList, or "" when none match;
	 * a caller can split the result back with getListFromString.
	 */
	private static String getHealthPlanAction(SysConfig sysConfig,Context context) {
		String hs = "";
		/*
		 * 多吃有益食物 02 
		 * 改进饮食习惯 03
		 * 选择营养保健品 04 
		 * 积极运动 05 
		 * 充足睡眠 07 
		 * 控烟戒烟 06 
		 * 监测体重变化 0801 
		 * 监测血压血糖 0911+0921 
		 * 按时服药 0901
		 */
		if(BaseUtil.isSpace(sList))
			sList = getList(sysConfig, context);
		
		// Labels are appended in the order of the checks below, not the order of codes in sList,
		// so the output order is fixed.
		List<String> hsList = new ArrayList<String>();

		if(DoArrayUtil.isInList("02", sList))
			hsList.add("多吃有益食物");
		if(DoArrayUtil.isInList("03", sList))
			hsList.add("改进饮食习惯");
		if(DoArrayUtil.isInList("04", sList))
			hsList.add("选择营养保健品");
		if(DoArrayUtil.isInList("05", sList))
			hsList.add("积极运动");
		if(DoArrayUtil.isInList("07", sList))
			hsList.add("充足睡眠");
		if(DoArrayUtil.isInList("06", sList))
			hsList.add("控烟戒烟");
		
		//检查
		if(DoArrayUtil.isInList("0801", sList))
			hsList.add("监测体重变化");
		// Both codes together give one combined label instead of two. For example, 0911 alone
		// gives only the blood-pressure label, and 0911 plus 0921 gives the single combined one.
		if(DoArrayUtil.isInList("0911", sList) && DoArrayUtil.isInList("0921", sList))
			hsList.add("监测血压血糖");
		else{
			if(DoArrayUtil.isInList("0911", sList))
				hsList.add("监测血压");
			if(DoArrayUtil.isInList("0921", sList))
				hsList.add("监测血糖");
		}
		
		//服药
		if(DoArrayUtil.isInList("0901", sList))
			hsList.add("按时服药");
		
		
		// Skips the join for a list BaseUtil.isSpace treats as blank, leaving hs as "".
		if(!BaseUtil.isSpace(hsList)){
			hs = getStringFromList(hsList);
		}
		
		// The text is stored even when empty, which makes getHealthPlan recompute on the next
		// call.
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN, hs);
		return hs ;
	}
	
	/**
	 * 健康计划说明
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanInfo(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_INFO, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanInfoAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Always returns at least the base sentence, so once stored this text is never blank and the
	 * getter stops recomputing it.
	 */
	private static String getHealthPlanInfoAction(SysConfig sysConfig,Context context){
		/*健康计划总说明：
		基础说明为：制订计划，积极行动，保持营养均衡，增进机体活力
		选了体重项时加上“改进身体指标”，选了服药项时加上“积极配合治疗”*/
		
		String hs = "制订计划，积极行动，保持营养均衡，增进机体活力";
		
		if(BaseUtil.isSpace(sList))
			sList = getList(sysConfig, context);
		
		//0801 体重
		if(DoArrayUtil.isInList("0801", sList))
			hs += "，改进身体指标";
		
		//0901 服药
		if(DoArrayUtil.isInList("0901", sList))
			hs += "，积极配合治疗";
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_INFO, hs);
		return hs ;
		
	}
	/**
	 * 饮食调节及补充
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanShiwu(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_SHIWU, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanShiwuAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Reloads sList through getListAll rather than getList when it is unset, so the list depends
	 * on this method running first.
	 */
	private static String getHealthPlanShiwuAction(SysConfig sysConfig,Context context){
		/*饮食调节及营养补充
		食物类：
		蔬菜摄入不够 （0101）
		新鲜水果摄入不够 （0116）
		杂粮摄入不足 （0115）
		牛奶摄入不足（0119）
		鱼虾摄入不足（0118）
		豆制品摄入不够 （0117）
		
		对于摄入不足的品种，抽取哪个显示哪个，用顿号分隔*/
		if(BaseUtil.isSpace(sList))
			sList = getListAll(sysConfig, context);
		// Each fragment is built with a leading "、", and replaceFirst later strips the first one.
		String hs = "", nutrients = "", vegetableNote = "", foodAdvice = "";
		if(DoArrayUtil.isInList("0101", sList)){
			// contains() stops duplicate nutrients when several foods share one. For example, 0101
			// then 0116 gives "维生素、膳食纤维" after stripping, and the second 维生素 is skipped.
			if(!nutrients.contains("维生素"))
				nutrients += "、维生素";
			if(!nutrients.contains("膳食纤维"))
				nutrients += "、膳食纤维";
			vegetableNote += "蔬果吃得过少也是癌症高发的主因，";
			foodAdvice += "、多吃蔬菜";
		}
		if(DoArrayUtil.isInList("0116", sList)){
			if(!nutrients.contains("维生素"))
				nutrients += "、维生素";
			foodAdvice += "、多吃水果";
		}
		if(DoArrayUtil.isInList("0115", sList)){
			if(!nutrients.contains("膳食纤维"))
				nutrients += "、膳食纤维";
			foodAdvice += "、多吃粗粮";
		}
		if(DoArrayUtil.isInList("0119", sList)){
			if(!nutrients.contains("钙"))
				nutrients += "、钙";
			foodAdvice += "、多喝牛奶";
		}
		if(DoArrayUtil.isInList("0118", sList)){
			if(!nutrients.contains("钙"))
				nutrients += "、钙";
			// These two nutrients are appended without a contains() check because only one branch
			// adds each of them.
			nutrients += "、Omega3/6";
			foodAdvice += "、多吃鱼虾";
		}
		if(DoArrayUtil.isInList("0117", sList)){
			if(!nutrients.contains("钙"))
				nutrients += "、钙";
			nutrients += "、植物蛋白";
			foodAdvice += "、多吃豆制品";
		}
		
		// Removes only the separator in front of the first entry; the separators between later
		// entries remain.
		nutrients = nutrients.replaceFirst("、", "");
		foodAdvice = foodAdvice.replaceFirst("、", "");
		
		// nutrients is non-blank whenever any food code matched, since every branch guarantees at
		// least one nutrient. With no match, hs stays "".
		if(!BaseUtil.isSpace(nutrients)){
			hs = "您可能缺少足够的"+nutrients+"，"+vegetableNote+"营养是身体的基础，我们希望您要"+foodAdvice+"，保持营养均衡。";
		}
		
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_SHIWU, hs);
		return hs ;
	}
	/**
	 * 饮食摄取->指标相关
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanYinshi(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_YINSHI, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanYinshiAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Returns one or two sentences: an optional weight sentence, followed by a "为了…" sentence
	 * listing the matched goals; it returns "" when neither applies.
	 */
	private static String getHealthPlanYinshiAction(SysConfig sysConfig,Context context){
		/*饮食摄取->指标相关
		体重超重时单独一句：为了减轻体重，您要严格控制饮食热量。
		其它指标的文字拼接成一句话，最前面加“为了”，最后加：我们建议您积极改进饮食习惯。*/
		
		String hs = "";
		if(BaseUtil.isSpace(sList))
			sList = getListAll(sysConfig, context);
		if(status == null)
			status = getStatus(sysConfig, context);
		
		String title = "";
		if(DoArrayUtil.isInList("0201", sList) || DoArrayUtil.isInList("0211", sList))
			title += "、避免结石";
		if(DoArrayUtil.isInList("0221", sList))
			title += "、保护肝脏";
		if(DoArrayUtil.isInList("0231", sList))
			title += "、保护心血管";
		// Code 0231 feeds both this check and the previous one, so it alone yields two goals.
		if(DoArrayUtil.isInList("0231", sList) || DoArrayUtil.isInList("0232", sList))
			title += "、调节血脂";
		if(DoArrayUtil.isInList("0235", sList))
			title += "、降低血压";
		if(DoArrayUtil.isInList("0234", sList))
			title += "、控制血糖";
		if(DoArrayUtil.isInList("0233", sList))
			title += "、降低尿酸";
		
		title = title.replaceFirst("、", "");
		if(!BaseUtil.isSpace(title))
			title = "为了"+title+"，我们建议您积极改进饮食习惯。";
		
		
		// The weight sentence is placed in front of the goal sentence, and it appears even when no
		// goal code matched.
		if(status.istizhong)
			title = "为了减轻体重，您要严格控制饮食热量。" + title;
		
		
		if(!BaseUtil.isSpace(title))
			hs = title;
		
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_YINSHI, hs);
		return hs ;
	}
	/**
	 * 饮食摄取->指标相关--只取2个
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanYinshi1(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_YINSHI1, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanYinshi1Action(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Keeps at most two goals, in priority order, and returns "为了A、B" with no closing sentence, or
	 * "" when nothing matched.
	 */
	private static String getHealthPlanYinshi1Action(SysConfig sysConfig,Context context){
		/*饮食摄取->指标相关--只取2个
		“为了xxx”的形式，体重异常优先，最多抽取2个*/
		String hs = "";
		if(BaseUtil.isSpace(sList))
			sList = getList(sysConfig, context);
		if(status == null)
			status = getStatus(sysConfig, context);
		
		String title = "";
		int i = 0;
		// The weight and stone checks are not guarded by i < 2, so each of them is always added.
		// When both are present, i reaches 2 and every later goal is skipped.
		if(status.istizhong){
			title += "、减轻体重";
			i ++ ;
		}
		if(DoArrayUtil.isInList("0201", sList) || DoArrayUtil.isInList("0211", sList)){
			title += "、避免结石";
			i ++ ;
		}
		// Each later check requires i < 2. For example, the weight flag plus 0221 and 0235 gives
		// "为了减轻体重、保护肝脏", and 0235 is dropped.
		if(i < 2 && DoArrayUtil.isInList("0221", sList)){
			title += "、保护肝脏";
			i ++ ;
		}
		if(i < 2 && DoArrayUtil.isInList("0231", sList)){
			title += "、保护心血管";
			i ++ ;
		}
		if(i < 2 && (DoArrayUtil.isInList("0231", sList) || DoArrayUtil.isInList("0232", sList))){
			title += "、调节血脂";
			i ++ ;
		}
		if(i < 2 && DoArrayUtil.isInList("0235", sList)){
			title += "、降低血压";
			i ++ ;
		}
		if(i < 2 && DoArrayUtil.isInList("0234", sList)){
			title += "、控制血糖";
			i ++ ;
		}
		if(i < 2 && DoArrayUtil.isInList("0233", sList)){
			title += "、降低尿酸";
			i ++ ;
		}
		
		// The separator is stripped only when the string is non-blank, and the "为了" prefix is
		// added in the same step.
		title = BaseUtil.isSpace(title) ? "" : "为了"+title.replaceFirst("、", "");
		
		hs = title;
		
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_YINSHI1, hs);
		return hs ;
	}
	/**
	 * 运动
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanYundong(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_YUNDONG, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanYundongAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Reads only status, not sList. Abnormal indicators take priority, then a good exercise habit,
	 * then advice based on age and sex, so the result is never empty.
	 */
	private static String getHealthPlanYundongAction(SysConfig sysConfig,Context context){
		/*运动：
		有异常指标时按指标拼接；否则按运动习惯、年龄和性别给出不同的建议*/
		String hs = "";
		if(status == null)
			status = getStatus(sysConfig, context);
		
		String title = "";
		if(status.isfeipang)
			title +="、减轻体重";
		if(status.isgaoxueya || status.isxueya)
			title +="、控制血压";
		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi)
			title +="、降低血脂";
		if(status.isgaoxuetang || status.isxuetang)
			title +="、控制血糖";
		if(status.iszhifanggan)
			title +="、消除脂肪肝";
		if(status.isgaoniaosuan || status.isniaosuan)
			title +="、促进尿酸代谢";
		
		title = title.replaceFirst("、", "");
		// Any indicator goal selects the fixed 8000-step text, whatever the exercise flags say.
		if(!BaseUtil.isSpace(title))
			hs = "走路简便易行，适合所有人和任何地点；快走是最好的有氧运动。为了"+title+"，建议您每天走8000步，增加运动，改进身体的新陈代谢。";
		else if(status.isyundong0)
			hs = "您有很不错的运动习惯，我们能自动帮您统计每天走路的步数，帮您分享到微信，让运动和生活更有乐趣。";
		else{
			// The stronger wording is the default; isyundong1 softens it. No other exercise flag
			// is checked here.
			String s = "严重缺乏运动";
			if(status.isyundong1)
				s = "缺乏运动";
			
			// Users over 40 get the 8000-step text; at 40 or under, the text depends on sex and
			// suggests 6000 steps.
			if(status.age > 40)
				hs = "您"+s+"。我们建议您每天争取走8000步，加快血液循环，帮您清洁血管，锻炼心脏，改善新陈代谢，减少脂肪，预防疾病，保持健康。走路简便易行，适合所有人，适合任何环境。快走是最好的有氧运动。";
			else{
				// Only a sex value of exactly "1" selects the first variant; any other value gets
				// the second.
				if(sysConfig.getUserSex().equals("1"))
					hs = "您"+s+"。我们建议您每天争取走6000步，改善新陈代谢，保持机体活力，减少脂肪和压力。走路简便易行，适合所有人，适合任何环境；快走是最好的有氧运动。";
				else
					hs = "您"+s+"。我们建议您每天争取走6000步，加快血液循环，改善机体与肌肤的新陈代谢，减少脂肪，保持体型和健康。走路简便易行，适合所有人，适合任何环境。快走是最好的有氧运动。";
			}
		}
		
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_YUNDONG, hs);
		return hs ;
	}
	/**
	 * 健康计划--睡眠相关
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanShuimian(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_SHUIMIAN, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanShuimianAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Always returns a non-empty text. The sleep-duration opening and the goal clause are
	 * optional, and the closing sentence depends on sex.
	 */
	private static String getHealthPlanShuimianAction(SysConfig sysConfig,Context context){
		/*健康计划--睡眠相关
		睡眠不足、睡眠严重不足都有时用严重不足的文字；
		再拼接异常指标，最后的文字按用户性别区分*/
		if(status == null)
			status = getStatus(sysConfig, context);
		//睡眠时间
		String title1 = "";
		if(status.isshuimian1)
			title1 = "目前您睡眠不足，";
		// Checked after isshuimian1, so when both flags are set the severe wording overwrites the
		// milder one.
		if(status.isshuimian2)
			title1 = "目前您睡眠严重不足，";
		
		//病
		String title = "";
		if(status.istizhong)
			title += "、减轻体重";
		if(status.isgaoxueya || status.isxueya)
			title += "、控制血压";
		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi)
			title += "、调节血脂";
		if(status.isgaoxuetang || status.isxuetang)
			title += "、控制血糖";
		if(status.iszhifanggan)
			title += "、修复肝脏";
		
		title = title.replaceFirst("、", "");
		if(!BaseUtil.isSpace(title))
			title1 += "为了"+title+"，";
		
		// Only a sex value of exactly "1" selects the first closing clause.
		if(sysConfig.getUserSex().equals("1"))
			title1 += "这让身体缺少自我修复时间，影响新陈代谢，严重损害皮肤、体型和健康";
		else
			title1 += "这让身体缺少自我修复时间，影响新陈代谢，严重损害健康，降低活力";
		title1 += "，我们建议您增加睡眠，睡足睡好";
		
		
		String hs = title1;
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_SHUIMIAN, hs);
		return hs ;
	}
	/**
	 * 健康计划--体重相关
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanTizhong(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_TIZHONG, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanTizhongAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Exactly one of three sentences, so the result is never blank. istizhong wins over istizhong0
	 * when both are set.
	 */
	private static String getHealthPlanTizhongAction(SysConfig sysConfig,Context context){
		/*健康计划--体重相关
		超重或肥胖时建议减重，需要增重时建议增重，否则建议保持体型*/
		
		String hs = "";
		if(status == null)
			status = getStatus(sysConfig, context);
		
		if(status.istizhong)
			hs += "为了积极减重，我们建议您每周至少称2-3次体重，及时了解变化，采取对策。";
		else if(status.istizhong0)
			hs += "为了积极增重，我们建议您每周至少称一次体重，及时了解变化，采取对策。";
		else
			hs += "为了保持体型，我们建议您每周称一次体重，及时了解变化。";
		
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_TIZHONG, hs);
		return hs ;
	}
	/**
	 * 健康计划--控烟相关
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanKongyan(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_KONGYAN, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanKongyanAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Reads the daily cigarette count through BLLUsrAssessmentResult on each run, so this text
	 * needs that assessment to exist for the current user ID.
	 */
	private static String getHealthPlanKongyanAction(SysConfig sysConfig,Context context){
		/*健康计划--控烟相关
		每天抽烟支数 X 15 = 损失的分钟数
		再拼接受吸烟影响的异常指标（血压、血脂、血糖）*/
		if(status == null)
			status = getStatus(sysConfig, context);
		BLLUsrAssessmentResult assessmentResultBLL=new BLLUsrAssessmentResult(context);
		// The count goes through DoNumberUtil.intNullDowith before the multiplication below.
		int smokingNum=DoNumberUtil.intNullDowith(assessmentResultBLL.getSmoke(sysConfig.getUserID_()));
		// Minutes lost are the count times 15; for example, 10 cigarettes a day gives "损失150分钟生命".
		String title1 ="每天您因吸烟损失"+smokingNum*15+"分钟生命，";
		//病
		String title = "";
		if(status.isgaoxueya || status.isxueya)
			title += "、血压";
		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi)
			title += "、血脂";
		if(status.isgaoxuetang || status.isxuetang)
			title += "、血糖";
		title = title.replaceFirst("、", "");
		
		String hs="";
		// With no affected indicator, a fixed sentence about tar replaces the "吸烟在影响您的…" clause.
		if(BaseUtil.isSpace(title)){
			hs = title1+ "每年肺部吸入150毫升焦油，我们建议您每天减少吸烟，并尽早戒烟。";
		}else{
			hs =  title1+"吸烟在影响您的"+title+ "，我们建议您每天减少吸烟，并尽早戒烟。";
		}
			
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_KONGYAN, hs);
		return hs ;
	}
	/**
	 * 服药提醒
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanFuyao(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_FUYAO, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanFuyaoAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Has no Action of its own: on a blank value it runs getHealthPlanFuyaoAction for its side
	 * effect of storing this key, then reads the key again.
	 */
	public static String getHealthPlanFuyao1(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_FUYAO1, "");
		if (BaseUtil.isSpace(hs)) {
			getHealthPlanFuyaoAction(sysConfig, context);
			hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_FUYAO1, "");
		}
		return hs;
	}
	/**
	 * Computes two variants from the same goal list and stores both; only the first is returned.
	 */
	private static String getHealthPlanFuyaoAction(SysConfig sysConfig,Context context){
		/*服药提醒
		有异常指标时以“为了xxx”的形式拼接；不存在异常指标，不添加“为了”。*/
		String hs = "";
		String fuyao1Text = "";
		if(status == null)
			status = getStatus(sysConfig, context);
		
		String title = "";
		if(status.isgaoxueya || status.isxueya)
			title += "、控制血压";
		if(status.isgaoxuetang || status.isxuetang)
			title += "、控制血糖";
		if(status.isgaoxuezhi || status.isdanguchun || status.isganyousanzhi)
			title += "、调节血脂";
		if(status.isgaoniaosuan || status.isniaosuan)
			title += "、降低尿酸";
		title = title.replaceFirst("、", "");
		
		if(!BaseUtil.isSpace(title))
			hs = "许多慢性病治疗需要长期坚持服药。为了"+title+"，建议您按时服药，定期就医。";
		else 
			hs = "许多慢性病治疗需要长期坚持服药。建议您按时服药，定期就医。";
		
		// With goals, the second variant uses a different order and an extra weekly self-check
		// sentence. Without goals, it is identical to the first.
		if(!BaseUtil.isSpace(title))
			fuyao1Text = "为了"+title+"，建议您定期就医，按时服药。我们能每周帮您自查，避免断药停药，影响治疗。";
		else 
			fuyao1Text = "许多慢性病治疗需要长期坚持服药。建议您按时服药，定期就医。";
		
		// Both keys are written on every run, so they always come from the same status snapshot.
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_FUYAO, hs);
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_FUYAO1, fuyao1Text);
		return hs ;
	}
	
	/**
	 * 血压、血糖检测
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthPlanXueya(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_PLAN_XUEYA, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthPlanXueyaAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Returns "" when neither blood pressure nor blood sugar is flagged; with only one flagged,
	 * the else branch adds just that sentence.
	 */
	private static String getHealthPlanXueyaAction(SysConfig sysConfig,Context context){
		/*血压、血糖检测文案
		血压、血糖都异常时，用“为了了解血压、血糖控制状况，我们建议您定期测血压、血糖。”
		如果只有其中一个，提取“为了了解血压/血糖控制状况，我们建议您定期测血压/血糖。”  即可
		 * */
		String hs = "";
		if(status == null)
			status = getStatus(sysConfig, context);
		
		boolean pressureFlagged = false, sugarFlagged = false;
		if(status.isgaoxueya || status.isxueya)
			pressureFlagged = true;
		if(status.isgaoxuetang || status.isxuetang)
			sugarFlagged = true;
		
		// Both flags together produce one merged sentence instead of the two separate ones.
		if(pressureFlagged && sugarFlagged)
			hs += "为了了解血压、血糖控制状况，我们建议您定期测血压、血糖。";
		else{
			if(pressureFlagged)
				hs += "为了了解血压控制状况，我们建议您定期测血压。";
			if(sugarFlagged)
				hs += "为了了解血糖控制状况，我们建议您定期测血糖。";
		}
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_PLAN_XUEYA, hs);
		return hs ;
	}
	/**
	 * 日记中内容记录提醒
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthJilu(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_JILU, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthJiluAction(sysConfig, context);
		}
		return hs;
	}
	private static String getHealthJiluAction(SysConfig sysConfig,Context context){
		/*日记中内容记录提醒，完整格式如下：
		如果您执行了计划（内容），请更新健康记录，让我们了解您的状况，并针对不足给出建议。
		有食物项时以“吃了”开头，其余各项用“，”分隔。*/
		List<String> list = getList(sysConfig, context, "1");
		// Queries the items with the "1" argument on every run and ignores sList, so this text
		// follows the current selection regardless of cache state.
		String planItems = "", otherItems = "";
		//饮食调整
		if(DoArrayUtil.isInList("0101", list))
			planItems +="、蔬菜";
		if(DoArrayUtil.isInList("0116", list))
			planItems +="、水果";
		if(DoArrayUtil.isInList("0115", list))
			planItems +="、粗粮";
		if(DoArrayUtil.isInList("0118", list))
			planItems +="、鱼虾";
		if(DoArrayUtil.isInList("0117", list))
			planItems +="、豆制品";
		// Food names are joined with "、" and other actions with "，", so the two groups use
		// different separators.
		planItems = planItems.replaceFirst("、", "");
		//牛奶、运动、控烟、睡眠
		if(DoArrayUtil.isInList("0119", list))
			otherItems +="，喝了牛奶";
		if(DoArrayUtil.isInList("0521", list))
			otherItems +="，积极走路";
		if(DoArrayUtil.isInList("0601", list))
			otherItems +="，完全戒烟";
		if(DoArrayUtil.isInList("0602", list))
			otherItems +="，积极控烟";
		if(DoArrayUtil.isInList("0701", list))
			otherItems +="，睡足7小时";
		if(DoArrayUtil.isInList("0702", list))
			otherItems +="，12点上床睡觉";
		//检查
		if(DoArrayUtil.isInList("0801", list))
			otherItems +="，称了体重";
		if(DoArrayUtil.isInList("0911", list))
			otherItems +="，量了血压";
		if(DoArrayUtil.isInList("0921", list))
			otherItems +="，测了血糖";
		
		// With no food items, the first "，" is dropped and the remaining items become the whole
		// list. With food items, otherItems keeps its leading "，" as the joiner after "吃了". For
		// example, 0101 plus 0119 gives "吃了蔬菜，喝了牛奶".
		if(BaseUtil.isSpace(planItems)){
			otherItems = otherItems.replaceFirst("，", "");
			planItems = otherItems;
		}
		else{
			planItems = "吃了" + planItems+otherItems;
		}
		
		
		
		// If no code matched, planItems is "" and the parentheses in this sentence are left empty.
		String hs = "如果您执行了计划（"+ planItems +"），请更新健康记录，让我们了解您的状况，并针对不足给出建议。";
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_JILU, hs);
		return hs ;
	}
	/**
	 * 每周回顾提示
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthWeek(final SysConfig sysConfig,final Context context) {
		// Uses the single-argument read and tests only for null, unlike the other getters.
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_WEEK);
		// A stored "" counts as cached here, so after one run with no match the empty text is
		// returned without recomputing.
		if (hs==null) {
			hs = getHealthWeekAction(sysConfig, context);
		}
		return hs;
	}
	private static String getHealthWeekAction(SysConfig sysConfig,Context context){
		String hs = "";
		
		//设置抽取计划
		List<String> list = getList(sysConfig, context, "9");
		String t = "";
		//设置选项
		if(DoArrayUtil.isInList("01", list))//多吃有益食物
			t += "、多吃有益食物";
		if(DoArrayUtil.isInList("0201", list))//充足饮水
			t += "、充足饮水";
		if(DoArrayUtil.isInList("0211", list))//每天吃早餐
			t += "、每天吃早餐";
		if(DoArrayUtil.isInList("0221", list))//戒酒
			t += "、戒酒";
		if(DoArrayUtil.isInList("0222", list))//适量饮酒
			t += "、适量饮酒";
		if(DoArrayUtil.isInList("03", list))//改进饮食习惯
			t += "、改进饮食习惯";
		if(DoArrayUtil.isInList("07", list))//睡眠
			t += "、睡眠";
		if(DoArrayUtil.isInList("0901", list))//按时服药
			t += "、按时服药";
		t = t.replaceFirst("、", "");
		// With no match, hs stays "", and that empty value is what the null check in getHealthWeek
		// then keeps.
		if(!BaseUtil.isSpace(t))
			hs = "每周三，健康管理师将通过健康记录和您回顾最近"+t+"的执行状况。";
		
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_WEEK, hs);
		return hs ;
	}
	/**
	 * 是否选中
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthIsChoice(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_IS_CHOICE, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthIsChoiceAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Returns "1" if any of the three category codes is among the queried items, otherwise "0".
	 * Later matches only set the same value again.
	 */
	private static String getHealthIsChoiceAction(SysConfig sysConfig,Context context){
		/*
		 计划勾选：选中了饮食、控烟或睡眠计划时为"1"
		 */
		String hs = "0";
		
		// Queries with the "1" argument directly instead of using sList.
		List<String> list = getList(sysConfig, context, "1");
		if(DoArrayUtil.isInList("01", list))
			hs = "1";
		if(DoArrayUtil.isInList("06", list))
			hs = "1";
		if(DoArrayUtil.isInList("07", list))
			hs = "1";
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_IS_CHOICE, hs);
		return hs ;
	}
	/**
	 * 建议
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthJianyi(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_JIANYI, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthJianyiAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Every fragment ends with "，" so it slots straight into the template before "将第一时间…". With no
	 * match, title is "" and the template text runs on directly.
	 */
	private static String getHealthJianyiAction(SysConfig sysConfig,Context context){
		/*建议：
		我们将实时分析您的计划和动态，如发现您最近xxxxxxx，将第一时间推送建议，并在适当的时候提醒您。
		xxxxxx拼接，每句话都要以逗号结尾。*/
		
		String hs="";
		if(BaseUtil.isSpace(sList))
			sList = getList(sysConfig, context);
		String title = "";
		//饮食
		String title1 = "";
		if(DoArrayUtil.isInList("0101", sList))
			title1 += "、蔬菜";
		if(DoArrayUtil.isInList("0116", sList))
			title1 += "、水果";
		if(DoArrayUtil.isInList("0115", sList))
			title1 += "、粗粮";
		if(DoArrayUtil.isInList("0118", sList))
			title1 += "、鱼虾";
		if(DoArrayUtil.isInList("0117", sList))
			title1 += "、豆制品";
		title1 = title1.replaceFirst("、", "");
		// Food items form one clause and are not listed separately; milk gets its own clause
		// below.
		if(!BaseUtil.isSpace(title1))
			title += title1+"吃得太少，";
		if(DoArrayUtil.isInList("0119", sList))
			title += "牛奶喝得太少，";
		if(DoArrayUtil.isInList("0521", sList))
			title += "走路太少，";
		if(DoArrayUtil.isInList("06", sList))
			title += "控烟不理想，";
		if(DoArrayUtil.isInList("07", sList))
			title += "睡眠不足，";
		
		//身体管理
		String title2 = "";
		if(DoArrayUtil.isInList("0801", sList))
			title2 += "、体重";
		if(DoArrayUtil.isInList("0911", sList))
			title2 += "、血压";
		if(DoArrayUtil.isInList("0921", sList))
			title2 += "、血糖";
		title2 = title2.replaceFirst("、", "");
		if(!BaseUtil.isSpace(title2))
			title += title2+"控制得不好，";
		
		String title3 = "";
		if(DoArrayUtil.isInList("0201", sList))
			title3 += "、喝水";
		if(DoArrayUtil.isInList("0211", sList))
			title3 += "、吃早餐";
		title3 = title3.replaceFirst("、", "");
		if(!BaseUtil.isSpace(title3))
			title += "没有按时"+title3+"，";
		if(DoArrayUtil.isInList("0907", sList))
			title += "没有按时吃药，";
		//摄取控制
		String title4 = "";
		if(DoArrayUtil.isInList("0231", sList))
			title4 += "、脂肪";
		if(DoArrayUtil.isInList("0232", sList))
			title4 += "、胆固醇";
		if(DoArrayUtil.isInList("0233", sList))
			title4 += "、高嘌呤食物";
		if(DoArrayUtil.isInList("0234", sList))
			title4 += "、高GI食物";
		title4 = title4.replaceFirst("、", "");
		if(!BaseUtil.isSpace(title4))
			title += "没有很好控制"+title4+"的摄取，";
		
		// The fragments follow the order of the checks above: diet, exercise, smoking, sleep,
		// indicators, habits, medicine, then intake.
		hs = "我们将实时分析您的计划和动态，如发现您最近"+title+"将第一时间推送建议，并在适当的时候提醒您。";
		 
		sysConfig.setCustomConfig(CONFIG_HEALTH_JIANYI, hs);
		return hs ;
	}
	/**
	 * 异常提醒
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static String getHealthTixing(final SysConfig sysConfig,final Context context) {
		String hs = sysConfig.getCustomConfig(CONFIG_HEALTH_TIXING, "");
		if (BaseUtil.isSpace(hs)) {
			hs = getHealthTixingAction(sysConfig, context);
		}
		return hs;
	}
	/**
	 * Lists the problem areas joined with "、" inside a fixed sentence. With no match, the sentence
	 * is still built, with nothing between "如发现" and "，".
	 */
	private static String getHealthTixingAction(SysConfig sysConfig,Context context){
		/*异常提醒，拼接格式：
		您的数据将自动上传云端，健康管理师如发现XXX，会给您发健康提醒短信。
		XXX为顿号分隔的问题项
		*/
		if(BaseUtil.isSpace(sList))
			sList = getList(sysConfig, context);

		String title = "";
		
		// Two-digit codes match here because getList adds each item's category code to the list
		// alongside its item code.
		if(DoArrayUtil.isInList("01", sList))//饮食
			title += "、饮食结构失衡";
		if(DoArrayUtil.isInList("05", sList))//运动
			title += "、运动不足";
		
		if(DoArrayUtil.isInList("08", sList))//体重
			title += "、体重控制不好";
		
		if(DoArrayUtil.isInList("0911", sList))//血压
			title += "、血压控制不好";
		if(DoArrayUtil.isInList("0921", sList))//血糖
			title += "、血糖控制不好";
		
		if(DoArrayUtil.isInList("06", sList))//控烟
			title += "、控烟不力问题";
		
		title = title.replaceFirst("、", "");
		
		// Always stored non-empty, so getHealthTixing computes it only once until setDiaryString
		// refreshes it.
		String hs = "您的数据将自动上传云端，健康管理师如发现"+title+"，会给您发健康提醒短信。";
		
		sysConfig.setCustomConfig(CONFIG_HEALTH_TIXING, hs);
		return hs ;
	}
	/**
	 * Loads only the chosen diary items. Each item contributes two entries, its category first and
	 * then its item number. This is why callers can test both a two-digit category code such as
	 * "01" and a four-digit item code such as "0101" against one list.
	 */
	private static List<String> getList(SysConfig sysConfig,Context context){
		BLLUsrDiaryItem bllDiaryItem = new BLLUsrDiaryItem(context);
		UsrDiaryItem udiPo = null;
		//读取计划选项
		List<UsrDiaryItem> items = bllDiaryItem.getUsrDiaryItemChoice(sysConfig.getUserID_());
		List<String> list = new ArrayList<String>();
		// Repeated categories are added again for each item, so the list can hold duplicates;
		// isInList lookups are unaffected.
		for (int i = 0; i < items.size(); i++) {
			udiPo = items.get(i);
			list.add(udiPo.getCategory());//分类
			list.add(udiPo.getItemNo());//选项
		}
		return list;
	}
	/**
	 * Same flattening as getList, but over all of the user's diary items rather than the chosen
	 * ones.
	 */
	private static List<String> getListAll(SysConfig sysConfig,Context context){
		BLLUsrDiaryItem bllDiaryItem = new BLLUsrDiaryItem(context);
		UsrDiaryItem udiPo = null;
		//读取全部计划选项
		List<UsrDiaryItem> items = bllDiaryItem.getUsrDiaryItemAll(sysConfig.getUserID_());
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			udiPo = items.get(i);
			list.add(udiPo.getCategory());//分类
			list.add(udiPo.getItemNo());//选项
		}
		return list;
	}
	/**
	 * Same flattening, with the query narrowed by the isChoice argument ("1" and "9" are the
	 * values passed in this class).
	 */
	private static List<String> getList(SysConfig sysConfig,Context context,String isChoice){
		BLLUsrDiaryItem bllDiaryItem = new BLLUsrDiaryItem(context);
		UsrDiaryItem udiPo = null;
		//读取计划选项
		List<UsrDiaryItem> items = bllDiaryItem.getUsrDiaryItem(sysConfig.getUserID_(),isChoice);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++) {
			udiPo = items.get(i);
			list.add(udiPo.getCategory());//分类
			list.add(udiPo.getItemNo());//选项
		}
		return list;
	}
	/**
	 * 目前状态
	 * @param sysConfig
	 * @param context
	 * @return
	 */
	public static Status getStatus(SysConfig sysConfig,Context context){
		//目前的状态
		Status status = new Status();
		
		// The local status shadows the static field, so this method always returns a fresh Status
		// and leaves the cache untouched; callers decide whether to store it.
		BLLUsrHaResult bllUsrHaResult = new BLLUsrHaResult(context);
		List<LibHaResult> lhrList = bllUsrHaResult.getUsrHaResult(sysConfig.getUserID_());
		LibHaResult lhrPo = null;
		List<String> resutlIDList = new ArrayList<String>();
		// Collects the user's assessment result IDs; each flag below is set only when its ID is
		// present in this list.
		for (int i = 0; i < lhrList.size(); i++) {
			lhrPo = lhrList.get(i);
			resutlIDList.add(lhrPo.getResultID());
		}
		//慢性病
		if (DoArrayUtil.isInList("020101",resutlIDList)) {
			// 高血压
			status.isgaoxueya = true;
			// ismanxingbing is a summary flag set by any of the five chronic-condition results.
			status.ismanxingbing = true;
		}
		if (DoArrayUtil.isInList("020301",resutlIDList)) {
			// 高血糖
			status.isgaoxuetang = true;
			status.ismanxingbing = true;
		}
		if (DoArrayUtil.isInList("020201",resutlIDList)) {
			// 高血脂
			status.isgaoxuezhi = true;
			status.ismanxingbing = true;
		}
		if (DoArrayUtil.isInList("020501",resutlIDList)) {
			// 高尿酸
			status.isgaoniaosuan = true;
			status.ismanxingbing = true;
		}
		if (DoArrayUtil.isInList("020401",resutlIDList)) {
			// 脂肪肝
			status.iszhifanggan = true;
			status.ismanxingbing = true;
		}
		//指标
		if ((DoArrayUtil.isInList("010103",resutlIDList))
				|| (DoArrayUtil.isInList("010104",resutlIDList))) {
			// 血压
			status.isxueya = true;
			// iszhibiao is a summary flag set by any of the indicator results below. Some
			// indicators accept either of two IDs.
			status.iszhibiao = true;
		}
		if (DoArrayUtil.isInList("010202",resutlIDList)) {
			// 血糖
			status.isxuetang = true;
			status.iszhibiao = true;
		}
		if ((DoArrayUtil.isInList("010302",resutlIDList))
				|| (DoArrayUtil.isInList("010303",resutlIDList))) {
			// 胆固醇
			status.isdanguchun = true;
			status.iszhibiao = true;
		}
		if ((DoArrayUtil.isInList("010402",resutlIDList))
				|| (DoArrayUtil.isInList("010403",resutlIDList))) {
			// 甘油三酯
			status.isganyousanzhi = true;
			status.iszhibiao = true;
		}
		if (DoArrayUtil.isInList("010502",resutlIDList)) {
			// 尿酸
			status.isniaosuan = true;
			status.iszhibiao = true;
		}

		// 饮食摄取
		if (DoArrayUtil.isInList("050101",resutlIDList))
			// 早餐
			status.iszaocan = true;
		
		if (DoArrayUtil.isInList("050201",resutlIDList))
			// 喝水
			status.isheshui = true;
		
		if (DoArrayUtil.isInList("050207",resutlIDList))
			// 蔬菜
			status.isshucai = true;

		if (DoArrayUtil.isInList("050209",resutlIDList))
			// 水果
			status.isshuiguo = true;

		if (DoArrayUtil.isInList("050202",resutlIDList))
			// 粗粮
			status.ischuliang = true;

		if (DoArrayUtil.isInList("050211",resutlIDList))
			// 牛奶
			status.isniunai = true;

		if (DoArrayUtil.isInList("050205",resutlIDList))
			// 鱼虾
			status.isyuxia = true;

		if (DoArrayUtil.isInList("050210",resutlIDList))
			// 豆制品
			status.isdouzhipin = true;

		if (DoArrayUtil.isInList("040102",resutlIDList)){
			// 超重
			status.ischaozhong = true;
			// Both results set istizhong, the flag the plan texts test, while ischaozhong and
			// isfeipang keep the specific case. The Yundong text reads only isfeipang.
			status.istizhong = true;
		}
		if (DoArrayUtil.isInList("040103",resutlIDList)){
			// 肥胖
			status.isfeipang = true;
			status.istizhong = true;
		}

		
		if (DoArrayUtil.isInList("060203",resutlIDList)){
			// 严重缺乏运动
			status.isyundong = true;
			status.isyundong2 = true;
		}

		// The severe result sets isshuimian2, and the milder result at 070102 sets isshuimian1.
		// Both also set the general isshuimian flag.
		if (DoArrayUtil.isInList("070103",resutlIDList)){
			// 睡眠严重不足
			status.isshuimian = true;
			status.isshuimian2 = true;
		}

		if ((DoArrayUtil.isInList("080103",resutlIDList))
				|| (DoArrayUtil.isInList("080104",resutlIDList))
				|| (DoArrayUtil.isInList("080105",resutlIDList))){
			// 吸烟
			status.isxiyan = true;
		}

		if (DoArrayUtil.isInList("080203",resutlIDList)){
			// 饮酒
			status.isyinjiu = true;
		}
		if (DoArrayUtil.isInList("040104",resutlIDList)){
			// 增重
			status.istizhong0 = true;
		}

		// 运动习惯良好：运动次数和运动时长两项同时存在
		if ((DoArrayUtil.isInList("060101",resutlIDList))
				&& (DoArrayUtil.isInList("060201",resutlIDList))){
			// isyundong0 requires both IDs; either one alone leaves the good-habit flag false.
			status.isyundong0 = true;
		}

		if (DoArrayUtil.isInList("070102",resutlIDList)){
			// 睡眠不足
			status.isshuimian1 = true;
			status.isshuimian = true;
		}

		if (DoArrayUtil.isInList("060202",resutlIDList)){
			// 缺乏运动
			status.isyundong1 = true;
			status.isyundong = true;
		}	
		
		// 年龄
		BLLUsrInfo bllUsrInfo=new BLLUsrInfo(context);
		UsrInfo uiPo=bllUsrInfo.getUsrInfo(sysConfig.getUserID_());
		// Age is derived from the stored birthday through DateUtil.getAge and then converted with
		// DoNumberUtil.intNullDowith. The Yundong text compares the result against 40.
		java.util.Date age=uiPo.getBirthday();
		int newage=DoNumberUtil.intNullDowith(DateUtil.getAge(age));
		status.age=newage;

		return status;
	}

	/**
	 * Inverse of getStringFromList. The pipe is escaped because split takes a regular expression.
	 * Trailing empty pieces are dropped, and "" yields a one-element list holding "".
	 */
	public static List<String> getListFromString(String s){
		List<String> list = new ArrayList<String>();
		String[] arr = s.split("\\|");
		for (String a : arr) {
			list.add(a);
		}
		return list;
	}
	/**
	 * Joins with "|" and no trailing separator; for example, ["a","b"] gives "a|b", and an empty
	 * list gives "".
	 */
	public static String getStringFromList(List<String> list){
		String s = "";
		for (int i = 0; i < list.size(); i++) {
			// The first element is added bare, so the separator appears only between elements.
			if(i==0)
				s += list.get(i);
			else
				s +="|"+ list.get(i);
		}
		
		return s;
	}
}
