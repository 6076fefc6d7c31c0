/*
 * Contract for a user profile screen: loading the user, their bb list, the invite activity state
 * and a gifts rank, with view callbacks for each result.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface UserInfoPresenter extends MvpPresenter<UserInfoPresenter.UserInfoView> {
    void loadUserInfo(String uid);

    void loadBbList(String userId, int start, int count);

    void loadActState();

    void loadGiftsRank(String userId);

    interface UserInfoView extends ToastView {
        void updateBB(String userId, List<BB> bbList, int listIndex);

        void updateGift(String userId, List<BB> data, int page);

        void onGetUserInfo(User user);

        void showTopicBadge(boolean isShow);

        /**
         * Receives the whole activity response instead of a boolean, so the view decides from it
         * whether the activity has ended.
         */
        void isActEnd(InviteActResponse response);

        void onGetGiftsRank(GiftsRankResponse response);

        void onGetMyBbList(BBResponse bbResponse);
    }
}
