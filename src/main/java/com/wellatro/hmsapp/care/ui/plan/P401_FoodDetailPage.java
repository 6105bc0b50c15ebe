/*
 * Shows the detail page for one food category. The item number passed in the intent selects a view
 * class from FoodVieMap, and ClassReflectUtil creates it through its Context constructor. The
 * resulting view becomes the page content, and the item name from the intent becomes the title.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePageDetail;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.factory.food.F_1vegetable;
import com.wellatro.hmsapp.care.ui.plan.factory.food.F_2fruit;
import com.wellatro.hmsapp.care.ui.plan.factory.food.F_3cereals;
import com.wellatro.hmsapp.care.ui.plan.factory.food.F_4milk;
import com.wellatro.hmsapp.care.ui.plan.factory.food.F_5shrimp;
import com.wellatro.hmsapp.care.ui.plan.factory.food.F_6bean;
import com.wellatro.hmsapp.care.ui.plan.util.ClassReflectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击某个饮食分类 跳转到某界面后内容显示
 */
public class P401_FoodDetailPage extends PlanBasePageDetail {

	/**
	 * Maps food item numbers to the six view classes; each class needs a constructor that takes a
	 * single Context.
	 */
	private static Map<String, Class> FoodVieMap = new HashMap<String, Class>();

	static {
		FoodVieMap.put("0101", F_1vegetable.class);
		FoodVieMap.put("0116", F_2fruit.class);
		FoodVieMap.put("0115", F_3cereals.class);
		FoodVieMap.put("0119", F_4milk.class);
		FoodVieMap.put("0118", F_5shrimp.class);
		FoodVieMap.put("0117", F_6bean.class);
	}

	@Override
	protected void beforeGuideCreate() {
		super.beforeGuideCreate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setBarBackgroud(R.drawable.page_jkcjjh_t5);

		String itemNo = getIntent().getStringExtra(PlanConstant.ITEM_NO);
		super.setTitle(getIntent().getStringExtra(PlanConstant.ITEM_NAME));
		// An item number that is not in the map passes null as the class.
		View view = ClassReflectUtil.createViewByItemNo(FoodVieMap.get(itemNo),
				new Class[] { Context.class }, new Object[] { mContext });
		// The view is null when the item number has no view class or reflective construction
		// failed. Those failures are only logged, and the page then stays without content.
		if (view != null) {
			super.addMyView(view);
		}

	}

}
