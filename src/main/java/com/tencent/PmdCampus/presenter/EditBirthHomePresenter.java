/*
 * Contract for a presenter that opens a city picker for an EditBirthHomeView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.EditBirthHomeView;

public interface EditBirthHomePresenter extends MvpPresenter<EditBirthHomeView> {

    public void showCityPicker();


}
