/*
 * Finds schools near the device. startLocating registers this object as a listener with the
 * Tencent location manager. The first location callback either queries SchoolService with the
 * coordinates or shows an empty list, and then unregisters itself. The school query runs on an IO
 * thread and delivers at most five schools to the SchoolPickerView on the main thread.
 * stopLocating lets the caller cancel before any fix arrives.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.SchoolService;
import com.tencent.PmdCampus.model.SchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.SchoolPickerView;

import java.util.Collections;
import java.util.List;

public class LocationPresenterImpl extends BasePresenterImpl<SchoolPickerView> implements LocationPresenter, TencentLocationListener {

    private TencentLocationManager locator;

    public LocationPresenterImpl(Context context) {
        this.locator = TencentLocationManager.getInstance(context);
    }

    @Override
    public void startLocating() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // GPS is disallowed for this request.
        TencentExtraKeys.setAllowGps(request, false);
        locator.requestLocationUpdates(request, this);
        if (isViewAttached()) {
            // Progress is shown once the request is registered, while waiting for the first
            // callback.
            getMvpView().showProgress();
        }
    }

    @Override
    public void stopLocating() {
        locator.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int code, String error) {
        // A code of 0 is treated as a usable fix; any other code shows an empty school list rather
        // than an error message.
        if (code == 0) {
            loadNearbySchools(location.getLatitude(), location.getLongitude());
        } else {
            if (isViewAttached()) {
                getMvpView().showSchools(Collections.<UserSchool> emptyList());
            }
        }
        // Unregistering after the first callback, whether or not it succeeded, makes each
        // startLocating a one-shot lookup; a later fix would otherwise start another school query.
        locator.removeUpdates(this);
    }

    /**
     * Status changes are ignored; only location results drive this presenter.
     */
    @Override
    public void onStatusUpdate(String provider, int status, String reason) {

    }

    public void loadNearbySchools(double latitude, double longitude) {
        Subscription subscription = CampusApplication.getInstance()
                .getService(SchoolService.class).getNearbySchools(latitude, longitude)
                .map(new Func1<SchoolResponse, List<UserSchool>>() {
                    @Override
                    public List<UserSchool> call(SchoolResponse response) {
                        return response.getSchools();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<UserSchool>>() {
                    @Override
                    public void call(List<UserSchool> schools) {
                        // Keeps only the first five schools, e.g. eight returned leaves indices 0
                        // to 4 shown; subList returns a view backed by the response list.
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
                            // Any failure in the request or in the mapping step shows the same
                            // no-results error.
                            getMvpView().showError("没有查询结果");
                        }
                    }
                });

        // Registered with the base class's subscription collection along with the presenter's
        // other requests.
        getSubscriptions().add(subscription);
    }

}
