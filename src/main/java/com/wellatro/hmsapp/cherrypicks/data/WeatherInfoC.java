/*
 * Read-only row with every value kept as a string, temperatures and weather code included, so the
 * reader must parse any number; there are no setters.
 */
package com.wellatro.hmsapp.cherrypicks.data;

/**
 * 一天的天气预报，天气列表的一行。
 */
public class WeatherInfoC {

	/* 日期 */
	private String context1;

	/* 星期 */
	private String context2;

	/* 天气代码 */
	private String context3;

	/* 最高温度 */
	private String context4;

	/* 最低温度 */
	private String context5;

	public String getContext1() {
		return context1;
	}

	public String getContext2() {
		return context2;
	}

	public String getContext3() {
		return context3;
	}

	public String getContext4() {
		return context4;
	}

	public String getContext5() {
		return context5;
	}
}
