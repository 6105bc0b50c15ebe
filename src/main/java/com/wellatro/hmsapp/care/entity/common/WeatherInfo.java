/*
 * Holds weather data that Gson fills from JSON keys matching the field names, then derives today's
 * temperatures and which day the report is for. temp1 is split on "~", and each side has "℃"
 * stripped; anything that is not a whole number gives the value 999. date_y is parsed with the
 * pattern yyyy年M月d日 and compared with DateUtil's today or yesterday. json is transient, so Gson
 * skips it when filling or writing the object.
 */
package com.wellatro.hmsapp.care.entity.common;

import com.wellatro.hmsapp.care.util.DateUtil;
import com.wellatro.hmsapp.care.util.DoNumberUtil;

import java.util.Date;

/**
 * 天气信息，由 Gson 按接口返回的 JSON 键名填充
 */
public class WeatherInfo {
	private String city;//城市
	private String date_y;//日期 yyyy年M月d日
	private String temp1;//今天 最高℃~最低℃
	private String temp2;//明天
	private String temp3;//后天
	private String temp4;//大后天
	private String temp6;//昨天
	private String img1;//天气图标编号
	private String img2;
	private String img3;
	private String img4;
	private String weather1;//天气
	private String wind1;//风力
	private String pm;//空气质量指数
	private String pm25;//空气质量
	private transient String json;//原始JSON

	public String getCity() {
		return city;
	}
	public String getDate_y() {
		return date_y;
	}
	public String getTemp1() {
		return temp1;
	}
	public String getTemp2() {
		return temp2;
	}
	public String getTemp3() {
		return temp3;
	}
	public String getTemp4() {
		return temp4;
	}
	public String getTemp6() {
		return temp6;
	}
	public String getImg1() {
		return img1;
	}
	public String getImg2() {
		return img2;
	}
	public String getImg3() {
		return img3;
	}
	public String getImg4() {
		return img4;
	}
	public String getWeather1() {
		return weather1;
	}
	public String getWind1() {
		return wind1;
	}
	public String getPm() {
		return pm;
	}
	public String getPm25() {
		return pm25;
	}
	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * 今天的气温是否同时有最高和最低
	 */
	public boolean isNormal() {
		return temp1 != null && temp1.split("~").length == 2;
	}

	/**
	 * 今天最高气温，取不到时为999
	 */
	public int getDayOneMaxTemp() {
		return getTemp(0);
	}

	/**
	 * 今天最低气温，只有一个气温时取该值，取不到时为999
	 */
	public int getDayOneMinTemp() {
		return getTemp(isNormal() ? 1 : 0);
	}

	private int getTemp(int index) {
		if (temp1 == null) {
			return 999;
		}
		// For "30℃~22℃", index 0 gives "30" and index 1 gives "22". With a single value "25℃",
		// getDayOneMinTemp asks for index 0, so the split is never indexed out of range.
		String t = temp1.split("~")[index].replace("℃", "").trim();
		if (!t.matches("-?\\d+")) {
			return 999;
		}
		return DoNumberUtil.intNullDowith(t);
	}

	/**
	 * 是否是今天的天气
	 */
	public boolean isToday() {
		return isDay(DateUtil.getTodayDate());
	}

	/**
	 * 是否是昨天的天气
	 */
	public boolean isYesToday() {
		return isDay(DateUtil.getYesterdayDate());
	}

	private boolean isDay(Date day) {
		Date d = DateUtil.getDate("yyyy年M月d日", date_y);
		// Compared by exact milliseconds, so both dates must carry the same time of day to match.
		return d != null && d.getTime() == day.getTime();
	}
}
