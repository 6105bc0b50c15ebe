/*
 * Row of an icon and a text inflated from f00c_ctl_bar; isDone must be non-null, and "1" selects
 * icon_sy_lian2 while any other value selects icon_sy_lian1.
 */
package com.wellatro.hmsapp.care.ui.front.assembly;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;

public class F00c_Ctl_panel extends LinearLayout {
    private ImageView iconView;
    private TextView txtView;

    public F00c_Ctl_panel(Context context, String txt, String isDone) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.f00c_ctl_bar, this, true);
        iconView = (ImageView) findViewById(R.id.f00c_icon);
        txtView = (TextView) findViewById(R.id.f00c_txt);
        iconView.setImageResource(isDone.equals("1") ? R.drawable.icon_sy_lian2 : R.drawable.icon_sy_lian1);
        txtView.setText(txt);
    }
}
