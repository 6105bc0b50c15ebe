package com.wellatro.hmsapp.cherrypicks.data;

import com.wellatro.hmsapp.cherrypicks.data.game.AbstractEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Like entry that Gson builds from JSON; the avatar part ids and user id are stored as plain
 * strings.
 */
public class ViewLike extends AbstractEntity {

    private static final long serialVersionUID = 1L;

    private String userIcon;
    
    private String caption;
    
    private String avatarBodyId;
    
    private String avatarHeadId;
    
    private String avatarFaceId;
    
    private String userId;

    /**
     * @return the userIcon
     */
    public String getUserIcon() {
        return userIcon;
    }

    /**
     * @param userIcon the userIcon to set
     */
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * @return the caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption the caption to set
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * @return the avatarBodyId
     */
    public String getAvatarBodyId() {
        return avatarBodyId;
    }

    /**
     * @param avatarBodyId the avatarBodyId to set
     */
    public void setAvatarBodyId(String avatarBodyId) {
        this.avatarBodyId = avatarBodyId;
    }

    /**
     * @return the avatarHeadId
     */
    public String getAvatarHeadId() {
        return avatarHeadId;
    }

    /**
     * @param avatarHeadId the avatarHeadId to set
     */
    public void setAvatarHeadId(String avatarHeadId) {
        this.avatarHeadId = avatarHeadId;
    }

    /**
     * @return the avatarFaceId
     */
    public String getAvatarFaceId() {
        return avatarFaceId;
    }

    /**
     * @param avatarFaceId the avatarFaceId to set
     */
    public void setAvatarFaceId(String avatarFaceId) {
        this.avatarFaceId = avatarFaceId;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Type getListClassType() {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so Gson can build a JsonResult wrapping a list of ViewLike.
        return new TypeToken<JsonResult<List<ViewLike>>>() {
        }.getType();
    }

    @Override
    public Type getClassType() {
        // Same as the list type, but for a JsonResult that wraps a single ViewLike.
        return new TypeToken<JsonResult<ViewLike>>() {
        }.getType();
    }
}
