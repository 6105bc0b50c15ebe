/*
 * Mutable bean for one bar: a label, an integer value, a colour level and an explanation.
 */
package com.wellatro.hmsapp.care.entity.common;

public class PlanBarResult {
	private String barText;
	private int barNum;
	private int barColorLevel;
	private String barExplain;
	/**
	 * Casts before dividing so the fraction survives: barNum 75 gives 0.75f, where integer
	 * division would give 0; nothing clamps the value, so 150 gives 1.5f.
	 */
	public float getNumRate() {
		return (float)barNum/100;
	}
	
	public String getBarText() {
		return barText;
	}
	public void setBarText(String barText) {
		this.barText = barText;
	}
	public int getBarNum() {
		return barNum;
	}
	public void setBarNum(int barNum) {
		this.barNum = barNum;
	}
	public int getBarColorLevel() {
		return barColorLevel;
	}
	public void setBarColorLevel(int barColorLevel) {
		this.barColorLevel = barColorLevel;
	}
	public String getBarExplain() {
		return barExplain;
	}
	public void setBarExplain(String barExplain) {
		this.barExplain = barExplain;
	}
	
	
}
