/*
 * Contract for third-party login: checking whether WeChat login can be offered, starting QQ login,
 * and passing the activity result back to the SDK.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;
import android.content.Intent;

import com.tencent.PmdCampus.view.LoginView;

public interface LoginPresenter extends MvpPresenter<LoginView> {
    void checkWxLogin();

    void qqLogin(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
