package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.os.Handler;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.WeatherInfo;
import com.wellatro.hmsapp.care.net.InformationNET;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps weather code strings to drawables in three sizes. Several codes share one icon, for example
 * codes 7, 8, 19 and 21 all map to the light-rain image. Codes that are not listed fall back to
 * the sunny icon.
 */
public class WeatherUtil {
	
	public static final String COMMAND_WEATHER 	 = "command_refresh_weather_info";
	
	/**
	 * Holds the raw JSON from the latest successful refresh.
	 */
	public static final String CONFIG_WEATHER_INFO 	   = "config_weather_info";
	/**
	 * Holds the previous today record, written only by the rollover in refreshWeather.
	 */
	public static final String CONFIG_YES_WEATHER_INFO = "config_yes_weather_info";
	public static final String CONFIG_WEATHER_CITY_CODE 		= "config_weather_city_code";
	// 默认的城市天气代码
	public static final String CONFIG_WEATHER_CITY_CODE_MOREN 	= "101280601";
	/**
	 * Sent to the handler passed to refreshWeather after a successful save.
	 */
	public static final int MSG_FRONT_GET_WEATHER_SUCCESS 	 = 20000001;	
	public static final int CONFIG_WEIGHT_CHANGE 	         = 20000002;
	// 默认的天气的图标
	private static Map<String,Integer> WeatherIconMap=new HashMap<String,Integer>();
	static {
		//晴
		WeatherIconMap.put("0", R.drawable.d00);
		//多云
		WeatherIconMap.put("1", R.drawable.d01);
		//阴
		WeatherIconMap.put("2", R.drawable.d02);
		//阵雨
		WeatherIconMap.put("3", R.drawable.d03);
		//雷阵雨
		WeatherIconMap.put("4", R.drawable.d04);
		//雷阵雨伴有冰雹
		WeatherIconMap.put("5", R.drawable.d04);
		//雨夹雪
		WeatherIconMap.put("6", R.drawable.d14);
		//小雨
		WeatherIconMap.put("7", R.drawable.d07);
		//中雨
		WeatherIconMap.put("8", R.drawable.d07);
		//冻雨
		WeatherIconMap.put("19", R.drawable.d07);
		//小到中雨
		WeatherIconMap.put("21", R.drawable.d07);
		//大雨
		WeatherIconMap.put("9", R.drawable.d10);	
		//暴雨
		WeatherIconMap.put("10", R.drawable.d10);	
		//大暴雨
		WeatherIconMap.put("11", R.drawable.d10);	
		//特大暴雨
		WeatherIconMap.put("12", R.drawable.d10);	
		//中到大雨
		WeatherIconMap.put("22", R.drawable.d10);	
		//大到暴雨
		WeatherIconMap.put("23", R.drawable.d10);	
		//暴雨到大暴雨
		WeatherIconMap.put("24", R.drawable.d10);	
		//大暴雨到特大暴雨
		WeatherIconMap.put("25", R.drawable.d10);	
		//阵雪
		WeatherIconMap.put("13", R.drawable.d13);
		//小雪
		WeatherIconMap.put("14", R.drawable.d14);
		//中雪
		WeatherIconMap.put("15", R.drawable.d14);
		//大雪
		WeatherIconMap.put("16", R.drawable.d14);
		//暴雪
		WeatherIconMap.put("17", R.drawable.d14);
		//小到中雪
		WeatherIconMap.put("26", R.drawable.d14);
		//中到大雪
		WeatherIconMap.put("27", R.drawable.d14);
		//大到暴雪
		WeatherIconMap.put("28", R.drawable.d14);
		//雾
		WeatherIconMap.put("18", R.drawable.d18);
		//沙尘暴
		WeatherIconMap.put("20", R.drawable.d30);
		//浮尘
		WeatherIconMap.put("29", R.drawable.d30);
		//扬沙
		WeatherIconMap.put("30", R.drawable.d30);
		//强沙尘暴
		WeatherIconMap.put("31", R.drawable.d30);
		//霾	
		WeatherIconMap.put("53", R.drawable.d30);
	}
	// 小图的map
	private static Map<String,Integer> WeatherSmallIconMap=new HashMap<String,Integer>();
	static {
		//晴
		WeatherSmallIconMap.put("0", R.drawable.weather_icon_sunny_s);
		//多云
		WeatherSmallIconMap.put("1", R.drawable.weather_icon_cloudy_sun_s_main);
		//阴
		WeatherSmallIconMap.put("2", R.drawable.weather_icon_cloudy_s_main);
		//阵雨
		WeatherSmallIconMap.put("3", R.drawable.weather_icon_cloudy_rain_s);
		//雷阵雨
		WeatherSmallIconMap.put("4", R.drawable.weather_icon_thunderstorm_s);
		//雷阵雨伴有冰雹
		WeatherSmallIconMap.put("5", R.drawable.weather_icon_thunderstorm_s);
		//雨夹雪
		WeatherSmallIconMap.put("6", R.drawable.weather_icon_partly_snow_s);
		//小雨
		WeatherSmallIconMap.put("7", R.drawable.weather_icon_light_rain_s);
		//中雨
		WeatherSmallIconMap.put("8", R.drawable.weather_icon_light_rain_s);
		//冻雨
		WeatherSmallIconMap.put("19", R.drawable.weather_icon_light_rain_s);
		//小到中雨
		WeatherSmallIconMap.put("21", R.drawable.weather_icon_light_rain_s);
		//大雨
		WeatherSmallIconMap.put("9", R.drawable.weather_icon_heavry_rain_s);	
		//暴雨
		WeatherSmallIconMap.put("10", R.drawable.weather_icon_heavry_rain_s);	
		//大暴雨
		WeatherSmallIconMap.put("11", R.drawable.weather_icon_heavry_rain_s);	
		//特大暴雨
		WeatherSmallIconMap.put("12", R.drawable.weather_icon_heavry_rain_s);	
		//中到大雨
		WeatherSmallIconMap.put("22", R.drawable.weather_icon_heavry_rain_s);	
		//大到暴雨
		WeatherSmallIconMap.put("23", R.drawable.weather_icon_heavry_rain_s);	
		//暴雨到大暴雨
		WeatherSmallIconMap.put("24", R.drawable.weather_icon_heavry_rain_s);	
		//大暴雨到特大暴雨
		WeatherSmallIconMap.put("25", R.drawable.weather_icon_heavry_rain_s);	
		//阵雪
		WeatherSmallIconMap.put("13", R.drawable.weather_icon_partly_snow_s);
		//小雪
		WeatherSmallIconMap.put("14", R.drawable.weather_icon_snow_s);
		//中雪
		WeatherSmallIconMap.put("15", R.drawable.weather_icon_snow_s);
		//大雪
		WeatherSmallIconMap.put("16", R.drawable.weather_icon_snow_s);
		//暴雪
		WeatherSmallIconMap.put("17", R.drawable.weather_icon_snow_s);
		//小到中雪
		WeatherSmallIconMap.put("26", R.drawable.weather_icon_snow_s);
		//中到大雪
		WeatherSmallIconMap.put("27", R.drawable.weather_icon_snow_s);
		//大到暴雪
		WeatherSmallIconMap.put("28", R.drawable.weather_icon_snow_s);
		//雾
		WeatherSmallIconMap.put("18", R.drawable.weather_icon_haze_s);
		//沙尘暴
		WeatherSmallIconMap.put("20", R.drawable.weather_icon_gale_s);
		//浮尘
		WeatherSmallIconMap.put("29", R.drawable.weather_icon_gale_s);
		//扬沙
		WeatherSmallIconMap.put("30", R.drawable.weather_icon_gale_s);
		//强沙尘暴
		WeatherSmallIconMap.put("31", R.drawable.weather_icon_gale_s);
		//霾	
		WeatherSmallIconMap.put("53", R.drawable.weather_icon_gale_s);
	}
	// 大图的map
	private static Map<String,Integer> WeatherBigIconMap=new HashMap<String,Integer>();
	static {
		//晴
		WeatherBigIconMap.put("0", R.drawable.weather_icon_sunny_l);
		//多云
		WeatherBigIconMap.put("1", R.drawable.weather_icon_cloudy_sun_l);
		//阴
		WeatherBigIconMap.put("2", R.drawable.weather_icon_cloudy_l);
		//阵雨
		WeatherBigIconMap.put("3", R.drawable.weather_icon_cloudy_rain_l);
		//雷阵雨
		WeatherBigIconMap.put("4", R.drawable.weather_icon_thunderstorm_l);
		//雷阵雨伴有冰雹
		WeatherBigIconMap.put("5", R.drawable.weather_icon_thunderstorm_l);
		//雨夹雪
		WeatherBigIconMap.put("6", R.drawable.weather_icon_partly_snow_l);
		//小雨
		WeatherBigIconMap.put("7", R.drawable.weather_icon_light_rain_l);
		//中雨
		WeatherBigIconMap.put("8", R.drawable.weather_icon_light_rain_l);
		//冻雨
		WeatherBigIconMap.put("19", R.drawable.weather_icon_light_rain_l);
		//小到中雨
		WeatherBigIconMap.put("21", R.drawable.weather_icon_light_rain_l);
		//大雨
		WeatherBigIconMap.put("9", R.drawable.weather_icon_heavry_rain_l);	
		//暴雨
		WeatherBigIconMap.put("10", R.drawable.weather_icon_heavry_rain_l);	
		//大暴雨
		WeatherBigIconMap.put("11", R.drawable.weather_icon_heavry_rain_l);	
		//特大暴雨
		WeatherBigIconMap.put("12", R.drawable.weather_icon_heavry_rain_l);	
		//中到大雨
		WeatherBigIconMap.put("22", R.drawable.weather_icon_heavry_rain_l);	
		//大到暴雨
		WeatherBigIconMap.put("23", R.drawable.weather_icon_heavry_rain_l);	
		//暴雨到大暴雨
		WeatherBigIconMap.put("24", R.drawable.weather_icon_heavry_rain_l);	
		//大暴雨到特大暴雨
		WeatherBigIconMap.put("25", R.drawable.weather_icon_heavry_rain_l);	
		//阵雪
		WeatherBigIconMap.put("13", R.drawable.weather_icon_partly_snow_l);
		//小雪
		WeatherBigIconMap.put("14", R.drawable.weather_icon_snow_l);
		//中雪
		WeatherBigIconMap.put("15", R.drawable.weather_icon_snow_l);
		//大雪
		WeatherBigIconMap.put("16", R.drawable.weather_icon_snow_l);
		//暴雪
		WeatherBigIconMap.put("17", R.drawable.weather_icon_snow_l);
		//小到中雪
		WeatherBigIconMap.put("26", R.drawable.weather_icon_snow_l);
		//中到大雪
		WeatherBigIconMap.put("27", R.drawable.weather_icon_snow_l);
		//大到暴雪
		WeatherBigIconMap.put("28", R.drawable.weather_icon_snow_l);
		//雾
		WeatherBigIconMap.put("18", R.drawable.weather_icon_haze_l);
		//沙尘暴
		WeatherBigIconMap.put("20", R.drawable.weather_icon_gale_l);
		//浮尘
		WeatherBigIconMap.put("29", R.drawable.weather_icon_gale_l);
		//扬沙
		WeatherBigIconMap.put("30", R.drawable.weather_icon_gale_l);
		//强沙尘暴
		WeatherBigIconMap.put("31", R.drawable.weather_icon_gale_l);
		//霾	
		WeatherBigIconMap.put("53", R.drawable.weather_icon_gale_l);
	}
	
