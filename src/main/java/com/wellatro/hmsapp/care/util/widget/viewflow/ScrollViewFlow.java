/*
 * A ScrollView that lets horizontally scrolling children keep a gesture. It intercepts only when
 * its own logic agrees and the gesture detector judges the drag to be mostly vertical. canScroll
 * carries that decision through one gesture.
 */
package com.wellatro.hmsapp.care.util.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewFlow extends ScrollView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private boolean canScroll;

    public ScrollViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            mGestureDetector = new GestureDetector(new YScrollDetector());
            //editmode used to test ViewFlow design
        }
        canScroll = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP)
            canScroll = true;

        // Because && short-circuits, the detector only sees events that the ScrollView itself
        // would intercept.
        return super.onInterceptTouchEvent(ev)
                && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Once a drag is judged horizontal, the flag stays false until ACTION_UP. For example,
            // distanceX 10 and distanceY 3 set it false, and later vertical moves cannot set it
            // back.
            if (canScroll)
                if (Math.abs(distanceY) >= Math.abs(distanceX))
                    canScroll = true;
                else
                    canScroll = false;

            //when canScroll = false the ScrollView stop scrolling,so the gallery/viewpager "onScrolled" can work
            return canScroll;
        }
    }
}
