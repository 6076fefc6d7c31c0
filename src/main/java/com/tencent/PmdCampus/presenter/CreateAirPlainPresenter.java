/*
 * Declares the presenter contract for creating a Plain and fetching a random replacement text. The
 * view has a callback for each success and each failure, and the failure callbacks carry a code
 * and a message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.view.BaseView;

public interface CreateAirPlainPresenter extends BasePresenter<CreateAirPlainPresenter.View> {
    void createAirPlain(Plain plain);

    void randomPlainText(String currentPlainText);

    interface View extends BaseView {
        void onCreateAirPlain(Plain response);

        void onCreateFailed(long code, String msg);

        void onGetRandomText(String            s );

        void ongetRandomFailed(Long code, String msg);
    }
}
