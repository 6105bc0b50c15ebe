/*
 * Filters plan options for the current user by checking small text conditions against profile data
 * and stored result records. get makes one shared instance with the first context and reads the
 * user info at that point. checkedInfo parses each condition recursively, and createFilterOptions
 * keeps the options whose condition passes. isResultExisted builds the static result BLL lazily,
 * so the static checks work even if get was never called.
 */
package com.wellatro.hmsapp.care.ui.plan.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrHaResult;
import com.wellatro.hmsapp.care.ui.plan.base.PlanUserInfo;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明 : 制定目前功能，过虑条件辅助
 */

public class HaResultQueryUtil {


	//结果BLL
	private static BLLUsrHaResult bllResult = null;
	
	//用户信息对象
	private static PlanUserInfo usrInfo = null;
	
	private static HaResultQueryUtil queryUtil = null;
	
	private Context context = null;
	
	private HaResultQueryUtil(Context context){
		this.context = context;
		usrInfo = new PlanUserInfo(context);
		bllResult = new BLLUsrHaResult(context);
	}
	
	/**
	 * Returns the first instance ever made, so a context passed on a later call is ignored.
	 */
	public static HaResultQueryUtil get(Context context){
		if(queryUtil == null)
			queryUtil = new HaResultQueryUtil(context);
		return queryUtil;
	}
	
	/**
	 * 是否存在用户的结果记录
	 * @param context
	 * @param usrID
	 * @param resultIDs 
	 * @return
	 */
	public static boolean isResultExisted(Context context, int usrID, String resultIDs){
		if(bllResult == null)
			bllResult = new BLLUsrHaResult(context);
		String[] ids = resultIDs.split(",");
		boolean flag = bllResult.havedResult(usrID, ids);
		return flag;
	}
	
	
	/**
	 * 根据过滤条件，判断用户信息是否符合条件
	 * @param info 用户信息对象
	 * @param flag 过滤符
	 * @return true or false
	 */
	public static boolean checkedInfo(Context context, PlanUserInfo info, String flag){
		boolean isFalg = false;
		//"&"组合条件检验
		if(flag.contains("&")){
			// '&' is tested before '#', so it binds looser: "a#b&c" means (a or b) and c. Every
			// part must pass, and the loop stops at the first failure.
			String[] conds = flag.split("&");
			isFalg = true;
			for(String string : conds){
				isFalg = checkedInfo(context, info, string);
				if(!isFalg)
					break;
			}
		}else if(flag.contains("#")){
			// Any part may pass, and the loop stops at the first success; if no part passes, the
			// result stays false.
			String[] conds = flag.split("#");
			for(String string : conds){
				isFalg = checkedInfo(context, info, string);
				if(isFalg)
					break;
			}
		}else{
			if(flag.contains("all")){
				isFalg = true;
			}else{
				// A leaf like "age:40_sex:1" passes for a user aged 45 with sex 1. A user age of
				// -1, or a required sex of -1, acts as a wildcard.
				if(flag.contains("age")){
					String[] res = flag.split("_");	
					int age = DoNumberUtil.intNullDowith(res[0].split(":")[1]);    //返回的年龄
					int sex = DoNumberUtil.intNullDowith(res[1].split(":")[1]);	   //性别
					
					if((info.age >= age || info.age == -1) && (sex == info.sex || sex == -1))
						isFalg = true;
				}else if(flag.contains("noresult")){
					// This check comes before "result" because "noresult" also contains that word.
					// A leaf with none of the known words stays false.
					String[] results = flag.split(":");
					isFalg = !isResultExisted(context, info.userId, results[1]);
				}else if(flag.contains("result")){
					String[] results = flag.split(":");
					isFalg = isResultExisted(context, info.userId, results[1]);
				}
			}
		}
		
		return isFalg;
	}
	
	/**
	 * 根据用户数据进行自定义选项的筛选
	 * @param problems 选项过滤条件
	 * @param wordOps 总的选项内容
	 * @return 筛选后的选项
	 */
	public String[][] createFilterOptions(String[] problems, String[][] wordOps){
		List<String[]> list = new ArrayList<String[]>();
		String[][] wordOptions;
		for(int i = 0; i < problems.length; i++){
			// problems and wordOps are parallel arrays: option i is kept when condition i passes,
			// and the original order is kept.
			if(checkedInfo(context, usrInfo, problems[i])){
				list.add(wordOps[i]);
			}
		}
		wordOptions = new String[list.size()][];
		list.toArray(wordOptions);
		return wordOptions;
	}
}
