/*
 * Fragment that fetches a network location fix and caches it in AppPrefs with a timestamp.
 * onResume calls startLocation, which reuses a fix saved under six minutes ago through
 * onLocationCached, or else registers for updates. The first callback saves the fix, calls
 * onLocationSuccess or onLocationFailed, and unregisters. onPause unregisters if a request may
 * still be pending. needLocation turns false after a success, so later resumes of the same
 * instance skip locating.
 */
package com.tencent.PmdCampus.view;

import android.support.v4.app.FragmentActivity;

import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.igame.tools.log.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * 地址定位功能封装Fragment
 *
 */

public class BaseLocationFragment extends BaseFragment implements TencentLocationListener {

    /**
     * Cleared after the first successful fix; while false, startLocation does nothing.
     */
    protected boolean needLocation = true;
    /**
     * Set when a location request is made or a callback arrives, and cleared again by stopLocation.
     */
    private boolean needStopLocation = false;
    protected TencentLocation currentLocation;
    protected TencentLocationManager mLocationManager;

    @Override
    public void onPause() {
        super.onPause();
        if (needStopLocation) {
            this.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.startLocation();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        Logger.e("Locate: LocateFragment errorcode-" + error + " reason-" + reason);
        needStopLocation = true;
        if (error == TencentLocation.ERROR_OK) {
            this.needLocation = false;
            this.currentLocation = location;
            FragmentActivity _Activity = getActivity();
            // Without an activity there is nowhere to save the fix, so updates are removed and no
            // success callback runs, though needLocation is already false.
            if (_Activity == null) {
                this.stopLocation();
                return;
            }
            AppPrefs.setUserLocate(_Activity,
                    new LatLng(location.getLatitude(), location.getLongitude()));
            AppPrefs.setUserLocateTimestamp(_Activity, System.currentTimeMillis());

            this.onLocationSuccess();
        } else {

            this.onLocationFailed();
        }
        // Removing updates after the first callback makes every request a single fix, whatever its
        // outcome.
        this.stopLocation();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    /**
     * 地址定位成功
     */
    protected void onLocationSuccess() {
    }

    /**
     * 地址定位失败
     */
    protected void onLocationFailed() {
    }

    /**
     * 使用缓存的定位
     */
    protected void onLocationCached() {
    }

    protected void startLocation() {
        if (this.needLocation) {
            // 360000 ms is six minutes: a fix saved 300000 ms ago counts as cached and
            // needLocation stays true, while one saved 400000 ms ago triggers a new request.
            if ((System.currentTimeMillis() - AppPrefs.getUserLocateTimestamp(getActivity())) < 360000) {
                this.onLocationCached();
            } else {

                mLocationManager = TencentLocationManager.getInstance(getActivity());

                TencentLocationRequest _TencentLocationRequest = TencentLocationRequest.create();
                // GPS is turned off for this request.
                TencentExtraKeys.setAllowGps(_TencentLocationRequest, false);
                _TencentLocationRequest.setInterval(0);
                _TencentLocationRequest.setRequestLevel(3);
                if (mLocationManager != null) {
                    mLocationManager.requestLocationUpdates(_TencentLocationRequest, this);
                    needStopLocation = true;
                } else {
                    // No request was registered here, so needStopLocation keeps its value and the
                    // subclass hears of a failure.
                    onLocationFailed();
                    Logger.e("Locate:  LocateFragment  mLocationManager  init failed ==!");
                }
            }
        }
    }


    protected void stopLocation() {
        // Cleared first so onPause will not unregister again; removeUpdates runs only once a
        // manager was obtained.
        needStopLocation = false;

        if (mLocationManager != null) {
            mLocationManager.removeUpdates(BaseLocationFragment.this);
        }
    }
}
