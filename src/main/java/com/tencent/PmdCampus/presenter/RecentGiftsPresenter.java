/*
 * Contract for loading a user's recent gifts, which the view, a ToastView, receives through
 * onGetRecentGifts as a GiftsResponse.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GiftsResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface RecentGiftsPresenter extends MvpPresenter<RecentGiftsPresenter.RecentGiftsView> {
    interface RecentGiftsView extends ToastView {
        void onGetRecentGifts(GiftsResponse response);
    }
    void loadRecentGifts(String userId);
}
