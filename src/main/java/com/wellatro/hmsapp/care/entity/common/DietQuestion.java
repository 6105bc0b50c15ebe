/*
 * Mutable bean for one question: its text, number, explanation, score, selection state, a result
 * ID and the right answer's number, all as strings. The fields have package access, so code in
 * this package can read them directly as well as through the getters and setters, which do no
 * checks.
 */
package com.wellatro.hmsapp.care.entity.common;

public class DietQuestion {
String question;
String questionNo;
String questionExplan;
String questionScore;
String isSelect;
String resultID;


/**
 * rightNo:该问题答案,即正确答案
 * resultID:该答案的ID
 */
String rightNo;
public String getQuestionNo() {
	return questionNo;
}
public void setQuestionNo(String questionNo) {
	this.questionNo = questionNo;
}
public String getQuestion() {
	return question;
}
public void setQuestion(String question) {
	this.question = question;
}
public String getQuestionExplan() {
	return questionExplan;
}
public void setQuestionExplan(String questionExplan) {
	this.questionExplan = questionExplan;
}

public String getIsSelect() {
	return isSelect;
}
public void setIsSelect(String isSelect) {
	this.isSelect = isSelect;
}
public String getRightNo() {
	return rightNo;
}
public void setRightNo(String rightNo) {
	this.rightNo = rightNo;
}
public String getQuestionScore() {
	return questionScore;
}
public void setQuestionScore(String questionScore) {
	this.questionScore = questionScore;
}
public String getResultID() {
	return resultID;
}
public void setResultID(String resultID) {
	this.resultID = resultID;
}

}