	/**
	 * 获取昨天的天气纪录
	 */
	public static WeatherInfo getYestodayWeatherInfo(Context context) {
		String wJson   = SysConfig.getConfig(context).getCustomConfig(CONFIG_YES_WEATHER_INFO);
		WeatherInfo wI = null;
		// A blank stored value returns null without parsing.
		if (BaseUtil.isSpace(wJson)) return wI;
		Gson gson = new Gson();
		// 直接转换到天气对象里，然后原始的json串放置到对象里使用
		wI = gson.fromJson(wJson, WeatherInfo.class);
		wI.setJson(wJson);
		// Only a record dated yesterday is returned. An older copy still in config yields null.
		if (!wI.isYesToday()) wI = null;
		return wI;
	}
	
	public static WeatherInfo getTodayWeatherInfo(Context context) {
		String wJson   = SysConfig.getConfig(context).getCustomConfig(CONFIG_WEATHER_INFO);
		LogUtil.i("wJson",wJson);
		WeatherInfo wI = null;
		if (BaseUtil.isSpace(wJson)) return wI;
		Gson gson = new Gson();
		// 直接转换到天气对象里，然后原始的json串放置到对象里使用
		wI = gson.fromJson(wJson, WeatherInfo.class);
		// The checks run in this order and each one rejects the record: no object, no date_y,
		// weather1 equal to "无", a day-one high of 999, then a date other than today. Any failure
		// returns null, never stale data.
		if(wI==null)return null;
		if(wI.getDate_y()==null)return null;	
		wI.setJson(wJson);
		//如果返回数据中天气为空
		if(wI.getWeather1().equals("无")) wI = null;
		/**
		 * 当天最高气温为999则不正常。
		 * getDayOneMaxTemp() 表示当天的日间最高气温
		 */
		else if(wI.getDayOneMaxTemp() == 999) wI = null;
		// 是否是当天的天气信息，计算是否是当天的数据
		else if (!wI.isToday()) wI = null;
		return wI;
	}
	
