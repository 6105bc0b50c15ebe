/*
 * Draws a weight trend chart over the base box. pushValues stores the values and the goal. In
 * onDraw, setUnit finds the value range and the vertical scale, and getPointY and getSpaceX turn
 * each value and its index into a point. With two or more values it fills a translucent area under
 * the points, then draws the line with dashed drops to the baseline, then the circles and labels,
 * so later layers cover earlier ones. A single value is centred. The fields w, h, box_h and unit
 * are refreshed on every draw and shared by the helpers.
 */
package com.wellatro.hmsapp.care.ui.front.assembly.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;

/**
 * 重量体重趋势图
 * */

public class F002_WeightTendView extends F0_CharBaseView {

	private static final int COLOR_SHADOW = Color.argb(110,123, 200, 22);

	private static final int COLOR_GREEN = Color.rgb(46, 150, 61);
	private static final int COLOR_ORANGE = Color.rgb(255, 102, 0);

	private static final int PAD_LEFT = 25;
	private static final int PAD_RIGHT = 25;
	private static final int MIN_BOTTOM = 20;

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint;

	/**
	 * Sample values shown until pushValues replaces the array. The array is kept by reference.
	 */
	private float[] clear7Num = new float[] { 50.1f, 70.1f, 66.0f };
	private float maxValue;
	private float minValue;

	/**
	 * Threshold for circle colour: a value at or below it gets a green ring, a value above it an
	 * orange one.
	 */
	private float gold = 48.0f;

	private Path path = new Path();

	int w;
	int h;
	int box_h;
	float unit;

	public F002_WeightTendView(Context context) {
		super(context);
		init(context);
	}

	public F002_WeightTendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	private void init(Context context) {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		linePaint.setPathEffect(effects);
		linePaint.setStrokeWidth(1f);
		linePaint.setColor(COLOR_GREEN);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		w = getWidth();
		h = getHeight();

		if (clear7Num.length == 0) {
			canvas.drawText(NO_RECORD, w / 2, h / 2, fontPaint);
			return;
		}

		// Height of the plot box above the label band. It matches the baseline the base class
		// draws at h - EDG - BOX_BOTTOM.
		box_h = h - EDG - BOX_BOTTOM;

		// This call must come after box_h is set and before any getPointY call, because it fills
		// minValue and unit.
		unit = setUnit();

		if (clear7Num.length == 1) {
			drawDotted(canvas, w / 2, getPointY(clear7Num[0]));
			drawCirle(canvas, clear7Num[0], w / 2, getPointY(clear7Num[0]));

			canvas.drawText(clear7Num[0] + "", w / 2, box_h + fontSize + 5,
					fontPaint);
		} else {

			drawShadow(canvas);
			drawFoldLine(canvas);
			float x_off = EDG + PAD_LEFT;
			float space_x = getSpaceX();
			for (float num : clear7Num) {
				drawCirle(canvas, num, x_off, getPointY(num));
				canvas.drawText(num + "", x_off, box_h + fontSize + 5,
						fontPaint);
				x_off += space_x;
			}
		}

	}

	/**
	 * Maps minValue to MIN_BOTTOM above the box bottom and maxValue to MAX_TOP. For example, h=200
	 * gives box_h=173; a range of 50.1..70.1 gives unit=133/20=6.65, so 50.1 lands at y=153 and
	 * 70.1 at y=20.
	 */
	float getPointY(float value) {
		return box_h - (value - minValue) * unit - MIN_BOTTOM;
	}

	float getSpaceX() {
		// Spreads the points between the left and right padding. The operands are ints, so the
		// step is an integer quotient: w=300 with three values gives 246/2=123.
		return (w - EDG * 2 - PAD_LEFT - PAD_RIGHT) / (clear7Num.length - 1);
	}

	void drawDotted(Canvas canvas, float point_x, float point_y) {
		path.reset();
		path.moveTo(point_x, point_y);
		path.lineTo(point_x, box_h);
		canvas.drawPath(path, linePaint);
	}

	void drawCirle(Canvas canvas, float value, float point_x, float point_y) {
		// The white fill first covers the line ends under the point. The coloured ring then uses
		// whatever stroke width the shared paint holds.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(point_x, point_y, 4, paint);

		paint.setColor(value <= gold ? COLOR_GREEN : COLOR_ORANGE);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(point_x, point_y, 4, paint);
	}

	void drawShadow(Canvas canvas) {
		float space_x = getSpaceX();
		float x_off = EDG + PAD_LEFT;

		path.reset();
		// The path starts and ends on the baseline, so closing it encloses the area under the
		// points.
		path.moveTo(x_off, box_h);
		for (float num : clear7Num) {
			path.lineTo(x_off, getPointY(num));
			x_off += space_x;
		}
		path.lineTo(w - EDG - PAD_RIGHT, box_h);
		path.close();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(COLOR_SHADOW);
		canvas.drawPath(path, paint);
	}

	void drawFoldLine(Canvas canvas) {
		float space_x = getSpaceX();
		float x_off = EDG + PAD_LEFT;
		float y_off = getPointY(clear7Num[0]);

		// This width stays on the shared paint and also applies to the circle rings drawn
		// afterwards.
		paint.setStrokeWidth(2f);
		paint.setColor(COLOR_GREEN);

		drawDotted(canvas, x_off, y_off);

		for (int i = 1; i < clear7Num.length; i++) {
			float x_off_temp = x_off + space_x;
			float y_off_temp = getPointY(clear7Num[i]);
			canvas.drawLine(x_off, y_off, x_off_temp, y_off_temp, paint);
			drawDotted(canvas, x_off_temp, y_off_temp);
			x_off = x_off_temp;
			y_off = y_off_temp;
		}
	}

	private float setUnit() {
		maxValue = clear7Num[0];
		minValue = clear7Num[0];
		for (float num : clear7Num) {
			if (num > maxValue)
				maxValue = num;
			if (num < minValue)
				minValue = num;
		}
		// When all values are equal, the range is taken from zero to that value, giving a non-zero
		// divisor for any non-zero value.
		if (minValue == maxValue)
			minValue = 0;
		return (box_h - MIN_BOTTOM - MAX_TOP) / (maxValue - minValue);
	}

	/**
	 * Replaces the data and goal and schedules a redraw. Later changes to the caller's array show
	 * on the next draw.
	 */
	public void pushValues(float[] values, float gold) {
		this.gold = gold;
		clear7Num = values;
		invalidate();
	}
}
