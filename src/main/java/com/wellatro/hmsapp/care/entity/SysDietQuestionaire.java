/*
 * Maps rows of sys_diet_questionaire through ORMLite. Each row is keyed by an int question number
 * and carries the question text and its explanation, exactly two answer texts, an int score, an
 * explanation, a resultID string and an update timestamp. ORMLite fills instances through the
 * no-argument constructor and direct field access, while other code can use the nine-argument
 * constructor.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "sys_diet_questionaire")
public class SysDietQuestionaire implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * questionNo is a primitive int primary key that the caller assigns; if it is never set it is
     * 0, so two unset questions would collide on the same key.
     */
    @DatabaseField(id = true)
    int questionNo;
    @DatabaseField
    String question; //问题
    @DatabaseField
    String questionExplan; //问题说明
    @DatabaseField
    String answer1;
    @DatabaseField
    String answer2;
    /**
     * Stored as an int, so sums or comparisons of scores in a query are numeric, and a field that
     * is never set holds 0.
     */
    @DatabaseField
    int questionScore; //问题分数
    @DatabaseField
    String explanation;
    /**
     * resultID is a plain string column with no foreign-key attribute, so ORMLite does not join or
     * load any related row from it.
     */
    @DatabaseField
    String resultID;
    @DatabaseField
    Date updateTimeStamp;

    /**
     * ORMLite relies on this constructor to instantiate an object for each row it reads.
     */
    public SysDietQuestionaire() {
        super();
    }

    /**
     * 膳食健康问卷信息
     * @param questionNo int
     * @param question String
     * @param questionExplan String
     * @param answer1 String
     * @param answer2 String
     * @param questionScore int
     * @param explanation String
     * @param resultID String
     * @param updateTimeStamp Date
     */
    public SysDietQuestionaire(int questionNo, String question, String questionExplan, String answer1, String answer2,
                               int questionScore, String explanation, String resultID, Date updateTimeStamp) {
        super();
        this.questionNo = questionNo;
        this.question = question;
        this.questionExplan = questionExplan;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.questionScore = questionScore;
        this.explanation = explanation;
        this.resultID = resultID;
        this.updateTimeStamp = updateTimeStamp;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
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

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public int getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(int questionScore) {
        this.questionScore = questionScore;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getResultID() {
        return resultID;
    }

    public void setResultID(String resultID) {
        this.resultID = resultID;
    }

    public Date getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setUpdateTimeStamp(Date updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }
}
