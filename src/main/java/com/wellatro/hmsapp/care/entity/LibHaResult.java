/*
 * Maps one row of lib_ha_result through ORMLite, keyed by the text resultID. Each row holds a
 * category and subcategory, a title, a property, and advice texts split into suggestion,
 * nutrition, exercise, lifestyle and doctor, along with a problem level, a score area, a score, an
 * illustration and an update date. Instances are filled either by ORMLite, through the no-argument
 * constructor and direct field access, or by code using the fifteen-argument constructor and
 * setters. Nothing here validates values, so every field may be null.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "lib_ha_result")
public class LibHaResult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * resultID is the primary key column and is not generated, so a caller must set it before
     * create, and the key column holds at most one row per value.
     */
    @DatabaseField(id = true)
    String resultID;

    @DatabaseField
    String category;

    @DatabaseField
    String subCategory;

    @DatabaseField
    String title;

    @DatabaseField
    String property;

    @DatabaseField
    String suggestion;

    @DatabaseField
    String nutrition;

    @DatabaseField
    String exercise;

    @DatabaseField
    String lifestyle;

    @DatabaseField
    String doctor;

    /**
     * problemLevel, scoreArea and score are all text, so any numeric comparison or sorting on them
     * has to convert the strings first; in text order "10" sorts before "9".
     */
    @DatabaseField
    String problemLevel;

    @DatabaseField
    String scoreArea;

    @DatabaseField
    String score;

    @DatabaseField
    String illustration;

    @DatabaseField
    Date updateDate;

    /**
     * ORMLite needs this no-argument constructor to instantiate the rows it reads from the table.
     */
    public LibHaResult() {
        super();
    }

    /**
     * @param resultID String
     * @param category String
     * @param subCategory String
     * @param title String
     * @param property String
     * @param suggestion String
     * @param nutrition String
     * @param exercise String
     * @param lifestyle String
     * @param doctor String
     * @param problemLevel String
     * @param scoreArea String
     * @param score String
     * @param illustration String
     * @param updateDate Date
     */
    public LibHaResult(String resultID, String category, String subCategory, String title, String property, String suggestion, String nutrition, String exercise, String lifestyle, String doctor, String problemLevel, String scoreArea, String score, String illustration, Date updateDate) {
        // Each argument is copied into the field of the same name, with nothing trimmed or
        // checked.
        super();
        this.resultID = resultID;
        this.category = category;
        this.subCategory = subCategory;
        this.title = title;
        this.property = property;
        this.suggestion = suggestion;
        this.nutrition = nutrition;
        this.exercise = exercise;
        this.lifestyle = lifestyle;
        this.doctor = doctor;
        this.problemLevel = problemLevel;
        this.scoreArea = scoreArea;
        this.score = score;
        this.illustration = illustration;
        this.updateDate = updateDate;
    }

    public String getResultID() {
        return resultID;
    }

    /**
     * Changing resultID on an object that is already stored makes a later update target the row
     * with the new key, not the old one; ORMLite's updateId is the call for moving a row to a new
     * key.
     */
    public void setResultID(String resultID) {
        this.resultID = resultID;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public String getLifestyle() {
        return lifestyle;
    }

    public void setLifestyle(String lifestyle) {
        this.lifestyle = lifestyle;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getProblemLevel() {
        return problemLevel;
    }

    public void setProblemLevel(String problemLevel) {
        this.problemLevel = problemLevel;
    }

    public String getScoreArea() {
        return scoreArea;
    }

    public void setScoreArea(String scoreArea) {
        this.scoreArea = scoreArea;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIllustration() {
        return illustration;
    }

    public void setIllustration(String illustration) {
        this.illustration = illustration;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * The same Date object is stored, not a copy, so mutating it afterwards changes this entity's
     * update date.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
