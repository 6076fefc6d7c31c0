/*
 * MVP contract for posting a BB: the view learns the outcome through onBBSent's error code and
 * message.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.presenter.MvpPresenter;
import com.tencent.PmdCampus.view.ToastView;

public interface CreateBBPresenter extends MvpPresenter<CreateBBPresenter.View> {
    interface View extends ToastView {
        /**
         * The shown implementation passes 0 on success and -1 on failure, along with the BB that
         * was sent.
         */
        void onBBSent(int errCode, String errMsg, BB campusBB);
    }

    void addBB(String uid, BB bb);
}
