package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 奖章表.
 */
public class Medal extends AbstractEntity {

    /** table name. */
    public static final String TABLE_NAME = "CP_MEDAL";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_NAME = "MEDAL_NAME";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_DESC = "MEDAL_DESC";

    /** column name. */
    public static final String COLUMN_NAME_MEDAL_ICON = "MEDAL_ICON";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 徽章名称. */
    private String medalName;

    /** 徽章描述. */
    private String medalDesc;

    /** 徽章的图片地址. */
    private String medalIcon;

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
     * {@link #medalName}.
     * 
     * @return {@link #medalName}
     */
    public String getMedalName() {
        return medalName;
    }

    /**
     * {@link #medalName}.
     * 
     * @param medalName
     *            {@link #medalName}
     */
    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    /**
     * {@link #medalDesc}.
     * 
     * @return {@link #medalDesc}
     */
    public String getMedalDesc() {
        return medalDesc;
    }

    /**
     * {@link #medalDesc}.
     * 
     * @param medalDesc
     *            {@link #medalDesc}
     */
    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    /**
     * {@link #medalIcon}.
     * 
     * @return {@link #medalIcon}
     */
    public String getMedalIcon() {
        return medalIcon;
    }

    /**
     * {@link #medalIcon}.
     * 
     * @param medalIcon
     *            {@link #medalIcon}
     */
    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    /**
     * get class type.
     * 
     * @return Type
     */
    @Override
    public Type getClassType() {
        // The anonymous subclass keeps the generic type past erasure, so Gson can parse a
        // JsonResult holding one Medal.
        return new TypeToken<JsonResult<Medal>>() {
        }.getType();
    }

    /**
     * get list class type.
     * 
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // List form of the same token; a new one is created per call.
        return new TypeToken<JsonResult<List<Medal>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     * 
     * @param cursor
     *            Cursor
     * @return Medal
     */
    public static Medal fromCursor(Cursor cursor) {
        // Stays null when no cursor is given, so callers must check the result.
        Medal entity = null;

        if (cursor != null) {
            entity = new Medal();

            // Reads the current row only, without moving or closing the cursor. The "ID" column is
            // named inline, not through a constant, so the query must still select it. Any absent
            // column throws IllegalArgumentException.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            // getString returns null for a NULL column, so name, description and icon may all be
            // null.
            entity.setMedalName(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_NAME)));
            entity.setMedalDesc(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_DESC)));
            entity.setMedalIcon(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_MEDAL_ICON)));
        }

        return entity;
    }
}
