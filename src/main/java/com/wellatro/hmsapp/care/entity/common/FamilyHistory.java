/*
 * Mutable bean for one disease entry with a subtitle, a presence flag and a display flag, all
 * strings.
 */
package com.wellatro.hmsapp.care.entity.common;

/**
 * 家族史
 *
 */
public class FamilyHistory {
	private String disease;
	/**
	 * Defaults to "0", and the display flag defaults to "1", so a new entry holds these values
	 * rather than null until they are set.
	 */
	private String isHave = "0";
	private String isShow = "1";//是否展示
	private String subTitle;
	public String getDisease() {
		return disease;
	}
	public void setDisease(String disease) {
		this.disease = disease;
	}
	public String getIsHave() {
		return isHave;
	}
	public void setIsHave(String isHave) {
		this.isHave = isHave;
	}

	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	
}
