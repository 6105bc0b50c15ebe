/*
 * Animated rounded progress bar: the filled part covers barCurNum percent of the width in the
 * level's color over a gray track, with optional centered white text once the animation stops.
 * setBar or setBarResult set the target barNum and color, then either jump straight to it or post
 * a RUN message. The handler then invalidates every 20 ms, and each onDraw moves barCurNum toward
 * the target in drawColor. The handler, onDraw and the attach callbacks share isRunning, which
 * decides whether text is drawn and whether attaching restarts the message chain.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.hmsapp.care.entity.common.PlanBarResult;

public class MyBar extends View {

    public static final int L1 = 0;
    public static final int L2 = 1;
    public static final int L3 = 2;
    private Paint paint = new Paint(1);
    /**
     * Indexed by the level constants L1 to L3, so a level outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException in setBar and setBarResult.
     */
    private static int[] colors = {
            Color.rgb(39, 174, 97), // L1
            Color.rgb(255, 102, 0), // L2:没Data
            Color.rgb(255, 102, 0) // L3
    };
    private static final int Color_bg = Color.rgb(204, 204, 204); // 100%
    private int barNum = 100;
    private int cur_color = Color_bg;// 100%

    private static final int PADDING = 0;

    /**
     * Velocity and acceleration are in percent per second; drawColor steps them by 0.02 s,
     * matching the 20 ms message delay.
     */
    private float speedX = 0f;
    private float lastSpeedX = 0f;
    private float accX = 50f;
    private int barCurNum = 0;

    private boolean isRunning = false;

    private static final float DURATION = 3; // 计算时长
    private static final int FPS = 50;

    private String txt = "";

    private static final int RUN = 101;

    /**
     * Each RUN invalidates and reposts itself every 20 ms while barCurNum < barNum; progress only
     * advances in drawColor, so the chain is stopped while the view is detached and started again
     * when it is attached.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RUN) {
                if (barCurNum < barNum) {
                    isRunning = true;
                    invalidate();

                    Message mm = obtainMessage();
                    mm.what = RUN;
                    sendMessageDelayed(mm, 20l);
                } else {
                    isRunning = false;
                    invalidate();
                }
            }
            super.handleMessage(msg);
        }

    };

    public MyBar(Context context) {
        super(context);
        init();
    }

    public MyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Replaces the field default of 50; with this acceleration speedX gains 66.67 × 0.02 ≈
        // 1.333 per frame.
        accX = 66.666664f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the message chain only if an animation was still running when the view was
        // detached.
        if (isRunning)
            myHandler.sendEmptyMessage(RUN);
    }

    @Override
    protected void onDetachedFromWindow() {
        myHandler.removeMessages(RUN);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        drawBg(canvas, w, h);

        drawColor(canvas, w, h);

        if (!isRunning && txt != null) // 没动画时才绘制
            drawTxt(canvas, w, h);

    }

    void drawBg(Canvas canvas, int w, int h) {
        paint.setColor(Color.WHITE);
        RectF rectf = new RectF();
        rectf.left = PADDING;
        rectf.top = PADDING;
        rectf.right = w;
        rectf.bottom = h;
        // A corner radius of h / 2 (integer division) rounds both ends into semicircles.
        canvas.drawRoundRect(rectf, h / 2, h / 2, paint);

        paint.setColor(Color_bg);
        rectf.left = PADDING;
        rectf.top = PADDING;
        rectf.right = w + PADDING;
        rectf.bottom = h + PADDING;

        canvas.drawRoundRect(rectf, h / 2, h / 2, paint);

    }

    void drawColor(Canvas canvas, int w, int h) {
        // Distance uses the trapezoid rule: the average of old and new speed times 0.02. Compound
        // assignment to the int barCurNum truncates, so fractional steps are lost. The bar first
        // moves once one frame's step reaches 1, around the 38th frame, since the step is about
        // 0.0267n − 0.0133.
        lastSpeedX = speedX;
        speedX = lastSpeedX + accX * 0.02f;
        barCurNum += (lastSpeedX + speedX) * 0.02f / 2;

        // Clamping holds the fill at the target on every later redraw, because drawColor advances
        // on each onDraw. The handler detects the end of the animation once barCurNum reaches
        // barNum.
        if (barCurNum >= barNum)
            barCurNum = barNum;

        paint.setColor(cur_color);

        RectF rectf = new RectF();
        rectf.left = PADDING;
        rectf.top = PADDING;
        // barCurNum is a percentage of the view width: with w = 300 and barCurNum = 50 the fill is
        // 150 pixels wide.
        float barWidth = w * (barCurNum / 100f);
        // A fill narrower than its height cannot show rounded ends, so it is hidden and progress
        // jumps to the smallest visible value. For w = 400 and h = 20, 3 % gives 12 pixels, so
        // barCurNum becomes 5 and the next frame draws 20 pixels.
        if (barWidth < h && barWidth > 0) {
            barWidth = 0;
            barCurNum = (int) (h * 100 * 1f / w);
        }
        rectf.right = barWidth - PADDING;
        rectf.bottom = h + PADDING;
        canvas.drawRoundRect(rectf, h / 2, h / 2, paint); // 百分比矩形
    }

    void drawTxt(Canvas canvas, int w, int h) {
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is the height minus 8 and the baseline sits 8 pixels above the bottom;
        // Align.CENTER centers it on w / 2.
        paint.setTextSize(h - 2 * 4);
        paint.setColor(Color.WHITE);
        canvas.drawText(txt, w / 2, h - 4 * 2, paint);
    }

    /**
     * level picks the fill color from colors. With isAnimi false the bar jumps to the target at
     * once; otherwise progress continues from the current barCurNum toward the new target.
     */
    public void setBar(int barNum, int level, boolean isAnimi) {
        this.barNum = barNum;
        cur_color = colors[level];
        if (isAnimi) {
            Message msg = myHandler.obtainMessage();
            msg.what = RUN;
            myHandler.sendMessage(msg);
        } else {
            barCurNum = barNum;
        }
        invalidate();
    }

    /**
     * Works like setBar, but the color level, text and target all come from the result; the text
     * appears only after the animation ends.
     */
    public void setBarResult(PlanBarResult result, boolean isAnim) {
        cur_color = colors[result.getBarColorLevel()];
        this.txt = result.getBarText();
        this.barNum = result.getBarNum();

        if (isAnim) {
            Message msg = myHandler.obtainMessage();
            msg.what = RUN;
            myHandler.sendMessage(msg);
        } else {
            barCurNum = barNum;
        }
        invalidate();
    }
}
