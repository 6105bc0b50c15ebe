/*
 * Base class for the chart views in this package. It sets up a centred label paint and, in onDraw,
 * paints a white plot box with a grey border and a darker baseline, leaving a band of BOX_BOTTOM
 * pixels below for labels. Subclasses call super.onDraw first so their data is drawn over this
 * box. They reuse NO_RECORD, EDG, MAX_TOP, BOX_BOTTOM and fontPaint for layout.
 */
package com.wellatro.hmsapp.care.ui.front.assembly.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图表基础类
 * */

public class F0_CharBaseView extends View {

	protected static final String NO_RECORD = "没有记录";

	protected static final int COLOR_FONT = Color.rgb(102, 70, 36);
	protected static final int COLOR_EDG = Color.rgb(200, 200, 200);
	protected static final int COLOR_BOTTOM_LINE = Color.rgb(153, 153, 153);
	protected static final int TOU = Color.TRANSPARENT;

	/**
	 * Static and non-final, so changing it affects every chart view.
	 */
	protected static int EDG = 2;
	protected static int MAX_TOP = 20;

	protected int BOX_BOTTOM = 25;

	protected float fontSize = 22;

	protected Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public F0_CharBaseView(Context context) {
		super(context);
		init();
	}

	public F0_CharBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		fontPaint.setTextSize(fontSize);
		fontPaint.setColor(COLOR_FONT);
		fontPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();

		paintBg.setColor(Color.WHITE);
		paintBg.setStyle(Paint.Style.FILL);
		// Fill, then stroke over the same rectangle, so the border sits on top of the white area.
		canvas.drawRect(0, 0, w - EDG, h - BOX_BOTTOM, paintBg);

		paintBg.setColor(COLOR_EDG);
		paintBg.setStyle(Paint.Style.STROKE);
		paintBg.setStrokeWidth(EDG);
		canvas.drawRect(0, 0, w - EDG, h - BOX_BOTTOM, paintBg);

		paintBg.setColor(COLOR_BOTTOM_LINE);
		// The baseline sits EDG above the box bottom; subclasses measure their plot height from
		// it.
		canvas.drawLine(0, h - EDG - BOX_BOTTOM, w - EDG, h - EDG - BOX_BOTTOM, paintBg);
	}

}
