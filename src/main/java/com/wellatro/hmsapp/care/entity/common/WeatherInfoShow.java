/*
 * Holds one row of the forecast list as five display strings: weekday, date as M/dd, weather icon
 * number, high temperature and low temperature. Values are stored and returned as given, with no
 * parsing or checks.
 */
package com.wellatro.hmsapp.care.entity.common;

/**
 * 天气预报列表的一行
 */
public class WeatherInfoShow {
	private String context1;//星期
	private String context2;//日期 M/dd
	private String context3;//天气图标编号
	private String context4;//最高气温
	private String context5;//最低气温
	public String getContext1() {
		return context1;
	}
	public void setContext1(String context1) {
		this.context1 = context1;
	}
	public String getContext2() {
		return context2;
	}
	public void setContext2(String context2) {
		this.context2 = context2;
	}
	public String getContext3() {
		return context3;
	}
	public void setContext3(String context3) {
		this.context3 = context3;
	}
	public String getContext4() {
		return context4;
	}
	public void setContext4(String context4) {
		this.context4 = context4;
	}
	public String getContext5() {
		return context5;
	}
	public void setContext5(String context5) {
		this.context5 = context5;
	}
}
