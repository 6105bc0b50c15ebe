/*
 * Holds one avatar row with its description, icon and mask references and type codes. It is built
 * either from a database cursor by fromCursor or from JSON by Gson using the JsonResult type
 * tokens. Each image has three icon variants, and getAvatarIcon picks between two of them by
 * screen density. fromCursor reads only the cursor's current row and never moves or closes the
 * cursor, so positioning and closing stay with the caller.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import android.database.Cursor;

import com.wellatro.hmsapp.cherrypicks.data.JsonResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Avatar extends AbstractEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Table and column names that fromCursor looks up by name; each must exist in the queried
     * result or getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static final String TABLE_NAME = "CP_AVATAR"; 
    public static final String COLUMN_NAME_AVATAR_DESC = "AVATAR_DESC";
    public static final String COLUMN_NAME_AVATAR_NAME = "AVATAR_NAME";
    public static final String COLUMN_NAME_AVATAR_ICON_6402X = "AVATAR_ICON_6402X";
    public static final String COLUMN_NAME_MASK_ICON_6402X = "MASK_ICON_6402X";
    public static final String COLUMN_NAME_AVATAR_ICON_IOS3X = "AVATAR_ICON_IOS3X";
    public static final String COLUMN_NAME_MASK_ICON_IOS3X = "MASK_ICON_IOS3X";
    public static final String COLUMN_NAME_AVATAR_ICON_AOS3X = "AVATAR_ICON_AOS3X";
    public static final String COLUMN_NAME_MASK_ICON_AOS3X = "MASK_ICON_AOS3X";
    public static final String COLUMN_NAME_AVATAR_TYPE = "AVATAR_TYPE";
    public static final String COLUMN_NAME_PART_TYPE = "PART_TYPE";
    public static final String COLUMN_NAME_DETAIL_TYPE = "DETAIL_TYPE";
    public static final String COLUMN_NAME_LEVEL_IDS = "LEVEL_IDS";
    public static final String COLUMN_NAME_PARENT_ID = "PARENT_ID";
    
    /**
     * Screen densities in dots per inch; getAvatarIcon treats anything up to XHDPI as low density
     * and anything above it as high.
     */
    public static final int XHDPI = 320;
    public static final int XXHDPI = 480;
    
    /**
     * Boxed so objects built by Gson can leave the key null when the JSON omits it; fromCursor
     * always sets it.
     */
    private Long id;
    
    private String avatarDesc;
    
    private String avatarName;
    
    private String avatarIcon6402x;
    
    private String maskIcon6402x;
    
    private String avatarIconIos3x;
    
    private String maskIconIos3x;
    
    private String avatarIconAos3x;
    
    private String maskIconAos3x;
    
    private String avatarType;
    
    private String partType;
    
    private String detailType;
    
    /**
     * Kept as the raw string from the row or JSON; nothing here parses it into separate ids.
     */
    private String levelIds;
    
    private Long parentId;
    
    /**
     * Returns null for a null cursor, otherwise a new Avatar filled from every listed column of
     * the current row. The cursor must already point at a valid row, because each getter reads
     * wherever the cursor is positioned.
     */
    public static Avatar fromCursor(Cursor c) {
        Avatar avatarObj = null;
        if (c != null) {
            avatarObj = new Avatar();
            // getLong returns a primitive that is autoboxed, so the id is never null here even
            // when the column holds SQL NULL; the value stored then depends on the cursor
            // implementation.
            avatarObj.setId(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_ID)));
            avatarObj.setAvatarDesc(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AVATAR_DESC)));
            
            avatarObj.setAvatarName(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AVATAR_NAME)));
            avatarObj.setAvatarIcon6402x(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AVATAR_ICON_6402X)));
            avatarObj.setMaskIcon6402x(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_MASK_ICON_6402X)));
            
            avatarObj.setAvatarIconIos3x(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AVATAR_ICON_IOS3X)));
            avatarObj.setMaskIconIos3x(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_MASK_ICON_IOS3X)));
            avatarObj.setAvatarIconAos3x(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AVATAR_ICON_AOS3X)));
            
            avatarObj.setMaskIconAos3x(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_MASK_ICON_AOS3X)));
            
            avatarObj.setAvatarType(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_AVATAR_TYPE)));
            avatarObj.setPartType(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_PART_TYPE)));
            
            avatarObj.setDetailType(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_DETAIL_TYPE)));
            avatarObj.setLevelIds(c.getString(c.getColumnIndexOrThrow(COLUMN_NAME_LEVEL_IDS)));
            
            // As with the id, parentId comes through a primitive getLong, so a missing parent
            // shows up as whatever the cursor yields for NULL rather than as null.
            avatarObj.setParentId(c.getLong(c.getColumnIndexOrThrow(COLUMN_NAME_PARENT_ID)));
        }
        
        return avatarObj;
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
     * @return the avatarDesc
     */
    public String getAvatarDesc() {
        return avatarDesc;
    }

    /**
     * @param avatarDesc the avatarDesc to set
     */
    public void setAvatarDesc(String avatarDesc) {
        this.avatarDesc = avatarDesc;
    }

    /**
     * @return the avatarName
     */
    public String getAvatarName() {
        return avatarName;
    }

    /**
     * @param avatarName the avatarName to set
     */
    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    /**
     * @return the avatarIcon6402x
     */
    public String getAvatarIcon6402x() {
        return avatarIcon6402x;
    }

    /**
     * @param avatarIcon6402x the avatarIcon6402x to set
     */
    public void setAvatarIcon6402x(String avatarIcon6402x) {
        this.avatarIcon6402x = avatarIcon6402x;
    }
    
    /**
     * @param dpi it is the screen density
     * @return the avatar icon for that density
     */
    public String getAvatarIcon(int dpi) {
    	// Densities at or below 320 get the 6402x icon and higher ones get the Aos3x icon, so 320
    	// returns avatarIcon6402x and 480 returns avatarIconAos3x. The iOS variant is never chosen
    	// here, and a null field is returned as is.
    	if(dpi <= XHDPI) {
    		return this.avatarIcon6402x;
    	}else {
    		return this.avatarIconAos3x;
    	}
    }

    /**
     * @return the avatarIconIos3x
     */
    public String getAvatarIconIos3x() {
        return avatarIconIos3x;
    }

    /**
     * @param avatarIconIos3x the avatarIconIos3x to set
     */
    public void setAvatarIconIos3x(String avatarIconIos3x) {
        this.avatarIconIos3x = avatarIconIos3x;
    }

    /**
     * @return the avatarIconAos3x
     */
    public String getAvatarIconAos3x() {
        return avatarIconAos3x;
    }

    /**
     * @param avatarIconAos3x the avatarIconAos3x to set
     */
    public void setAvatarIconAos3x(String avatarIconAos3x) {
        this.avatarIconAos3x = avatarIconAos3x;
    }

    /**
     * @return the maskIcon6402x
     */
    public String getMaskIcon6402x() {
        return maskIcon6402x;
    }

    /**
     * @param maskIcon6402x the maskIcon6402x to set
     */
    public void setMaskIcon6402x(String maskIcon6402x) {
        this.maskIcon6402x = maskIcon6402x;
    }

    /**
     * @return the maskIconIos3x
     */
    public String getMaskIconIos3x() {
        return maskIconIos3x;
    }

    /**
     * @param maskIconIos3x the maskIconIos3x to set
     */
    public void setMaskIconIos3x(String maskIconIos3x) {
        this.maskIconIos3x = maskIconIos3x;
    }

    /**
     * @return the maskIconAos3x
     */
    public String getMaskIconAos3x() {
        return maskIconAos3x;
    }

    /**
     * @param maskIconAos3x the maskIconAos3x to set
     */
    public void setMaskIconAos3x(String maskIconAos3x) {
        this.maskIconAos3x = maskIconAos3x;
    }

    /**
     * @return the avatarType
     */
    public String getAvatarType() {
        return avatarType;
    }

    /**
     * @param avatarType the avatarType to set
     */
    public void setAvatarType(String avatarType) {
        this.avatarType = avatarType;
    }

    /**
     * @return the partType
     */
    public String getPartType() {
        return partType;
    }

    /**
     * @param partType the partType to set
     */
    public void setPartType(String partType) {
        this.partType = partType;
    }

    /**
     * @return the detailType
     */
    public String getDetailType() {
        return detailType;
    }

    /**
     * @param detailType the detailType to set
     */
    public void setDetailType(String detailType) {
        this.detailType = detailType;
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
     * @return the parentId
     */
    public Long getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type JsonResult<List<Avatar>>, which
     * erasure would otherwise lose, so Gson can build the list elements as Avatar objects.
     */
    @Override
    public Type getListClassType() {
        return new TypeToken<JsonResult<List<Avatar>>>() {
        }.getType();
    }

    /**
     * Single-object counterpart of getListClassType, giving Gson the type JsonResult<Avatar>.
     */
    @Override
    public Type getClassType() {
        return new TypeToken<JsonResult<Avatar>>() {
        }.getType();
    }
}
