/*
 * Builds a vertical LinearLayout for a list of health results: each result adds one H702_Item
 * header with a status icon and title, followed by one H702_Item_Child per non-blank detail field.
 * The first pass over the results fills two parallel lists, groupData and childData, that share
 * one index, and the second pass turns them into views. All child items share one ImageLoader
 * singleton, whose memory cache clear() empties before stopping it.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.LibHaResult;
import com.wellatro.hmsapp.care.ui.estimate.health.H702_Item;
import com.wellatro.hmsapp.care.ui.estimate.health.H702_Item_Child;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListView {
	
	private Context mContext;
	private List<LibHaResult> userHaResultArray;
	/**
	 * The same instance is passed to every child item and is the one that clear() releases.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public GroupListView(Context context, List<LibHaResult> userHaResultArray) {
		this.mContext = context;
		this.userHaResultArray = userHaResultArray;
	}
	
	/**
	 * 构建分组列表的View
	 * 
	 * @return LinearLayout
	 */
	public LinearLayout getGroupListView() {
		LinearLayout grouplayout = new LinearLayout(mContext);
		grouplayout.setOrientation(LinearLayout.VERTICAL);
		// 先把整个grouplayout清空
		grouplayout.removeAllViews();
		List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();

		// groupData and childData gain exactly one entry per result, so index i in the view loop
		// below refers to the same result in both lists.
		for (int i = 0; i < userHaResultArray.size(); i++) {
			LibHaResult libHaResult = userHaResultArray.get(i);
			Map<String, String> parentMap = new HashMap<String, String>();
			
			String property = libHaResult.getProperty();
			// Property "0" selects the good icon and "1" the caution icon; any other value, null
			// excepted, selects the dangerous icon. The drawable id is stored as a string.
			if (property.equals("0")) {
				parentMap.put("tv_property", DoNumberUtil.IntToStr(R.drawable.health_report_icon_good));
			} else if (property.equals("1")) {
				parentMap.put("tv_property", DoNumberUtil.IntToStr(R.drawable.health_report_icon_caution));
			} else {
				parentMap.put("tv_property", DoNumberUtil.IntToStr(R.drawable.health_report_icon_dangerous));
			}
			parentMap.put("tv_title", libHaResult.getTitle());
			groupData.add(parentMap);
			
			// 判断各项是否有值，没值不显示
			List<String> libGroup = new ArrayList<String>();
			if(!BaseUtil.isSpace(libHaResult.getSuggestion())){
				libGroup.add(libHaResult.getSuggestion());
			}
			if(!BaseUtil.isSpace(libHaResult.getIllustration())){
				// The illustration name minus ".jpg" is looked up as a drawable, so "x.jpg"
				// resolves to the drawable named x; Android returns 0 when no such resource
				// exists. Text entries and this id string share the key "tv_suggestion".
				int resId = mContext.getResources().getIdentifier(libHaResult.getIllustration().replace(".jpg", ""), "drawable", mContext.getPackageName());
				libGroup.add(DoNumberUtil.IntToStr(resId));
			}
			if(!BaseUtil.isSpace(libHaResult.getNutrition())){
				libGroup.add(libHaResult.getNutrition());
			}
			if(!BaseUtil.isSpace(libHaResult.getExercise())){
				libGroup.add(libHaResult.getExercise());
			}
			if(!BaseUtil.isSpace(libHaResult.getLifestyle())){
				libGroup.add(libHaResult.getLifestyle());
			}
			if(!BaseUtil.isSpace(libHaResult.getDoctor())){
				libGroup.add(libHaResult.getDoctor());
			}
			List<Map<String, Object>> listChild = new ArrayList<Map<String, Object>>();
			for (String child : libGroup) {
				Map<String, Object> childMap = new HashMap<String, Object>();
				childMap.put("tv_suggestion", child);
				listChild.add(childMap);
			}
			childData.add(listChild);
		}
		for (int i = 0; i < groupData.size(); i++) {
			Map<String, String> groupmap = groupData.get(i);
			H702_Item item = new H702_Item(mContext, groupmap.get("tv_property"), groupmap.get("tv_title"));
			grouplayout.addView(item);
			for (Map<String, Object> childCardMap : childData.get(i)) {
				H702_Item_Child item_child = new H702_Item_Child(mContext, childCardMap.get("tv_suggestion"), imageLoader);
				grouplayout.addView(item_child);
			}
		}
		
		return grouplayout;
	}
	
	/**
	 * 清除加载 imageloader 占用的内存
	 */
	public void clear(){
		// Exceptions from clearing or stopping are swallowed, so clear() never throws.
		try {
			if (imageLoader != null) {
				LogUtil.e("result","资源回收");
				imageLoader.clearMemoryCache();
				imageLoader.stop();
				LogUtil.e("result","资源回收完毕");
			}
		} catch (Exception e) {
		}
	}
	
}
