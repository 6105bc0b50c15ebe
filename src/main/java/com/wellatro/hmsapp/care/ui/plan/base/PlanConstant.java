/*
 * Shared string keys and codes for the plan pages. They cover extra keys for passing items between
 * screens, the item numbers that are looked up in the diary and alarm tables, the config keys for
 * prompts shown once, and two-digit category codes. Each ItemNo code begins with its Cate code;
 * for example, WEIGHT "0801" falls under category "08".
 */
package com.wellatro.hmsapp.care.ui.plan.base;

public class PlanConstant {

	/**
	 * Keys for values passed between plan screens; these top-level fields are not final.
	 */
	public static String SHOW_TYPE = "show_type";

	public static String ITEM_NO = "item_no";

	public static String ITEM_NAME = "item_name";

	public static String ITEM_NOS = "item_nos";

	//页面的标题栏
	public static String BAR_TITLE = "BAR_TITLE";

	//标题的背景图
	public static String BAR_IMG = "BAR_IMG";
	
	/**
	 * Item numbers used as the ItemNo and AlarmID lookup values; P8_WeightPage uses the same
	 * "0801" as WEIGHT.
	 */
	public static class ItemNo {
		// 监督按时服药，code=0901；测量血糖，code=0921；记录体重，code=0801；服药监督，code=0901；
		public final static String MEDICINE = "0901";
		public final static String SUGAR = "0921";
		public final static String WEIGHT = "0801";
		
		public final static String SMOKE = "0601";
		
		public final static String SPORT_WALK="0521";//步行
		
		public final static String SLEEP = "0701";
		
		public final static String PRESSURE= "0911";
		
	}

	// 单独测量血糖，运动设置，营养提醒 的为了显示一次的配置
	public static class OnceShowType {
		/**
		 * Keys that record whether a page's prompt has already been shown once.
		 */
		public final static String MEDICINE = "care_plan_medicine";
		public final static String SPORT = "care_plan_sport";
		public final static String SUGAR = "care_plan_sugar";
		/**
		 * Matches the oneConfig value set in P8_WeightPage.
		 */
		public final static String WEIGHT = "care_plan_weight";
		
		public final static String PRESSURE = "care_plan_pressure";
		
		public final static String SMOKE = "care_plan_smoke";
		public final static String SLEEP = "care_plan_sleep";
		public final static String NUTR = "care_plan_nutr";
	}
	
	/**
	 * Several categories share "09", so category alone cannot tell medicine, pressure and sugar
	 * apart; the full ItemNo is needed for that.
	 */
	public static class Cate {
		// 监督按时服药；测量加压加糖，记录体重
		public final static String MEDICINE = "09";
		public final static String PRESSURE = "09";
		public final static String SUGAR = "09";
		public final static String WEIGHT = "08";
		//早睡   管理
		public final static String SLEEP = "07";
		
		
		//戒烟戒酒
		public final static String SMOKE = "06";
		
		public final static String SPORT = "05";
		
		public final static String NUTR = "04";
		
		
		public final static String HOT = "03";
		
		public final static String HABIT = "02";
		
		public final static String FOOD = "01";
		
		
		public final static String PRESSURESUGAR="09";
		
	};
}
