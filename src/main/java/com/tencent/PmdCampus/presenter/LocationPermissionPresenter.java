/*
 * Requests coarse location permission for an Activity and reports the outcome to a LocationView.
 * requestLocationPermission returns true at once when the permission is already held. Otherwise it
 * starts a request with code 1000 and returns false. The answer arrives later, when the host
 * forwards the platform callback to onRequestPermissionsResult.
 */
package com.tencent.PmdCampus.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tencent.PmdCampus.view.LocationView;
import com.tencent.PmdCampus.view.ToastView;

public class LocationPermissionPresenter extends BasePresenterImpl<ToastView> implements LocationPermissionContract {

    /**
     * Receives the allowed and denied callbacks. It is separate from the ToastView type that the
     * base presenter is bound to.
     */
    private LocationView view;

    public LocationPermissionPresenter(LocationView view) {
        this.view = view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // request code used by requestLocationPermission
            case 1000:
                // An empty grantResults array, which the platform gives when the request is
                // interrupted, counts as denied. Only the first entry is read because only one
                // permission is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    view.onLocationAllowed();
                } else {
                    view.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean requestLocationPermission(final Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a dialog is posted to the UI thread, and the
            // request is sent only if the confirm button is tapped. Dismissing the dialog sends no
            // request, so neither view callback fires.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity).setMessage("允许使用定位")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                                1000);
                                    }
                                }).show();
                    }
                });
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION} ,
                        1000);
            }
        } else {
            return true;
        }
        return false;
    }
}
