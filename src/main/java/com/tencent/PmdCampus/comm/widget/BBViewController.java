/*
 * Connects one barrage view (BBViewImpl) to a PostCountListener presenter that fetches barrage
 * ranges by key. showBarrage detaches and stops any previous view, records currentKey, asks the
 * presenter for both the head and the tail range, and tags the view with the key. Results come
 * back through setBarrageList for the head and appendBarrageList for the tail. Both results and
 * bus events apply only while their text equals currentKey. The headLoading and tailLoading flags
 * keep one request of each kind outstanding between pull callbacks. setPostCountListener must be
 * called before any load, because loadBarrages calls the presenter without a null check.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.BBContentEvent;
import com.tencent.PmdCampus.busevent.BBSubmitEvent;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.presenter.PostCountListener;
import com.tencent.PmdCampus.view.MyBarrageActivity;

import java.util.Collections;
import java.util.List;

public class BBViewController implements BBViewImpl.OnNeedPullBBListener {

    /**
     * Receives range requests: mode 0 asks for the first (head) range and mode 100 for the last
     * (tail) range.
     */
    private PostCountListener presenter;

    private BBViewImpl barrageView;

    /**
     * Set while a head request from onPullNext is outstanding; cleared by setBarrageList or by the
     * next onPullNext call.
     */
    private boolean headLoading;

    /**
     * Set while a tail request from onPullPrevious is outstanding; cleared by appendBarrageList or
     * by the next onPullPrevious call.
     */
    private boolean tailLoading;

    /**
     * Key of the most recent showBarrage; events and results carrying any other text are ignored.
     */
    private String currentKey;

    public BBViewController() {

    }

    /**
     * Mode 0 requests the head and sets the view's range, 100 requests the tail and reports the
     * pull as finished, and 101 does both. Any other mode sends no request but still tags the view
     * and listens to it.
     */
    private void loadBarrages(String key, int mode, BBViewImpl barrageView, int start, int stop) {
        if (key != null && barrageView != null) {
            // A start past the view's total resets the window to the first 30 items, e.g. start 40
            // with total 35 becomes 0..30.
            if (start > barrageView.getTotal()) {
                start = 0;
                stop = 30;
            }
            if (mode == 0) {
                presenter.onPostCounts(key, 0, start, stop);// 1st
                barrageView.setRange(start, stop);
            } else if (mode == 100) {
                presenter.onPostCounts(key, 100, start, stop);// last
                barrageView.onPullFinished(start, stop);
            } else if (mode == 101) {
                presenter.onPostCounts(key, 0, start, stop);// 1st
                barrageView.setRange(start, stop);
                presenter.onPostCounts(key, 100, start, stop);// last
                barrageView.onPullFinished(start, stop);
            }
            // The tag lets onPullNext and onPullPrevious confirm that the view still belongs to
            // currentKey before loading more.
            setBarrageTag(barrageView, key);
            barrageView.setOnNeedPullBBListener(this);
        }
        // Assigned even when key or view is null, so passing a null view clears the held view.
        this.barrageView = barrageView;
    }

    public static void setBarrageTag(View view, String key) {
        view.setTag(R.id.bb, key);
    }

    /**
     * True only when the tag is a String equal to key; a missing or non-String tag gives false.
     */
    public static boolean isBarrageTag(View view, String key) {
        Object tag = view.getTag(R.id.bb);
        if (tag != null && tag instanceof String) {
            String tagKey = (String) tag;
            return tagKey.equals(key);
        }
        return false;
    }

    private Context getAppContext() {
        return CampusApplication.getAppContext();
    }


    /**
     * A view with more to show is paused and kept for resumeBarrage; otherwise it is stopped and
     * dropped, so the next resume starts fresh through showBarrage.
     */
    public void pauseOrStopLast() {
        if (barrageView != null) {
            if (barrageView.hasMore()) {
                LogUtils.logInfo("BBViewController", "pause last");
                barrageView.pause();
            } else {
                LogUtils.logInfo("BBViewController", "stop last");
                barrageView.stop();
                barrageView = null;
            }
        }
    }

    public void onBarrageAddEvent(BBContentEvent event, boolean fromPause) {
        if (barrageView != null && event.text.equals(currentKey)) {
            barrageView.setAutoPlayBarrage(BarragePref.isAutoPlayBarrage(getAppContext()));
            barrageView.prependGifts(Collections.singletonList(event.bb));
        }
    }

    public void onBarrageUpdateEvent(BBSubmitEvent event, boolean fromPause) {
        if (barrageView != null && event.text.equals(currentKey)) {
            barrageView.setAutoPlayBarrage(BarragePref.isAutoPlayBarrage(getAppContext()));
            barrageView.prependBarrages(Collections.singletonList(event.bb));
        }
    }

    /**
     * Loads the head only when the view is tagged with currentKey and no head load is pending; a
     * call made while one is pending clears the flag, so the call after that can load again.
     */
    @Override
    public void onPullNext(BBViewImpl view, int start, int end) {
        String key = currentKey;
        if (isBarrageTag(view, key) && !headLoading) {
            loadBarrages(key, 0, view, start, end);
            headLoading = true;
        } else {
            headLoading = false;
        }
    }

    @Override
    public void onBarrageClick(BBViewImpl view, String text) {
        MyBarrageActivity.launchMe(view.getContext(), text);
    }

    public void setPostCountListener(PostCountListener listener) {
        presenter = listener;
    }

    /**
     * A held view just replays with the current auto-play preference; with none held, a new
     * session starts for items 0..30.
     */
    public void resumeBarrage(String text, BBViewImpl barrageView) {
        if (this.barrageView != null) {
            this.barrageView.setAutoPlayBarrage(BarragePref.isAutoPlayBarrage(getAppContext()));
            this.barrageView.play();
        } else {
            if (text != null && barrageView != null) {
                showBarrage(text, barrageView, 0, 30);
            }
        }
    }

    /**
     * 显示弹幕
     *
     * @param text        消息关键字
     * @param barrageView 弹幕view
     */
    public void showBarrage(String text, BBViewImpl barrageView, int start, int end) {
        // The old view is unhooked before stopping so its later pull callbacks no longer reach
        // this controller.
        if (this.barrageView != null) {
            LogUtils.logInfo("BBViewController", "stop last");
            this.barrageView.setOnNeedPullBBListener(null);
            this.barrageView.stop();
        }
        // Set before loading so the tag written in loadBarrages and the key check on results both
        // use the new key.
        currentKey = text;
        loadBarrages(text, 101, barrageView, start, end);
    }


    public void setBarrageList(String text, List<BB> list, int total) {
        // Cleared whatever the key, so a stale or mismatched result still ends the pending head
        // load.
        headLoading = false;
        if (barrageView != null && text != null && text.equals(currentKey)) {
            barrageView.setAutoPlayBarrage(BarragePref.isAutoPlayBarrage(getAppContext()));
            barrageView.setTotal(total);
            barrageView.appendBarrages(list);
        }
    }

    public void pauseBarrage() {
        if (barrageView != null) {
            barrageView.reloadGifts();
        }
    }

    @Override
    public void onPullPrevious(BBViewImpl view, int start, int end) {
        String key = currentKey;
        if (isBarrageTag(view, key) && !tailLoading) {
            loadBarrages(key, 100, view, start, end);
            tailLoading = true;
        } else {
            tailLoading = false;
        }
    }

    public void appendBarrageList(String text, List<BB> list, int total) {
        // Cleared before the key check, just as in setBarrageList.
        tailLoading = false;
        if (barrageView != null && text != null && text.equals(currentKey)) {
            barrageView.setAutoPlayBarrage(BarragePref.isAutoPlayBarrage(getAppContext()));
            barrageView.appendGifts(list);
            // Fewer than 30 items, the window size used elsewhere, marks the end; e.g. a page of
            // 12 ends it, a page of exactly 30 does not.
            barrageView.setGiftEnd(CollectionUtils.isEmpty(list) || list.size() < 30);
        }
    }
}
