/*
 * A View that sets itself up as a full-width divider two pixels high, using the page_xian1
 * drawable as its background.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.hmsapp.R;

public class CutLineView extends View {

    public CutLineView(Context context) {
        super(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        setLayoutParams(lp);
        setBackgroundResource(R.drawable.page_xian1);
    }

}
