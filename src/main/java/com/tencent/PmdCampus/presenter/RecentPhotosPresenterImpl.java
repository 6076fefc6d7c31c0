/*
 * Gets a single location fix from the location manager, acting as its own listener. startLocation
 * registers a request. The first callback then does three things: on success it saves the latitude
 * and longitude to UserPref, it turns the first POI in the result into a Poi for an attached view,
 * and it always unregisters. stopLocation unregisters before a fix arrives.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.Poi;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.map.geolocation.internal.TencentExtraKeys;

import java.util.List;

public class RecentPhotosPresenterImpl extends BasePresenterImpl<RecentPhotosPresenter.View>
        implements RecentPhotosPresenter, TencentLocationListener {
    private final Context mContext;

    private TencentLocationManager mLocationManager;

    public RecentPhotosPresenterImpl(Context context) {
        mContext = context;
        // The manager is fetched once here, and the same instance is used both to register and to
        // remove this listener.
        mLocationManager = TencentLocationManager.getInstance(context);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only ERROR_OK results are read. On any other code nothing is saved or shown, but updates
        // are still removed below.
        if (error == TencentLocation.ERROR_OK) {
            // Coordinates are narrowed from double to float, the type that UserPref and Poi are
            // given here.
            float lat = (float) tencentLocation.getLatitude();
            float lon = (float) tencentLocation.getLongitude();
            // The location is stored through the application context, and this happens even when
            // no view is attached.
            UserPref.setUserLocation(CampusApplication.getCampusApplicationContext(),
                    lat,
                    lon);
            List<TencentPoi> poiList = tencentLocation.getPoiList();
            // An empty POI list means the location is still saved, but the view gets no update.
            if (poiList.size() > 0) {
                TencentPoi p = poiList.get(0);
                Poi poi = new Poi();
                poi.setName(p.getName());
                poi.setAddress(p.getAddress());
                poi.setLat((float) p.getLatitude());
                poi.setLng((float) p.getLongitude());
                if (isViewAttached()) {
                    getMvpView().updateLocation(poi);
                }
            }
        }
        // one-shot location: stop listening after the first result
        mLocationManager.removeUpdates(this);
    }

    /**
     * Status changes are not acted on; only onLocationChanged drives this presenter.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }


    @Override
    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(4);
        // GPS is switched off for this request through the extra-key helper.
        TencentExtraKeys.setAllowGps(request, false);
        // Registers this object as the listener. Because onLocationChanged removes it after the
        // first callback, calling startLocation again starts a fresh one-shot lookup.
        mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }
}
