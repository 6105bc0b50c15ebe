package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 文本过滤规则表.
 */
public class TextFilter extends AbstractEntity {
    /** table name. */
    public static final String TABLE_NAME = "CP_TEXT_FILTER";

    /** column name. */
    public static final String COLUMN_NAME_TEXT_NAME = "TEXT_NAME";

    /** column name. */
    public static final String COLUMN_NAME_TEXT_DESC = "TEXT_DESC";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 过滤名. */
    private String textName;

    /** 过滤规则. */
    private String textDesc;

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
     * {@link #textName}.
     *
     * @return {@link #textName}
     */
    public String getTextName() {
        return textName;
    }

    /**
     * {@link #textName}.
     *
     * @param textName
     *            {@link #textName}
     */
    public void setTextName(String textName) {
        this.textName = textName;
    }

    /**
     * {@link #textDesc}.
     *
     * @return {@link #textDesc}
     */
    public String getTextDesc() {
        return textDesc;
    }

    /**
     * {@link #textDesc}.
     *
     * @param textDesc
     *            {@link #textDesc}
     */
    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    /**
     * get class type.
     *
     * @return Type
     */
    @Override
    public Type getClassType() {
        // The anonymous subclass keeps the generic type past erasure, so Gson can parse a
        // JsonResult holding one TextFilter.
        return new TypeToken<JsonResult<TextFilter>>() {
        }.getType();
    }

    /**
     * get list class type.
     *
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // List form of the same token, made anew per call.
        return new TypeToken<JsonResult<List<TextFilter>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     *
     * @param cursor
     *            Cursor
     * @return TextFilter
     */
    public static TextFilter fromCursor(Cursor cursor) {
        // Stays null when no cursor is given, so callers must check the result.
        TextFilter entity = null;

        if (cursor != null) {
            entity = new TextFilter();

            // Reads the row the cursor is on; it is neither moved nor closed here. An absent
            // column, including the inline "ID", throws IllegalArgumentException.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            entity.setTextName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TEXT_NAME)));
            // The rule text comes back null for a NULL column, so users of textDesc must allow for
            // null.
            entity.setTextDesc(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TEXT_DESC)));
        }

        return entity;
    }
}
