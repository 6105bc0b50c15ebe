package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 任务分组规则表.
 */
public class TaskRule extends AbstractEntity {

    /**
     * 全局任务.
     */
    public static final int RULE_UNIT_GLOBAL = 1;

    /**
     * 每周任务.
     */
    public static final int RULE_UNIT_WEEK = 2;

    /**
     * 每日任务.
     */
    public static final int RULE_UNIT_DAY = 3;

    /** table name. */
    public static final String TABLE_NAME = "CP_TASK_RULE";

    /** column name. */
    public static final String COLUMN_NAME_TASK_GROUP_ID = "TASK_GROUP_ID";

    /** column name. */
    public static final String COLUMN_NAME_TASK_NAME = "TASK_NAME";

    /** column name. */
    public static final String COLUMN_NAME_TASK_DESC = "TASK_DESC";

    /** column name. */
    public static final String COLUMN_NAME_TASK_TIPS = "TASK_TIPS";

    /** column name. */
    public static final String COLUMN_NAME_TASK_CODE = "TASK_CODE";

    /** column name. */
    public static final String COLUMN_NAME_TASK_SCORE = "TASK_SCORE";

    /** column name. */
    public static final String COLUMN_NAME_RULE_UNIT = "RULE_UNIT";

    /** column name. */
    public static final String COLUMN_NAME_RULE_TIMES = "RULE_TIMES";

    /** column name. */
    public static final String COLUMN_NAME_MAX_SCORE = "MAX_SCORE";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 任务分组ID. */
    private Integer taskGroupId;

    /** 任务名称. */
    private String taskName;

    /** 任务描述. */
    private String taskDesc;

    /** 任务提示. */
    private String taskTips;

    /** 任务KEY. */
    private String taskCode;

    /** 任务积分. */
    private Integer taskScore;

    /** 限制单位. */
    private Integer ruleUnit;

    /** 限制次数. */
    private Integer ruleTimes;

    /** 最大可获得积分. */
    private Integer maxScore;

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
     * {@link #taskGroupId}.
     * 
     * @return {@link #taskGroupId}
     */
    public Integer getTaskGroupId() {
        return taskGroupId;
    }

    /**
     * {@link #taskGroupId}.
     * 
     * @param taskGroupId
     *            {@link #taskGroupId}
     */
    public void setTaskGroupId(Integer taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    /**
     * {@link #taskName}.
     * 
     * @return {@link #taskName}
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * {@link #taskName}.
     * 
     * @param taskName
     *            {@link #taskName}
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * {@link #taskDesc}.
     * 
     * @return {@link #taskDesc}
     */
    public String getTaskDesc() {
        return taskDesc;
    }

    /**
     * {@link #taskDesc}.
     * 
     * @param taskDesc
     *            {@link #taskDesc}
     */
    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    /**
     * {@link #taskTips}.
     * 
     * @return {@link #taskTips}
     */
    public String getTaskTips() {
        return taskTips;
    }

    /**
     * {@link #taskTips}.
     * 
     * @param taskTips
     *            {@link #taskTips}
     */
    public void setTaskTips(String taskTips) {
        this.taskTips = taskTips;
    }

    /**
     * {@link #taskCode}.
     * 
     * @return {@link #taskCode}
     */
    public String getTaskCode() {
        return taskCode;
    }

    /**
     * {@link #taskCode}.
     * 
     * @param taskCode
     *            {@link #taskCode}
     */
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    /**
     * {@link #taskScore}.
     * 
     * @return {@link #taskScore}
     */
    public Integer getTaskScore() {
        return taskScore;
    }

    /**
     * {@link #taskScore}.
     * 
     * @param taskScore
     *            {@link #taskScore}
     */
    public void setTaskScore(Integer taskScore) {
        this.taskScore = taskScore;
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
        // The anonymous subclass keeps the generic type past erasure, letting Gson parse a
        // JsonResult holding one TaskRule.
        return new TypeToken<JsonResult<TaskRule>>() {
        }.getType();
    }

    /**
     * get list class type.
     * 
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // List form of the same token, rebuilt on each call.
        return new TypeToken<JsonResult<List<TaskRule>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     * 
     * @param cursor
     *            Cursor
     * @return TaskRule
     */
    public static TaskRule fromCursor(Cursor cursor) {
        // Stays null when no cursor is given, so callers must check the result.
        TaskRule entity = null;

        if (cursor != null) {
            entity = new TaskRule();

            // Reads the current row only, without advancing or closing the cursor. All ten
            // columns, including the inline "ID", must be in the projection, or
            // getColumnIndexOrThrow throws IllegalArgumentException.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            // Read with getInt to fit the Integer field; a NULL group ID reads as 0.
            entity.setTaskGroupId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TASK_GROUP_ID)));
            entity.setTaskName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TASK_NAME)));
            entity.setTaskDesc(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TASK_DESC)));
            entity.setTaskTips(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TASK_TIPS)));
            // Text fields, including the task code, come back null for NULL columns, so callers
            // comparing codes must allow for null.
            entity.setTaskCode(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TASK_CODE)));
            // The numeric fields from here on read 0 for NULL, so none of them is null after this.
            entity.setTaskScore(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TASK_SCORE)));
            // Expected to be RULE_UNIT_GLOBAL (1), RULE_UNIT_WEEK (2) or RULE_UNIT_DAY (3); a NULL
            // column reads as 0, which matches none of them.
            entity.setRuleUnit(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_RULE_UNIT)));
            // A count of 0 cannot be told apart from a NULL count.
            entity.setRuleTimes(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_RULE_TIMES)));
            // maxScore reads 0 for NULL, the same as a real cap of zero.
            entity.setMaxScore(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_MAX_SCORE)));
        }

        return entity;
    }

    /**
     * 获取maxScore
     * 
     * @return maxScore
     */
    public Integer getMaxScore() {
        return maxScore;
    }

    /**
     * 设置maxScore
     * 
     * @param maxScore
     *            maxScore to set
     */
    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

}
