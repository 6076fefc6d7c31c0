/*
 * Presenter contract for the authentication profile screen: load and submit user data, take photos
 * after permission checks, and handle returned activity results.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Intent;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.UserProfileEditView;

public interface AuthenticatePresenter extends MvpPresenter<UserProfileEditView>{

    void loadUserData(String uid);

    void updateUser(User user);

    void checkPermissionAndTakePhoto(int type);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void takePhoto(int type);

}
