/*
 * Gives every subclass the shared ID column name that the cursor readers use for the key.
 */
package com.wellatro.hmsapp.cherrypicks.data.game;

import com.wellatro.hmsapp.cherrypicks.data.BaseDataObject;

public abstract class AbstractEntity implements BaseDataObject {
    private static final long serialVersionUID = 1L;
    
    public static final String COLUMN_NAME_ID = "ID"; 

}
