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

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * 点击某个饮食分类 跳转到某界面后内容显示
 */
public class P401_FoodDetailPage extends PlanBasePageDetail {

	/**
	 * Maps item numbers to food view classes. Each class needs a public constructor taking exactly
	 * one Context, because it is built by reflection.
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
		View view = createViewByItemNo(itemNo);
		// The view is null when reflective construction failed. Those failures are only logged,
		// and the page then stays without content.
		if (view != null) {
			super.addMyView(view);
		}

	}

	/**
	 * 根据ItemNo显示不同的内容
	 * @param itemNo
	 *            编号
	 */
	private View createViewByItemNo(final String itemNo) {

		View view = null;

		try {
			Class viewClass = FoodVieMap.get(itemNo);
			Class[] parms = new Class[] { Context.class };
			Object[] parameters = new Object[] { mContext };
			Constructor constructor;
			// getConstructor finds public constructors only, with this exact parameter list.
			constructor = viewClass.getConstructor(parms);
			view = (View) constructor.newInstance(parameters);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return view;

	}

}
