/*
 * Callbacks for a user homepage view: user info, album and tweet pages, like state and gift
 * updates, on top of ToastView's methods.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface HomepageView extends ToastView{
    void showError(String msg);

    void onLikeCallback(boolean liked, int likes);

    void onGetUserInfo(User user);

    void onGetShortUserInfo(User user);

    void like(String uid);

    void unlike(String uid);

    void onQueryUserAlbum(TweetResponse albumResponse);

    void onGetUserTweets(TweetResponse response);

    void updateGift(String tid, List<BB> gifts, int likes);

    void updateBB(String tid, List<BB> gifts, int likes);
}
