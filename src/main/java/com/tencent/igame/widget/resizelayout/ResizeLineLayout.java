/*
 * A LinearLayout that reports size changes to an OnSizeChangedListener and watches touch events
 * passing through it for fast horizontal flings. ACTION_DOWN records the start x and time. Each
 * later event measures the speed from that start, and above 3000 px/s either way it calls
 * OnSlideListener and zeroes the timestamp, so a gesture fires at most once until the next down.
 */
package com.tencent.igame.widget.resizelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 当Layout大小变化时通知监听器，并检测快速左右滑动
 * 
 */
public class ResizeLineLayout extends LinearLayout {

    public ResizeLineLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null)
        {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    private OnSizeChangedListener listener;

    /**
     * Null is ignored, so the size listener can be replaced but never cleared; setOnSildeListener
     * behaves the same way.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener l)
    {
        if (l != null)
        {
            listener = l;
        }
    }

    public interface OnSizeChangedListener
    {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public static final int SLIDE_DERECT_LEFT = 1;
    public static final int SLIDE_DERECT_RIGHT = 2;
    private OnSlideListener slideListener;
    private float lastPosition;
    private long timestamp;

    public void setOnSildeListener(OnSlideListener l)
    {
        if (l != null)
        {
            slideListener = l;
        }
    }

    /**
     * Always returns the superclass result, so fling detection never takes events away from
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            lastPosition = ev.getX();
            timestamp = System.currentTimeMillis();
        }
        else
        {
            if (timestamp != 0 && slideListener != null)
            {
                // 水平滑动速度（像素/秒）
                float speed = (ev.getX() - lastPosition) * 1000 / (System.currentTimeMillis() - timestamp);
                // The speed is the x distance since the down event divided by the elapsed time: 45
                // px in 10 ms gives 4500 px/s, a right fling. With zero elapsed ms any movement
                // gives an infinite speed and counts as a fling, while no movement gives NaN,
                // which fails both tests.
                if (speed > 3000)
                {
                    slideListener.onSide(SLIDE_DERECT_RIGHT);
                    timestamp = 0;
                }
                else if (speed < -3000)
                {
                    slideListener.onSide(SLIDE_DERECT_LEFT);
                    timestamp = 0;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnSlideListener
    {
        public void onSide(int direct);
    }
}
