/*
 * Draws a bar chart of counts over the base box. setData stores the counts and goal, and getUnit
 * scales the larger of the highest count and the goal to the box height. onDraw lays out bars in
 * seven equal slots separated by 20-pixel gaps. Bars at or below the goal take the first goal
 * colour and the others take the second; changeGoalColor swaps the two.
 */
package com.wellatro.hmsapp.care.ui.front.assembly.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 吸烟数据柱状图
 * */

public class F003_SmokeDiagram extends F0_CharBaseView {

	private static final int COLOR_GREEN = Color.rgb(55, 138, 53);
	private static final int COLOR_ORANGE = Color.rgb(255, 102, 0);

	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static int PILLAR_SPACE = 20;

	private int[] clear7Num = new int[] {};
	private int goldNum = 10;
	private int goalColorGrean = COLOR_GREEN;
	private int goalColorOrange = COLOR_ORANGE;

	public F003_SmokeDiagram(Context context) {
		super(context);
		init();
	}

	public F003_SmokeDiagram(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();

		if (clear7Num.length == 0) {
			canvas.drawText(NO_RECORD, w / 2, h / 2, fontPaint);
			return;
		}

		float hNum = h - MAX_TOP - BOX_BOTTOM;

		float unit = getUnit(hNum);
		// Width per bar when seven bars and eight gaps fill the inner width. For example, w=324
		// gives (324-4-160)/7, about 22.9.
		float space_x = (w - EDG * 2 - PILLAR_SPACE * 8) / 7f;

		paint.setStyle(Paint.Style.FILL);
		int x_now = EDG;
		for (int num : clear7Num) {
			paint.setColor(num <= goldNum ? goalColorGrean : goalColorOrange);

			x_now += PILLAR_SPACE;

			// An entry of -1 draws no bar and no label.
			if (num == -1)
				continue;

			String numTxt;

			// Counts of 10000 or more are shown divided by 10000 with one decimal and a 万 suffix,
			// so 15000 becomes 1.5万.
			if (num >= 10000)
				numTxt = String.format("%.1f万", (float) num / 10000f);
			else
				numTxt = num + "";

			float font_x = x_now + space_x / 2f;
			canvas.drawText(numTxt, font_x, h - BOX_BOTTOM + fontSize, fontPaint);
			// Any count scaled below 2 pixels, including zero, is drawn 3 pixels tall so it stays
			// visible.
			float f = num * unit < 2 ? 3 : num * unit;
			float x_top = h - BOX_BOTTOM - EDG - f;

			float x_left = x_now;
			// The new position is truncated to an int before the next gap is added.
			x_now = (int) (x_now + space_x);

			canvas.drawRect(x_left, x_top, x_now, h - EDG - BOX_BOTTOM, paint);
		}

	}

	public void setData(int[] clear7num, int goldNum) {
		this.clear7Num = clear7num;
		this.goldNum = goldNum;
		invalidate();
	}

	private float getUnit(float maxHeight) {
		// Starting from the goal keeps the goal inside the scale even when every count is lower.
		// The +1 adds headroom: a box height of 155 and a maximum of 20 give about 7.38 pixels per
		// unit.
		int max = goldNum;
		for (int num : clear7Num) {
			if (num > max)
				max = num;
		}
		return maxHeight / (max + 1);
	}

	/**
	 * Takes effect on the next draw, since it does not invalidate. Calling it twice restores the
	 * original colours.
	 */
	public void changeGoalColor() {
		goalColorGrean = COLOR_ORANGE;
		goalColorOrange = COLOR_GREEN;
	}
}
