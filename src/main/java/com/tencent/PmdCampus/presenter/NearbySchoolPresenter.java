/*
 * Contract for finding nearby schools: start or stop locating, or query by latitude and longitude.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.NearbySchoolView;

public interface NearbySchoolPresenter extends BasePresenter<NearbySchoolView> {

    /**
     * 获取附近学校
     * @param latitude
     * @param longitude
     */
    void nearbySchools(double latitude, double longitude);

    void startLocation();

    void stopLocation();
}
