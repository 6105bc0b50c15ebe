/*
 * Body shape categories with display strings and a lookup from a weight code.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

public enum DetailType {
    GENERAL("General"),
    FAT("Fat"),
    THIN("Thin"),
    BOTTOM("Bottom"),
    TOP("Top"),
    ;
    
    private String value;
    
    private DetailType (String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Codes "2" and "3" both give FAT and "4" gives THIN; "1", null or any other code gives
     * GENERAL, so BOTTOM and TOP never come from this lookup.
     */
    public static DetailType getDetailType(String userWeight) {
        return "1".equals(userWeight) ? GENERAL : "2".equals(userWeight) ? FAT : "3".equals(userWeight) ? FAT : "4".equals(userWeight) ? THIN : GENERAL;
    }
}
