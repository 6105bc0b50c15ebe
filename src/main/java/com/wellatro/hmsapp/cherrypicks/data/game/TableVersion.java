package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 表信息
 */
public class TableVersion extends AbstractEntity {

    /** table name. */
    public static final String TABLE_NAME = "CP_TABLE_VERSION";

    /** column name. */
    public static final String COLUMN_NAME_TABLE_NAME = "TABLE_NAME";

    /** column name. */
    public static final String COLUMN_NAME_TABLE_VERSION = "TABLE_VERSION";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 表名. */
    private String tableName;

    /** 表版本. */
    private Integer tableVersion;

    /**
     * 构造函数
     */
    public TableVersion() {

    }

    /**
     * 构造函数
     * 
     * @param tableName
     *            表名
     * @param tableVersion
     *            表版本号
     */
    public TableVersion(String tableName, Integer tableVersion) {
        // id stays null here; only setId or fromCursor fill it.
        this.tableName = tableName;
        this.tableVersion = tableVersion;
    }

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
     * {@link #tableName}.
     * 
     * @return {@link #tableName}
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * {@link #tableName}.
     * 
     * @param tableName
     *            {@link #tableName}
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * {@link #tableVersion}.
     * 
     * @return {@link #tableVersion}
     */
    public Integer getTableVersion() {
        return tableVersion;
    }

    /**
     * {@link #tableVersion}.
     * 
     * @param tableVersion
     *            {@link #tableVersion}
     */
    public void setTableVersion(Integer tableVersion) {
        this.tableVersion = tableVersion;
    }

    /**
     * get class type.
     * 
     * @return Type
     */
    @Override
    public Type getClassType() {
        // The anonymous subclass keeps the generic type past erasure, so Gson can parse a
        // JsonResult holding one TableVersion.
        return new TypeToken<JsonResult<TableVersion>>() {
        }.getType();
    }

    /**
     * get list class type.
     * 
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // List form of the same token, made anew on each call.
        return new TypeToken<JsonResult<List<TableVersion>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     * 
     * @param cursor
     *            Cursor
     * @return TableVersion
     */
    public static TableVersion fromCursor(Cursor cursor) {
        // Stays null when no cursor is given, so callers must check the result.
        TableVersion entity = null;

        if (cursor != null) {
            entity = new TableVersion();

            // Reads the current row without moving or closing the cursor; an absent column,
            // including the inline "ID", throws IllegalArgumentException.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            entity.setTableName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_TABLE_NAME)));
            // A NULL version reads as 0, so the field is never null after this.
            entity.setTableVersion(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_TABLE_VERSION)));

        }

        return entity;
    }
}
