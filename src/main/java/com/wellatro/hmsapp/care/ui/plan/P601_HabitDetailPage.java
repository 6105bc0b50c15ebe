/*
 * Opens the detail view for one eating-habit item. The static FoodVieMap maps item numbers to view
 * classes, and P6_HabitPage also reads it to decide whether a row has a detail page. onCreate
 * builds the mapped view reflectively with the context, keeps it in the view field and adds it
 * when it is non-null. onResume, which runs after onCreate, resets the reminder clock when that
 * view is an H_8drinkWater.
 */
package com.wellatro.hmsapp.care.ui.plan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.ui.plan.base.PlanBasePageDetail;
import com.wellatro.hmsapp.care.ui.plan.base.PlanConstant;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_1ctlFat;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_2ctlChole;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_3offDrink;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_4crlGi;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_5crlPurine;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_6ctlSalt;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_7eatBreakfast;
import com.wellatro.hmsapp.care.ui.plan.factory.habit.H_8drinkWater;
import com.wellatro.hmsapp.care.ui.plan.util.ClassReflectUtil;

import java.util.HashMap;
import java.util.Map;

public class P601_HabitDetailPage extends PlanBasePageDetail
{
	/**
	 * Public so P6_HabitPage.existDetailPage can query it. "0221" and "0222" share H_3offDrink,
	 * and any number not listed here has no detail page.
	 */
	public static Map<String, Class> FoodVieMap = new HashMap<String, Class>();
	View view = null;
	@Override
	protected void beforeGuideCreate()
	{
		super.beforeGuideCreate();
	}

	static
	{
			
		FoodVieMap.put("0201", H_8drinkWater.class);    //喝白开水
		FoodVieMap.put("0211", H_7eatBreakfast.class);  
		FoodVieMap.put("0221", H_3offDrink.class);
		FoodVieMap.put("0222", H_3offDrink.class);
		FoodVieMap.put("0231", H_1ctlFat.class);
		FoodVieMap.put("0232", H_2ctlChole.class);
		FoodVieMap.put("0233", H_5crlPurine.class);
		FoodVieMap.put("0234", H_4crlGi.class);
		FoodVieMap.put("0235", H_6ctlSalt.class);
	}
  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBarBackgroud(R.drawable.page_jkcjjh_t11);
		final String itemNo = getIntent().getStringExtra(PlanConstant.ITEM_NO);
		this.setTitle(getIntent().getStringExtra(PlanConstant.ITEM_NAME));
		view = ClassReflectUtil.createViewByItemNo(FoodVieMap
		    .get(itemNo), new Class[] { Context.class }, new Object[] { mContext });
		if (view != null) {
			this.addMyView(view);
		}
	}


	@Override
	protected void onResume()
	{
		
		super.onResume();
		try {
			// The name comparison matches only H_8drinkWater itself, not subclasses. When view is
			// null, getClass throws; the exception is caught and printed, so onResume still
			// completes.
			if(view.getClass().getName().equals(H_8drinkWater.class.getName())){
			  ((H_8drinkWater)view).resetClock(this.userSysID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
		
}
