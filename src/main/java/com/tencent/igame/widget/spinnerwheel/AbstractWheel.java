/*
 * Draws a column of numbers from a NumericWheelAdapter around a current item and turns vertical
 * drags into item changes. onTouchEvent feeds each move's distance to doScroll, which keeps the
 * part below a whole row in scrollingOffset and shifts currentItem per whole row. On release,
 * onScrollFinished rounds to the nearest row and clears the offset. onDraw reads currentItem and
 * scrollingOffset, and every change of currentItem goes through notifyChangingListeners.
 */
package com.tencent.igame.widget.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.igame.widget.spinnerwheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, visibleItems rows tall, the current item in the middle row. A drag moves
 * the items by the finger's distance (doScroll); on release it settles on the nearest item. The
 * scroll steps are public so one wheel can mirror another.
 */
public abstract class AbstractWheel extends View {
    private NumericWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 3;
    private boolean cyclic;
    private boolean touchEnabled = true;
    /**
     * Pixels the rows are drawn shifted from rest, positive down. After each doScroll it stays
     * under one row height, and it is 0 whenever the wheel rests.
     */
    private int scrollingOffset;
    /**
     * Set by the first move of a drag and cleared in onScrollFinished. It pairs the scroll start
     * and finish callbacks and tells a tap from a drag on release.
     */
    private boolean scrolling;
    private float lastTouchY;
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    public AbstractWheel(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.viewAdapter = adapter;
        // Keeps the current item inside a shorter adapter without telling change listeners: item
        // 10 with a new 5-item adapter becomes 4, and an empty adapter gives 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** false makes the wheel ignore touches (it can still be moved from code). */
    public void setOnTouchHandler(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Out-of-range indexes wrap on a cyclic wheel and are ignored on another. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps the index into range: with 12 items, -1 becomes ((-1 % 12) + 12) % 12 = 11 and
            // 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy so a listener may add or remove listeners from inside onChanged.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /** Height of one item in px. */
    public int getItemDimension() {
        if (viewAdapter != null && viewAdapter.getItemHeight() > 0) {
            return viewAdapter.getItemHeight();
        }
        // Without an adapter height, the laid-out height is split over the visible rows (300px and
        // 3 rows give 100px). Before layout, 40dp is used.
        int h = getHeight() > 0 ? getHeight() / Math.max(1, visibleItems) : 0;
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public void onScrollTouched() {
    }

    public void onScrollTouchedUp() {
    }

    public void onScrollStarted() {
        scrolling = true;
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /** Moves the items by delta px (positive: down), changing the current item per whole row. */
    public void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        int itemHeight = getItemDimension();
        // Integer division truncates toward zero: with 100px rows, item 5 and offset 250, steps is
        // 2, target is 3 and 50px are left over. Dragging down therefore moves to lower indexes.
        int steps = scrollingOffset / itemHeight;
        int target = currentItem - steps;
        if (cyclic) {
            target = ((target % count) + count) % count;
        } else if (target < 0) {
            steps = currentItem;
            target = 0;
        } else if (target >= count) {
            steps = currentItem - count + 1;
            target = count - 1;
        }
        scrollingOffset -= steps * itemHeight;
        if (!cyclic && ((target == 0 && scrollingOffset > 0) || (target == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /** Settles on the nearest item. */
    public void onScrollFinished() {
        int itemHeight = getItemDimension();
        // More than half a row off rounds to the neighbour. An offset of 60 with 100px rows calls
        // doScroll(40), which makes the offset a whole row so currentItem drops by one. An offset
        // of -30 is just reset and the item stays.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll((scrollingOffset > 0 ? itemHeight : -itemHeight) - scrollingOffset);
        }
        scrollingOffset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !touchEnabled || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = downY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over a vertical drag that started on
                    // the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onScrollTouched();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    onScrollStarted();
                }
                doScroll((int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onScrollTouchedUp();
                // Counts as a tap only when no move event arrived and the finger ended within a
                // quarter row of where it went down.
                if (!scrolling && Math.abs(event.getY() - downY) < getItemDimension() / 4) {
                    // The row is relative to the middle: with 100px rows and 3 visible, y = 250
                    // gives 2 - 1 = 1, the item below the current one. The result is neither
                    // wrapped nor clamped, so listeners may get values outside 0..count-1.
                    int row = (int) (event.getY() / getItemDimension()) - visibleItems / 2;
                    int clicked = currentItem + row;
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, clicked);
                    }
                }
                onScrollFinished();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = viewAdapter != null && viewAdapter.getItemWidth() > 0
                ? viewAdapter.getItemWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = getItemDimensionForMeasure() * visibleItems;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Measuring cannot use getItemDimension's height-based fallback, since the height is what is
     * being measured. With density 2 and no adapter height, 3 rows ask for 80 * 3 = 240px.
     */
    private int getItemDimensionForMeasure() {
        if (viewAdapter != null && viewAdapter.getItemHeight() > 0) {
            return viewAdapter.getItemHeight();
        }
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemDimension();
        paint.setColor(viewAdapter.getTextColor());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, viewAdapter.getTextSize(),
                getResources().getDisplayMetrics()));
        float centerX = getWidth() / 2f;
        float middleTop = (getHeight() - itemHeight) / 2f + scrollingOffset;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this centres the text's ascent-to-descent box vertically within a
        // row.
        float baseline = (itemHeight - fm.ascent - fm.descent) / 2f;
        // One extra row is drawn on each side so items sliding in during a drag appear: 3 visible
        // rows draw rows -2..2.
        int half = visibleItems / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text != null) {
                canvas.drawText(text.toString(), centerX, middleTop + row * itemHeight + baseline, paint);
            }
        }
    }
}
