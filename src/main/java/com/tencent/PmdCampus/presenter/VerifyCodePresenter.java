/*
 * Contract for binding a mobile number. The presenter requests a verification code and then
 * submits it, and the view learns whether each step succeeded.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Code;
import com.tencent.PmdCampus.view.ToastView;

public interface VerifyCodePresenter extends MvpPresenter<VerifyCodePresenter.VerifyCodeView> {

    interface VerifyCodeView extends ToastView {

        void onBindMobile(boolean success);

        /**
         * Receives only a success flag. Any error text reaches the user through ToastView.
         */
        void onGetCode(boolean success);
    }

    void bindMobile(Code code);

    void getCode(String mobile);
}
