package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 用户喜欢的词语表.
 */
public class LikeWord extends AbstractEntity {
    /**
     * 用户喜欢的词语.
     */
    public static final int LIKEWORD_TYPE_1 = 1;

    /**
     * 好友昵称.
     */
    public static final int LIKEWORD_TYPE_2 = 2;

    /** table name. */
    public static final String TABLE_NAME = "CP_LIKE_WORD";

    /** column name. */
    public static final String COLUMN_NAME_CONTENT = "CONTENT";

    /** column name. */
    public static final String COLUMN_TYPE = "TYPE";

    /** column name. */
    public static final String COLUMN_NAME_STATUS = "STATUS";

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** ID. */
    private Long id;

    /** 词语内容. */
    private String content;

    /** 1:用户喜欢的词语 2:好友昵称. */
    private Integer type;

    /** 状态. */
    private Integer status;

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
     * {@link #content}.
     *
     * @return {@link #content}
     */
    public String getContent() {
        return content;
    }

    /**
     * {@link #content}.
     *
     * @param content
     *            {@link #content}
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * {@link #type}.
     *
     * @return {@link #type}
     */
    public Integer getType() {
        return type;
    }

    /**
     * {@link #type}.
     *
     * @param type
     *            {@link #type}
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * {@link #status}.
     *
     * @return {@link #status}
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * {@link #status}.
     *
     * @param status
     *            {@link #status}
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * get class type.
     *
     * @return Type
     */
    @Override
    public Type getClassType() {
        // The anonymous subclass keeps the generic argument that erasure would drop, so Gson can
        // build a JsonResult holding a LikeWord.
        return new TypeToken<JsonResult<LikeWord>>() {
        }.getType();
    }

    /**
     * get list class type.
     *
     * @return Type
     */
    @Override
    public Type getListClassType() {
        // Same trick for the list form; a new token object is made on every call.
        return new TypeToken<JsonResult<List<LikeWord>>>() {
        }.getType();
    }

    /**
     * get entity from cursor.
     *
     * @param cursor
     *            Cursor
     * @return LikeWord
     */
    public static LikeWord fromCursor(Cursor cursor) {
        // Stays null when no cursor is given, so callers must be ready for a null result.
        LikeWord entity = null;

        if (cursor != null) {
            entity = new LikeWord();

            // Reads only the row the cursor is on now; the caller moves it there first and keeps
            // ownership, since it is neither advanced nor closed here. A missing column throws
            // IllegalArgumentException.
            entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            entity.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME_CONTENT)));
            // A SQLite cursor returns 0 for a NULL integer, so type and status are never null
            // after this, and 0 matches neither LIKEWORD_TYPE_1 nor LIKEWORD_TYPE_2.
            entity.setType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
            entity.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_NAME_STATUS)));
        }

        return entity;
    }
}
