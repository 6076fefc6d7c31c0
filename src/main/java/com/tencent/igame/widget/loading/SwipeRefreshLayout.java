/*
 * Extends the support-library refresh layout so the spinner color comes from a layout attribute,
 * touches above a settable y offset go to children instead of starting a pull, and refreshing can
 * be toggled with a fixed 24dp spinner end offset.
 */
package com.tencent.igame.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.tencent.igame.widget.R;

/**
 * 可以设置加载进度颜色的 SwipeRefreshLayout
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout{
    /**
     * Pixel y relative to this view; at the default 0 only touches with negative y are let
     * through.
     */
    private int mNotActY = 0;
    public SwipeRefreshLayout(Context context) {
        // Skips init, so the spinner keeps the parent's default colors.
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context,attrs);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs);
        init(context, attrs);
        // Only this constructor raises the pull distance needed to trigger a refresh.
        setDistanceToTriggerSync(1000);
    }

    private void init(Context contex, AttributeSet att){
        TypedArray array = contex.obtainStyledAttributes(att, R.styleable.IGameSwipeRefreshLayout);
        // Falls back to black when the attribute is not set.
        int color = array.getResourceId(R.styleable.IGameSwipeRefreshLayout_refresh_progress_color, android.R.color.black);
        array.recycle();
        setColorSchemeResources(color);
    }

    /**
     * 触摸点位于 mNotActY 之上时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        float y = ev.getY();
        // With mNotActY at 200, a touch at y 150 returns false, so children get the gesture and no
        // pull starts.
        if(y < mNotActY) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setSwipeRefreshing(final boolean refreshing){
        // Applied on every call; on a density-2 screen 24dp becomes a 48px end position.
        setProgressViewOffset(false, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // Posting runs setRefreshing later from the view's message queue on the UI thread, not
        // during this call.
        post(new Runnable(){
            @Override
            public void run() {
                setRefreshing(refreshing);
            }
        });
    }

    public void setNotActY(int y) {
        mNotActY = y;
    }
}
