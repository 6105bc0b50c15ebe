/*
 * Holds a food's name, value and review as strings in public fields, so callers may bypass the
 * getters and setters, which add no checks.
 */
package com.wellatro.hmsapp.care.entity.common;

public class FoodStatus {
	public String food_name;
	public String food_value;
	public String food_review;
	public String getFood_name() {
		return food_name;
	}
	public void setFood_name(String food_name) {
		this.food_name = food_name;
	}
	public String getFood_review() {
		return food_review;
	}
	public void setFood_review(String food_review) {
		this.food_review = food_review;
	}
	public String getFood_value() {
		return food_value;
	}
	public void setFood_value(String food_value) {
		this.food_value = food_value;
	}

	
}
