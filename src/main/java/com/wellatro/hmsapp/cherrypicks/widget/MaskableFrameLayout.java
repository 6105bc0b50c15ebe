/*
 * Draws its children through a mask and pages a tutorial. For drawing, onSizeChanged renders the
 * mask drawable into a bitmap of the view's size, and dispatchDraw composites it over the children
 * in an offscreen layer. For paging, every touch is intercepted. On release, a right swipe past
 * the touch slop steps back, and anything else runs performClick, which steps forward or reports
 * finish on the last page. mPage and the listener are the only paging state.
 */
package com.wellatro.hmsapp.cherrypicks.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.wellatro.hmsapp.R;

/**
 * FrameLayout whose content is drawn through a mask drawable combined with a PorterDuff mode
 * (DST_IN by default: content shows where the mask is opaque). It also pages the tutorial: a tap
 * or a swipe to the left goes to the next of the PAGE_COUNT pages, a swipe to the right goes back,
 * and a tap on the last page finishes.
 */
public class MaskableFrameLayout extends FrameLayout {

	private static final int PAGE_COUNT = 4;

	private Drawable mDrawableMask;
	private Bitmap mMask;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private PageListener mPageListener;
	private int mPage = 0;
	private float mDownX;
	private final int mTouchSlop;

	public MaskableFrameLayout(Context context) {
		this(context, null);
	}

	public MaskableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskableFrameLayout);
		mDrawableMask = a.getDrawable(R.styleable.MaskableFrameLayout_mask);
		// The attribute holds a PorterDuff.Mode ordinal, used as an index into values(); the mode
		// is DST_IN when the attribute is unset.
		int mode = a.getInt(R.styleable.MaskableFrameLayout_porterduffxfermode, PorterDuff.Mode.DST_IN.ordinal());
		a.recycle();
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.values()[mode]));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	/**
	 * 设置翻页监听，并立即告知当前页（第一页的内容由监听填入）
	 */
	public void setPageListener(PageListener listener) {
		mPageListener = listener;
		if (listener != null) {
			listener.onPageChangeListener(mPage);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Reset first so that a zero size or a missing mask draws the children unmasked.
		mMask = null;
		if (mDrawableMask != null && w > 0 && h > 0) {
			// 遮罩按本控件大小画成位图
			mMask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mDrawableMask.setBounds(0, 0, w, h);
			mDrawableMask.draw(new Canvas(mMask));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mMask == null) {
			super.dispatchDraw(canvas);
			return;
		}
		// The offscreen layer limits the xfermode to the children, so the window content under
		// this view is not cut by the mask.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.dispatchDraw(canvas);
		canvas.drawBitmap(mMask, 0, 0, mPaint);
		canvas.restoreToCount(layer);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 翻页手势由本控件处理，不交给子视图
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			// Returning true on down is what makes the later up event arrive here.
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - mDownX;
			// With a slop of 16, dx +40 goes back, while -40 and +10 both reach performClick and
			// go forward; on page 0 a right swipe does nothing.
			if (dx > mTouchSlop) {
				// 向右滑回到上一页
				if (mPage > 0) {
					changePage(mPage - 1);
				}
			} else {
				performClick();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 点击（或向左滑）：翻到下一页，最后一页时结束
	 */
	@Override
	public boolean performClick() {
		super.performClick();
		// Pages run from 0 to PAGE_COUNT - 1; on page 3 mPage stays put and the listener gets
		// onPageFinishClick instead.
		if (mPage < PAGE_COUNT - 1) {
			changePage(mPage + 1);
		} else if (mPageListener != null) {
			mPageListener.onPageFinishClick();
		}
		return true;
	}

	private void changePage(int page) {
		mPage = page;
		if (mPageListener != null) {
			mPageListener.onPageChangeListener(page);
		}
	}

	public interface PageListener {
		void onPageFinishClick();

		void onPageChangeListener(int page);
	}
}
