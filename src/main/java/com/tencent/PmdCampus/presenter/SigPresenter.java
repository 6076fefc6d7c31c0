/*
 * Contract for fetching a micro video signature, reporting success with the SigResponse or failure
 * with a numeric code and message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface SigPresenter extends MvpPresenter<SigPresenter.SigMvpView> {

    public void getSign();

    public interface SigMvpView extends ToastView{

        public void onGetSignSuccess(SigResponse response);

        public void onGetSignFailed(long code, String msg);

    }
}
