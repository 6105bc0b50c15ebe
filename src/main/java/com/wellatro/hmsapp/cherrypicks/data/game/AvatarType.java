/*
 * Avatar body categories with display strings, plus lookups that choose the male or female variant
 * from a sex code.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

public enum AvatarType {
    MEN("Men"),
    WOMEN("Women"),
    SUPER_MEN("SuperMen"),
    SUPER_WOMEN("SuperWomen"),
    OLD_MEN("OldMEN"),
    OLD_WOMEN("OldWomen"),
    ;
    
    private String value;
    
    private AvatarType (String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Only the exact string "1" yields the men variant; null, empty or any other code yields
     * women, and both sibling lookups follow the same rule.
     */
    public static AvatarType getAvatarType(String userSex) {
        return "1".equals(userSex) ? MEN : WOMEN;
    }
    
    public static AvatarType getSuperAvatarType(String userSex) {
        return "1".equals(userSex) ? SUPER_MEN : SUPER_WOMEN;
    }
    
    public static AvatarType getOldAvatarType(String userSex) {
        return "1".equals(userSex) ? OLD_MEN : OLD_WOMEN;
    }
}
