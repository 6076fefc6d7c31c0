/*
 * Contract for a presenter that starts and stops location lookup for a school picker.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.SchoolPickerView;

public interface LocationPresenter extends MvpPresenter<SchoolPickerView> {

    public void startLocating();

    public void stopLocating();

}
