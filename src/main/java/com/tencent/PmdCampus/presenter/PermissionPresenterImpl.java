/*
 * Handles the Android runtime permission for coarse location. checkLocationPermission returns true
 * only when the permission is already granted. Otherwise it starts a request, either directly or
 * after a dialog, and returns false without waiting. The outcome arrives later through
 * onRequestPermissionsResult, which the hosting Activity must forward. That method reports the
 * result to the PermissionView given at construction.
 */
package com.tencent.PmdCampus.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tencent.PmdCampus.view.BaseView;
import com.tencent.PmdCampus.view.PermissionView;

public class PermissionPresenterImpl extends BasePresenterImpl<BaseView> implements PermissionPresenter {
    /**
     * Request code that links requestPermissions to onRequestPermissionsResult. Results carrying
     * any other code are ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_LOCATION = 1000;
    private PermissionView mPermissionView;

    public PermissionPresenterImpl(PermissionView view) {
        mPermissionView = view;
    }

    @Override
    public boolean checkCameraPermission(Activity activity) {
        return false;
    }

    @Override
    public boolean checkLocationPermission(Activity activity) {
        int hasLocationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // When the system says no rationale is needed, the permission is requested at once.
            // This is the case on the first request, or after the user chose not to be asked
            // again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                return false;
            } else {
                // Otherwise a dialog is shown on the UI thread. Its confirm button issues the same
                // request, and the method then returns false without waiting.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity).setMessage("允许使用定位").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_ACCESS_LOCATION);
                            }
                        }).show();
                    }
                });
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public boolean checkSdcardPermission(Activity activity) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_LOCATION: {
                // An empty grantResults array, which means the request was interrupted, counts as
                // denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPermissionView.onLocationAllowed();
                } else {
                    mPermissionView.onLocationDenied();
                }
                return;
            }
        }
    }
}
