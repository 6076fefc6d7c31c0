/*
 * Declares the contract between a presenter that loads and deletes a user's bb entries and its
 * view, which receives every result through callbacks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface BbPresenter extends MvpPresenter<BbPresenter.BbView> {
    void deleteBb(String userId, String bbid, int position);

    void loadMyBbList(String userId, int uid2, int count);

    interface BbView extends ToastView {
        void onDelBBSuccess(int position);

        void onDelBBFailed();

        void onGetMyBbList(BBResponse bbResponse);
    }
}
