/*
 * Holds two static lookup tables that are filled once at class load. Both use the same plan codes
 * as keys, two-digit category codes and four-digit item codes; one maps a code to an icon drawable
 * and the other to a display title.
 */
package com.wellatro.hmsapp.care.ui.plan.util;

import com.wellatro.hmsapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明 : 生活计划界面，资源文件辅助
 */

public class PlanResUtil {

	/**
	 * Keys must match those of PlanTitleMap; a code not listed here gives null from get.
	 */
	public static Map<String, Integer> PlanIconMap = new HashMap<String, Integer>();
	public static Map<String, String> PlanTitleMap;
	
	static {
		
		PlanIconMap.put("01", R.drawable.icon_mbyzd_17);
		PlanIconMap.put("02", R.drawable.icon_mbyzd_07);
		PlanIconMap.put("03", R.drawable.icon_mbyzd_01);
		PlanIconMap.put("04", R.drawable.icon_mbyzd_09);
		PlanIconMap.put("05", R.drawable.icon_mbyzd_05);
		PlanIconMap.put("06", R.drawable.icon_mbyzd_08);
		PlanIconMap.put("07", R.drawable.icon_mbyzd_18);
		
		PlanIconMap.put("0801", R.drawable.icon_mbyzd_15);
		PlanIconMap.put("0901", R.drawable.icon_mbyzd_27);
		PlanIconMap.put("0911", R.drawable.icon_mbyzd_25);
		PlanIconMap.put("0921", R.drawable.icon_mbyzd_26);
		
		
		// The titles are the labels shown for the same codes that select the icons above.
		PlanTitleMap = new HashMap<String, String>();
		
		PlanTitleMap.put("01", "多吃有益食物");
		PlanTitleMap.put("02", "改进饮食习惯");
		PlanTitleMap.put("03", "控制饮食热量");
		PlanTitleMap.put("04", "补充营养");
		PlanTitleMap.put("05", "积极运动");
		PlanTitleMap.put("06", "戒烟减烟");
		PlanTitleMap.put("07", "增加睡眠");
		
		PlanTitleMap.put("0801", "监测体重");
		PlanTitleMap.put("0901", "按时服药");
		PlanTitleMap.put("0911", "监测血压");
		PlanTitleMap.put("0921", "监测血糖");
	}
}
