/*
 * Holds one problem from a health-assessment result as four strings. H1_ItemCellAdapter picks the
 * row's icon from property: "0" is normal, "1" is caution, and any other value is danger.
 */
package com.wellatro.hmsapp.care.entity.common;

/**
 * 健康评估结果中的问题
 */
public class EstimateProblemVo {
	private String category;//类别
	private String title;//标题
	private String flag;//显示类型
	private String property;//风险属性，0为正常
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
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property;
	}
}
