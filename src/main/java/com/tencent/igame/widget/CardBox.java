/*
 * Shows the items of a ListAdapter as a stack of cards: the current card is in front, and up to
 * three following cards sit behind it, each narrower and lower by a fixed step. Every card view
 * takes its adapter position as its view id, so findViewById(position) is how the touch, layout
 * and animation code find cards. A drag moves the front card while the cards behind grow toward
 * the next slot. On release, a fling sends the card away through nextCard and advances the
 * position; otherwise the stack springs back. Once the fly-out ends, prepareCards rebuilds the
 * stack around the new position, and adapter data changes are rebound on the next layout.
 */
package com.tencent.igame.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;

/**
 * The current adapter position is the one piece of state that ties the stack together; the
 * selection, click and animation listeners are optional and are checked for null before each call.
 */
public class CardBox extends AdapterView {
    /**
     * Minimum fling velocity in pixels per second, from ViewConfiguration; the fling callback
     * compares each axis against it.
     */
    int mFlingSlop;
    ListAdapter mListAdapter;
    OnCardAnimation onCardAnimation;
    OnCardChangeListener onCardChangeListener;
    private DataSetObserver mDataObserver;
    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Adapter position of the front card; clearBox resets it to 0 and updateCurrentCard keeps it
     * between 0 and getCount()-1.
     */
    private int mCurrentAdapterPosition;
    private int mGravity;
    /**
     * Fraction of width lost per slot behind the front card, so slot 1 has scaleX 0.9 and slot 2
     * has 0.8.
     */
    private float cardResize;
    /**
     * Vertical step per slot, 10 dp; at density 3 this is 30 px, so slot 2 sits 60 px lower.
     */
    private float cardSpace;
    private GestureDetector mGestureDetector;
    private Animator.AnimatorListener animatorListener;
    /**
     * Scratch rectangles reused for gravity placement and hit tests, so nothing is allocated per
     * event.
     */
    private final Rect boundsRect = new Rect();
    private final Rect childRect = new Rect();
    /**
     * Set by the gesture detector's fling callback, then read and cleared on the next ACTION_UP or
     * ACTION_CANCEL.
     */
    boolean needShowNext = false;
    /**
     * True when the card being flown out was the last one, so the end of the fly-out reports -1
     * instead of building a new stack.
     */
    boolean isCardEnded = false;
    /**
     * Touch band edges, recomputed on each ACTION_DOWN that reaches the main switch; boundTop
     * gates later gestures.
     */
    private int boundLeft;
    private int boundRight;
    private int boundTop;
    private int boundBottom;
    /**
     * Start point of the current gesture, reset to 0 on release; a startY of 0 below boundTop
     * sends the next down through the band check.
     */
    private float startX = 0;
    private float startY = 0;
    private OnCardClickListener onCardClickListener;
    private int mTouchSlop;
    /**
     * Horizontal offset where the previous card waits before it is shown; it is half the view
     * width and is set in onMeasure.
     */
    private int preStartPos;
    private int paddingBottom = 0;  //卡片整体向上偏移的距离
    /**
     * Time of the last ACTION_DOWN; a release within 800 ms and inside the touch slop counts as a
     * tap.
     */
    private long touchDownTimeStamp = 0;
    private float mLastTouchX;
    private float mLastTouchY;

    public CardBox(Context context) {
        super(context);
        init();
    }

