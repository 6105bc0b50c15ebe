package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 用户徽章规则表.
 */
public class MedalRule extends AbstractEntity {
    /**
     * 积分类型.
     */
    public static final int MEDAL_TYPE_SCORE = 1;

    /**
     * 任务类型.
     */
    public static final int MEDAL_TYPE_TASK = 2;

    /** table name. */
    public static final String TABLE_NAME = "CP_MEDAL_RULE";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_MEDAL_ID = "MEDAL_ID";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_MEDAL_RULE_NAME = "MEDAL_RULE_NAME";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_MEDAL_RULE_TYPE = "MEDAL_RULE_TYPE";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_MEDAL_RULE = "MEDAL_RULE";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_MEDAL_RULE_TIMES = "MEDAL_RULE_TIMES";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 徽章ID. */
    private Long medalId;

    /** 规则名称. */
    private String medalRuleName;

    /** 规则类型. */
    private Integer medalRuleType;

    /** 规则. */
    private String medalRule;

    /** 规则次数. */
    private Integer medalRuleTimes;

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
     * {@link #medalId}.
     * 
     * @return {@link #medalId}
     */
    public Long getMedalId() {
        return medalId;
    }

    /**
     * {@link #medalId}.
     * 
     * @param medalId
     *            {@link #medalId}
     */
    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }

    /**
     * {@link #medalRuleName}.
     * 
     * @return {@link #medalRuleName}
     */
    public String getMedalRuleName() {
        return medalRuleName;
    }

    /**
     * {@link #medalRuleName}.
     * 
     * @param medalRuleName
     *            {@link #medalRuleName}
     */
    public void setMedalRuleName(String medalRuleName) {
        this.medalRuleName = medalRuleName;
    }

    /**
     * {@link #medalRuleType}.
     * 
     * @return {@link #medalRuleType}
     */
    public Integer getMedalRuleType() {
        return medalRuleType;
    }

    /**
     * {@link #medalRuleType}.
     * 
     * @param medalRuleType
     *            {@link #medalRuleType}
     */
    public void setMedalRuleType(Integer medalRuleType) {
        this.medalRuleType = medalRuleType;
    }

    /**
     * {@link #medalRule}.
     * 
     * @return {@link #medalRule}
     */
    public String getMedalRule() {
        return medalRule;
    }

    /**
     * {@link #medalRule}.
     * 
     * @param medalRule
     *            {@link #medalRule}
     */
    public void setMedalRule(String medalRule) {
        this.medalRule = medalRule;
    }

    /**
     * get class type.
     * 
     * @return Type
     */
    @Override
    public Type getClassType() {
        // The anonymous subclass keeps the generic type past erasure, letting Gson parse a
        // JsonResult holding one MedalRule.
        return new TypeToken<JsonResult<MedalRule>>() {
        }.getType();
    }

    /**
     * get list class type.
     * 
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // List form of the same token, rebuilt on every call.
        return new TypeToken<JsonResult<List<MedalRule>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     * 
     * @param cursor
     *            Cursor
     * @return MedalRule
     */
    public static MedalRule fromCursor(Cursor cursor) {
        // Null in, null out; callers must check the result.
        MedalRule entity = null;

        if (cursor != null) {
            entity = new MedalRule();

            // Reads only the row the cursor points at; it is not moved or closed here. All six
            // columns, including the inline "ID", must be in the projection, or
            // getColumnIndexOrThrow throws IllegalArgumentException.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            // getLong gives 0 for a NULL medal ID, so the field is never null after this.
            entity.setMedalId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_MEDAL_ID)));
            entity.setMedalRuleName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_MEDAL_RULE_NAME)));
            // Expected to be MEDAL_TYPE_SCORE (1) or MEDAL_TYPE_TASK (2); a NULL column reads as
            // 0, which matches neither.
            entity.setMedalRuleType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_MEDAL_RULE_TYPE)));
            // The rule text comes back null for a NULL column, unlike the numeric fields.
            entity.setMedalRule(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_MEDAL_RULE)));
            // A NULL count also reads as 0, so zero and missing cannot be told apart.
            entity.setMedalRuleTimes(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_MEDAL_RULE_TIMES)));
        }

        return entity;
    }

    /**
     * 获取medalRuleTimes
     * 
     * @return medalRuleTimes
     */
    public Integer getMedalRuleTimes() {
        return medalRuleTimes;
    }

    /**
     * 设置medalRuleTimes
     * 
     * @param medalRuleTimes
     *            medalRuleTimes to set
     */
    public void setMedalRuleTimes(Integer medalRuleTimes) {
        this.medalRuleTimes = medalRuleTimes;
    }

}
