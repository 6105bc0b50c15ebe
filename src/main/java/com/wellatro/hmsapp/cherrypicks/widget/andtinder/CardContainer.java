/*
 * Touch handling for the card stack. onInterceptTouchEvent lets taps reach a card until the finger
 * passes the touch slop; after that, onTouchEvent drags the child at mSelectedId with translation
 * and rotation. On release, a drag beyond a third of the width or an x velocity above
 * FLING_VELOCITY calls flyOut, and anything less springs back. While mFlying is set, touches are
 * refused, and the end of the fly-out animation removes the child and decrements mSelectedId.
 */
package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stack of cards from a CardStackAdapter, centred on each other: child i is card i and the last
 * child lies on top. The top card follows the finger; thrown far or fast enough it flies out and
 * is removed, the card under it becomes the selected one and OnConfimListner is told. After the
 * last card the selected id is -1.
 */
public class CardContainer extends ViewGroup {

	/** 卡片飞出的最小速度（像素/秒） */
	private static final int FLING_VELOCITY = 1000;
	/** 拖动时卡片的最大旋转角度 */
	private static final float MAX_ROTATION = 15f;

	private OnConfimListner mOnConfimListner;
	/** 当前最上层卡片的下标（即子视图下标），没有卡片时为 -1 */
	private int mSelectedId = -1;

	private VelocityTracker mVelocityTracker;
	private float mDownX, mDownY;
	private boolean mDragging;
	/**
	 * Set from the start of a fly-out until its animation ends; setAdapter clears it, which makes
	 * a pending end callback return early.
	 */
	private boolean mFlying;
	/**
	 * System touch slop in pixels, the distance a finger must move before the container takes over
	 * the gesture.
	 */
	private final int mTouchSlop;

	public CardContainer(Context context) {
		this(context, null);
	}

	public CardContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 按 Adapter 的顺序重新放入全部卡片，最后一张在最上层并被选中
	 */
	public void setAdapter(CardStackAdapter adapter) {
		// Old cards are dropped first; an adapter with no cards leaves mSelectedId at -1.
		removeAllViews();
		mFlying = false;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView means the adapter builds a new view for every card.
			addView(adapter.getView(i, null, this));
		}
		// Children are added in adapter order, so the last card is drawn last and is the top one.
		mSelectedId = adapter.getCount() - 1;
	}

	public int getSeclectedid() {
		return mSelectedId;
	}

	public void setOnConfimListner(OnConfimListner listener) {
		mOnConfimListner = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// AT_MOST lets each card be smaller than the padded area, while the container takes its
		// own size from the spec.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Example: a 1000 px wide container with 20 px left and 40 px right padding centres its
		// cards at x = 20 + 940 / 2 = 490.
		int cx = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight()) / 2;
		int cy = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom()) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
		}
	}

	private View getTopCard() {
		// Returns null when the stack is empty or mSelectedId is out of range.
		return mSelectedId >= 0 && mSelectedId < getChildCount() ? getChildAt(mSelectedId) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// 卡片内的按钮可以点击，移动超过阈值后才由容器接管拖动
			if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View top = getTopCard();
		// Returning false on an empty stack or during a fly-out leaves the gesture unhandled by
		// the container.
		if (top == null || mFlying) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		// Measured from the down point recorded here or in onInterceptTouchEvent.
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			top.setTranslationX(dx);
			top.setTranslationY(dy);
			// Tilt scales with the horizontal drag: dragging half the width tilts the card by 7.5
			// degrees.
			top.setRotation(MAX_ROTATION * dx / getWidth());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 1000 gives velocity in pixels per second, the unit of FLING_VELOCITY.
			mVelocityTracker.computeCurrentVelocity(1000);
			float vx = mVelocityTracker.getXVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& (Math.abs(dx) > getWidth() / 3f || Math.abs(vx) > FLING_VELOCITY)) {
				// The direction comes from the drag, or from the velocity when dx is exactly 0.
				flyOut(top, dx != 0 ? Math.signum(dx) : Math.signum(vx));
			} else {
				top.animate().translationX(0).translationY(0).rotation(0).setDuration(200).setListener(null);
			}
			break;
		}
		return true;
	}

	/**
	 * 最上层卡片飞出容器后移除，下一张成为选中的卡片
	 */
	private void flyOut(final View top, float direction) {
		mFlying = true;
		// The card travels 1.5 widths so that it has left the container before it is removed.
		top.animate().translationX(direction * getWidth() * 1.5f).rotation(direction * MAX_ROTATION)
				.setDuration(250).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						top.animate().setListener(null);
						// Skips the removal when setAdapter reset mFlying or the card is no longer
						// a child, so each card is removed and counted once.
						if (!mFlying || top.getParent() != CardContainer.this) {
							return;
						}
						mFlying = false;
						removeView(top);
						// The next child down becomes the top card; after the last card this gives
						// -1.
						mSelectedId--;
						if (mOnConfimListner != null) {
							mOnConfimListner.OnConfimListner();
						}
					}
				});
	}

	public interface OnConfimListner {
		void OnConfimListner();
	}
}