    public CardBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The per-slot spacing scales with screen density, so the stack looks the same on
        // different screens.
        cardSpace = 10 * SystemUtils.getDensity(getContext());
        cardResize = 0.1f;
        setGravity(Gravity.BOTTOM);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mFlingSlop = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        // The detector only records whether the gesture ended as a fling; returning false leaves
        // all movement to onTouchEvent.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Either axis above the minimum fling speed is enough, but an empty adapter never
                // counts as a fling.
                if ((Math.abs(velocityY) > mFlingSlop) || ((Math.abs(velocityX) > mFlingSlop))) {
                    if (mListAdapter.getCount() > 0) {
                        needShowNext = true;
                    } else {
                        needShowNext = false;
                    }
                } else {
                    needShowNext = false;
                }
                return false;
            }
        });


        // Shared by every spring-back animator, so onFinished is called once per card animated
        // back into place.
        animatorListener = new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onCardAnimation != null) {
                    onCardAnimation.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        };

    }


    @Override
    public void setAdapter(Adapter adapter) {
        // Casts the adapter, so an adapter that is not a ListAdapter throws ClassCastException.
        setAdapter((ListAdapter) adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are limited to the view size minus padding, with AT_MOST so wrap_content cards
        // keep their own size; getPaddingBottom here is the overridden one.
        final int childWidthSpec = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int childHeightSpec = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthMode = android.view.View.MeasureSpec.makeMeasureSpec(childWidthSpec, android.view.View.MeasureSpec.AT_MOST);
        int heightMode = android.view.View.MeasureSpec.makeMeasureSpec(childHeightSpec, android.view.View.MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            assert child != null;
            child.measure(widthMode, heightMode);
        }

        // Uses the width from the last layout, so the first measure pass may record 0 here.
        preStartPos = getWidth() / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebinding happens here rather than in the observer, so it runs once per layout however
        // many change notifications arrived.
        if (mDataChanged) {
            refreshData();
            mDataChanged = false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            boundsRect.set(0, 0, getWidth(), getHeight());
            View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // Each card is placed in the full view by the set gravity and then raised by
            // paddingBottom. Example: gravity BOTTOM, height 1000, card height 600 and
            // paddingBottom 50 give top 350 and bottom 950.
            Gravity.apply(mGravity, childWidth, childHeight, boundsRect, childRect);
            child.layout(childRect.left, childRect.top - paddingBottom, childRect.right, childRect.bottom - paddingBottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Number of cards behind the front one that follow the drag, at most 2. With 10 items at
        // position 0 it is 2; with 5 items at position 3 it is 1.
        int num = 0;
        if ((mListAdapter.getCount() - 1 - mCurrentAdapterPosition) > 2) {
            num = 2;
        } else {
            num = (mListAdapter.getCount() - 1 - mCurrentAdapterPosition);
        }

        // The front card is found by its id, which equals the adapter position; without it no
        // touch is handled.
        View child = findViewById(mCurrentAdapterPosition);

        if (child == null) {
            return false;
        }

        // startY is 0 between gestures, so once boundTop has been set above 0, each new down is
        // first checked against the touch band, and a down above boundTop is declined by returning
        // false.
        if (startY < boundTop) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    touchDownTimeStamp = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A quick, still release outside the band is reported as a cancel click, not a
                    // card click.
                    if (System.currentTimeMillis() - touchDownTimeStamp < 800 &&
                            (Math.abs(ev.getX() - startX) < mTouchSlop) && (Math.abs(ev.getY() - startY) < mTouchSlop)) {
                        // 判断为点击事件
                        if (onCardClickListener != null) {
                            onCardClickListener.onCancelClick();
                        }
                    }

                    startX = 0;
                    startY = 0;
            }
            if (startY < boundTop) {
                return false;
            }
        }

        // The detector sees every event that gets this far, so it can flag a fling by the time
        // ACTION_UP is handled below.
        mGestureDetector.onTouchEvent(ev);
        try {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    boundBottom = getMeasuredHeight() - getPaddingBottom();
                    // The active band is the lowest 260 dp above the bottom padding; it is
                    // recomputed at each down so that size or padding changes are picked up.
                    boundTop = getMeasuredHeight() - getPaddingBottom() - (int) (260 * SystemUtils.getDensity(getContext()));
                    boundLeft = (getMeasuredWidth() - child.getMeasuredWidth()) / 2;
                    boundRight = getMeasuredWidth() - boundLeft;

                    // onStart fires before the hit test, so it is reported even for downs that
                    // miss the card.
                    if (onCardAnimation != null) {
                        onCardAnimation.onStart();
                    }

                    touchDownTimeStamp = System.currentTimeMillis();
                    child.getHitRect(childRect);
                    final int pointerIndex = ev.getActionIndex();
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    // A down outside the front card's hit rectangle is declined, so the rest of
                    // that gesture is not delivered here.
                    if (!childRect.contains((int) x, (int) y)) {
                        return false;
                    }
                    mLastTouchX = x;
                    mLastTouchY = y;

                    startX = x;
                    startY = y;

                    mActivePointerId = ev.getPointerId(pointerIndex);

                    if (mListAdapter.getCount() > 1){
                        // The pivot is moved to the finger position inside the card.
                        float[] sizeOnClick = new float[]{x - child.getLeft(), y - child.getTop()};
                        ViewHelper.setPivotX(child, sizeOnClick[0]);
                        ViewHelper.setPivotY(child, sizeOnClick[1]);

                        // With more than one item, the previous card is staged off to the side,
                        // transparent.
                        initPreCard();
                    }

                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {

                    final int pointerIndex = ev.getActionIndex();
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);


                    // A tap takes priority over a fling; the card click reports the front card's
                    // id, which is its adapter position.
                    if (System.currentTimeMillis() - touchDownTimeStamp < 800 &&
                            (Math.abs(x - startX) < mTouchSlop) && (Math.abs(y - startY) < mTouchSlop)) {
                        // 判断为点击事件
                        if (onCardClickListener != null) {
                            onCardClickListener.onCardClick(child.getId());
                        }
                        return true;
                    }

                    // A fling recorded by the detector during this gesture sends the front card
                    // away.
                    if (needShowNext) {
                        nextCard();
                        needShowNext = false;
                        return true;
                    }
                    if (mListAdapter.getCount() > 0) {

                        mActivePointerId = INVALID_POINTER_ID;
                        // Walks from the back card to the front so each card returns to its
                        // resting slot: slot i gets translationY cardSpace*i and scaleX 1 - 0.1*i,
                        // with overshoot for a springy stop.
                        for (int i = num; i >= 0; i--) {

                            View cardChild = findViewById(mCurrentAdapterPosition + i);
                            if (cardChild != null) {
                                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(cardChild,
                                        PropertyValuesHolder.ofFloat("translationX", 0f),
                                        PropertyValuesHolder.ofFloat("translationY", cardSpace * i),
                                        PropertyValuesHolder.ofFloat("rotation", (float) Math.toDegrees(0)),
                                        PropertyValuesHolder.ofFloat("pivotX", cardChild.getWidth() / 2f),
                                        PropertyValuesHolder.ofFloat("pivotY", child.getHeight() / 2f),
                                        PropertyValuesHolder.ofFloat("scaleX", 1f - cardResize * i)
                                ).setDuration(250);
                                animator.setInterpolator(new OvershootInterpolator());
                                animator.addListener(animatorListener);
                                animator.start();
                            }
                        }
                    }

                    startX = 0;
                    startY = 0;

                    break;
                }


                case MotionEvent.ACTION_MOVE: {
                    // findPointerIndex returns -1 for an unknown id, and getX then throws
                    // IllegalArgumentException, which the catch below logs.
                    final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);

                    final float dx = x - mLastTouchX;
                    final float dy = y - mLastTouchY;
                    if (mListAdapter.getCount() > 0) {
                        ViewHelper.setTranslationX(child, ViewHelper.getTranslationX(child) + dx);
                        ViewHelper.setTranslationY(child, ViewHelper.getTranslationY(child) + dy);

                        // Drag progress is the summed distance measured against half the width,
                        // capped at 1. Example: width 1000 and translations of 200 and 100 give
                        // 2*300/1000 = 0.6.
                        float offsetScroll = 2f * (Math.abs(ViewHelper.getTranslationX(child)) + Math.abs(ViewHelper.getTranslationY(child))) / getWidth();
                        if (offsetScroll > 1) {
                            offsetScroll = 1;
                        }
                        // At progress p, the card in slot i moves toward slot i-1. With p 0.6,
                        // slot 1 has scaleX 0.96 and sits 0.4*cardSpace down; at p 1 it matches
                        // the slot nextCard animates it to.
                        for (int i = num; i > 0; i--) {
                            View cardChild = findViewById(mCurrentAdapterPosition + i);
                            if (cardChild != null) {
                                ViewHelper.setPivotX(cardChild, getWidth() / 2f);
                                ViewHelper.setScaleX(cardChild, 1f - cardResize * i + cardResize * offsetScroll);
                                ViewHelper.setTranslationY(cardChild, cardSpace * (i - 1) + cardSpace * (1 - offsetScroll));
                            }
                        }
                    }
                    // Movement is applied as deltas, so the last touch point must advance on every
                    // move.
                    mLastTouchX = x;
                    mLastTouchY = y;
                    break;
                }
                // When the tracked finger lifts, tracking switches to the other of the first two
                // pointers, and the reference point moves with it so the card does not jump.
                case MotionEvent.ACTION_POINTER_UP:
                    final int pointerIndex = ev.getActionIndex();
                    final int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == mActivePointerId) {
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        mLastTouchX = ev.getX(newPointerIndex);
                        mLastTouchY = ev.getY(newPointerIndex);
                        mActivePointerId = ev.getPointerId(newPointerIndex);
                    }
                    break;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            Logger.e(e);
        }
        // Events past the band check are consumed, except a down that misses the card.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only records the start point and pointer for a down on the front card; it never
        // intercepts, so children keep their own touch handling.
        View child = findViewById(mCurrentAdapterPosition);
        if (child == null) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = ev.getActionIndex();
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                child.getHitRect(childRect);
                if (childRect.contains((int) x, (int) y)) {                    mLastTouchX = x;
                    mLastTouchY = y;
                    mActivePointerId = ev.getPointerId(pointerIndex);
                }
            }
            break;
        }
        return false;
    }

    @Override
    public ListAdapter getAdapter() {
        return mListAdapter;
    }

    @SuppressWarnings("ConstantConditions")
    public void setAdapter(ListAdapter adapter) {

        // The observer is detached from the old adapter before switching, so its change
        // notifications stop.
        if (mListAdapter != null && mDataObserver != null) {
            mListAdapter.unregisterDataSetObserver(mDataObserver);
            mDataObserver = null;
        }
        this.mListAdapter = adapter;

        if (mListAdapter != null && mDataObserver == null) {
            // Change notifications only flag the data and request a layout; onLayout does the
            // rebinding.
            mDataObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    mDataChanged = true;
                    requestLayout();
                }

                @Override
                public void onInvalidated() {
                }

            };
            mListAdapter.registerDataSetObserver(mDataObserver);
        }
        // Every card of the previous adapter is removed and the position goes back to 0 before the
        // first stack is built.
        clearBox();

        if (mListAdapter != null && mListAdapter.getCount() != 0)
            prepareCards(0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return findViewById(mCurrentAdapterPosition);
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException();
    }

    /**
     * disX gives the direction of travel: 0 or more drops the card two places behind, and a
     * negative value drops the card four ahead. The dropped view is passed to getView as the view
     * to reuse.
     */
    final void prepareCards(int disX) {
        if (mListAdapter.getCount() == 0)
            return;
        // 在布局中显示的连续个数
        int count;
        // Up to three cards behind the front card are kept; for example, 6 items at position 4
        // give count 1.
        if (mListAdapter.getCount() - 1 - mCurrentAdapterPosition <= 3) {
            count = mListAdapter.getCount() - 1 - mCurrentAdapterPosition;
        } else {
            count = 3;
        }

        // From position 1 on, the loop also includes the previous card at offset -1.
        int direct = 0;
        if (mCurrentAdapterPosition >= 1) {
            direct = -1;
        }

        View reView = findViewById(disX >= 0 ? mCurrentAdapterPosition - 2 : mCurrentAdapterPosition + 4);
        if (reView != null) {
            removeViewInLayout(reView);
        }
        // Looping from the back card to the previous card and calling bringToFront each time
        // leaves nearer cards drawn above farther ones.
        for (int i = count; i >= direct; i--) {
            View resultView = findViewById(mCurrentAdapterPosition + i);
            if (resultView == null) {
                // A missing card is created through the adapter, added at index 0 and given its
                // position as id, so findViewById can find it.
                resultView = mListAdapter.getView(mCurrentAdapterPosition + i, reView, this);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                addViewInLayout(resultView, 0, params, false);
                resultView.setId(mCurrentAdapterPosition + i);
            }

            initCard(resultView);
            resultView.bringToFront();


            // Clamps the offset to slots 0 to 2, so the fourth card (i = 3) shares slot 2's scale
            // of 0.8 and its offset and is hidden under it, while the previous card at -1 uses
            // slot 0.
            int mI = i > count ? count : i;
            mI = (i < 0 ? 0 : mI);
            mI = (mI > 2 ? 2 : mI);

            ViewHelper.setPivotX(resultView, getWidth() / 2f);
            ViewHelper.setScaleX(resultView, 1f - cardResize * mI);
            ViewHelper.setTranslationY(resultView, cardSpace * mI); //y位置

            // The previous card stays in the layout but hidden until initPreCard stages it.
            if (i < 0) resultView.setVisibility(INVISIBLE);
        }
        requestLayout();

    }

    /**
     * Clears every transform a drag or an animation leaves on a card, so the card can be placed in
     * a new slot.
     */
    private void initCard(View mainCard) {
        if (mainCard != null) {
            mainCard.setVisibility(VISIBLE);
            ViewHelper.setAlpha(mainCard, 1f);
            ViewHelper.setTranslationX(mainCard, 0f);
            ViewHelper.setRotation(mainCard, 0);
            ViewHelper.setScaleX(mainCard, 1f);
            ViewHelper.setTranslationY(mainCard, 0f);
        }
    }

    // 数据变化后，重新绑定已显示卡片的内容
    private void refreshData() {
        // Covers the same offsets as prepareCards. Only cards already in the layout are rebound,
        // and getView's return value is ignored, so the adapter must bind into the view it is
        // given.
        if (mListAdapter.getCount() == 0)
            return;
        int count;
        if (mListAdapter.getCount() - 1 - mCurrentAdapterPosition <= 3)
            count = mListAdapter.getCount() - 1 - mCurrentAdapterPosition;
        else
            count = 3;

        int direct = 0;
        if (mCurrentAdapterPosition >= 1) {
            direct = -1;
        }

        for (int i = count; i >= direct; i--) {
            View resultView = findViewById(mCurrentAdapterPosition + i);
            if (resultView != null) {
                mListAdapter.getView(mCurrentAdapterPosition + i, resultView, this);
                resultView.invalidate();
            }
        }

    }

    /**
     * Set by the data observer and cleared in onLayout after refreshData.
     */
    boolean mDataChanged = false;

    /**
     * true moves forward and false moves back, each clamped to the adapter range, and the listener
     * then hears the new position; for example, at the last of 5 items, moving forward stays at 4.
     */
    private void updateCurrentCard(boolean orientation) {

        if (orientation) {
            mCurrentAdapterPosition++;
            if ((mCurrentAdapterPosition) >= mListAdapter.getCount()) {
                mCurrentAdapterPosition = mListAdapter.getCount() - 1;
            }
        } else {
            mCurrentAdapterPosition--;
            if (mCurrentAdapterPosition == -1) {
                mCurrentAdapterPosition = 0;
            }
        }

        if (onCardChangeListener != null) {
            onCardChangeListener.onCardSelected(mCurrentAdapterPosition);
        }
    }

    private void initTopCard() {
        View mainCard = findViewById(mCurrentAdapterPosition);
        if (mainCard != null) {
            mainCard.setVisibility(VISIBLE);
            ViewHelper.setAlpha(mainCard, 1f);
            ViewHelper.setTranslationX(mainCard, 0f);
            ViewHelper.setRotation(mainCard, 0);
            ViewHelper.setScaleX(mainCard, 1f);
            ViewHelper.setTranslationY(mainCard, 0f);
        }
    }

    /**
     * Places the previous card transparent, half the width to the right, and turned -45 degrees
     * about its center.
     */
    private void initPreCard() {
        if (mCurrentAdapterPosition - 1 >= 0) {
            View mainCard = findViewById(mCurrentAdapterPosition - 1);
            if (mainCard != null) {
                mainCard.setVisibility(VISIBLE);
                ViewHelper.setAlpha(mainCard, 0f);
                ViewHelper.setPivotX(mainCard, getWidth() / 2f);
                ViewHelper.setTranslationX(mainCard, preStartPos);
                ViewHelper.setRotation(mainCard, -45f);
                ViewHelper.setPivotY(mainCard, getHeight() / 2f);
            }
        }
    }

    private void nextCard() {

        // Number of cards behind the front one that step forward, at most 2.
        int num = 2;    // 连续个数-1
        final View mainCard = findViewById(mCurrentAdapterPosition);
        if ((mListAdapter.getCount() - 1 - mCurrentAdapterPosition) <= 2)
            num = (mListAdapter.getCount() - 1 - mCurrentAdapterPosition);

        // Each card behind moves one slot forward over 200 ms, so slot 2 animates to translationY
        // cardSpace and scaleX 0.9.
        for (int i = num; i > 0; i--) {
            View cardChild = findViewById(mCurrentAdapterPosition + i);
            if (cardChild != null) {
                ViewPropertyAnimator.animate(cardChild)
                        .setDuration(200)
                        .translationY(cardSpace * (i - 1))
                        .scaleX(1f - cardResize * (i - 1))
                        .setInterpolator(new LinearInterpolator());
            }

        }
        // Computed before the position changes; updateCurrentCard then clamps at the last item, so
        // the listener hears the last position followed by -1.
        isCardEnded = mListAdapter.getCount() - 1 == mCurrentAdapterPosition;
        updateCurrentCard(true);

        if (mainCard != null) {
            // The card keeps going in the drag direction to three times its current offset, so a
            // drag to 150, -40 ends at 450, -120.
            float disX = ViewHelper.getTranslationX(mainCard) * 3f;
            float disY = ViewHelper.getTranslationY(mainCard) * 3f;
            boundsRect.set(0 - mainCard.getWidth() - 100, 0 - mainCard.getHeight() - 100, getWidth() + 100, getHeight() + 100);
            ViewPropertyAnimator.animate(mainCard)
                    .setDuration(200)
                    .setInterpolator(new LinearInterpolator())

                    .translationX(disX)
                    .translationY(disY)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (isCardEnded) {
                                if (onCardChangeListener != null){
                                    onCardChangeListener.onCardSelected(-1);
                                }
                            } else {
                                // The stack is rebuilt around the new position only after the card
                                // is gone, and the argument 1 drops the card two places back.
                                prepareCards(1);
                            }
                            if (onCardAnimation != null) {
                                onCardAnimation.onFinished();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // A cancel is followed by onAnimationEnd, so prepareCards and
                            // onFinished still run there.
                        }
                    });
        }

    }

    private void clearBox() {
        // The in-layout removal skips the layout request that removeAllViews would make.
        removeAllViewsInLayout();
        mCurrentAdapterPosition = 0;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    /**
     * Marks that no pointer is tracked; it is set on release, before the spring-back.
     */
    public static final int INVALID_POINTER_ID = -1;

    public void setOnCardChangeListener(OnCardChangeListener onCardChangeListener) {
        this.onCardChangeListener = onCardChangeListener;
    }

    /**
     * Overrides View padding with the upward offset set by setPaddingBottom, which measuring,
     * layout and the touch band all use.
     */
    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Takes effect on the next layout pass, since no layout is requested here.
     */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * Receives the new front position after each change, or -1 once the last card is flown away.
     */
    public interface OnCardChangeListener {
        void onCardSelected(int currentPos);
    }

    /**
     * onStart comes on each down that reaches the touch switch; onFinished comes after each
     * spring-back animator and after each fly-out.
     */
    public interface OnCardAnimation {
        void onStart();
        void onFinished();
    }

    public OnCardAnimation getOnCardAnimation() {
        return onCardAnimation;
    }

    public void setOnCardAnimation(OnCardAnimation onCardAnimation) {
        this.onCardAnimation = onCardAnimation;
    }

    /**
     * onCardClick gets the id of the front card, which is its adapter position; onCancelClick
     * reports a tap outside the touch band.
     */
    public interface OnCardClickListener{
        void onCardClick(int id);
        void onCancelClick();
    }
}
