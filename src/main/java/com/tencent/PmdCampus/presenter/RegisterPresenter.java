/*
 * Declares a presenter that submits registration, and a view that is told when it succeeds.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

public interface RegisterPresenter extends MvpPresenter<RegisterPresenter.RegisterView> {

    interface RegisterView extends ToastView {
        void registeSuccess();
    }

    void register();

}
