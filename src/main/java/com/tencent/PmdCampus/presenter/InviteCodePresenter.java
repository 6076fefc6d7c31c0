/*
 * Declares a presenter that fetches a user's invite code, validates a code and queries activity
 * state, plus the view callbacks it reports through.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.view.BaseView;

/**
 * Description: 邀请码相关
 */
public interface InviteCodePresenter extends BasePresenter<InviteCodePresenter.InviteCodeView> {
    void getInviteCode(String uid);

    void validInviteCode(String code);

    void isActEnd();

    interface InviteCodeView extends BaseView {
        void onGetActState(InviteResponse activityEnd);
        void onGetInviteCode(InviteResponse response);
        void validSuccess(InviteResponse response);
        /**
         * Shared error callback carrying an error code and message.
         */
        void onOperError(long errCode, String errMsg);
    }
}
