package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.QueryPopDetailResponse;

public interface PopoDetailPresenter extends MvpPresenter<PopoDetailPresenter.PopoDetailView> {
    /**
     * popid and i go to getPoPoDetail unchanged.
     */
    void queryPopDetail(String popid, int i);

    interface PopoDetailView extends com.tencent.PmdCampus.view.ToastView {
        void queryPopDetailError();

        void showPopoDetial(QueryPopDetailResponse searchPopDetailResponse);
    }
}
