package com.wellatro.hmsapp.care.ui.plan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePageDetail;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.factory.hot.H_1ctlHotView;
import com.wellatro.hmsapp.care.ui.plan.factory.hot.H_2ctlHotFoodView;
import com.wellatro.hmsapp.care.ui.plan.factory.hot.H_3noNeightView;
import com.wellatro.hmsapp.care.ui.plan.factory.hot.H_4noSnacksView;
import com.wellatro.hmsapp.care.ui.plan.factory.hot.H_5noDrinkView;
import com.wellatro.hmsapp.care.ui.plan.util.ClassReflectUtil;

import java.util.HashMap;
import java.util.Map;

public class P501_HotDetailPage extends PlanBasePageDetail
{

	/**
	 * Maps item numbers of the category "03" rows in P6_HabitPage to their detail views. Each
	 * class needs a constructor taking a Context, the only signature passed to createViewByItemNo.
	 */
	private static Map<String, Class> FoodVieMap = new HashMap<String, Class>();

	@Override
	protected void beforeGuideCreate()
	{
		super.beforeGuideCreate();
	}

	static
	{
		FoodVieMap.put("0301", H_1ctlHotView.class);
		FoodVieMap.put("0305", H_2ctlHotFoodView.class);
		FoodVieMap.put("0311", H_3noNeightView.class);
		FoodVieMap.put("0312", H_4noSnacksView.class);
		FoodVieMap.put("0313", H_5noDrinkView.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBarBackgroud(R.drawable.page_jkcjjh_t12);
		String itemNo = getIntent().getStringExtra(PlanConstant.ITEM_NO);
		this.setTitle(getIntent().getStringExtra(PlanConstant.ITEM_NAME));
		View view = ClassReflectUtil.createViewByItemNo(FoodVieMap
		    .get(itemNo), new Class[] { Context.class }, new Object[] { mContext });
		// An item number with no entry here, or a view that was not built, adds nothing below the
		// title.
		if (view != null) {
			this.addMyView(view);
		}
	}
}
