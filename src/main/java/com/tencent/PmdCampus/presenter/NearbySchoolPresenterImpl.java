/*
 * Finds schools near the device. startLocation registers this presenter with the location manager,
 * with GPS disabled, and shows progress. The next onLocationChanged either queries schools for
 * that position or shows an error, then unregisters, so only one fix is used. nearbySchools
 * fetches the list on the io scheduler and shows at most five schools on the main thread.
 * stopLocation unregisters without waiting for a fix.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.SchoolService;
import com.tencent.PmdCampus.model.SchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.NearbySchoolView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscription;

public class NearbySchoolPresenterImpl extends BasePresenterImpl<NearbySchoolView> implements NearbySchoolPresenter,
        TencentLocationListener {
    private static final boolean MOCK = false;

    /**
     * Shared by startLocation, onLocationChanged and stopLocation. Removing this listener in
     * either of the latter two ends the updates that startLocation began.
     */
    private TencentLocationManager mLocationManager;

    public NearbySchoolPresenterImpl(Context context) {
        mLocationManager = TencentLocationManager.getInstance(context);

    }

    @Override
    public void nearbySchools(double latitude, double longitude) {
        CampusApplication campusApplication = CampusApplication.getCampusApplication();
        SchoolService schoolService = campusApplication.getRestfulService(SchoolService.class);
        Subscription subscription = schoolService.nearbySchools(latitude, longitude).map(new Func1<SchoolResponse, List<UserSchool>>() {
            @Override
            public List<UserSchool> call(SchoolResponse schoolResponse) {
                return schoolResponse.getSchools();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<UserSchool>>() {
            @Override
            public void call(List<UserSchool> schools) {
                // The list is cut to its first five entries: eight schools show the first five,
                // and four schools show all four. subList returns a view backed by the response
                // list.
                if (schools.size() > 5) {
                    schools = schools.subList(0, 5);
                }
                if (isViewAttached()) {
                    getMvpView().showSchools(schools);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (isViewAttached()) {
                    // Any request or mapping failure shows the fixed no-results message rather
                    // than the error itself.
                    getMvpView().showError("没有查询结果");
                }
            }
        });
        getSubscriptions().add(subscription);
    }


    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            nearbySchools(location.getLatitude(), location.getLongitude());
        } else {
            getMvpView().showError("无法获取位置");
        }
        // Removing the listener after the first callback, whether it succeeded or not, makes each
        // startLocation lead to at most one school query.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        TencentExtraKeys.setAllowGps(request, false);
        mLocationManager.requestLocationUpdates(request, this);
        if (isViewAttached()) {
            getMvpView().showProgress();
        }
    }

    @Override
    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }
}
