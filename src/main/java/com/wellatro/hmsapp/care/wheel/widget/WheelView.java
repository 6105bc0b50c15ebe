/*
 * Draws a vertical picker by asking a WheelViewAdapter for item views and painting them itself,
 * with no child views: seven rows around currentItem, shifted by scrollingOffset. Drags, flings
 * and animated moves all pass through doScroll. It adds pixels to scrollingOffset and moves
 * currentItem by one item for each row passed, so the offset stays within half a row. Flings and
 * animated moves run on a Scroller that animationStep advances every FRAME_DELAY ms. When the
 * motion ends, justify scrolls the remaining offset back to zero, and only then is the scroll
 * reported as finished. Row sizes are measured lazily from the adapter and reset when the adapter
 * or its data changes.
 */
package com.wellatro.hmsapp.care.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.care.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * <p>
 * Shows VISIBLE_ITEMS rows of the adapter's item views; the middle row is the current item.
 * Dragging moves the rows (the current item changes as rows pass the middle), a fling runs on,
 * and the wheel always comes to rest with a row in the middle. A tap on a row reports that row
 * to the clicking listeners. With setCyclic(true) the first item follows the last one.
 * <p>
 * Changing listeners hear every change of the current item (also while scrolling and from
 * setCurrentItem); scrolling listeners hear the start of a drag or an animated move and its end,
 * when the wheel is at rest.
 */
public class WheelView extends View {

    /** 可见行数，中间一行为当前项 */
    private static final int VISIBLE_ITEMS = 5;
    /** 对齐、setCurrentItem(…, true) 的滚动时长 (ms) */
    private static final int SCROLL_DURATION = 400;
    /** 动画每帧间隔 (ms) */
    private static final int FRAME_DELAY = 10;

    private WheelViewAdapter viewAdapter;
    /**
     * Kept as a valid adapter index: doScroll wraps it on a cyclic wheel and clamps it at the ends
     * otherwise.
     */
    private int currentItem = 0;
    private boolean isCyclic = false;

    /** 行高、最宽一项的宽度；0 表示按适配器重新测量 */
    private int itemHeight = 0;
    private int itemWidth = 0;
    /** 当前项偏离中间行的像素，正值为内容下移 */
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed = false;
    /** 正在做最后的对齐（结束后不再对齐） */
    private boolean justifying = false;

