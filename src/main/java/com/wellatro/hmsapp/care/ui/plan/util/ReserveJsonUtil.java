/*
 * Wraps the JSON kept in a diary item's reserve text, which holds a count and a comma-separated
 * list of selected indexes. The stored text uses # for {, $ for } and * for a double quote. The
 * constructor turns that back into JSON and toString encodes it again, so an update goes
 * createJson, then the setters, then toString.
 */
package com.wellatro.hmsapp.care.ui.plan.util;

import com.wellatro.hmsapp.care.util.BaseUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明 : 预留字段JSON解析封装 辅助
 */

public class ReserveJsonUtil {

	private JSONObject reserveJson = null;
	
	//当前选中键名
	public static final String JSON_SELECTED = "selected";
	
	//管理故事数目
	public static final String JSON_COUNT = "count";
	
	private ReserveJsonUtil(String json){
		try {
			if(!BaseUtil.isSpace(json)){
				// For example, "#*count*:2,*selected*:*0,3*$" becomes
				// {"count":2,"selected":"0,3"}.
				reserveJson = new JSONObject(json
						.replaceAll("#","\\{")
						.replaceAll("\\$", "\\}")
						.replaceAll("\\*","\""));
			}else{
				// Blank input gets defaults, so getCount gives 0 and getSelectedIndexs gives an
				// empty array.
				reserveJson = new JSONObject();
				reserveJson.put(JSON_COUNT, 0);
				reserveJson.put(JSON_SELECTED, "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static ReserveJsonUtil createJson(String json){
		return new ReserveJsonUtil(json);
	}
	
	/**
	 * 获取存储故事数
	 * @return
	 */
	public int getCount(){
		// Stays -1 when the key is absent or is not an int.
		int i = -1;
		
		try {
			i = reserveJson.getInt(JSON_COUNT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return i;
	}
	
	/**
	 * 更改存储故事数
	 * @param count
	 */
	public void setCount(int count){
		try {
			reserveJson.put(JSON_COUNT, count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取选中索引
	 * @return
	 */
	public int[] getSelectedIndexs(){
		int[] selectedIndex = new int[0];
		try {
			String selected = reserveJson.getString(JSON_SELECTED);
			if(!BaseUtil.isSpace(selected)){
				// For example, "0,3" yields {0, 3}, and a blank value yields an empty array.
				String[] sels = selected.split(",");
				selectedIndex = new int[sels.length];
				for(int i = 0; i < sels.length; i++)
					selectedIndex[i] = DoNumberUtil.intNullDowith(sels[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return selectedIndex;
	}
	
	/**
	 * 设置选中索引
	 * @param selectIndexs
	 */
	public void setSelectedIndex(String selectIndexs){
		try {
			reserveJson.put(JSON_SELECTED, selectIndexs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	@Override
	public String toString() {
		// Reverses the constructor's substitutions so the text can be stored in the reserve field.
		return reserveJson.toString()
				.replaceAll("\\{","#")
				.replaceAll("\\}","\\$")
				.replaceAll("\"","\\*");
	}
	
}
