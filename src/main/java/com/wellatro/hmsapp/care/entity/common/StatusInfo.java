/*
 * Tree of status sections that converts to and from JSON with Gson: toString serializes the whole
 * object and fromJson builds one back from text. Public field names, including their snake_case
 * forms, are used directly as JSON keys, and each section is a static nested class whose week
 * lists hold small wrapper objects of one or two fields. Only diary exists on a new instance;
 * every other section is null until assigned or parsed.
 */
package com.wellatro.hmsapp.care.entity.common;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StatusInfo {


	/**
	 * Because Gson omits nulls by default, a new instance serializes as {"diary":{}}: record_days
	 * and every other section are null and are left out.
	 */
	public Diary diary =new Diary();

	
	public List<Achieve> achieve = null;
	
	public List<Advice> advice = null;

	public Sport sport = null;
	
	/**
	 * Resolves to the nested StatusInfo.Step below, not the top-level Step in this package,
	 * because a member class shadows a package class of the same name; the smoke field likewise
	 * uses the nested Smoke.
	 */
	public Step step = null;
	
	public Weight weight = null;
	
	public Sleep sleep = null;
	
	public Smoke smoke = null;
	
	public Food food = null;
	
	public BloodPressure bloodpressure = null;
	
	public BloodSugar bloodsugar = null;


	/**
	 * Creates a new Gson on each call; sections that are null are left out of the output rather
	 * than written as null.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	
	/**
	 * Inverse of toString: keys must match the field names exactly because no naming policy is
	 * set, unknown keys are ignored, and malformed text makes Gson throw JsonSyntaxException.
	 */
	public static StatusInfo fromJson(String josn)
	{
		Gson gson = new Gson();
		return gson.fromJson(josn, StatusInfo.class);
	}
	
	/**
	 * This class and every other nested class keep a public no-argument constructor, which Gson
	 * calls when parsing, so field initializers run and keys missing from the JSON leave those
	 * defaults in place.
	 */
	public static class Diary
	{
		public String record_days;
		
		public Diary()
		{
		}




		

	}
	
	public static class Achieve
	{
		public String achieve_string;
		
		public Achieve()
		{
		}

	}
	
	public static class Sport
	{
		public String target;
		public String target_count;
		public String last_sport_minutes;
		public String last_sport_calorie;
		public String last_sport_date;
		public String last_week_sport_review;
		/**
		 * Starts empty, so a parsed Sport without this key still gives an iterable list; an
		 * explicit JSON null replaces it with null.
		 */
		public List<SportValue> week_sport_value = new ArrayList<SportValue>();
		
		public Sport()
		{
		}
		
		/**
		 * Wraps one value per element, so the JSON array holds objects such as
		 * {"sport_value":"30"} rather than bare strings.
		 */
		public static class SportValue
		{
			public String sport_value;
			public SportValue()
			{
			}
		}


	}
	
	public static class Advice
	{
		public String advice_string;
		
		public Advice()
		{
		}

	}
	
	public static class Step
	{
		public String target;
		public String target_count;
		public String last_sport_steps;
		public String last_sport_distance;
		public String last_sport_minutes;
		public String last_sport_calorie;
		public String last_sport_date;
		public String last_week_sport_review;
		public List<StepValue> week_step_value = new ArrayList<StepValue>();
		
		public Step()
		{
		}
		
		public static class StepValue
		{
			public String steps_value;
			public StepValue()
			{
			}
		}


	}
	
	public static class Weight
	{
		public String target;
		public String total;
		public String last_weight_value;
		public String last_weight_date;
		public String total_weight_change;
		public String last_weight_change;
		
		public List<WeightValue> week_weight_value = new ArrayList<WeightValue>();

		public Weight()
		{
		}
		
		public static class WeightValue
		{
			public String weight_value;
			public WeightValue()
			{
			}
		}

	}
	
	public static class Sleep
	{
		public String target;
		public List<WeekSleep> week_sleep = new ArrayList<WeekSleep>();

		public Sleep()
		{
		}
		
		public static class WeekSleep
		{
			public String sleep_value;
			public String sleep_action;
			public WeekSleep()
			{
			}
		}

	}
	
	public static class Smoke
	{
		public String target;
		public String target_count;
		public List<WeekSmokeValue> week_smoke_value = new ArrayList<WeekSmokeValue>();
		public String smoke_review;
		public String attach;
		
		public Smoke()
		{
		}
		
		public static class WeekSmokeValue
		{
			public String smoke_value;
			public WeekSmokeValue()
			{
			}
		}

	}
	
	public static class Food
	{
		public String subtitle;

		public List<WeekReLiang> week_reliang = new ArrayList<WeekReLiang>();
		public List<YouyiShiwu> youyishiwu = new ArrayList<YouyiShiwu>();
		public List<XiGuan> xiguan = new ArrayList<XiGuan>();

		public Food()
		{
		}
		
		public static class WeekReLiang
		{
			public String reliang_action;
			public String reliang_status;
			public WeekReLiang()
			{
			}
		}
		/**
		 * Has the same field names as FoodStatus but is a separate type, so moving data between
		 * the two takes an explicit copy.
		 */
		public static class YouyiShiwu
		{
			public String food_name;
			public String food_value;
			public String food_review;
			public YouyiShiwu()
			{
			}
		}
		public static class XiGuan
		{
			public String xiguan_name;
			public String xiguan_status;
			public XiGuan()
			{
			}
		}


	}
	
	public static class BloodPressure
	{
		public String target;//目标
		public List<WeekBloodPressureValue> week_blood_pressure_value = new ArrayList<WeekBloodPressureValue>();

		public String first_blood_pressure_value;//首次测量,

		public String last_blood_pressure_value;//最新一次测量

		public String last_blood_pressure_date;//最新一次测量

		public String last_blood_pressure_change;//最新一次变化
		public BloodPressure()
		{
		}
		public static class WeekBloodPressureValue
		{
			public String blood_pressure_value1;
			public String blood_pressure_value2;
			public WeekBloodPressureValue()
			{
			}
		}
		


	}
	
	public static class BloodSugar
	{
		public String target;//目标
		public List<WeekBloodSugarValue> week_blood_sugar_value = new ArrayList<WeekBloodSugarValue>();

		//首次测量,
		public String first_blood_sugar_value;
		//最新一次测量
		public String last_blood_sugar_value;
		//最新一次测量
		public String last_blood_sugar_date;
		//最新一次变化
		public String last_blood_sugar_change;
		public BloodSugar()
		{
		}
		public static class WeekBloodSugarValue
		{
			public String blood_sugar_value;
			public WeekBloodSugarValue()
			{
			}
		}

	}


}
