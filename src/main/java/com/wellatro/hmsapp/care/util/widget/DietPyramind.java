/*
 * Draws a diet pyramid into a fixed 400×400 bitmap that this ImageView shows: nine food-group
 * slices stacked in five rows, each filled with the color for its intake level, plus a four-color
 * legend in the top corners. The constructor's init creates the bitmap, paints every slice gray
 * through setInit, then draws the legend with draw4. setInit and setPaintColor share the two
 * paints: setPaintColor sets both the slice color and the label color just before each slice is
 * drawn, so the two calls must stay paired. Only init draws the legend.
 */
package com.wellatro.hmsapp.care.util.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DietPyramind extends ImageView {
    private Bitmap img = null;
    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG; paint fills slices and legend squares, fontPaint draws
     * slice labels and fontPaintSmall draws legend labels.
     */
    private Paint paint = new Paint(1);
    private Paint fontPaint = new Paint(1);
    private Paint fontPaintSmall = new Paint(1);
    // 四个颜色
    private static final int ORANGE = Color.rgb(255, 96, 0);    // 橙色：过量
    private static final int GREEN = Color.rgb(46, 185, 61);   // 绿色：适量
    private static final int GREEN_LIGHT = Color.rgb(154, 208, 152);        // 淡绿色：不足
    private static final int GRAY = Color.rgb(223, 223, 223);   // 灰色：没吃
    // 另外两个字色
    private static final int FONT_GRAY = Color.rgb(51, 51, 51); // 文字：黑
    private static final int FONT_GRAY_LIGHT = Color.rgb(160, 160, 160);

    private static final float MARGIN = 3;

    /**
     * Every coordinate in setInit and draw4 assumes this side: five rows of height 77.6 with a gap
     * of 3 end exactly at 4 × 80.6 + 77.6 = 400.
     */
    private static final int SIDE = 400; // 预设边长

    String[] names = {"油盐", "牛奶", "豆制品", "肉禽蛋", "鱼虾", "蔬菜", "水果", "主食",
            "粗粮"};
    /**
     * Legend entries pair with colors by index: types[0] gets GREEN, types[1] ORANGE, types[2]
     * GREEN_LIGHT and types[3] GRAY, drawn left-top, left-bottom, right-top, right-bottom.
     */
    String[] types = {"适量", "过量", "不足", "没吃"};
    int[] colors = { GREEN, ORANGE, GREEN_LIGHT, GRAY };
    private static final int SIZE_BIG = 30;
    private static final int SIZE_SMALL = 25;
    int fontMargin = 10;

    public enum Level {
        MORE, ENOUGH, NOT_ENOUGH, LESS
    }

    public DietPyramind(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        fontPaint.setTextSize(SIZE_BIG);
        fontPaintSmall.setTextSize(SIZE_SMALL);
        fontPaintSmall.setColor(FONT_GRAY_LIGHT);
        // The bitmap must exist before setInit and draw4 run, because both wrap it in a Canvas.
        img = Bitmap.createBitmap(SIDE, SIDE,
                Bitmap.Config.ARGB_8888);

        this.setImageBitmap(img);

        // 初始状态
        Level[] ls = { Level.LESS, Level.LESS, Level.LESS, Level.LESS, Level.LESS, Level.LESS,
                Level.LESS, Level.LESS, Level.LESS, Level.LESS };

        setInit(ls);

        draw4();
    }

    // 画出代表颜色
    private void draw4() {
        Canvas canvas = new Canvas(img);

        int box_side = SIZE_BIG;
        // 绘制方块
        Rect r = new Rect(0, 0, box_side, box_side);
        paint.setColor(colors[0]);
        canvas.drawRect(r, paint);
        // The label baseline sits 3 pixels above the square's bottom; the second row of squares
        // starts 10 pixels lower, spanning y 40 to 70.
        canvas.drawText(types[0], box_side + 10, box_side - 3, fontPaintSmall);

        Rect r1 = new Rect(0, box_side + 10, box_side, 2 * box_side + 10);
        paint.setColor(colors[1]);
        canvas.drawRect(r1, paint);
        canvas.drawText(types[1], box_side + 10, box_side * 2 + 7, fontPaintSmall);

        // The right legend column starts at 400 − 60 − 30 = 310, so its labels start at 350.
        int right_left = SIDE - 60 - box_side;
        Rect r2 = new Rect(right_left, 0, right_left + box_side, box_side);
        paint.setColor(colors[2]);
        canvas.drawRect(r2, paint);
        canvas.drawText(types[2], box_side + right_left + 10, box_side - 3, fontPaintSmall);

        Rect r3 = new Rect(right_left, box_side + 10, right_left + box_side, 2 * box_side + 10);
        paint.setColor(colors[3]);
        canvas.drawRect(r3, paint);
        canvas.drawText(types[3], box_side + right_left + 10, box_side * 2 + 7, fontPaintSmall);

    }

    /**
     * Levels are read in drawing order: index 0 for the apex, then the left slice before the right
     * one for each of rows 1 to 4. That uses nine entries, so the array must hold at least nine.
     * Each index also picks the label names[index].
     */
    public void setInit(Level[] levels) {
        Canvas canvas = new Canvas(img);
        canvas.drawColor(Color.TRANSPARENT);

        float h_line = 77.6f;// 一个梯形的高度

        float top = 0;
        float left = SIDE / 2f;

        int index = 0;
        // Row 0 is a triangle; rows 1 to 4 are pairs of trapezoids mirrored about the center line
        // x = 200.
        for (int i = 0; i != 5; i++) {
            if (i == 0) {
                float h_side = 40;// 梯形每一侧的长度
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(left + h_side, top + h_line);
                path.lineTo(left - h_side, top + h_line);
                path.close();

                setPaintColor(levels[index]);

                canvas.drawPath(path, paint);
                canvas.drawText(names[index], left - SIZE_BIG, top
                        + h_line - 5, fontPaint);
                index++;
            } else {
                float h_side = 39.7f;
                // Each row starts one row height plus MARGIN below the previous one, so row i
                // begins at i × 80.6; row 4, for example, begins at 322.4.
                top = top + MARGIN + h_line;
                // j takes -1 and then 1, and j != 3 ends the loop after 1. The same code therefore
                // draws the left slice with negative x offsets and the right slice with positive
                // ones.
                for (int j = -1; j != 3; j = j + 2) {
                    Path path = new Path();
                    // Each half is moved MARGIN/2 off center, leaving a 3-pixel vertical gap
                    // between the two slices.
                    float t_left = left + MARGIN * 0.5f * j;
                    path.moveTo(t_left, top);
                    // The top edge reaches i × 39.7 from the inner edge and the bottom edge (i +
                    // 1) × 39.7, so slices widen row by row. For row 2 on the right, the top ends
                    // at 201.5 + 79.4 = 280.9 and the bottom at 201.5 + 119.1 = 320.6.
                    path.lineTo(t_left + i * h_side * j, top);
                    path.lineTo(t_left + (i + 1) * h_side * j, top + h_line);
                    path.lineTo(t_left, top + h_line);
                    path.close();

                    setPaintColor(levels[index]);

                    canvas.drawPath(path, paint);

                    // Left labels are right-aligned by estimating their width as SIZE_BIG per
                    // character plus fontMargin, so a two-character name starts 70 pixels left of
                    // the inner edge. Right labels start fontMargin past the inner edge.
                    float font_line = j == -1 ? (names[index].length() * SIZE_BIG + fontMargin) * j
                            : fontMargin;
                    canvas.drawText(names[index], t_left + font_line, top
                            + h_line / 2 + SIZE_BIG / 2, fontPaint);

                    index++;
                }

            }
        }
    }

    /**
     * Runs before each slice. Colored levels get white labels; LESS, or any other value, falls to
     * the else branch and gets gray fill with dark gray text.
     */
    private void setPaintColor(Level level) {
        fontPaint.setColor(Color.WHITE);

        if (level == Level.MORE)
            paint.setColor(ORANGE);
        else if (level == Level.ENOUGH)
            paint.setColor(GREEN);
        else if (level == Level.NOT_ENOUGH)
            paint.setColor(GREEN_LIGHT);
        else {
            paint.setColor(GRAY);
            fontPaint.setColor(FONT_GRAY);
        }
    }

}
