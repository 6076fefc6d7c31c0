/*
 * Contract for loading a page of gifts, given a start offset and a count, into
 * GoodsView.onGetMyGoods.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GiftsResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface GoodsPresenter extends MvpPresenter<GoodsPresenter.GoodsView> {
    public interface GoodsView extends ToastView {
        void onGetMyGoods(GiftsResponse response);
    }
    void loadMyGoods(int start, int number);
}
