/*
 * Maps a face shape and an avatar type to drawable resource ids for the frame, face overlay,
 * multiply mask and face mask layers. Each lookup picks one of two static arrays by avatar type,
 * then indexes that array by shape. getFaceType turns a stored int back into a shape. The arrays
 * are shared static state indexed in the same V, ROUND, SQUARE order as the constants' values.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import com.wellatro.hmsapp.R;

public enum FaceType {
    V(0),
    ROUND(1),
    SQUARE(2);
    
    /**
     * Each array is indexed 0, 1, 2 for V, ROUND and SQUARE, matching the values passed to the
     * constructors, so reordering either side breaks the lookups. The men and women arrays hold
     * identical drawable lists here.
     */
    private static int[] menFaceFrame = new int[] {R.drawable.avatar_mask_v_shape, R.drawable.avatar_mask_r_shape, R.drawable.avatar_mask_s_shape};
    private static int[] womenFaceFrame = new int[] {R.drawable.avatar_mask_v_shape, R.drawable.avatar_mask_r_shape, R.drawable.avatar_mask_s_shape};
    private static int[] menMultiplyMask = new int[] {R.drawable.avatar_mask_v_shape_light_full, R.drawable.avatar_mask_r_shape_light_full, R.drawable.avatar_mask_s_shape_light_full};
    private static int[] womenMultiplyMask = new int[] {R.drawable.avatar_mask_v_shape_light_full, R.drawable.avatar_mask_r_shape_light_full, R.drawable.avatar_mask_s_shape_light_full};
    private static int[] manface = new int[] {R.drawable.cigna_camera_mask_v_overlay_25 ,R.drawable.cigna_camera_mask_r_overlay_25, R.drawable.cigna_camera_mask_s_overlay_25};
    private static int[] womanface = new int[] {R.drawable.cigna_camera_mask_v_overlay_25 ,R.drawable.cigna_camera_mask_r_overlay_25, R.drawable.cigna_camera_mask_s_overlay_25};
    private static int[] manmask = new int[] {R.drawable.cigna_avatar_mask_v_wh_25 ,R.drawable.cigna_avatar_mask_r_wh_25, R.drawable.cigna_avatar_mask_s_wh_25};
    private static int[] womanmask = new int[] {R.drawable.cigna_avatar_mask_v_wh_25 ,R.drawable.cigna_avatar_mask_r_wh_25, R.drawable.cigna_avatar_mask_s_wh_25};
    private int value;
    
    private FaceType (int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
    
    /**
     * Only MEN and WOMEN select an array; every other avatar type, including the super and old
     * variants and null, returns 0, which is not a valid resource id. A null face type matches no
     * branch and falls back to index 0, the V drawable.
     */
    public static int getFaceFrameDrawableId (AvatarType avatarType, FaceType faceType) {
        int faceFrameDrawableId = 0;
        
        if (avatarType == AvatarType.MEN) {
            faceFrameDrawableId = faceType == V ? menFaceFrame[0] : faceType == ROUND ? menFaceFrame[1] : faceType == SQUARE ? menFaceFrame[2] : menFaceFrame[0];
        } else if (avatarType == AvatarType.WOMEN){
            faceFrameDrawableId = faceType == V ? womenFaceFrame[0] : faceType == ROUND ? womenFaceFrame[1] : faceType == SQUARE ? womenFaceFrame[2] : womenFaceFrame[0];
        }
        
        return faceFrameDrawableId;
    }
    
    /**
     * Works like getFaceFrameDrawableId but uses the face overlay arrays, with the same 0 result
     * for other avatar types and the same V fallback.
     */
    public static int getFaceDrawableId (AvatarType avatarType, FaceType faceType) {
        int faceDrawableId = 0;
        
        if (avatarType == AvatarType.MEN) {
            faceDrawableId = faceType == V ? manface[0] : faceType == ROUND ? manface[1] : faceType == SQUARE ? manface[2] : manface[0];
        } else if (avatarType == AvatarType.WOMEN){
            faceDrawableId = faceType == V ? womanface[0] : faceType == ROUND ? womanface[1] : faceType == SQUARE ? womanface[2] : womanface[0];
        }
        
        return faceDrawableId;
    }
    
    /**
     * Same selection rules, reading the multiply mask arrays.
     */
    public static int getMultiplyDrawableId (AvatarType avatarType, FaceType faceType) {
        int faceFrameDrawableId = 0;
        
        if (avatarType == AvatarType.MEN) {
            faceFrameDrawableId = faceType == V ? menMultiplyMask[0] : faceType == ROUND ? menMultiplyMask[1] : faceType == SQUARE ? menMultiplyMask[2] : menMultiplyMask[0];
        } else if (avatarType == AvatarType.WOMEN){
            faceFrameDrawableId = faceType == V ? womenMultiplyMask[0] : faceType == ROUND ? womenMultiplyMask[1] : faceType == SQUARE ? womenMultiplyMask[2] : womenMultiplyMask[0];
        }
        
        return faceFrameDrawableId;
    }
    
    /**
     * Same selection rules, reading the face mask arrays.
     */
    public static int getFaceMaskDrawableId (AvatarType avatarType, FaceType faceType) {
        int faceDrawableId = 0;
        
        if (avatarType == AvatarType.MEN) {
            faceDrawableId = faceType == V ? manmask[0] : faceType == ROUND ? manmask[1] : faceType == SQUARE ? manmask[2] : manmask[0];
        } else if (avatarType == AvatarType.WOMEN){
            faceDrawableId = faceType == V ? womanmask[0] : faceType == ROUND ? womanmask[1] : faceType == SQUARE ? womanmask[2] : womanmask[0];
        }
        
        return faceDrawableId;
    }
    
    /**
     * Inverse of the constructor values: 0, 1 and 2 give V, ROUND and SQUARE, and any other
     * number, such as -1 or 5, falls back to V.
     */
    public static FaceType getFaceType (int value) {
        return value == 0 ? V : value == 1 ? ROUND : value == 2 ? SQUARE : V;
    }
}
