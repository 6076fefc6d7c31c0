/*
 * Contract for gift ranking: the presenter fetches a ranking by topset id, and the view receives
 * the response and can show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 礼物排行接口
 */
public interface GiftsRankPresenter extends MvpPresenter<GiftsRankPresenter.GiftsRankView> {

    /**
     * 获取礼物排行列表
     */
    void getGiftsRank(String topsetId);

    interface GiftsRankView extends ToastView {
        void onGetGiftsRank(GiftsRankResponse response);
    }
}
