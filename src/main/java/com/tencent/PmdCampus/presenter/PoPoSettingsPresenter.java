/*
 * Contract for reading and saving settings. A save reports a null error message on success, and a
 * read may deliver null.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoSettings;
import com.tencent.PmdCampus.view.ToastView;

public interface PoPoSettingsPresenter extends MvpPresenter<PoPoSettingsPresenter.PoPoSettingsView> {

    interface PoPoSettingsView extends ToastView {
        void onPutPoPoSettings(String errorMessage);

        void onGetPoPoSettings(PoPoSettings poPoSettings);
    }

    void getPoPoSettings();

    void putPoPoSettings(PoPoSettings poPoSettings);

}
