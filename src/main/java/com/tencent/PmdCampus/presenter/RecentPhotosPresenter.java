/*
 * Contract for a screen that needs the device's current place: the presenter starts and stops
 * location lookups and hands a point of interest to View.updateLocation.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Poi;
import com.tencent.PmdCampus.view.BaseView;

public interface RecentPhotosPresenter extends BasePresenter<RecentPhotosPresenter.View> {

    interface View extends BaseView {

        void updateLocation(Poi poi);
    }

    void startLocation();

    void stopLocation();

}
