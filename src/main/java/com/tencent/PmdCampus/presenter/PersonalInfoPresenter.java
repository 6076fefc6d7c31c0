/*
 * Declares profile-editing actions for a RecommendView: pickers for grade, hometown, relationship
 * status and birthday, plus loading and updating a user by uid.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.RecommendView;

public interface PersonalInfoPresenter extends MvpPresenter<RecommendView> {

    void showGradePicker();

    void updateUser(String uid, User user);

    void showHometownPicker(String province, String city);

    void loadUserInfo(String uid, boolean open);

    void showLoveStatusPicker();

    void showBirthdayPicker();
}
