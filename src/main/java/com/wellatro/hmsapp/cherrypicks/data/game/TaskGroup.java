package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 任务分组表.
 */
public class TaskGroup extends AbstractEntity {

    /** table name. */
    public static final String TABLE_NAME = "CP_TASK_GROUP";

    /** column name. */
    public static final String COLUMN_NAME_GROUP_NAME = "GROUP_NAME";

    /** column name. */
    public static final String COLUMN_NAME_GROUP_DESC = "GROUP_DESC";

    /** column name. */
    public static final String COLUMN_NAME_RULE_UNIT = "RULE_UNIT";

    /** column name. */
    public static final String COLUMN_NAME_RULE_TIMES = "RULE_TIMES";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 分组名称. */
    private String groupName;

    /** 分组描述. */
    private String groupDesc;

    /** 规则单位. */
    private Integer ruleUnit;

    /** 规则次数. */
    private Integer ruleTimes;

    /**
     * {@link #id}.
     * 
     * @return {@link #id}
     */
    public Long getId() {
        return id;
    }

    /**
     * {@link #id}.
     * 
     * @param id
     *            {@link #id}
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * {@link #groupName}.
     * 
     * @return {@link #groupName}
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * {@link #groupName}.
     * 
     * @param groupName
     *            {@link #groupName}
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * {@link #groupDesc}.
     * 
     * @return {@link #groupDesc}
     */
    public String getGroupDesc() {
        return groupDesc;
    }

    /**
     * {@link #groupDesc}.
     * 
     * @param groupDesc
     *            {@link #groupDesc}
     */
    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    /**
     * {@link #ruleUnit}.
     * 
     * @return {@link #ruleUnit}
     */
    public Integer getRuleUnit() {
        return ruleUnit;
    }

    /**
     * {@link #ruleUnit}.
     * 
     * @param ruleUnit
     *            {@link #ruleUnit}
     */
    public void setRuleUnit(Integer ruleUnit) {
        this.ruleUnit = ruleUnit;
    }

    /**
     * {@link #ruleTimes}.
     * 
     * @return {@link #ruleTimes}
     */
    public Integer getRuleTimes() {
        return ruleTimes;
    }

    /**
     * {@link #ruleTimes}.
     * 
     * @param ruleTimes
     *            {@link #ruleTimes}
     */
    public void setRuleTimes(Integer ruleTimes) {
        this.ruleTimes = ruleTimes;
    }

    /**
     * get class type.
     * 
     * @return Type
     */
    @Override
    public Type getClassType() {
        // The anonymous subclass keeps the generic type past erasure, so Gson can parse a
        // JsonResult holding one TaskGroup.
        return new TypeToken<JsonResult<TaskGroup>>() {
        }.getType();
    }

    /**
     * get list class type.
     * 
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // List form of the same token, created per call.
        return new TypeToken<JsonResult<List<TaskGroup>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     * 
     * @param cursor
     *            Cursor
     * @return TaskGroup
     */
    public static TaskGroup fromCursor(Cursor cursor) {
        // Stays null when no cursor is given, so callers must check the result.
        TaskGroup entity = null;

        if (cursor != null) {
            entity = new TaskGroup();

            // Reads only the row the cursor is on; the caller positions it and keeps ownership, as
            // it is neither moved nor closed. Every column, including the inline "ID", must be
            // selected, or IllegalArgumentException is thrown.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            // Name and description come back null for NULL columns.
            entity.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_GROUP_NAME)));
            entity.setGroupDesc(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_GROUP_DESC)));
            // ruleUnit and ruleTimes read 0 for NULL, so they are never null here and a zero count
            // cannot be told apart from a missing one.
            entity.setRuleUnit(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_RULE_UNIT)));
            entity.setRuleTimes(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_RULE_TIMES)));
        }

        return entity;
    }
}
