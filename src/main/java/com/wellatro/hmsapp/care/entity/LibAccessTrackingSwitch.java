/*
 * Maps one row of the lib_access_tracking_switch table through ORMLite, keyed by the text
 * operationID, with a flag, descriptive texts, the updater's ID and an update time. ORMLite builds
 * instances with the no-argument constructor and fills the package-private fields directly.
 * Application code can use the full constructor or the accessors instead. Every column takes the
 * name of its field, so renaming a field points it at a different column.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "lib_access_tracking_switch")
public class LibAccessTrackingSwitch implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The id attribute makes operationID the primary key, so each operation has at most one row,
     * and ORMLite's queryForId, update and delete find rows by this value.
     */
    @DatabaseField(id = true)
    String operationID;
    @DatabaseField
    String flag;
    @DatabaseField
    String summary;
    @DatabaseField
    String description; //备注
    @DatabaseField
    String spare; //备用字段
    @DatabaseField
    String updateID; //更新人ID
    @DatabaseField
    Date updateDateTime;

    /**
     * 系统用操作监控开关
     */
    public LibAccessTrackingSwitch() {
        // ORMLite calls this empty constructor when it turns a query row into an object, so it has
        // to stay even if no application code uses it.
        super();
    }

    /**
     * 系统用操作监控开关
     * @param operationID String
     * @param flag String
     * @param summary String
     * @param description String
     * @param spare String
     * @param updateID String
     * @param updateDateTime Date
     */
    public LibAccessTrackingSwitch(String operationID, String flag, String summary, String description, String spare, String updateID, Date updateDateTime) {
        super();
        this.operationID = operationID;
        this.flag = flag;
        this.summary = summary;
        this.description = description;
        this.spare = spare;
        this.updateID = updateID;
        this.updateDateTime = updateDateTime;
    }

    public String getOperationID() {
        return operationID;
    }

    public void setOperationID(String operationID) {
        this.operationID = operationID;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpare() {
        return spare;
    }

    public void setSpare(String spare) {
        this.spare = spare;
    }

    public String getUpdateID() {
        return updateID;
    }

    public void setUpdateID(String updateID) {
        this.updateID = updateID;
    }

    public Date getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(Date updateDateTime) {
        this.updateDateTime = updateDateTime;
    }
}
