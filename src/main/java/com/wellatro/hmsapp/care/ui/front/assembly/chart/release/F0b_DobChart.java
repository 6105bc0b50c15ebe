/*
 * Plots paired high and low series as two lines on the base grid. High values form one label row,
 * and low values, prefixed by a slash, form a row 25 pixels below. pushMyData takes the range from
 * the highest high and the lowest low, so both lines share one scale.
 */
package com.wellatro.hmsapp.care.ui.front.assembly.chart.release;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

public class F0b_DobChart extends F0_BaseChart {

	private float[] lowNums = new float[] { 1, 2, 1, 3, 4 };
	private float[] highNums = new float[] { 7, 8, 5, 8, 9 };

	public F0b_DobChart(Context context) {
		super(context);
	}

	public F0b_DobChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();

		// Taller bottom band to fit the second label row.
		BOX_BOTTOM = 65;
		MaxValue = 9;
		MinValue = 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();

		paint.setColor(Color.WHITE);
		drawFoldLine(canvas, w, h, highNums);

		// The low line is drawn second, in a darker teal, so it lies over the white high line
		// where they cross.
		paint.setColor(Color.rgb(24, 146, 131));
		drawFoldLine(canvas, w, h, lowNums);

		String[] words = new String[lowNums.length];
		for (int i = 0; i < words.length; i++) {
			// words is sized by lowNums but indexes highNums, so highNums needs at least as many
			// entries. Values are truncated to ints.
			words[i] = (int) highNums[i] + "";
		}
		drawWords(canvas, w, h, words, 0);

		for (int i = 0; i < words.length; i++) {
			words[i] = "/" + (int) lowNums[i];
		}
		drawWords(canvas, w, h, words, 25);

	}

	public void pushMyData(float[] highNums, float[] lowNums, float goal) {
		// Empty highs keep the previous data. lowNums still needs at least one entry.
		if (highNums.length == 0)
			return;

		MaxValue = highNums[0];
		MinValue = lowNums[0];

		for (float num : highNums) {
			if (num > MaxValue)
				MaxValue = num;
		}

		for (float num : lowNums) {
			if (num < MinValue)
				MinValue = num;
		}

		if (MinValue == MaxValue)
			MinValue = 0;

		this.Goal = goal;
		this.lowNums = lowNums;
		this.highNums = highNums;
		invalidate();
	}

}
