/*
 * Builds a plain full-width divider view two pixels high, filled with the hms_c13 color resource,
 * ready to be added to any layout.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.hmsapp.R;

public class CutLineFactory {

    public static View createGrayLine(Context context) {
        // The height 2 is in raw pixels, not density-independent units, so the line looks thinner
        // on denser screens.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                2);
        View cutLine = new View(context);
        cutLine.setLayoutParams(lp);
        cutLine.setBackgroundColor(context.getResources().getColor(R.color.hms_c13));
        return cutLine;
    }
}