    private final Scroller scroller;
    /**
     * Scroller position at the previous frame; set to 0 before each run because every Scroller run
     * here starts at y 0.
     */
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    private float downY;
    /**
     * Advances only by the whole pixels already applied, so a fraction of a pixel carries into the
     * next move.
     */
    private float lastTouchY;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // Turns the Scroller's absolute position into the pixels moved since the previous
            // frame.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                animationHandler.postDelayed(this, FRAME_DELAY);
            } else if (!justifying) {
                justify();
            } else {
                justifying = false;
                finishScrolling();
            }
        }
    };

    /** 各行复用的 View（按行位置） */
    private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
    /** 中间行的选中框 */
    private final Drawable centerDrawable;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // When the data shrinks below the current item, the wheel jumps to the new last item
            // (telling the changing listeners) before sizes are measured again.
            int count = getItemsCount();
            if (count > 0 && currentItem >= count) {
                setCurrentItem(count - 1);
            }
            resetItemSize();
        }

        @Override
        public void onInvalidated() {
            resetItemSize();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        // Frame drawn over the middle row after the rows themselves.
        centerDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
        // The default background applies only when the layout or style gave none.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.wheel_bg);
        }
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // The observer moves with the adapter, so data changes in the old one no longer
            // trigger a new measure.
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        for (int i = 0; i < itemViews.length; i++) {
            // Cached views came from the old adapter and are dropped so they are not passed to the
            // new one as convertView.
            itemViews[i] = null;
        }
        // currentItem is kept while it is still valid and set to 0 otherwise, without telling any
        // listener.
        if (getItemsCount() > 0 && currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        scrollingOffset = 0;
        resetItemSize();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item; out of range it wraps round on a cyclic wheel and is ignored
     * otherwise. Animated, the wheel scrolls there (the shorter way round on a cyclic wheel).
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Cyclic wheels wrap the index: with 10 items, -1 becomes 9 and 12 becomes 2.
            index = wrap(index);
        }
        // The same index still goes ahead while the wheel sits off-centre, so it is aligned again.
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        if (animated && getItemHeight() > 0) {
            int items = index - currentItem;
            // The shorter way round: with 10 items, moving from 1 to 9 is 8 steps forward, so it
            // becomes 2 steps back (-2).
            if (isCyclic && Math.abs(items) > count / 2) {
                items = items > 0 ? items - count : items + count;
            }
            stopAnimation();
            startScrolling();
            // Set after stopAnimation, which clears it; with it set, animationStep ends the
            // session when the move is done instead of starting another justify.
            justifying = true;
            lastScrollY = 0;
            // The current offset is taken off too, so the target row ends exactly in the middle: 2
            // items, rows of 40 and offset 10 give a move of -90 px.
            scroller.startScroll(0, 0, 0, -items * getItemHeight() - scrollingOffset, SCROLL_DURATION);
            animationHandler.post(animationStep);
        } else {
            stopAnimation();
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            if (old != index) {
                notifyChangingListeners(old, index);
            }
            // Ends any scroll session in progress and redraws at the new item.
            finishScrolling();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Nothing stops duplicates: a listener added twice is called twice for each event.
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int wrap(int index) {
        int count = getItemsCount();
        // The double modulo keeps negative indexes in range, e.g. wrap(-1) is count - 1.
        return ((index % count) + count) % count;
    }

    private void resetItemSize() {
        // Zero marks the cached sizes as stale; the next getItemHeight or getItemWidth measures
        // again.
        itemHeight = 0;
        itemWidth = 0;
        requestLayout();
        invalidate();
    }

    /** 行高：第一项的自然高度 */
    private int getItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            // Item 0 is measured with no constraints, and every row is then drawn at its height.
            View v = viewAdapter.getItem(0, null, null);
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = v.getMeasuredHeight();
        }
        return itemHeight;
    }

    /** 最宽一项的宽度 */
    private int getItemWidth() {
        if (itemWidth == 0) {
            View v = null;
            for (int i = 0; i < getItemsCount(); i++) {
                // A single view is passed back as convertView for every item, so measuring all
                // items can reuse one view.
                v = viewAdapter.getItem(i, v, null);
                v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemWidth = Math.max(itemWidth, v.getMeasuredWidth());
            }
        }
        return itemWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for the widest item and tall enough for VISIBLE_ITEMS rows, then fitted to
        // the parent's spec.
        int width = getItemWidth() + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        if (h == 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle row, which is centred vertically: a height of 200 and rows of 40 give
        // 80.
        int centerTop = (getHeight() - h) / 2;
        // half is 3, so one row more than fits is drawn on each side; those rows come into view as
        // scrollingOffset moves by up to half a row.
        int half = VISIBLE_ITEMS / 2 + 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        for (int i = -half; i <= half; i++) {
            View v = getRowView(currentItem + i, itemViews[i + half]);
            itemViews[i + half] = v;
            // A null view from the adapter leaves that row blank.
            if (v == null) {
                continue;
            }
            v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            v.layout(0, 0, width, h);
            canvas.save();
            // Row i is drawn i rows away from the middle row and shifted by the scroll offset.
            canvas.translate(getPaddingLeft(), centerTop + i * h + scrollingOffset);
            v.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        // Drawn after the clip is restored, so the frame spans the full width, padding included.
        centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + h);
        centerDrawable.draw(canvas);
    }

    /** 某一行的 View：超出范围时循环取项，非循环时为空白项 */
    private View getRowView(int index, View convertView) {
        if (isCyclic) {
            return viewAdapter.getItem(wrap(index), convertView, null);
        }
        if (index < 0 || index >= getItemsCount()) {
            return viewAdapter.getEmptyItem(convertView, null);
        }
        return viewAdapter.getItem(index, convertView, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is declined when the view is disabled or has nothing to scroll, so the event
        // passes on.
        if (!isEnabled() || getItemsCount() == 0 || getItemHeight() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (getParent() != null) {
                // Keeps parents from intercepting later moves, so a vertical drag stays with the
                // wheel inside scrolling containers.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // 按住时停下正在进行的滚动
            stopAnimation();
            // isScrollingPerformed is left as it was, so a touch that catches a fling drags on
            // without a new slop check, and lifting without a move justifies instead of clicking.
            downY = event.getY();
            lastTouchY = downY;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                startScrolling();
            }
            if (isScrollingPerformed) {
                int delta = (int) (event.getY() - lastTouchY);
                lastTouchY += delta;
                doScroll(delta);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (isScrollingPerformed) {
                // Velocity in px per second, capped at the system maximum; a speed above the
                // system minimum flings, anything slower settles on the nearest row.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling(velocity);
                } else {
                    justify();
                }
            } else {
                // 点击：被点的那一行
                int rows = Math.round((event.getY() - getHeight() / 2f - scrollingOffset) / getItemHeight());
                int index = currentItem + rows;
                if (isCyclic) {
                    index = wrap(index);
                }
                // The blank rows beyond the ends of a non-cyclic wheel are not reported.
                if (index >= 0 && index < getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, index);
                    }
                }
            }
            recycleVelocityTracker();
            break;
        case MotionEvent.ACTION_CANCEL:
            if (isScrollingPerformed) {
                // A cancelled drag settles on a row without a fling.
                justify();
            }
            recycleVelocityTracker();
            break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** 移动内容 delta 像素；越过半行时当前项随之改变，非循环时在两端停住 */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // Example with h 40: currentItem 5, offset 0 and delta +25 give offset 25, steps
        // round(0.625) = 1, pos 4, and a remaining offset of 25 - 40 = -15.
        int steps = Math.round((float) scrollingOffset / h);
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = wrap(pos);
        } else if (pos < 0 || pos >= count) {
            // Non-cyclic ends stop the item: at item 0, delta +25 gives pos -1, clamped to 0 with
            // steps 0, and the offset is then capped at h / 2.
            pos = pos < 0 ? 0 : count - 1;
            steps = currentItem - pos;
            // Stops a running fling at the end; animationStep then finds the scroller finished and
            // justifies.
            scroller.forceFinished(true);
        }
        int offset = scrollingOffset - steps * h;
        // The leftover stays within half a row, which also limits overscroll at a non-cyclic end
        // to h / 2.
        scrollingOffset = Math.max(-h / 2, Math.min(h / 2, offset));
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, pos);
        }
        invalidate();
    }

    private void startScrolling() {
        // Listeners hear one start and one finish per session, because both methods fire only when
        // isScrollingPerformed changes.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    private void fling(int velocity) {
        stopAnimation();
        lastScrollY = 0;
        // The bounds are too wide for the fling to hit; non-cyclic ends are handled in doScroll.
        scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        animationHandler.post(animationStep);
    }

    /** 滚回，使一行正好在中间 */
    private void justify() {
        stopAnimation();
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // Moves by the opposite of the offset: an offset of 15 is removed by a 15 px move upward.
        scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLL_DURATION);
        animationHandler.post(animationStep);
    }

    private void stopAnimation() {
        animationHandler.removeCallbacks(animationStep);
        scroller.forceFinished(true);
        // Cleared so that the next run starts fresh; callers that need it set it again after this
        // call.
        justifying = false;
    }
}
