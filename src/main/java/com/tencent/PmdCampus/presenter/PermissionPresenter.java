/*
 * Contract for runtime permission checks made against an Activity, plus a hook that receives the
 * forwarded system permission result.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;

import com.tencent.PmdCampus.view.BaseView;

public interface PermissionPresenter extends BasePresenter<BaseView> {

    boolean checkCameraPermission(Activity activity);

    boolean checkLocationPermission(Activity activity);

    boolean checkSdcardPermission(Activity activity);

    void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults);
}
