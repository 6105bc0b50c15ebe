/*
 * Mutable bean with a current and a last-week smoke value as strings; it is a different type from
 * StatusInfo.Smoke, which has other fields.
 */
package com.wellatro.hmsapp.care.entity.common;

public class Smoke {

    private String smoke;
    private String lastWeekSmoke;

    public String getSmoke() {
		return smoke;
	}
	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}
	public String getLastWeekSmoke() {
		return lastWeekSmoke;
	}
	public void setLastWeekSmoke(String lastWeekSmoke) {
		this.lastWeekSmoke = lastWeekSmoke;
	}
}
