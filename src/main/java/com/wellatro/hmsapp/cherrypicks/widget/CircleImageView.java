/*
 * Draws a circular progress ring: a full white track with a round-capped arc on top, filled by a
 * sweep gradient. Both start at 270 degrees, which on an Android Canvas is the top of the circle.
 * setSweepAngle animates the arc's length from a background thread, and onDraw reads the view's
 * size again on every frame.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.hmsapp.R;

public class CircleImageView extends View {
	private SweepGradient mSweepGradient;
	private Paint mInPaint, mOutPaint;

	private int mWidth, mHeight;
	private Context mContext;
	private int mStartColor, mEndColor;

	private int mStrokeWidth;

	private float mStartAngle, mSweepAngle, mMaxSweepAngle;

	public CircleImageView(Context ctx) {
		super(ctx);
		init(ctx);
	}

	public CircleImageView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs, 0);
		init(ctx);
	}

	private void init(Context ctx) {
		mContext = ctx;
		mStartColor = mContext.getResources().getColor(R.color.start_color);
		mEndColor = mContext.getResources().getColor(R.color.end_color);
		// The gradient starts centred at (640, 640) px and is recentred on the view in
		// onSizeChanged. A null positions array spreads the six colours evenly around the circle.
		mSweepGradient = new SweepGradient(640, 640, new int[] { mEndColor,
				mEndColor, mStartColor, mStartColor, mEndColor, mEndColor },
				null);
		mOutPaint = new Paint();
		mInPaint = new Paint();

		mStrokeWidth = 10;
		mStartAngle = 270;
		mSweepAngle = 270;
		mMaxSweepAngle = 360;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recentres the gradient on the view, so for a 300x300 view it is centred at (150, 150)
		// and its colours stay lined up with the ring.
		mSweepGradient = new SweepGradient(w / 2f, h / 2f, new int[] { mEndColor,
				mEndColor, mStartColor, mStartColor, mEndColor, mEndColor },
				null);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		mWidth = this.getWidth();
		mHeight = this.getHeight();

		drawTitlebg(canvas);
		drawOutArc(canvas);
		drawInArc(canvas);
	}

	private void drawTitlebg(Canvas canvas) {
	}

	private void drawOutArc(Canvas canvas) {
		mOutPaint.setStrokeWidth(mStrokeWidth);
		mOutPaint.setColor(Color.WHITE);

		// The oval is inset by the stroke width on each side. For a 200x200 view it spans 10 to
		// 190, so the 10 px stroke, centred on the path, stays within the view.
		int left = mStrokeWidth;
		int top = mStrokeWidth;
		int right = mWidth - left;
		int bottom = mHeight - top;
		RectF oval = new RectF(left, top, right, bottom);
		mOutPaint.setStyle(Paint.Style.STROKE);
		mOutPaint.setStrokeCap(Paint.Cap.ROUND);
		// A 360-degree sweep makes the white track a closed ring beneath the coloured arc.
		canvas.drawArc(oval, mStartAngle, mMaxSweepAngle, false, mOutPaint);
	}

	private void drawInArc(Canvas canvas) {
		mInPaint.setStrokeWidth(mStrokeWidth);
		int left = mStrokeWidth;
		int top = mStrokeWidth;
		int right = mWidth - left;
		int bottom = mHeight - top;
		RectF oval = new RectF(left, top, right, bottom);
		mInPaint.setShader(mSweepGradient);
		mInPaint.setStyle(Paint.Style.STROKE);
		mInPaint.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawArc(oval, mStartAngle, mSweepAngle, false, mInPaint);
	}

	/**
	 * The arc grows by 10 degrees every 100 ms on a new thread, and postInvalidate is used because
	 * invalidate may only be called from the UI thread. A target of 270 takes 28 steps, roughly
	 * 2.8 seconds.
	 */
	public synchronized void setSweepAngle(final float sweepAngle) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				float sweep = 0;
				while (sweep <= sweepAngle) {
					sweep += 10;
					mSweepAngle = sweep;
					CircleImageView.this.postInvalidate();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
}
