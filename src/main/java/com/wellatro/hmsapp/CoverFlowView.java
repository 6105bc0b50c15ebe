/*
 * Draws the adapter's bitmaps as a looping row around a fractional centre position, mOffset. Each
 * draw places the images around mOffset, shrinks them with distance, puts them all on one bottom
 * line, and adds a cached, flipped, fading reflection under each. A drag moves mOffset by finger
 * distance divided by spacing(). Releasing the finger, or calling setSelection, runs animateTo to
 * a whole position. When the animation ends, or at layout with none running, settle() stores the
 * top image's rect for tap tests and tells the listener about it.
 */
package com.wellatro.hmsapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Cover flow of the adapter's images in a loop: the top image in the middle, the others smaller on
 * both sides, each with a fading reflection below. Dragging or flinging rolls the images; a tap on
 * the top image reports its position.
 */
public class CoverFlowView<T extends CoverFlowAdapter> extends View {

	/** coverflowGravity */
	private static final int GRAVITY_TOP = 0;
	/**
	 * imageRect checks only BOTTOM and CENTER_VERTICAL; any other value, GRAVITY_TOP included,
	 * leaves the block at the top padding.
	 */
	private static final int GRAVITY_BOTTOM = 1;
	private static final int GRAVITY_CENTER_VERTICAL = 2;
	/** coverflowLayoutMode */
	private static final int LAYOUT_MATCH_PARENT = 0;
	/**
	 * Only LAYOUT_MATCH_PARENT lets baseScale enlarge a bitmap; any other value caps the scale at
	 * 1.
	 */
	private static final int LAYOUT_WRAP_CONTENT = 1;

	/** 每远离中间一格图片缩小的比例 */
	private static final float SCALE_STEP = 0.2f;
	/**
	 * Pixels per second, since onTouchEvent asks VelocityTracker for units of 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	/**
	 * Odd after the constructor; onDraw draws visibleImage / 2 images on each side of the centre,
	 * plus one more while mOffset is between positions.
	 */
	private int visibleImage;
	/**
	 * Fraction of the image height; 0 turns off reflections, and measure and layout then leave out
	 * reflectionGap.
	 */
	private float reflectionHeight;
	private int reflectionGap;
	private boolean topImageClickEnable;
	private int gravity;
	private int layoutMode;

	private T mAdapter;
	private CoverFlowListener<T> mListener;
	/**
	 * Keyed by adapter index and filled lazily by getReflection; only setAdapter clears it.
	 */
	private final SparseArray<Bitmap> mReflections = new SparseArray<Bitmap>();
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	/**
	 * Scratch rect reused for every image and reflection in a draw pass.
	 */
	private final RectF mRect = new RectF();
	/**
	 * Top image rect from the last settle(); onTouchEvent tests taps against it.
	 */
	private final RectF mTopRect = new RectF();

	/** 位于中间的图片的位置（小数表示正在滚动） */
	private float mOffset;
	/**
	 * -1 forces the next settle() to report, whatever index is on top.
	 */
	private int mReportedTop = -1;
	private boolean mDataChanged;
	/**
	 * Null whenever no animation is running; onLayout and setSelection use that to tell a resting
	 * view from a moving one.
	 */
	private ValueAnimator mAnimator;

	private VelocityTracker mVelocityTracker;
	private float mDownX;
	private float mLastX;
	private boolean mMoved;
	private final int mTouchSlop;

	public CoverFlowView(Context context) {
		this(context, null);
	}

