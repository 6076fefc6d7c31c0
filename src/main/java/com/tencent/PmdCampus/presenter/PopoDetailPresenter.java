/*
 * Declares how a detail screen asks for one popo by id with a comment count, and the view
 * callbacks for the loaded detail or an error.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.QueryPopDetailResponse;

public interface PopoDetailPresenter extends MvpPresenter<PopoDetailPresenter.PopoDetailView> {
    /**
     * popid and commentNum go to getPoPoDetail unchanged.
     */
    void queryPopDetail(String popid, int commentNum);

    interface PopoDetailView extends com.tencent.PmdCampus.view.ToastView {
        void queryPopDetailError();

        void showPopoDetial(QueryPopDetailResponse searchPopDetailResponse);
    }
}
