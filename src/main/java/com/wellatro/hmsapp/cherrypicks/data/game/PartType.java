package com.wellatro.hmsapp.cherrypicks.data.game;

/**
 * Each value string is the text form of an avatar part, as stored in CP_AVATAR.PART_TYPE.
 */
public enum PartType {
    BODY("Body"),
    BODY_TEMPLATE("BodyTemplate"),
    HAIR("Hair"),
    HAIR_TEMPLATE("HairTemplate"),
    ;
    
    private String value;
    
    private PartType (String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
