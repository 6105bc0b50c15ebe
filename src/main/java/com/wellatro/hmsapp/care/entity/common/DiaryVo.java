/*
 * Mutable bean for one diary entry: item, category, number, comment, score, completion state and
 * suggestion flag, each a string that starts as null and has a plain getter and setter. State
 * values such as completion are strings rather than booleans, so their encoding is left to
 * callers, and nothing here checks or converts them.
 */
package com.wellatro.hmsapp.care.entity.common;

public class DiaryVo {
	private String diaryItem;//日记项
	private String category;
	private String itemNo;
	private String diaryComment;
	private String score;//得分情况
	private String isComplete;
	private String suggestionFlag;//是否有建议
	public String getIsComplete() {
		return isComplete;
	}
	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}
	public String getDiaryItem() {
		return diaryItem;
	}
	public void setDiaryItem(String diaryItem) {
		this.diaryItem = diaryItem;
	}
	public String getItemNo() {
		return itemNo;
	}
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	public String getDiaryComment() {
		return diaryComment;
	}
	public void setDiaryComment(String diaryComment) {
		this.diaryComment = diaryComment;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getSuggestionFlag() {
		return suggestionFlag;
	}
	public void setSuggestionFlag(String suggestionFlag) {
		this.suggestionFlag = suggestionFlag;
	}

	
}