	public CoverFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoverFlowView);
		visibleImage = a.getInt(R.styleable.CoverFlowView_visibleImage, 3);
		// 可见图片数须为奇数，中间一张在最上层
		if (visibleImage % 2 == 0) {
			// For example, a configured 4 becomes 5, giving two images on each side.
			visibleImage++;
		}
		// With base and pbase both 1, "50%" and "50%p" both read as 0.5; the default of 0 means no
		// reflection.
		reflectionHeight = a.getFraction(R.styleable.CoverFlowView_reflectionHeight, 1, 1, 0f);
		reflectionGap = a.getDimensionPixelSize(R.styleable.CoverFlowView_reflectionGap, 0);
		topImageClickEnable = a.getBoolean(R.styleable.CoverFlowView_topImageClickEnable, true);
		gravity = a.getInt(R.styleable.CoverFlowView_coverflowGravity, GRAVITY_CENTER_VERTICAL);
		layoutMode = a.getInt(R.styleable.CoverFlowView_coverflowLayoutMode, LAYOUT_WRAP_CONTENT);
		a.recycle();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(T adapter) {
		mAdapter = adapter;
		// Indices now point at the new adapter's bitmaps, so the old reflections would be wrong.
		mReflections.clear();
		mOffset = 0;
		mReportedTop = -1;
		mDataChanged = true;
		// The measured height depends on the bitmaps' heights, so the view must be measured again.
		requestLayout();
		invalidate();
	}

	public void setCoverFlowListener(CoverFlowListener<T> listener) {
		mListener = listener;
	}

	/**
	 * 选中 position：尚未显示时直接跳到该位置，已显示时滚动过去（按循环取最近的方向）。
	 */
	public void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		int count = mAdapter.getCount();
		// Wraps any int into range: with count 5, -1 becomes 4 and 7 becomes 2.
		position = ((position % count) + count) % count;
		// The view has no size yet, so jump without animating; settle() at first layout reports
		// the new top.
		if (getWidth() == 0) {
			cancelAnimation();
			mOffset = position;
			return;
		}
		int current = Math.round(mOffset);
		if (mAnimator == null && mOffset == current && indexOf(current) == position) {
			return;
		}
		// Takes the shorter way round the loop. With count 5, current index 0 and position 4,
		// delta is 4 > 2, so it becomes -1 and the view animates one step back.
		int delta = position - indexOf(current);
		if (delta > count / 2) {
			delta -= count;
		} else if (delta < -count / 2) {
			delta += count;
		}
		animateTo(current + delta);
	}

	/**
	 * Handles negatives: -1 maps to count - 1. Callers first rule out an empty adapter, because a
	 * count of 0 would divide by zero.
	 */
	private int indexOf(int position) {
		int count = mAdapter.getCount();
		return ((position % count) + count) % count;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getPaddingTop() + getPaddingBottom();
		if (mAdapter != null) {
			int max = 0;
			for (int i = 0; i < mAdapter.getCount(); i++) {
				max = Math.max(max, mAdapter.getImage(i).getHeight());
			}
			// The tallest bitmap plus its reflection and gap. For example, max 200,
			// reflectionHeight 0.5 and gap 10 give 200 * 1.5 + 10 = 310 pixels, plus padding.
			height += (int) (max * (1 + reflectionHeight)) + (reflectionHeight > 0 ? reflectionGap : 0);
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// While animating, settle() is left to onAnimationEnd, so the listener never hears about a
		// passing image.
		if (mAnimator == null) {
			settle();
		}
	}

	/**
	 * 图片的显示比例：match_parent 时占满高度，wrap_content 时不放大原图。
	 */
	private float baseScale(Bitmap bitmap) {
		int gap = reflectionHeight > 0 ? reflectionGap : 0;
		// Height left for one image once the gap and reflection are taken out. With 310 pixels of
		// content, gap 10 and reflectionHeight 0.5, that is 300 / 1.5 = 200, so a bitmap 100 high
		// gets scale 2 with match_parent and 1 otherwise.
		float areaHeight = (getHeight() - getPaddingTop() - getPaddingBottom() - gap) / (1 + reflectionHeight);
		float scale = areaHeight / bitmap.getHeight();
		return layoutMode == LAYOUT_MATCH_PARENT ? scale : Math.min(1f, scale);
	}

	/**
	 * Rect of the image at distance d (in images) from the middle. All images share the top
	 * image's bottom line.
	 */
	private RectF imageRect(Bitmap bitmap, float d, RectF out) {
		// The vertical block is sized from the top image only, so the other images sit on its
		// baseline whatever their heights.
		Bitmap top = mAdapter.getImage(indexOf(Math.round(mOffset)));
		float topHeight = top.getHeight() * baseScale(top);
		float blockHeight = topHeight * (1 + reflectionHeight) + (reflectionHeight > 0 ? reflectionGap : 0);
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float blockTop = getPaddingTop();
		if (gravity == GRAVITY_BOTTOM) {
			blockTop += contentHeight - blockHeight;
		} else if (gravity == GRAVITY_CENTER_VERTICAL) {
			blockTop += (contentHeight - blockHeight) / 2;
		}
		float baseline = blockTop + topHeight;
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + d * spacing();
		// Shrinks by 0.2 per step from the centre: d = 1 gives 0.8, d = 2 gives 0.6, and d = 5 or
		// more gives 0.
		float scale = baseScale(bitmap) * Math.max(0f, 1 - SCALE_STEP * Math.abs(d));
		float w = bitmap.getWidth() * scale;
		float h = bitmap.getHeight() * scale;
		out.set(centerX - w / 2, baseline - h, centerX + w / 2, baseline);
		return out;
	}

	/**
	 * 相邻两张图片中心的距离：两侧最外一张不超出可用宽度。
	 */
	private float spacing() {
		Bitmap top = mAdapter.getImage(indexOf(Math.round(mOffset)));
		int half = visibleImage / 2;
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// Splits the width left beside the top image over the steps out to the outermost image.
		// With 600 pixels of content, a top image 200 wide and half 1, the spacing is (600 - 200)
		// / 2 = 200.
		float spacing = half == 0 ? contentWidth : (contentWidth - top.getWidth() * baseScale(top)) / (2 * half);
		// The floor of 1 keeps the divisor in onTouchEvent positive.
		return Math.max(1f, spacing);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mAdapter == null || mAdapter.getCount() == 0 || getWidth() == 0) {
			return;
		}
		int half = visibleImage / 2;
		// With mOffset 2.3 and half 1, positions 1 to 4 are drawn; at a whole offset such as 2,
		// only 1 to 3.
		int first = (int) Math.floor(mOffset) - half;
		int last = (int) Math.ceil(mOffset) + half;
		// 由两端向中间画，越靠近中间的越在上层
		while (first <= last) {
			// Draws the image farther from the centre first, so nearer images paint over it; on a
			// tie, the left one goes first.
			if (Math.abs(first - mOffset) >= Math.abs(last - mOffset)) {
				drawImage(canvas, first++);
			} else {
				drawImage(canvas, last--);
			}
		}
	}

	private void drawImage(Canvas canvas, int position) {
		float d = position - mOffset;
		int index = indexOf(position);
		Bitmap bitmap = mAdapter.getImage(index);
		imageRect(bitmap, d, mRect);
		canvas.drawBitmap(bitmap, null, mRect, mPaint);
		Bitmap reflection = getReflection(index, bitmap);
		if (reflection != null) {
			float top = mRect.bottom + reflectionGap;
			// Same width as the image, placed reflectionGap below it, with its height scaled by
			// reflectionHeight.
			mRect.set(mRect.left, top, mRect.right, top + mRect.height() * reflectionHeight);
			canvas.drawBitmap(reflection, null, mRect, mPaint);
		}
	}

	/**
	 * 倒影：图片下部 reflectionHeight 比例的部分上下翻转，并向下渐隐。
	 */
	private Bitmap getReflection(int index, Bitmap bitmap) {
		// Measured in the bitmap's own pixels; 0 or less means no reflection.
		int height = (int) (bitmap.getHeight() * reflectionHeight);
		if (height <= 0) {
			return null;
		}
		Bitmap reflection = mReflections.get(index);
		if (reflection == null) {
			reflection = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(reflection);
			Matrix matrix = new Matrix();
			matrix.setScale(1, -1);
			// Maps y to height - y, so the first rows of the new bitmap hold the bitmap's bottom
			// rows in reverse order.
			matrix.postTranslate(0, bitmap.getHeight());
			canvas.drawBitmap(bitmap, matrix, null);
			Paint paint = new Paint();
			paint.setShader(new LinearGradient(0, 0, 0, height, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
			// DST_IN keeps the flipped pixels and multiplies them by the gradient's alpha, from
			// 0x70 at the top to 0 at the bottom; the gradient's colour does not matter.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, 0, bitmap.getWidth(), height, paint);
			mReflections.put(index, reflection);
		}
		return reflection;
	}

	/**
	 * 停在某张图片上之后：告知最上层的图片（位置变化时）以及新数据的首次布局完成。
	 */
	private void settle() {
		if (mAdapter == null || mAdapter.getCount() == 0 || getWidth() == 0) {
			return;
		}
		int top = indexOf(Math.round(mOffset));
		// d is round(mOffset) - mOffset, the same distance drawImage uses, so mTopRect matches
		// what is drawn.
		imageRect(mAdapter.getImage(top), Math.round(mOffset) - mOffset, mTopRect);
		if (mListener != null && top != mReportedTop) {
			mReportedTop = top;
			mListener.imageOnTop(this, top, mTopRect.left, mTopRect.top, mTopRect.right, mTopRect.bottom);
		}
		// Fires once per setAdapter, on the first settle() after the view has a width.
		if (mDataChanged) {
			mDataChanged = false;
			if (mListener != null) {
				mListener.invalidationCompleted();
			}
		}
	}

	private void animateTo(final float target) {
		cancelAnimation();
		mAnimator = ValueAnimator.ofFloat(mOffset, target);
		// 200 ms plus 200 ms per image of distance, capped at three images: one image takes 400
		// ms, and five or more take 800 ms.
		mAnimator.setDuration((long) (200 + 200 * Math.min(3f, Math.abs(target - mOffset))));
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mOffset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			// ValueAnimator also calls onAnimationEnd after a cancel; this flag keeps a cancelled
			// run from snapping mOffset or clearing a newer mAnimator.
			private boolean canceled;

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!canceled) {
					mAnimator = null;
					// Same image, normalised index: a target of -1 with count 5 leaves mOffset at
					// 4.
					mOffset = indexOf(Math.round(target));
					invalidate();
					settle();
				}
			}
		});
		mAnimator.start();
	}

	private void cancelAnimation() {
		if (mAnimator != null) {
			ValueAnimator animator = mAnimator;
			// Cleared before cancel() so mAnimator already reads null while the cancel callbacks
			// run.
			mAnimator = null;
			animator.cancel();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops any running animation so the images stay under the finger where they are.
			cancelAnimation();
			mDownX = x;
			mLastX = x;
			mMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mMoved && Math.abs(x - mDownX) > mTouchSlop) {
				mMoved = true;
				// Once a horizontal drag is detected, parent views may no longer take over the
				// gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mMoved) {
				// Moving the finger right lowers mOffset, so the images follow it; one spacing of
				// finger travel moves one image.
				mOffset -= (x - mLastX) / spacing();
				mLastX = x;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mMoved) {
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocity = mVelocityTracker.getXVelocity();
				float target = Math.round(mOffset);
				// 快速滑动时至少翻过一张
				if (velocity < -SNAP_VELOCITY && target <= mOffset) {
					target = (float) Math.floor(mOffset) + 1;
				} else if (velocity > SNAP_VELOCITY && target >= mOffset) {
					target = (float) Math.ceil(mOffset) - 1;
				}
				animateTo(target);
			} else if (mOffset != Math.round(mOffset)) {
				animateTo(Math.round(mOffset));
			} else if (topImageClickEnable && mTopRect.contains(x, event.getY())) {
				performClick();
				if (mListener != null) {
					mListener.topImageClicked(this, indexOf(Math.round(mOffset)));
				}
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			animateTo(Math.round(mOffset));
			endTouch();
			break;
		}
		// Consumes every event, so this view keeps getting the rest of the gesture.
		return true;
	}

	private void endTouch() {
		mMoved = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	public interface CoverFlowListener<V extends CoverFlowAdapter> {

		/**
		 * Gets the adapter index on top and its rect in view coordinates.
		 */
		void imageOnTop(CoverFlowView<V> coverFlowView, int position, float left, float top, float right, float bottom);

		void topImageClicked(CoverFlowView<V> coverFlowView, int position);

		void invalidationCompleted();
	}
}
