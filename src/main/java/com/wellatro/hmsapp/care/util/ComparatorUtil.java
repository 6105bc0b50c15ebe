/*
 * Three comparators order UsrMonthlyFood items by their category string with a RuleBasedCollator
 * whose rule lists category names in the wanted order. The variants differ only in that list. Each
 * compare call builds its collator anew from the rule.
 */
package com.wellatro.hmsapp.care.util;

import com.wellatro.hmsapp.care.entity.UsrMonthlyFood;

import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Comparator;

/**
 * 比较器基本用法
 *
 */
public class ComparatorUtil {
	
	/**
	 * 膳食结构通用的模板
	 *
	 */
	public static class FoodComparatorOne implements Comparator<UsrMonthlyFood>{
		
		/**
		 * Categories sort in the order they appear in myrule, first listed first. If the rule
		 * fails to parse, or either item or its category is null, the pair counts as equal, so a
		 * stable sort such as Collections.sort leaves it in place.
		 */
		@Override
		public int compare(UsrMonthlyFood o1, UsrMonthlyFood o2) {
			String myrule = "<蔬菜<菌菇<根茎<水果";
			RuleBasedCollator myrulecollato = null;
			try {
				myrulecollato = new RuleBasedCollator(myrule);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(myrulecollato != null && o1 != null && o2 != null && o1.getCategory() != null && o2.getCategory() != null){
				return myrulecollato.compare(o1.getCategory(), o2.getCategory());
			}
			return 0;
		}
		
	}
	
	/**
	 * 膳食结构通用的模板
	 *
	 */
	public static class FoodComparatorTwo implements Comparator<UsrMonthlyFood>{
		
		/**
		 * Same scheme as FoodComparatorOne, with its own category list.
		 */
		@Override
		public int compare(UsrMonthlyFood o1, UsrMonthlyFood o2) {
			String myrule = "<蔬菜<海藻<粗粮<水果";
			RuleBasedCollator myrulecollato = null;
			try {
				myrulecollato = new RuleBasedCollator(myrule);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(myrulecollato != null && o1 != null && o2 != null && o1.getCategory() != null && o2.getCategory() != null){
				return myrulecollato.compare(o1.getCategory(), o2.getCategory());
			}
			return 0;
		}
		
	}
	
	
	/**
	 * 膳食结构通用的模板
	 *
	 */
	public static class FoodComparatorThree implements Comparator<UsrMonthlyFood>{
		
		/**
		 * Same scheme again, with a three-name list.
		 */
		@Override
		public int compare(UsrMonthlyFood o1, UsrMonthlyFood o2) {
			String myrule = "<蔬菜<豆类<坚果";
			RuleBasedCollator myrulecollato = null;
			try {
				myrulecollato = new RuleBasedCollator(myrule);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(myrulecollato != null && o1 != null && o2 != null && o1.getCategory() != null && o2.getCategory() != null){
				return myrulecollato.compare(o1.getCategory(), o2.getCategory());
			}
			return 0;
		}
		
	}
	

}
