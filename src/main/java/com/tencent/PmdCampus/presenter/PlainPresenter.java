/*
 * Contract for creating a Plain and for fetching a random text other than a given one. Each
 * operation has a success callback and a failure callback that carries a code and a reason.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.view.ToastView;

public interface PlainPresenter extends MvpPresenter<PlainPresenter.PlainView> {
    void createAirPlain(Plain plain);

    void getRandomText(String notInclude);

    interface PlainView extends ToastView {
        void onCreateAirPlain(Plain plain);

        void onCreateFailed(long err, String reason);

        void onGetRandomText(String text);

        void onGetRandomFailed(Long err, String reason);
    }
}
