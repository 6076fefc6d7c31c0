/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks that carry adapter
 * positions. onInterceptTouchEvent records the child under the finger and the RecyclerView, then
 * passes the event to a GestureDetector. The detector's single-tap and long-press callbacks read
 * those fields. Single taps on view types listed in excludedViewTypes are ignored, while long
 * presses are not filtered by type.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerItemClickListener.OnItemClickListener listener;
    /**
     * Overwritten on every intercepted event, so gesture callbacks see the child under the most
     * recent event.
     */
    private View childView;
    private RecyclerView recyclerView;
    private List<Integer> excludedViewTypes;

    public RecyclerItemClickListener(Context context, RecyclerItemClickListener.OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The adapter is required here because a tap looks up the item's view type.
                if(childView != null && RecyclerItemClickListener.this.listener != null && recyclerView.getAdapter() != null) {
                    int position = recyclerView.getChildAdapterPosition(childView);
                    int viewTye = recyclerView.getAdapter().getItemViewType(position);
                    // A null exclusion list makes every view type clickable.
                    if((null == excludedViewTypes || !excludedViewTypes.contains(viewTye))
                            && position != -1){
                        RecyclerItemClickListener.this.listener.onItemClick(childView, position);
                        // Returning true makes onInterceptTouchEvent return true for that event,
                        // so the RecyclerView takes the gesture instead of the child.
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if(childView != null && RecyclerItemClickListener.this.listener != null) {
                    int position = recyclerView.getChildAdapterPosition(childView);
                    // -1 means the child has no adapter position at the moment, and no callback is
                    // made.
                    if(position != -1) {
                        RecyclerItemClickListener.this.listener.onLongItemClick(childView, position);
                    }
                }
            }
        });
    }

    public void setExcludedViewTypes(List<Integer> viewTypes) {
        this.excludedViewTypes = viewTypes;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        this.childView = rv.findChildViewUnder(e.getX(), e.getY());
        this.recyclerView = rv;
        // Because of short-circuiting, the detector only receives events that land on a child
        // while a listener is set.
        return this.childView != null && this.listener != null && this.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }
}
