/*
 * Plays a queue of barrage items in a short RecyclerView, one per second, and shows their count
 * plus buttons for sending gifts and barrages. Callers feed items through appendBarrages or
 * prependBarrages. play, pause and stop switch the shared playing flag, which the Handler loop
 * checks on each tick. Each MSG_SHOW_BARRAGE tick moves the head of pendingBarrages to the top of
 * the adapter, trims the list to three rows and reposts itself while playing. When the queue runs
 * low the view asks its OnNeedPullBBListener for the next page, using the start and num set by
 * setRange.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BbAdapter;
import com.tencent.PmdCampus.animator.BBItemAnimator;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.view.CreateBBActivity2;
import com.tencent.PmdCampus.view.SendGiftActivity;

import java.util.LinkedList;
import java.util.List;

public class BBViewImpl extends RelativeLayout implements View.OnClickListener {

    protected TextView countText;
    protected RecyclerView barrageList;
    private BbAdapter barrageAdapter;
    /**
     * Queue of items still to show; null until the first append or prepend, and set back to null
     * by stop.
     */
    private LinkedList<BB> pendingBarrages;
    /**
     * Gift queue, filled by appendGifts and prependGifts, emptied by stop and reloadGifts, and
     * read by scheduleGift.
     */
    private LinkedList<BB> pendingGifts = new LinkedList<>();
    /**
     * True while the Handler loop should keep reposting; play sets it, pause and stop clear it,
     * and the loop clears it itself when the queue is empty.
     */
    private boolean playing;
    /**
     * Paging window: start is the offset of the current page and num its size; a pull asks for
     * offset start + num with size num.
     */
    private int start;
    private int num;

    /**
     * Item count shown in countText; while it is below 4, making the list visible also fades it
     * out.
     */
    private int total = 0;

    private OnNeedPullBBListener listener;

    private boolean windowVisible = false;
    /**
     * Set by appendBarrages when a page at start 0 brings three or fewer items; it blocks further
     * pulls and drives hasMore.
     */
    private boolean endReached;

    /**
     * Last fade started by fadeOut, kept so cancelAnimation can stop it.
     */
    private ViewPropertyAnimatorCompat animator;

    /**
     * Whether arriving data starts playback; set through setAutoPlayBarrage or turned on by the
     * ll_section2 click.
     */
    private boolean autoPlayBarrage;


    public BBViewImpl(Context context) {
        super(context);
        init();
    }

    public BBViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BBViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BBViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Showing the list while total is below 4 snaps it to full opacity and fades it out over 4500
     * ms, so a total of 3 fades and a total of 4 stays opaque; before the adapter exists no fade
     * starts.
     */
    private void setBarrageVisible(boolean isVisible) {
        barrageList.setVisibility(isVisible ? VISIBLE : GONE);
        if (isVisible && barrageAdapter != null && total < 4) {
            ViewCompat.setAlpha(barrageList, 1);
            ViewCompat.animate(barrageList).alpha(0f).setDuration(4500l).start();
        }
    }

    private void init() {
        // In the layout editor nothing is inflated, so barrageList stays null there.
        if (!isInEditMode()) {
            initViews();
            initListeners();
        }
    }

    /**
     * Drives playback on the main thread: each MSG_SHOW_BARRAGE shows one item and posts the next
     * tick BARRAGE_INTERVAL later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_BARRAGE: {
                    // Once the hosting activity is destroyed the tick returns without reposting,
                    // which ends the loop.
                    if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).isDestroyed()) {
                        break;
                    }
                    // The adapter is created lazily here because stop drops it.
                    ensureAdapter();
                    BB barrage = pendingBarrages.pollFirst();
                    // An empty queue or a cleared playing flag ends the loop: playing is reset and
                    // the list fades out.
                    if (barrage == null || !playing) {
                        LogUtils.logInfo(TAG, "data is empty or stopped");
                        playing = false;
                        fadeOut();
                        break;
                    }
                    barrageAdapter.add(0, barrage);
                    barrageAdapter.notifyItemInserted(0);

                    // keep at most three barrages on screen
                    if (barrageAdapter.getItemCount() > 3) {
                        // After the removal the count has already dropped, so getItemCount() names
                        // the removed position: with 4 rows, index 3 is removed and
                        // notifyItemRemoved(3) is sent.
                        barrageAdapter.remove(barrageAdapter.getItemCount() - 1);
                        barrageAdapter.notifyItemRemoved(barrageAdapter.getItemCount());
                    }

                    if (playing) {
                        sendEmptyMessageDelayed(MSG_SHOW_BARRAGE, BARRAGE_INTERVAL);

                        // Pulls when fewer than three items remain queued, more than three exist
                        // in total and the end has not been reached; with start 0 and num 10 it
                        // requests offset 10, size 10. start is not advanced here; only setRange
                        // or setStart changes it.
                        if (listener != null && pendingBarrages.size() < 3 && getTotal() > 3 && !endReached) {
                            listener.onPullNext(BBViewImpl.this, start + num, num);
                        }
                    }
                }
                break;
            }
        }
    };


    private void initViews() {
        // The layout is inflated into this view, so the child views are found directly on it.
        LayoutInflater.from(getContext()).inflate(R.layout.partitial_bb, this);
        barrageList = (RecyclerView) findViewById(R.id.rv_bb_list);
        countText = (TextView) findViewById(R.id.tv_bb_count);
        barrageList.setFocusable(false);
        barrageList.setFocusableInTouchMode(false);
        barrageList.setLayoutManager(new LinearLayoutManager(getContext()));
        barrageList.setItemAnimator(new BBItemAnimator(3));

        // The list starts hidden until play or showBarrageList makes it visible.
        hideBarrages();
    }


    private void initListeners() {
        findViewById(R.id.tv_send_gift).setOnClickListener(this);
        findViewById(R.id.tv_bb_on).setOnClickListener(this);
        findViewById(R.id.ll_section2).setOnClickListener(this);
    }


    private void fadeOut() {
        cancelAnimation();
        // The previous stored fade is cancelled first, and this one is kept for cancelAnimation.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(barrageList).alpha(0f).setDuration(4500l);
        animator.start();
        this.animator = animator;
    }


    /**
     * @see #pause()
     */
    private void scheduleBarrage() {
        // A queued tick is always removed first, and with data present and playing set one
        // immediate tick is posted, so at most one tick is pending after the call.
        if (CollectionUtils.isEmpty(pendingBarrages) || !playing) {
            LogUtils.logInfo(TAG, "data is empty or stopped");
            handler.removeMessages(MSG_SHOW_BARRAGE);
        } else {
            handler.removeMessages(MSG_SHOW_BARRAGE);
            handler.sendEmptyMessage(MSG_SHOW_BARRAGE);
        }
    }

    private void scheduleGift() {
        if (CollectionUtils.isEmpty(pendingGifts) || !playing) {
            LogUtils.logInfo(TAG, "gift is empty or stopped");
            handler.removeMessages(MSG_SHOW_GIFT);
        } else {
            // Posts only when no gift is being shown and no gift message is already queued, unlike
            // scheduleBarrage, which always restarts its tick.
            if (!giftBusy && !handler.hasMessages(MSG_SHOW_GIFT)) {
                handler.removeMessages(MSG_SHOW_GIFT);
                handler.sendEmptyMessage(MSG_SHOW_GIFT);
            }
        }
    }

    private void ensureAdapter() {
        if (barrageAdapter == null) {
            barrageAdapter = new BbAdapter(getContext(), this);
            barrageList.setAdapter(barrageAdapter);
        }
    }

    private void showBarrageList() {
        setBarrageVisible(true);
        if (!CollectionUtils.isEmpty(pendingGifts) && !playing) {
        }
    }

    private void resetAlpha() {
        // Opacity is restored only when the list has faded almost fully (alpha under 0.01); a list
        // caught mid-fade keeps its current alpha.
        if (barrageList.getAlpha() < 0.01f) {
            ViewCompat.setAlpha(barrageList, 1);
        }
    }

    public void play() {
        // With auto-play off the list is hidden and playing is left unchanged; a call while
        // already playing only resets alpha and visibility.
        if (!autoPlayBarrage) {
            hideBarrageView();
        } else {
            showBarrageList();
            LogUtils.logDebug(TAG, "play " + this.hashCode());
            resetAlpha();
            if (!playing) {
                playing = true;
                setBarrageVisible(true);
                scheduleBarrage();
                scheduleGift();
            }
        }
    }

    public void setRange(int start, int num) {
        setStart(start);
        setNum(num);
    }

    public void appendBarrages(List<BB> barrages) {
        if (pendingBarrages == null)
            pendingBarrages = new LinkedList<BB>();
        pendingBarrages.addAll(barrages);
        // Recomputed on every call: at start 0, a page of 3 items marks the end and a page of 4
        // does not; any page with start above 0 clears it. total is not changed here.
        endReached = start == 0 && barrages.size() <= 3;
        if (autoPlayBarrage) {
            showBarrageList();
            play();
        } else {
            hideBarrageView();
            pause();
        }
    }

    public void onBarrageStateChanged(boolean state) {
    }

    /**
     * Clearing playing lets scheduleBarrage remove the pending tick; queued items stay for a later
     * play.
     */
    public void pause() {
        LogUtils.logDebug(TAG, "pause " + this.hashCode());
        playing = false;
        setBarrageVisible(false);
        scheduleBarrage();
        scheduleGift();
    }

    public void onPullFinished(int start, int total) {
    }

    public void prependBarrages(List<BB> barrageList) {
        if (this.pendingBarrages == null)
            this.pendingBarrages = new LinkedList<>();
        // Inserted items play before those already queued, and their count is added to total
        // before setTotal refreshes countText, so 98 plus 3 shows 99+.
        this.pendingBarrages.addAll(0, barrageList);
        total += barrageList.size();
        setTotal(total);
        if (autoPlayBarrage) {
            showBarrageList();
            play();
        } else {
            hideBarrageView();
            pause();
        }
    }

    public void setAutoPlayBarrage(boolean autoPlayBarrage) {
        this.autoPlayBarrage = autoPlayBarrage;
    }

    /**
     * Unlike pause, this drops every queued item and the adapter, so a later play starts from an
     * empty list and a fresh adapter; scheduleBarrage then finds no data and removes pending
     * ticks.
     */
    public void stop() {
        LogUtils.logDebug(TAG, "stop " + this.hashCode());
        playing = false;
        cancelAnimation();
        pendingBarrages = null;

        if (barrageAdapter != null) {
            barrageAdapter.clear();
            barrageAdapter.notifyDataSetChanged();
            barrageAdapter = null;
        }
        pendingGifts.clear();
        jp.wasabeef.recyclerview.internal.ViewHelper.clear(barrageList);
        setBarrageVisible(false);

        scheduleBarrage();
        scheduleGift();
    }

    public boolean giftBusy = false;

    public void appendGifts(List<BB> gifts) {
        pendingGifts.addAll(gifts);
        scheduleGift();
    }

    public void hideBarrages() {
        barrageList.setVisibility(GONE);
    }

    public void prependGifts(List<BB> giftList) {
        pendingGifts.addAll(0, giftList);
        scheduleGift();
    }

    public boolean hasMore() {
        // True until a page at start 0 brings three or fewer items.
        return !endReached;
    }

    public void cancelAnimation() {
        if (animator != null)
            animator.cancel();
    }

    protected void hideBarrageView() {
        barrageList.setVisibility(GONE);
    }

    public int getNum() {
        return num;
    }

    public OnNeedPullBBListener getOnNeedPullBBListener() {
        return listener;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public void reloadGifts() {
        pendingGifts.clear();
        // Asks the listener for 30 items from offset 0 through onPullPrevious.
        if (listener != null)
            listener.onPullPrevious(this, 0, 30);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_gift:
                // The target uid comes from the view tag under R.id.bb; without a String tag the
                // click does nothing.
                Object tag = getTag(R.id.bb);
                if (tag != null && tag instanceof String) {
                    String uid = (String) tag;
                    StatHelper.trackCustomEvent(getContext(), "HOME_PAGE_CLICK_SEND_GIFT", new String[0]);
                    SendGiftActivity.start(getContext(), uid);
                }
                break;
            case R.id.tv_bb_on:
                tag = getTag(R.id.bb);
                if (tag != null && tag instanceof String) {
                    String uid = (String) tag;
                    StatHelper.trackCustomEvent(getContext(), "RECOMENT_CARD_SEND_BARRAGE_CLICK", new String[0]);
                    CreateBBActivity2.start(getContext(), uid);
                }
                break;
            case R.id.ll_section2:
                reloadGifts();
                resetAlpha();
                StatHelper.trackCustomEvent(getContext(), "RECOMENT_CLICK_OPEN_BARRAGE", new String[0]);
                // Auto-play is saved in BarragePref as well as set on this view, and playback
                // restarts.
                BarragePref.setAutoPlayBarrage(getContext(), true);
                autoPlayBarrage = true;
                showBarrageList();
                play();
                Toast.makeText(getContext(), "已打开弹幕自动播放", Toast.LENGTH_SHORT).show();
                break;
            // tv_content is not among the views wired in initListeners, so this case runs only
            // when another view uses this view as its click listener.
            case R.id.tv_content:
                if (listener != null) {
                    tag = getTag(R.id.bb);
                    if (tag != null && tag instanceof String) {
                        String uid = (String) tag;
                        listener.onBarrageClick(this, uid);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        // Detaching cancels pending ticks but leaves playing set, so onWindowVisibilityChanged can
        // restart the loop once the window is visible again.
        handler.removeMessages(MSG_SHOW_BARRAGE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = (visibility == VISIBLE);

        // Hiding the window cancels ticks; showing it while playing restarts them at once instead
        // of waiting an interval.
        if (!windowVisible) {
            handler.removeMessages(MSG_SHOW_BARRAGE);
        } else if (playing) {
            handler.removeMessages(MSG_SHOW_BARRAGE);
            handler.sendEmptyMessage(MSG_SHOW_BARRAGE);
        }
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOnNeedPullBBListener(OnNeedPullBBListener listener) {
        this.listener = listener;
    }


    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
        // Counts over 99 display as 99+, so 150 shows 99+ and 42 shows 42.
        countText.setText(total > 99 ? "99+" : Integer.toString(total));
    }

    public void setGiftEnd(boolean giftEnd) {
    }

    /**
     * Callbacks through which the view asks its owner for more data and reports barrage clicks
     * with the target uid.
     */
    public interface OnNeedPullBBListener {
        void onPullNext(BBViewImpl barrageLayout, int start, int num);

        void onPullPrevious(BBViewImpl barrageLayout, int start, int num);

        void onBarrageClick(BBViewImpl barrageLayout, String mateUid);
    }

    private static final String TAG = "BBViewImpl";
    private static final int MSG_SHOW_GIFT = 10001;
    private static final int MSG_SHOW_BARRAGE = 10000;
    /**
     * Delay in milliseconds between two displayed items.
     */
    public static final int BARRAGE_INTERVAL = 1000;

}
