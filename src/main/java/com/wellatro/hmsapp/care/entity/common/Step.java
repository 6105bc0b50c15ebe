/*
 * Mutable bean for step data: a target, a week list of KeyValueVo entries, and step, distance,
 * calorie and time strings, each with a getter and setter. It is separate from StatusInfo.Step,
 * whose fields carry a last_ prefix and whose week list holds StepValue objects.
 */
package com.wellatro.hmsapp.care.entity.common;

import java.util.ArrayList;
import java.util.List;

public class Step {
	
    private String target;
    /**
     * Starts empty, but the setter stores whatever list it gets, null included, and the getter
     * hands back that same list, so changes a caller makes to it show up here.
     */
    private List<KeyValueVo> week_step_value = new ArrayList<KeyValueVo>();
    private String sport_steps;
    private String sport_distance;
    private String sport_calorie;
    private String sport_time;
    
    public String getTarget() {
		return target;
	}
	
	public void setTarget(String target) {
		this.target = target;
	}
	
	public String getSport_steps() {
		return sport_steps;
	}
	
	public void setSport_steps(String sport_steps) {
		this.sport_steps = sport_steps;
	}
	
	public String getSport_distance() {
		return sport_distance;
	}
	
	public void setSport_distance(String sport_distance) {
		this.sport_distance = sport_distance;
	}
	
	public String getSport_calorie() {
		return sport_calorie;
	}
	
	public void setSport_calorie(String sport_calorie) {
		this.sport_calorie = sport_calorie;
	}
	public String getSport_time() {
		return sport_time;
	}
	
	public void setSport_time(String sport_time) {
		this.sport_time = sport_time;
	}

	public List<KeyValueVo> getWeek_step_value() {
		return week_step_value;
	}

	public void setWeek_step_value(List<KeyValueVo> week_step_value) {
		this.week_step_value = week_step_value;
	}
}
