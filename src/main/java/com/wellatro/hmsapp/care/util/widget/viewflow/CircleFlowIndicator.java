package com.wellatro.hmsapp.care.util.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.hmsapp.R;

/**
 * Row of circles under a ViewFlow, one per real page (the flow's side buffer); the active circle
 * is the flow's current page.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;

    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float activeRadius;
    private float circleSeparation;
    private boolean centered;
    private ViewFlow viewFlow;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        int activeColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
        initPaint(mPaintActive, activeColor, a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL));
        int inactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
        initPaint(mPaintInactive, inactiveColor, a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE));
        radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
        activeRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, radius);
        circleSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation,
                2 * radius + 4 * density);
        centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
        a.recycle();
    }

    private void initPaint(Paint paint, int color, int type) {
        paint.setColor(color);
        paint.setStyle(type == STYLE_STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    private int getCount() {
        return viewFlow != null ? Math.max(1, viewFlow.getSideBuffer()) : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float left = getPaddingLeft() + radius;
        if (centered) {
            left = (getWidth() - (count - 1) * circleSeparation) / 2;
        }
        float cy = getPaddingTop() + Math.max(radius, activeRadius);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * circleSeparation, cy, radius, mPaintInactive);
        }
        // 当前页对应的圆点
        int position = viewFlow != null ? viewFlow.getSelectedItemPosition() % count : 0;
        canvas.drawCircle(left + position * circleSeparation, cy, activeRadius, mPaintActive);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = Math.max(radius, activeRadius);
        int width = (int) (getPaddingLeft() + getPaddingRight() + 2 * r + (getCount() - 1) * circleSeparation + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * r + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        requestLayout();
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        invalidate();
    }
}
