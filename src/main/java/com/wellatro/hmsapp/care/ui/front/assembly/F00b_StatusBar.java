/*
 * Custom View that draws a rounded background in bgColor, then splits the width into MAX_COUNT
 * equal slots, one per entry of types. A slot whose entry is DONE gets the done bitmap scaled into
 * a centered square. The other states draw no image, but each slot still gets a dashed white
 * separator. setMyStatusTypes replaces the array and redraws.
 */
package com.wellatro.hmsapp.care.ui.front.assembly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.hmsapp.R;

public class F00b_StatusBar extends View
{
	public static int IMG_DONE = R.drawable.icon_sy_white_yes;
	public static int IMG_UNDONE = R.drawable.icon_sy_white_no;
	public static int IMG_UNKNOW = R.drawable.icon_sy_q;

	private static final int IMG_PADDING = 3;
	/**
	 * A float, so w / MAX_COUNT divides in floating point before the cast to int.
	 */
	private static final float MAX_COUNT = 7;
	private static final int ANGLE = 4;

	private Bitmap imgDone;
	private int bgColor = Color.rgb(63, 131, 241);

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint deffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();

	public enum EStatusType
	{
		DONE, UNDONE, UNKNOW
	}

	/**
	 * Three DONE cells are drawn until setMyStatusTypes replaces them.
	 */
	private EStatusType[] types =
	{ EStatusType.DONE, EStatusType.DONE, EStatusType.DONE };

	public F00b_StatusBar(Context context)
	{
		super(context);
		init();
	}

	public F00b_StatusBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		imgDone = BitmapFactory.decodeResource(getResources(), IMG_DONE);
		deffPaint.setStyle(Paint.Style.STROKE);
		deffPaint.setColor(Color.WHITE);
		deffPaint.setStrokeWidth(2);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		drawBackGround(canvas, w, h);
		drawImg(canvas, w, h);
	}

	void drawImg(Canvas canvas, int w, int h)
	{
		Rect src = new Rect(0, 0, imgDone.getWidth(), imgDone.getHeight());
		// Slot width; for example, w = 700 gives ave = 100.
		final int ave = (int) (w / MAX_COUNT);
		for (int i = 0; i < types.length; i++)
		{
			// The image is a square of side h minus both paddings, centered in slot i. With w =
			// 700, h = 40 and i = 1, left = 100 + 50 - 17 = 133, so rect runs from 133 to 167
			// across and from 3 to 37 down.
			final int left = (int) (i * ave + ave / 2f - (h - IMG_PADDING - IMG_PADDING) / 2);
			Rect rect = new Rect(left, IMG_PADDING, left + h - IMG_PADDING - IMG_PADDING, h - IMG_PADDING);
			if (types[i] == EStatusType.DONE)
			{
				canvas.drawBitmap(imgDone, src, rect, paint);
			}

			// i is compared with 6, so the separator is skipped only for a seventh cell. With the
			// default three cells, lines fall at x = 100, 200 and 300 for ave = 100.
			if (i != MAX_COUNT - 1)
			{
				path.reset();
				path.moveTo(i * ave + ave, IMG_PADDING * 2);
				path.lineTo(i * ave + ave, h - IMG_PADDING * 2);
				path.close();
				// Dashes of 4 on and 4 off, starting at phase 1.
				DashPathEffect effects = new DashPathEffect(new float[]
				{ ANGLE, ANGLE, ANGLE, ANGLE }, 1);
				deffPaint.setPathEffect(effects);
				canvas.drawPath(path, deffPaint);
			}
		}
	}

	void drawBackGround(Canvas canvas, int w, int h)
	{
		paint.setColor(bgColor);
		RectF rectf = new RectF();
		rectf.left = 0;
		rectf.top = 0;
		rectf.right = w;
		rectf.bottom = h;
		// ANGLE also serves as the corner radius.
		canvas.drawRoundRect(rectf, ANGLE, ANGLE, paint);
	}

	/**
	 * 设置状态图层
	 * @param _types 各格子的状态
	 */
	public void setMyStatusTypes(EStatusType[] _types)
	{
		types = _types;
		// The array is held as given, not copied, so later changes to it show on the next draw. A
		// null array fails at types.length in drawImg.
		requestLayout();
		invalidate();
	}

	public void setMyBackGroundColor(int _bgColor)
	{
		// No invalidate here, so the new color appears only on the next redraw.
		bgColor = _bgColor;
	}
}