	/**
	 * 刷新天气的操作，结果保存到配置中，用于别的地方的调用
	 */
	public static boolean refreshWeather(Context context,Handler handler) {
		// Returns false when the fetched JSON is blank or an exception is caught. Every other path
		// returns true, including a blank city code.
		// With no city saved, the built-in default code is used, so this branch is skipped only
		// when a blank code was stored explicitly.
		String cityCode  = SysConfig.getConfig(context).getCustomConfig(WeatherUtil.CONFIG_WEATHER_CITY_CODE,WeatherUtil.CONFIG_WEATHER_CITY_CODE_MOREN);
		if (!BaseUtil.isSpace(cityCode)) {
			try {
				InformationNET iNET = new InformationNET(context);
				// 刷新天气的过程
				String weatherJson = iNET.getWeather(cityCode);
				// 如果现在的存储中已经存在今日的天气了，则将其转存为昨日天气
				String localTodayWeather2Yes = SysConfig.getConfig(context).getCustomConfig(WeatherUtil.CONFIG_WEATHER_INFO);
				// The old record is read before the save below overwrites it. It is copied to the
				// yesterday key only when its date is yesterday, so a second refresh on the same
				// day leaves yesterday's copy alone. This also runs when the fetch came back
				// blank.
				if (!BaseUtil.isSpace(localTodayWeather2Yes)) {
					Gson gson = new Gson();
					// 将现有存储中的天气转成对象
					WeatherInfo curI =gson.fromJson(localTodayWeather2Yes, WeatherInfo.class);
					// 判断是不是昨天的
					if (curI!=null&&!BaseUtil.isSpace(curI.getDate_y())&&curI.isYesToday()) {
						SysConfig.getConfig(context).setCustomConfig(CONFIG_YES_WEATHER_INFO, localTodayWeather2Yes);
					}
				}
				LogUtil.i("weatherJson",weatherJson);
				// A blank response is never saved and no message is sent, so the previous today
				// record stays in place.
				if (BaseUtil.isSpace(weatherJson)) return false;
				// 将刷新完成后的weatherInfo信息保存
				SysConfig.getConfig(context).setCustomConfig(WeatherUtil.CONFIG_WEATHER_INFO, weatherJson);
				// 如果是前台的话，更新信息
				if (handler != null) {
					// Sent only after the new JSON is saved, so a receiver that calls
					// getTodayWeatherInfo reads the fresh record.
					handler.sendEmptyMessage(MSG_FRONT_GET_WEATHER_SUCCESS);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	/**
	 * 根据天气图标编码返回天气图标的resId<br/>
	 * 目前通过编码对天气图标进行内置，需要在外部扩展了的对应编码加入到该方法里，如果对应不上，将返回默认的晴天图标<br/>
	 * 目前支持的编码如下：<br/>
	"0","晴"<br/>
	"1","多云"<br/>
	"2","阴"<br/>
	"3","阵雨"<br/>
	"4","雷阵雨"<br/>
	"5","雷阵雨伴有冰雹"<br/>
	"6","雨夹雪"<br/>
	"7","小雨"<br/>
	"8","中雨"<br/>
	"9","大雨"<br/>
	"10","暴雨"<br/>
	"11","大暴雨"<br/>
	"12","特大暴雨"<br/>
	"13","阵雪"<br/>
	"14","小雪"<br/>
	"15","中雪"<br/>
	"16","大雪"<br/>
	"17","暴雪"<br/>
	"18","雾"<br/>
	"19","冻雨"<br/>
	"20","沙尘暴"<br/>
	"21","小到中雨"<br/>
	"22","中到大雨"<br/>
	"23","大到暴雨"<br/>
	"24","暴雨到大暴雨"<br/>
	"25","大暴雨到特大暴雨"<br/>
	"26","小到中雪"<br/>
	"27","中到大雪"<br/>
	"28","大到暴雪"<br/>
	"29","浮尘"<br/>
	"30","扬沙"<br/>
	"31","强沙尘暴"<br/>
	"53","霾"<br/>
	 */
	public static int getWeatherIcon(String weatherIcon) {
		// Unknown or null codes are not found in the HashMap and fall back to d00. A new code must
		// be added to all three maps, or the sizes will disagree.
		Integer iconResId = WeatherIconMap.get(weatherIcon);
		return null!=iconResId?iconResId.intValue():R.drawable.d00;
	}
	/**
	 * 根据天气图标编码返回天气图标的resId<br/>
	 * 目前通过编码对天气图标进行内置，需要在外部扩展了的对应编码加入到该方法里，如果对应不上，将返回默认的晴天图标<br/>
	 * 目前支持的编码如下：<br/>
	"0","晴"<br/>
	"1","多云"<br/>
	"2","阴"<br/>
	"3","阵雨"<br/>
	"4","雷阵雨"<br/>
	"5","雷阵雨伴有冰雹"<br/>
	"6","雨夹雪"<br/>
	"7","小雨"<br/>
	"8","中雨"<br/>
	"9","大雨"<br/>
	"10","暴雨"<br/>
	"11","大暴雨"<br/>
	"12","特大暴雨"<br/>
	"13","阵雪"<br/>
	"14","小雪"<br/>
	"15","中雪"<br/>
	"16","大雪"<br/>
	"17","暴雪"<br/>
	"18","雾"<br/>
	"19","冻雨"<br/>
	"20","沙尘暴"<br/>
	"21","小到中雨"<br/>
	"22","中到大雨"<br/>
	"23","大到暴雨"<br/>
	"24","暴雨到大暴雨"<br/>
	"25","大暴雨到特大暴雨"<br/>
	"26","小到中雪"<br/>
	"27","中到大雪"<br/>
	"28","大到暴雪"<br/>
	"29","浮尘"<br/>
	"30","扬沙"<br/>
	"31","强沙尘暴"<br/>
	"53","霾"<br/>
	 */
	public static int getSmallWeatherIcon(String weatherIcon) {
		// Falls back to the small sunny icon for codes missing from the small map.
		Integer iconResId = WeatherSmallIconMap.get(weatherIcon);
		return null!=iconResId?iconResId.intValue():R.drawable.weather_icon_sunny_s;
	}
	/**
	 * 根据天气图标编码返回天气图标的resId<br/>
	 * 目前通过编码对天气图标进行内置，需要在外部扩展了的对应编码加入到该方法里，如果对应不上，将返回默认的晴天图标<br/>
	 * 目前支持的编码如下：<br/>
	"0","晴"<br/>
	"1","多云"<br/>
	"2","阴"<br/>
	"3","阵雨"<br/>
	"4","雷阵雨"<br/>
	"5","雷阵雨伴有冰雹"<br/>
	"6","雨夹雪"<br/>
	"7","小雨"<br/>
	"8","中雨"<br/>
	"9","大雨"<br/>
	"10","暴雨"<br/>
	"11","大暴雨"<br/>
	"12","特大暴雨"<br/>
	"13","阵雪"<br/>
	"14","小雪"<br/>
	"15","中雪"<br/>
	"16","大雪"<br/>
	"17","暴雪"<br/>
	"18","雾"<br/>
	"19","冻雨"<br/>
	"20","沙尘暴"<br/>
	"21","小到中雨"<br/>
	"22","中到大雨"<br/>
	"23","大到暴雨"<br/>
	"24","暴雨到大暴雨"<br/>
	"25","大暴雨到特大暴雨"<br/>
	"26","小到中雪"<br/>
	"27","中到大雪"<br/>
	"28","大到暴雪"<br/>
	"29","浮尘"<br/>
	"30","扬沙"<br/>
	"31","强沙尘暴"<br/>
	"53","霾"<br/>
	 */
	public static int getBigWeatherIcon(String weatherIcon) {
		// Falls back to the large sunny icon for codes missing from the large map.
		Integer iconResId = WeatherBigIconMap.get(weatherIcon);
		return null!=iconResId?iconResId.intValue():R.drawable.weather_icon_sunny_l;
	}
}
