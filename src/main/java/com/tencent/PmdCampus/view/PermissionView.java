/*
 * Paired allowed and denied callbacks for camera, storage and location permissions; unlike the
 * other views here it does not extend BaseView.
 */
package com.tencent.PmdCampus.view;

public interface PermissionView
{

    void onCameraDenied();

    void onCameraAllowed();

    void onSdcardDenied();

    void onSdcardAllowed();

    void onLocationAllowed();

    void onLocationDenied();
}
