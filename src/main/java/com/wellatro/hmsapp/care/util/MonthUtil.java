/*
 * Holds a static map from month numbers 1 to 12 to lowercase three-letter English month
 * abbreviations, filled once when the class loads.
 */
package com.wellatro.hmsapp.care.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 月份工具类
 * 
 * */
public class MonthUtil {

	/**
	 * A lookup with a key outside 1 to 12, such as 0 or 13, returns null.
	 */
	public static Map<Integer, String> LibSeasonFoodMonthMap = new HashMap<Integer, String>();
	static{
		
		LibSeasonFoodMonthMap.put(1, "jan");
		LibSeasonFoodMonthMap.put(2, "feb");
		LibSeasonFoodMonthMap.put(3, "mar");
		LibSeasonFoodMonthMap.put(4, "apr");
		LibSeasonFoodMonthMap.put(5, "may");
		LibSeasonFoodMonthMap.put(6, "jun");
		LibSeasonFoodMonthMap.put(7, "jul");
		LibSeasonFoodMonthMap.put(8, "aug");
		LibSeasonFoodMonthMap.put(9, "sep");
		LibSeasonFoodMonthMap.put(10, "oct");
		LibSeasonFoodMonthMap.put(11, "nov");
		LibSeasonFoodMonthMap.put(12, "dec");
		
	}
	
	
}
