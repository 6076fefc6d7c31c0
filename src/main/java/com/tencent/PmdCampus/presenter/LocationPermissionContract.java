/*
 * Declares a presenter that asks for the location permission for an Activity and receives the
 * platform's permission-request result.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;

import com.tencent.PmdCampus.view.ToastView;

public interface LocationPermissionContract extends MvpPresenter<ToastView> {
    /**
     * 请求位置权限
     */
    boolean requestLocationPermission(Activity activity);

    /**
     * 请求权限的结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
