/*
 * Declares a presenter that loads a team's picture tweets page by page and hands the
 * TweetListResponse to the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 战队相册
 */

public interface TeamAlbumPresenter extends MvpPresenter<TeamAlbumPresenter.TeamAlbumView> {

    void loadTeamAlbums(String teamId, int page, String requestKey);

    interface TeamAlbumView extends ToastView{

        void onGetTeamAlbums(TweetListResponse tweetListResponse);

    }
}
