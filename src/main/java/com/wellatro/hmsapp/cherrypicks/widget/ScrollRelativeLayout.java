/*
 * Turns horizontal flings on this layout into onRight or onLeft callbacks. It does this by feeding
 * touch events to a GestureDetector both while intercepting from children and while handling its
 * own touches.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 针对快速滑动事件做处理 左右。
 */
public class ScrollRelativeLayout extends RelativeLayout {
	private GestureDetector mGD;
	private OnScrollListner onScrollListner;
	private final static int FLING_MIN_DISTANCE = 120;
	private final static int FLING_MIN_VELOCITY = 0;

	public ScrollRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGD = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				if (onScrollListner != null) {
					// A finger moving left by more than 120 px, for example down at x 400 and up
					// at x 250, calls onRight, and the opposite direction calls onLeft. The zero
					// velocity threshold only asks for some horizontal speed.
					if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
							&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {// 向左滑动
						onScrollListner.onRight();
					}
					if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
							&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {// 向右滑动
						onScrollListner.onLeft();
					}
				}
				return true;
			}

		});
	}

	public void setOnScrollListner(OnScrollListner onScrollListner) {
		this.onScrollListner = onScrollListner;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mGD != null) {
			mGD.onTouchEvent(event);
		}
		// Returning true keeps the rest of the gesture coming to this view, so the detector sees
		// the up event that completes a fling.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Intercepts only when the detector reports an event as handled, as it does for a
		// recognised fling; otherwise children keep receiving touches.
		return mGD.onTouchEvent(event);
	}

	/*
	 * 滑动事件监听器
	 */
	public interface OnScrollListner {
		public void onRight();

		public void onLeft();
	}

}
