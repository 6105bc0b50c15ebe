/*
 * Groups the drawable resource ids for choice-state icons as constants read through
 * CommonConstant.Icon.
 */
package com.wellatro.hmsapp.care.util.constant;

import com.wellatro.hmsapp.R;

public class CommonConstant {
    public class Icon {
        public static final int CHIOCED = R.drawable.icon_maruliti_2;
        public static final int UNCHIOCE = R.drawable.icon_maruliti_8;
        public static final int SINGLE_CHIOCED = R.drawable.icon_maruliti_8;
    }
}
