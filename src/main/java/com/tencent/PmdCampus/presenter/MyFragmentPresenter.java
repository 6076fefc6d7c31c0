/*
 * Contract for the user's own profile page. The view receives user info, barrage and gift lists
 * with totals, a gifts ranking, the activity-ended flag and a page of the user's barrage items.
 * The presenter offers the matching requests by uid or by page.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface MyFragmentPresenter extends BasePresenter<MyFragmentPresenter.MyView> {

    void getHomepageUserInfo( String uid);

    interface MyView extends BaseView {


        void onGetUserInfo(User user);

        void updateBB(String uid, List<BB> likeMeList, int total);

        void updateGift(String uid, List<BB> mineLikeList, int total);

        void onGetGiftsRank(GiftsRankResponse response);

        void isActEnd(boolean isActEnd);

        void onGetMyBbList(BBResponse response);
    }

    void getMyBarrage(String uid, int pageIndex, int pageSize);

    void getMyGiftsRank(String uid);

    void isActEnd();




}
