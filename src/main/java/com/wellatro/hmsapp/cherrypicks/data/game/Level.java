/*
 * Holds one level row with its number, name, vitality and fastest upgrade and cumulative day
 * counts. Objects come either from fromCursor reading the current row of a CP_LEVEL query or from
 * Gson using the JsonResult type tokens.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Level extends AbstractEntity {
    private static final long serialVersionUID = 1L;
    
    /**
     * Column names that fromCursor resolves by name; any one missing from the query result makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public static final String TABLE_NAME = "CP_LEVEL"; 
    public static final String COLUMN_NAME_LEVEL_NUM = "LEVEL_NUM";
    public static final String COLUMN_NAME_LEVEL_NAME = "LEVEL_NAME";
    public static final String COLUMN_NAME_LEVEL_VITALITY = "LEVEL_VITALITY";
    public static final String COLUMN_NAME_FASTEST_UPGRADEDAYS = "FASTEST_UPGRADE_DAYS";
    public static final String COLUMN_NAME_FASTEST_CUMULATIVEDAYS = "FASTEST_CUMULATIVE_DAYS";
    
    private Long id;
    /**
     * Numeric fields are boxed so Gson can leave absent values null; fromCursor fills them through
     * primitive getters, so cursor-built objects never hold null numbers.
     */
    private Integer levelNum;
    private String levelName;
    private Integer levelVitality;
    private Integer fastestUpgradeDays;
    private Integer fastestCumulativeDays;
    
    /**
     * Returns null for a null cursor, otherwise a new Level from the row the cursor currently
     * points at. The caller positions the cursor first, and this method neither moves nor closes
     * it.
     */
    public static Level fromCursor(Cursor c) {
        Level levelObj = null;
        if (c != null) {
            levelObj = new Level();
            levelObj.setId(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_ID)));
            // getInt returns a primitive that is autoboxed, so a SQL NULL in these columns never
            // becomes null; the value it turns into depends on the cursor implementation.
            levelObj.setLevelNum(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_LEVEL_NUM)));
            
            levelObj.setLevelName(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_LEVEL_NAME)));
            levelObj.setLevelVitality(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_LEVEL_VITALITY)));
            
            levelObj.setFastestUpgradeDays(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_FASTEST_UPGRADEDAYS)));
            levelObj.setFastestCumulativeDays(c.getInt(c.getColumnIndexOrThrow(COLUMN_NAME_FASTEST_CUMULATIVEDAYS)));
        }
        
        return levelObj;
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
     * @return the levelNum
     */
    public Integer getLevelNum() {
        return levelNum;
    }

    /**
     * @param levelNum the levelNum to set
     */
    public void setLevelNum(Integer levelNum) {
        this.levelNum = levelNum;
    }

    /**
     * @return the levelName
     */
    public String getLevelName() {
        return levelName;
    }

    /**
     * @param levelName the levelName to set
     */
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * @return the levelVitality
     */
    public Integer getLevelVitality() {
        return levelVitality;
    }

    /**
     * @param levelVitality the levelVitality to set
     */
    public void setLevelVitality(Integer levelVitality) {
        this.levelVitality = levelVitality;
    }

    /**
     * @return the fastestUpgradeDays
     */
    public Integer getFastestUpgradeDays() {
        return fastestUpgradeDays;
    }

    /**
     * @param fastestUpgradeDays the fastestUpgradeDays to set
     */
    public void setFastestUpgradeDays(Integer fastestUpgradeDays) {
        this.fastestUpgradeDays = fastestUpgradeDays;
    }

    /**
     * @return the fastestCumulativeDays
     */
    public Integer getFastestCumulativeDays() {
        return fastestCumulativeDays;
    }

    /**
     * @param fastestCumulativeDays the fastestCumulativeDays to set
     */
    public void setFastestCumulativeDays(Integer fastestCumulativeDays) {
        this.fastestCumulativeDays = fastestCumulativeDays;
    }

    /**
     * The anonymous TypeToken subclass preserves the generic type JsonResult<List<Level>> past
     * erasure, so Gson builds Level elements rather than maps.
     */
    @Override
    public Type getListClassType() {
        return new TypeToken<JsonResult<List<Level>>>() {
        }.getType();
    }

    /**
     * Single-object counterpart, giving Gson the type JsonResult<Level>.
     */
    @Override
    public Type getClassType() {
        return new TypeToken<JsonResult<Level>>() {
        }.getType();
    }
}
