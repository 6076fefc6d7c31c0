/*
 * Contract for sending the stored user's profile changes and telling a toast-capable view when it
 * succeeds.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

public interface UpdateUserPresenter extends MvpPresenter<UpdateUserPresenter.UpdateUserView>{
    void updateUser();

    interface UpdateUserView extends ToastView {
        void updateSuccess();
    }
}
