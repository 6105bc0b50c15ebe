/*
 * Maps rows of lib_solar_terms through ORMLite. Each row is keyed by a numeric id and holds a
 * name, a date written as text, a set of descriptive texts, two picture strings, a reserve text
 * and an update time. Objects come either from ORMLite reads, which use the no-argument
 * constructor and set fields directly, or from the fifteen-argument constructor. Unlike
 * lib_solar_date, whose key is a Date, solarDate here is a String, so comparing a value from one
 * table with the other means converting one form to the other.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "lib_solar_terms")
public class LibSolarTerms implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is a primitive long that the caller sets and is not generated. An object whose id
     * was never assigned is saved with key 0, so a second such object clashes with the first.
     */
    @DatabaseField(id = true)
    long id;
    @DatabaseField
    String solarName;
    /**
     * Stored as text, so query ordering on it is string order, which matches date order only if
     * every value uses the same fixed-width layout.
     */
    @DatabaseField
    String solarDate;
    @DatabaseField
    String solarWeather; //天气寓意，每个节气的主要天气寓意特点
    @DatabaseField
    String solarTitle; //标题
    @DatabaseField
    String solarNotice; //内容
    @DatabaseField
    String solarDishes; //应季菜品
    @DatabaseField
    String solarFood; //节气食疗
    @DatabaseField
    String solarOrigin; //节气由来
    @DatabaseField
    String solarCustom; //节气习俗背景介绍
    @DatabaseField
    String solarAlarm; //节令提醒
    /**
     * solarPicture and foodPicture are plain strings, and nothing here loads or checks what they
     * refer to.
     */
    @DatabaseField
    String solarPicture; //节气图片
    @DatabaseField
    String foodPicture; //食疗图片
    @DatabaseField
    String reserve; //备用字段
    @DatabaseField
    Date updateDateTime;

    /**
     * 系统用节气信息表
     */
    public LibSolarTerms() {
        // ORMLite requires this empty constructor to create the object that a table row is copied
        // into.
        super();
    }

    /**
     * 系统用节气信息表
     * @param id long
     * @param solarName String
     * @param solarDate String
     * @param solarWeather String
     * @param solarTitle String
     * @param solarNotice String
     * @param solarDishes String
     * @param solarFood String
     * @param solarOrigin String
     * @param solarCustom String
     * @param solarAlarm String
     * @param solarPicture String
     * @param foodPicture String
     * @param reserve String
     * @param updateDateTime Date
     */
    public LibSolarTerms(long id, String solarName, String solarDate, String solarWeather, String solarTitle, String solarNotice, String solarDishes, String solarFood, String solarOrigin, String solarCustom, String solarAlarm, String solarPicture, String foodPicture, String reserve, Date updateDateTime) {
        // Arguments follow the declared field order; solarDate is taken as a String here, so a
        // caller holding a Date must format it first.
        super();
        this.id = id;
        this.solarName = solarName;
        this.solarDate = solarDate;
        this.solarWeather = solarWeather;
        this.solarTitle = solarTitle;
        this.solarNotice = solarNotice;
        this.solarDishes = solarDishes;
        this.solarFood = solarFood;
        this.solarOrigin = solarOrigin;
        this.solarCustom = solarCustom;
        this.solarAlarm = solarAlarm;
        this.solarPicture = solarPicture;
        this.foodPicture = foodPicture;
        this.reserve = reserve;
        this.updateDateTime = updateDateTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Changing id on a stored object makes a later update address the row with the new id rather
     * than the original one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getSolarName() {
        return solarName;
    }

    public void setSolarName(String solarName) {
        this.solarName = solarName;
    }

    public String getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(String solarDate) {
        this.solarDate = solarDate;
    }

    public String getSolarWeather() {
        return solarWeather;
    }

    public void setSolarWeather(String solarWeather) {
        this.solarWeather = solarWeather;
    }

    public String getSolarTitle() {
        return solarTitle;
    }

    public void setSolarTitle(String solarTitle) {
        this.solarTitle = solarTitle;
    }

    public String getSolarNotice() {
        return solarNotice;
    }

    public void setSolarNotice(String solarNotice) {
        this.solarNotice = solarNotice;
    }

    public String getSolarDishes() {
        return solarDishes;
    }

    public void setSolarDishes(String solarDishes) {
        this.solarDishes = solarDishes;
    }

    public String getSolarFood() {
        return solarFood;
    }

    public void setSolarFood(String solarFood) {
        this.solarFood = solarFood;
    }

    public String getSolarOrigin() {
        return solarOrigin;
    }

    public void setSolarOrigin(String solarOrigin) {
        this.solarOrigin = solarOrigin;
    }

    public String getSolarCustom() {
        return solarCustom;
    }

    public void setSolarCustom(String solarCustom) {
        this.solarCustom = solarCustom;
    }

    public String getSolarAlarm() {
        return solarAlarm;
    }

    public void setSolarAlarm(String solarAlarm) {
        this.solarAlarm = solarAlarm;
    }

    public String getSolarPicture() {
        return solarPicture;
    }

    public void setSolarPicture(String solarPicture) {
        this.solarPicture = solarPicture;
    }

    public String getFoodPicture() {
        return foodPicture;
    }

    public void setFoodPicture(String foodPicture) {
        this.foodPicture = foodPicture;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public Date getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(Date updateDateTime) {
        this.updateDateTime = updateDateTime;
    }
}
