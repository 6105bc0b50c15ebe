/*
 * Shows one detail view whose class is chosen from the intent. By default, the ITEM_NO extra is
 * looked up in the static FoodVieMap. When a SHOW_TYPE extra is present, it instead indexes the
 * SmokeViews array and the bar background changes. The chosen class is instantiated through
 * ClassReflectUtil with the activity context as its single constructor argument, and the result is
 * added only when it is non-null.
 */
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
import com.wellatro.hmsapp.care.ui.plan.factory.smoke.S_1moreView;
import com.wellatro.hmsapp.care.ui.plan.factory.smoke.S_2setView;
import com.wellatro.hmsapp.care.ui.plan.factory.smoke.S_3nigotiView;
import com.wellatro.hmsapp.care.ui.plan.factory.smoke.S_4pointView;
import com.wellatro.hmsapp.care.ui.plan.factory.smoke.S_5changeView;
import com.wellatro.hmsapp.care.ui.plan.util.ClassReflectUtil;

import java.util.HashMap;
import java.util.Map;

public class P501_HotDetailPage extends PlanBasePageDetail
{

	/**
	 * Keys are item numbers received as ITEM_NO. A number with no entry yields a null class.
	 */
	private static Map<String, Class> FoodVieMap = new HashMap<String, Class>();

	/**
	 * 戒烟小贴士（P2_SmokePage 打开，传 PlanConstant.SHOW_TYPE），下标即 P2_SmokePage.Smoke2ShowType
	 */
	private static Class[] SmokeViews = new Class[] { S_1moreView.class, S_2setView.class,
		S_3nigotiView.class, S_4pointView.class, S_5changeView.class };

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
		Class viewClass = FoodVieMap.get(itemNo);
		// SHOW_TYPE takes priority over ITEM_NO. Its value must be 0 to 4, or the array access
		// throws; for example, 2 selects S_3nigotiView.
		if (getIntent().hasExtra(PlanConstant.SHOW_TYPE)) {
			setBarBackgroud(R.drawable.page_jkcjjh_t1);
			viewClass = SmokeViews[getIntent().getIntExtra(PlanConstant.SHOW_TYPE, 0)];
		}
		View view = ClassReflectUtil.createViewByItemNo(viewClass,
		    new Class[] { Context.class }, new Object[] { mContext });
		// Without a mapped class the result can be null, and then the page body stays empty.
		if (view != null) {
			this.addMyView(view);
		}
	}
}
