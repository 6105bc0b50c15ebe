/*
 * Holds one health-assessment entry for H0_ItemCellAdapter, which shows title and explan. It
 * treats isComplete "1" as done and any other value, null included, as not done.
 */
package com.wellatro.hmsapp.care.entity.common;

/**
 * 健康评估项目
 */
public class EstimateVo {
	private String category;//类别
	private String title;//标题
	private String explan;//说明
	private String isComplete;//是否已完成
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getExplan() {
		return explan;
	}
	public void setExplan(String explan) {
		this.explan = explan;
	}
	public String getIsComplete() {
		return isComplete;
	}
	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}
}
