/*
 * Contract for loading a user's recent gifts by uid, with one view callback that receives the
 * response.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GiftsResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface MyRecentGiftsPresenter extends BasePresenter<MyRecentGiftsPresenter.View> {

    void getRecentGifts(String uid);

    interface View extends BaseView {
        void onGetRecentGifts(GiftsResponse response);
    }
}
