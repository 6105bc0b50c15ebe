/*
 * Shows adapter items as full-width pages laid side by side and scrolled horizontally. resetFocus
 * keeps a window of loaded views (mLoadedViews, starting at adapter position mFirstIndex) around
 * the current item and lays them out left to right, so mCurrentScreen * width is the scroll offset
 * of the current page. A drag moves within that window. On release a page is chosen by fling speed
 * or by nearness, and snapToScreen animates to it and then re-centres the window through
 * resetFocus. Auto-flow runs through a main-looper Handler; touch down pauses it and touch up
 * rearms it while mAutoFlow is set.
 */
package com.wellatro.hmsapp.care.util.widget.viewflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.wellatro.hmsapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal flow of full-width pages taken from an Adapter. Only the current page and mSideBuffer
 * pages on each side are built, so an adapter may report Integer.MAX_VALUE items. The auto-flow
 * timer moves one page forward every timeSpan ms until it is stopped.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Fling speed in px per second, compared with VelocityTracker units of 1000 ms; above it a
     * release turns one page however short the drag was.
     */
    private static final int SNAP_VELOCITY = 1000;
    private static final int MSG_AUTO_FLOW = 1;

    private Adapter mAdapter;
    private final List<View> mLoadedViews = new ArrayList<View>(); // 已加载的页
    private int mFirstIndex; // mLoadedViews 第一页在 Adapter 中的位置
    private int mCurrentScreen; // 当前页在 mLoadedViews 中的下标
    /**
     * After each resetFocus, mCurrentAdapterIndex equals mFirstIndex + mCurrentScreen.
     */
    private int mCurrentAdapterIndex; // 当前页在 Adapter 中的位置
    /**
     * Read from the sidebuffer attribute; setSideBuffer affects only the next rebuild, not the
     * pages already loaded.
     */
    private int mSideBuffer = 2;

    private FlowIndicator mIndicator;
    private ValueAnimator mSnapAnimator;
    private VelocityTracker mVelocityTracker;
    private float mLastMotionX;
    private boolean mScrolling;
    private final int mTouchSlop;

    private long timeSpan = 3000;
    private boolean mAutoFlow;
    /**
     * Runs on the main looper, so timer ticks use the view's fields on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // mAutoFlow is checked as well as the message kind, so a tick that is already queued
            // does nothing once the timer is stopped; each tick schedules the next one.
            if (msg.what == MSG_AUTO_FLOW && mAutoFlow) {
                // snapToScreen clamps to the loaded window, so on the last adapter item the target
                // is the current page and the tick leaves it in place.
                snapToScreen(mCurrentScreen + 1);
                sendEmptyMessageDelayed(MSG_AUTO_FLOW, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
        mSideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, mSideBuffer);
        a.recycle();
        // Distance a finger must move horizontally before the gesture counts as a page drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Old views are dropped from both the list and the layout, so resetFocus has nothing to
        // reuse and takes every page from the new adapter.
        mLoadedViews.clear();
        removeAllViewsInLayout();
        // With no adapter or an empty one, no page is built and getSelectedView returns null.
        if (adapter != null && adapter.getCount() > 0) {
            resetFocus(0);
        }
    }

    @Override
    public View getSelectedView() {
        // Guarded because the list is empty before any pages are loaded and after clear().
        return mCurrentScreen < mLoadedViews.size() ? mLoadedViews.get(mCurrentScreen) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentAdapterIndex;
    }

    @Override
    public void setSelection(int position) {
        // Out-of-range positions are ignored, not clamped.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        // A running snap must be cancelled first; otherwise its end listener would re-centre on
        // its own target after the new selection.
        cancelSnap();
        resetFocus(position);
    }

    /**
     * 当前页左右各加载的页数；圆点指示器按它画圆点个数（首页传入的是实际图片张数）。
     */
    public void setSideBuffer(int buffer) {
        mSideBuffer = buffer;
    }

    public int getSideBuffer() {
        return mSideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        // The indicator gets a back reference and from then on is told of every rebuild by
        // resetFocus; a null argument fails here.
        mIndicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * 启动自动播放：每 timeSpan 毫秒翻到下一页
     */
    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Dropping any pending tick first keeps a single chain of ticks, even when this is called
        // again from endTouch.
        handler.removeMessages(MSG_AUTO_FLOW);
        handler.sendEmptyMessageDelayed(MSG_AUTO_FLOW, timeSpan);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        handler.removeMessages(MSG_AUTO_FLOW);
    }

    /**
     * 释放已加载的页和定时器，之后需重新 setAdapter 才能显示。
     */
    public void clear() {
        stopAutoFlowTimer();
        cancelSnap();
        mLoadedViews.clear();
        removeAllViewsInLayout();
        mAdapter = null;
    }

    /**
     * Rebuilds the loaded pages around position. Pages already loaded keep their views.
     */
    private void resetFocus(int position) {
        // Window bounds: position 6, mSideBuffer 2 and 100 items give first 4 and last 8; position
        // 0 gives first 0, so the current page is screen 0.
        int first = Math.max(0, position - mSideBuffer);
        // long arithmetic keeps position + mSideBuffer from overflowing when the adapter reports
        // Integer.MAX_VALUE items.
        int last = (int) Math.min((long) mAdapter.getCount() - 1, (long) position + mSideBuffer);
        // The old window is copied so its views can still be reused after the list is cleared.
        List<View> old = new ArrayList<View>(mLoadedViews);
        int oldFirst = mFirstIndex;
        mLoadedViews.clear();
        removeAllViewsInLayout();
        for (int i = first; i <= last; i++) {
            // Offset into the old window: with oldFirst 3 and views for 3..7, i = 4 reuses old[1],
            // while i = 8 (offset 5) is built by the adapter with no convertView.
            long o = (long) i - oldFirst;
            View child = o >= 0 && o < old.size() ? old.get((int) o) : mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Views are appended in order, so child index, list index and screen number are the
            // same, and onLayout turns that number into an x offset.
            addViewInLayout(child, -1, lp, true);
            mLoadedViews.add(child);
        }
        mFirstIndex = first;
        mCurrentAdapterIndex = position;
        mCurrentScreen = position - first;
        requestLayout();
        // Before the first layout getWidth() is 0; onLayout then repeats this scroll with the real
        // width.
        scrollTo(mCurrentScreen * getWidth(), 0);
        if (mIndicator != null) {
            // The indicator hears every rebuild, including the first one from setAdapter and each
            // re-centre after a snap.
            mIndicator.onSwitched(mLoadedViews.get(mCurrentScreen), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child gets exactly the full width; the height follows the tallest child unless the
        // parent fixes it exactly.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i spans x from i * width to (i + 1) * width.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // Skipped during a snap so that a layout pass does not jump over the animator's scroll
        // position.
        if (mSnapAnimator == null) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true once a horizontal move passes the slop, or at once if a snap was running at
        // touch down, which takes the gesture from the pages; until then the children get the
        // events.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
                    mScrolling = true;
                    // Moving the anchor here makes onTouchEvent's first drag step start from the
                    // slop point, not from the touch-down point.
                    mLastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without pages the event is declined and no tracker is obtained.
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                if (!mScrolling && Math.abs(x - mLastMotionX) > mTouchSlop) {
                    mScrolling = true;
                }
                if (mScrolling) {
                    // 拖动时不超出已加载页的范围
                    int dx = (int) (mLastMotionX - x);
                    // With 5 children and width 1000, the scroll stays within 0..4000, the edges
                    // of the loaded window.
                    int max = (getChildCount() - 1) * getWidth();
                    scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                    mLastMotionX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int width = getWidth();
                // Units of 1000 give px per second; a positive velocityX is a swipe to the right,
                // which goes to the previous page.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                if (mScrolling && velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
                    snapToScreen(mCurrentScreen - 1);
                } else if (mScrolling && velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
                    snapToScreen(mCurrentScreen + 1);
                } else if (width > 0) {
                    // Rounds to the nearest page: width 1000 and scroll 2600 give (2600 + 500) /
                    // 1000 = 3. Slow releases and taps also land here and snap back.
                    snapToScreen((getScrollX() + width / 2) / width);
                }
                // Runs after the snap has started, so the tracker is recycled and auto-flow is
                // rearmed for the next gesture.
                endTouch();
                break;
        }
        return true;
    }

    /**
     * 手指按下时暂停自动播放，抬起后重新计时
     */
    private void startTouch(MotionEvent ev) {
        mLastMotionX = ev.getX();
        handler.removeMessages(MSG_AUTO_FLOW);
        // 翻页动画中按下则接着拖动
        mScrolling = mSnapAnimator != null;
        // The cancelled snap skips its re-centre, so the window stays as it was and the scroll
        // stays where the animation stopped.
        cancelSnap();
    }

    private void endTouch() {
        mScrolling = false;
        // The tracker is nulled after recycle so that onTouchEvent obtains a fresh one for the
        // next gesture.
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }

    private void snapToScreen(int whichScreen) {
        int width = getWidth();
        // Nothing can be animated before layout or without pages.
        if (getChildCount() == 0 || width == 0) {
            return;
        }
        cancelSnap();
        // Targets are clamped to the loaded window, not to the adapter's range.
        final int screen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = screen * width - getScrollX();
        // A page already in place needs nothing. A drag that lands exactly on another page still
        // gets a short animation, so that its end listener re-centres the window.
        if (delta == 0 && screen == mCurrentScreen) {
            return;
        }
        mSnapAnimator = ValueAnimator.ofInt(getScrollX(), screen * width);
        // One ms per pixel, capped: a delta of 1080 px gives 600 ms, 200 px gives 200 ms, and a
        // zero delta still gets 1 ms.
        mSnapAnimator.setDuration(Math.max(1, Math.min(600, Math.abs(delta))));
        mSnapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mSnapAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator reports a cancel and then an end; this flag lets onAnimationEnd tell
            // them apart, so a cancelled snap does not re-centre.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared here too, so onLayout resumes keeping the scroll position on the current
                // page.
                mSnapAnimator = null;
                if (!canceled && mAdapter != null) {
                    // 到达新页后以它为中心重新加载两侧的页
                    resetFocus(mFirstIndex + screen);
                }
            }
        });
        mSnapAnimator.start();
    }

    private void cancelSnap() {
        if (mSnapAnimator != null) {
            // cancel() passes onAnimationCancel and then onAnimationEnd to the listener set up in
            // snapToScreen.
            mSnapAnimator.cancel();
            mSnapAnimator = null;
        }
    }

    public interface ViewSwitchListener {
        /**
         * This method is called when a new View has been scrolled to.
         *
         * @param view     the {@link View} currently in focus.
         * @param position The position in the adapter of the {@link View} currently in focus.
         */
        void onSwitched(View view, int position);
    }
}
