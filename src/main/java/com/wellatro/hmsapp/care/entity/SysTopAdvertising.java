/*
 * Maps rows of sys_top_advertising through ORMLite. Each row is keyed by a numeric id and carries
 * a sort number, a picture string, a title, a link flag with a link text, a reserve text and an
 * update time. Instances are created either by ORMLite through the no-argument constructor or by
 * callers through the eight-argument constructor and setters.
 */
package com.wellatro.hmsapp.care.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "sys_top_advertising")
public class SysTopAdvertising implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The id is a primitive long that the caller sets and is not generated. An unassigned id is 0,
     * so it must be set before create, or two rows would share key 0.
     */
    @DatabaseField(id = true)
    long id;
    /**
     * sortNo is an int column, so ordering by it in a query compares numbers: 2 comes before 10,
     * the reverse of what a text column would give.
     */
    @DatabaseField
    int sortNo;
    @DatabaseField
    String headPic;
    @DatabaseField
    String title;
    @DatabaseField
    String linkFlag;
    @DatabaseField
    String webLink;
    @DatabaseField
    String reserve;
    @DatabaseField
    Date updateDateTime;

    /**
     * 系统广告信息表
     */
    public SysTopAdvertising() {
        // ORMLite needs this empty constructor to build the object a row is read into.
        super();
    }

    /**
     * 系统广告信息表
     * @param id long
     * @param sortNo int
     * @param headPic String
     * @param title String
     * @param linkFlag String
     * @param webLink String
     * @param reserve String
     * @param updateDateTime Date
     */
    public SysTopAdvertising(long id, int sortNo, String headPic, String title, String linkFlag, String webLink, String reserve, Date updateDateTime) {
        super();
        this.id = id;
        this.sortNo = sortNo;
        this.headPic = headPic;
        this.title = title;
        this.linkFlag = linkFlag;
        this.webLink = webLink;
        this.reserve = reserve;
        this.updateDateTime = updateDateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkFlag() {
        return linkFlag;
    }

    public void setLinkFlag(String linkFlag) {
        this.linkFlag = linkFlag;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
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
