/*
 * Contract for the personal-info edit screen's presenter, bound to an EditPersonalInfoView. It
 * covers fetching and saving user info selected by a field string, and opening the pickers and
 * warning dialogs for each editable field.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.EditPersonalInfoView;

public interface EditPersonalInfoPresenter extends BasePresenter<EditPersonalInfoView> {


    void getUserInfoByNet(String fieldString, boolean isForceFresh);

    void updateUserInfo(String fieldString, User user);

    void showDatePickerDialog();

    void showProvinceCityDialog(String defaultProvinceString, String defaultCityString);

    void showEditSchoolWarningDialog();

    void showPersonalSexPickerDialog();

    void showEditHeaderWarningDialog();

    void showSelectEnrollmentDialog();

    void showSelectLoveStatusDialog();

}
