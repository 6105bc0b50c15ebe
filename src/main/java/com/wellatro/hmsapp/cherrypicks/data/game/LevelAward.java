/*
 * Holds one level award row with its name, description, level id list and count. It is built from
 * a cursor's current row by fromCursor or from JSON by Gson through the JsonResult type tokens,
 * and toString prints every field.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LevelAward extends AbstractEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Column names resolved by name in fromCursor; a name absent from the query result makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public static final String TABLE_NAME = "CP_LEVEL_AWARD"; 
    public static final String COLUMN_NAME_AWARD_NAME = "AWARD_NAME";
    public static final String COLUMN_NAME_AWARD_DESC = "AWARD_DESC";
    public static final String COLUMN_NAME_LEVEL_IDS = "LEVEL_IDS";
    public static final String COLUMN_NAME_COUNT = "COUNT";
    
    private Long id;
    
    private String awardName;
    
    private String awardDesc;
    
    /**
     * Raw string from the row or JSON; it is not split into ids here.
     */
    private String levelIds;
    
    private Integer count;
    
    /**
     * A null cursor gives null; otherwise every column of the current row is copied into a new
     * LevelAward, without moving or closing the cursor.
     */
    public static LevelAward fromCursor(Cursor c) {
        LevelAward levelAwardObj = null;
        if (c != null) {
            levelAwardObj = new LevelAward();
            levelAwardObj.setId(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_ID)));
            levelAwardObj.setAwardName(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AWARD_NAME)));
            
            levelAwardObj.setAwardDesc(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AWARD_DESC)));
            levelAwardObj.setLevelIds(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_LEVEL_IDS)));
            
            // getInt yields a primitive, so count is never null for cursor-built awards, unlike
            // Gson-built ones where an absent count stays null.
            levelAwardObj.setCount(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_COUNT)));
        }
        
        return levelAwardObj;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the awardName
     */
    public String getAwardName() {
        return awardName;
    }

    /**
     * @param awardName the awardName to set
     */
    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    /**
     * @return the awardDesc
     */
    public String getAwardDesc() {
        return awardDesc;
    }

    /**
     * @param awardDesc the awardDesc to set
     */
    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    /**
     * @return the levelIds
     */
    public String getLevelIds() {
        return levelIds;
    }

    /**
     * @param levelIds the levelIds to set
     */
    public void setLevelIds(String levelIds) {
        this.levelIds = levelIds;
    }

    /**
     * @return the count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * The TypeToken subclass keeps JsonResult<List<LevelAward>> intact past erasure, so Gson can
     * type the list elements.
     */
    @Override
    public Type getListClassType() {
        return new TypeToken<JsonResult<List<LevelAward>>>() {
        }.getType();
    }

    @Override
    public Type getClassType() {
        return new TypeToken<JsonResult<LevelAward>>() {
        }.getType();
    }

    /**
     * Prints all five fields; null fields appear as the text null through string concatenation.
     */
    @Override
    public String toString() {
        return "LevelAward [id=" + id + ", awardName=" + awardName + ", awardDesc=" + awardDesc + ", levelIds=" + levelIds + ", count=" + count + "]";
    }
    
}
