/*
 * Callbacks for friend search: the load-more state, the invite code, and the profiles found, with
 * whether they extend the current list.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.FriendProfile;

import java.util.List;

public interface SearchFriendView extends BaseView {

    void setLoadMore(boolean isLoadMore);

    /**
     * 获得邀请码
     *
     * @param recommendCode 邀请码
     */
    void onGetInviteCode(String recommendCode);

    void showUserInfo(List<FriendProfile> mFriendProfiles, boolean isLoadMore);
}
