package com.wellatro.hmsapp.care.ui.plan.util;

import android.content.Context;

import com.wellatro.hmsapp.care.bll.BLLUsrDiaryItem;
import com.wellatro.hmsapp.care.util.SysConfig;

/**
 * 说明 : 生活规划 行动计划日记关键字 辅助
 */
public class DiaryItemQueryUtil {

	/**
	 * 属性BLL对象
	 */
	private static BLLUsrDiaryItem bllItem = null;
	
	private static int USR_ID = 0;
	
	/**
	 * 是否存在用户的行动计划日记项目
	 * @param context
	 * @param itemNo 
	 * @return
	 */
	public static boolean isItemsExisted(Context context, String itemNo){
		// The BLL object is made on the first call; the user ID is read on each call, so a later
		// login is followed.
		if(bllItem == null){
			bllItem = new BLLUsrDiaryItem(context);
		}
		USR_ID = SysConfig.getConfig(context).getUserID_();
		return checkedInfo(context, itemNo);
	}
	
	/**
	 * 判断用户是否存在剩余大类和小类ID
	 * @param context
	 * @param item 行动计划日记项目ID集 格式：big:s1,s2,s3
	 * @return
	 */
	private static boolean checkedInfo(Context context, String item){
		boolean flag = false;
		// Format is "big:s1,s2"; only the IDs after the colon are checked, and true comes from the
		// first one the user has. Input with no colon gives false.
		String[] items = item.split(":");
		if(items.length>=2){
			String[] itemSplits = items[1].split(",");
			for(String string:itemSplits){
				if(bllItem.getItemByItemNo(USR_ID, string)!=null){
						flag = true;
				}else{
					flag = false;
				}
				if(flag)
					break;
			}
		}
		return flag;
	}
	
	/**
	 * 根据用户选项的值，组合放入计划日记文本列表展示
	 * @param mContext 当前环境
	 * @param judges 计划日记条件
	 * @param judges_txts 计划日记文本提示
	 * @return
	 */
	public static String composeResult(Context mContext, String[] judges, String[] judges_txts){
		String tempTxt = "";
		for(int i = 0; i < judges.length; i++){
			// judges and judges_txts are matched by index, so judges_txts must be at least as long
			// as judges.
			if(isItemsExisted(mContext, judges[i])){
				if(tempTxt.length() > 0)
					tempTxt += "，";
				tempTxt += judges_txts[i];
			}
		}
		return tempTxt;
	}
}
