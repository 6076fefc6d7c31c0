/*
 * ViewPager that passes touch events to an optional gesture detector and drag helper before its
 * own paging, and reports a pending scroll direction to registered listeners when a finger lifts.
 * dispatchScrollState sends a state to each listener in the list; onTouchEvent dispatches the
 * stored state on ACTION_UP and resets it to IDLE.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

public class OverScrollViewPager extends ViewPager {
    private List<OnScrollStateListener> scrollListeners;
    private SCROLL_STATE scrollState;

    /**
     * Does nothing while the list is null and skips null entries.
     */
    private void dispatchScrollState(SCROLL_STATE state) {
        if (scrollListeners != null) {
            final int size = scrollListeners.size();
            for (int i = 0; i < size; i++) {
                OnScrollStateListener listener = scrollListeners.get(i);
                if (listener != null)
                    listener.onScrollStateChanged(state);
            }
        }
    }

    ViewDragHelper dragHelper;
    private GestureDetectorCompat gestureDetector;

    /**
     * Only this two-argument constructor exists, so the pager is created from XML or with explicit
     * attributes.
     */
    public OverScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollStateListener {
        void onScrollStateChanged(OverScrollViewPager.SCROLL_STATE state);
    }

    public enum SCROLL_STATE {
        LEFT,RIGHT,IDLE
    }

    @Override
    protected void onPageScrolled(int count, float offset, int widthSize) {
        super.onPageScrolled(count, offset, widthSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both helpers, when present, see every intercepted event before ViewPager decides whether to intercept.
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(ev);
        if (dragHelper != null)
            dragHelper.shouldInterceptTouchEvent(ev);

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(ev);
        // Here the drag helper gets processTouchEvent, not shouldInterceptTouchEvent as in the
        // intercept path, so it acts on the events this view handles itself.
        if (dragHelper != null)
            dragHelper.processTouchEvent(ev);

        int action = MotionEventCompat.getActionMasked(ev);
        // report the pending scroll state once the finger is lifted
        if (action == MotionEvent.ACTION_UP) {
            // Resetting to IDLE after dispatch means listeners hear one state per lift, and a
            // later lift with no new state sends nothing.
            if (scrollState != SCROLL_STATE.IDLE) {
                dispatchScrollState(scrollState);
                scrollState=SCROLL_STATE.IDLE;
            }
        }

        return super.onTouchEvent(ev);
    }

}
