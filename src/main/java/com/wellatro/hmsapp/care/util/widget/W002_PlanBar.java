/*
 * A progress bar built from an inflated layout. setBarResult colors the bar by level, sets its
 * text, stores the result, then requests a layout. On each layout pass, onLayout turns the
 * result's rate into a right padding on the color panel, so the colored area covers that fraction
 * of the width. Until a result is set, the panel keeps the padding from the layout file.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.entity.common.PlanBarResult;

/**
 * 自定义实现一个可控进度条
 */
public class W002_PlanBar extends FrameLayout {

    public static final int L1 = 0;
    public static final int L2 = 1;
    public static final int L3 = 2;
    /**
     * Indexed by getBarColorLevel, so a level outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] colors = new int[]{
            Color.rgb(74, 182, 70),    // L1
            Color.rgb(255, 153, 0),    // L2
            Color.rgb(255, 153, 0)     // L3
    };

	/* -------- 成員變數 -------- */

    private View colorView;
    private View colorPanel;
    private TextView textView;
    private FrameLayout layout;

    private PlanBarResult result = null;

    public W002_PlanBar(Context context) {
        super(context);

        init(context);
    }

    public W002_PlanBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public W002_PlanBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

	/* -------- 初始各项 -------- */

    private void init(Context context) {
        // The layout is attached to this frame so the findViewById calls below can find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.w002_plan_bar, this, true);

        layout = (FrameLayout) findViewById(R.id.w002_layout);
        colorView = findViewById(R.id.w002_color);
        textView = (TextView) findViewById(R.id.w002_txt);
        colorPanel = findViewById(R.id.w002_color_panel);
    }


	/* -------- 繪製介面 -------- */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (result != null) {
            int w = right - left;
            // The padding is the unfilled share of the width: w = 300 and a rate of 0.4 give 180
            // pixels, leaving 120 colored.
            int rightPadding = (int) (w * (1f - result.getNumRate()));
            colorPanel.setPadding(0, 0, rightPadding, 0);
            colorPanel.requestLayout();
            colorPanel.invalidate();
        }
    }

    public void setBarResult(PlanBarResult result) {
        this.result = result;

        colorView.setBackgroundColor(colors[result.getBarColorLevel()]);
        textView.setText(result.getBarText());

        // requestLayout makes onLayout run and apply the new rate; invalidate alone would not
        // update the padding.
        requestLayout();
        invalidate();
    }
}
