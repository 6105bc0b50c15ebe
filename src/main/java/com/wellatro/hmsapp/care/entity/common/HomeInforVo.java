/*
 * Mutable bean holding a title, subtitle, info flag, has-more flag, link string and path, all
 * strings that start as null.
 */
package com.wellatro.hmsapp.care.entity.common;

public class HomeInforVo {
	public String title;
	public String subTitle;
	/**
	 * This field and the next two have package access, while title, subTitle and path are public,
	 * so outside the package these three can only be reached through their accessors.
	 */
	String infoFlag;
	String hasMore;
	String linkString;
	public String path;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getInfoFlag() {
		return infoFlag;
	}
	public void setInfoFlag(String infoFlag) {
		this.infoFlag = infoFlag;
	}
	public String getHasMore() {
		return hasMore;
	}
	public void setHasMore(String hasMore) {
		this.hasMore = hasMore;
	}
	public String getLinkString() {
		return linkString;
	}
	public void setLinkString(String linkString) {
		this.linkString = linkString;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}

	
}
