/*
 * Maps rows of the lib_diary_item table through ORMLite. Each row holds a category and item
 * number, paired target and diary texts, vitality, suggestion text and time, a reserve text and an
 * update date, and all of these except the date are strings. The class declares no id field, so
 * DAO calls that find a row by its id, such as queryForId, update and delete, cannot be used on
 * this table. Rows are written with create and read back with queries on columns such as category
 * or itemNo.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "lib_diary_item")
public class LibDiaryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Column names come from field names, so renaming any of these fields points it at a different
     * column of the existing table.
     */
    @DatabaseField
    String category;
    @DatabaseField
    String itemNo;
    @DatabaseField
    String targetItem;
    @DatabaseField
    String targetComment;
    @DatabaseField
    String diaryItem;
    @DatabaseField
    String diaryComment;
    @DatabaseField
    String vitality;
    @DatabaseField
    String suggestion;
    /**
     * suggestionTime is text, not a Date, so ordering or comparing it in a query follows string
     * order rather than time order.
     */
    @DatabaseField
    String suggestionTime;
    @DatabaseField
    String reserve;
    @DatabaseField
    Date updateDate;

    /**
     * ORMLite needs this constructor to create an object before it copies a row's column values
     * into the fields.
     */
    public LibDiaryItem() {
        super();
    }

    /**
     * 系统用健康日记项目信息表
     * @param category String
     * @param itemNo String
     * @param targetItem String
     * @param targetComment String
     * @param diaryItem String
     * @param diaryComment String
     * @param vitality String
     * @param suggestion String
     * @param suggestionTime String
     * @param reserve String
     * @param updateDate Date
     */
    public LibDiaryItem(String category, String itemNo, String targetItem, String targetComment, String diaryItem, String diaryComment, String vitality, String suggestion, String suggestionTime, String reserve, Date updateDate) {
        // Arguments are taken in the same order as the fields are declared, and each is stored as
        // given, with no checks.
        super();
        this.category = category;
        this.itemNo = itemNo;
        this.targetItem = targetItem;
        this.targetComment = targetComment;
        this.diaryItem = diaryItem;
        this.diaryComment = diaryComment;
        this.vitality = vitality;
        this.suggestion = suggestion;
        this.suggestionTime = suggestionTime;
        this.reserve = reserve;
        this.updateDate = updateDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getTargetItem() {
        return targetItem;
    }

    public void setTargetItem(String targetItem) {
        this.targetItem = targetItem;
    }

    public String getTargetComment() {
        return targetComment;
    }

    public void setTargetComment(String targetComment) {
        this.targetComment = targetComment;
    }

    public String getDiaryItem() {
        return diaryItem;
    }

    public void setDiaryItem(String diaryItem) {
        this.diaryItem = diaryItem;
    }

    public String getDiaryComment() {
        return diaryComment;
    }

    public void setDiaryComment(String diaryComment) {
        this.diaryComment = diaryComment;
    }

    public String getVitality() {
        return vitality;
    }

    public void setVitality(String vitality) {
        this.vitality = vitality;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSuggestionTime() {
        return suggestionTime;
    }

    public void setSuggestionTime(String suggestionTime) {
        this.suggestionTime = suggestionTime;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * The setter keeps the caller's Date object itself, so later changes to that object also
     * change this entity.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
