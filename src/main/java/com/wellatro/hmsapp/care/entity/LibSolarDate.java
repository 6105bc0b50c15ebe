/*
 * Maps rows of lib_solar_date through ORMLite. Each row ties a date to a name and adds a reserve
 * text and an update time, and the date itself is the primary key.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "lib_solar_date")
public class LibSolarDate implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * With a Date as the key, rows are matched on the date value exactly as stored, so if the
     * column keeps the time of day, two moments on the same day count as separate keys.
     */
    @DatabaseField(id = true)
    Date solarDate;
    @DatabaseField
    String solarName;
    @DatabaseField
    String reserve; //备用字段
    @DatabaseField
    Date updateDateTime;

    /**
     * 系统用节气表结构
     */
    public LibSolarDate() {
        // ORMLite keeps this constructor in use by creating an empty object before filling it from
        // a row.
        super();
    }

    /**
     * 系统用节气表结构
     * @param solarDate Date
     * @param solarName String
     * @param reserve String
     * @param updateDateTime Date
     */
    public LibSolarDate(Date solarDate, String solarName, String reserve, Date updateDateTime) {
        super();
        this.solarDate = solarDate;
        this.solarName = solarName;
        this.reserve = reserve;
        this.updateDateTime = updateDateTime;
    }

    public Date getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(Date solarDate) {
        this.solarDate = solarDate;
    }

    public String getSolarName() {
        return solarName;
    }

    public void setSolarName(String solarName) {
        this.solarName = solarName;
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
