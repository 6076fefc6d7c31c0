/*
 * Declares the invite operations: fetching activity state, fetching an invite code for an activity
 * id, and validating a code. InviteView carries the results and errors back to the screen.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface InvitePresenter extends MvpPresenter<InvitePresenter.InviteView> {

    public void fetchActState();

    public void fetchInviteCode(String actId);

    public void validateInviteCode(String code);

    public interface InviteView extends ToastView {

        public void onGetActState(InviteActResponse data);

        /**
         * Reports a failed operation with its numeric result code and message.
         */
        public void onOperError(long resultCode, String errorMsg);

        public void onGetInviteCode(InviteResponse data);

        public void validSuccess(InviteResponse data);
    }
}
