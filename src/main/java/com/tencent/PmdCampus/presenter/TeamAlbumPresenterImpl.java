/*
 * Requests a team's picture tweets from the team service on an IO thread and passes the response,
 * on the main thread, to the view given at construction. On failure the same callback receives
 * null, so the view tells success from failure by checking for a null response.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.model.TweetListResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 战队相册
 */

public class TeamAlbumPresenterImpl extends BasePresenterImpl<TeamAlbumPresenter.TeamAlbumView> implements TeamAlbumPresenter {

    private TeamAlbumPresenter.TeamAlbumView view;

    public TeamAlbumPresenterImpl(TeamAlbumPresenter.TeamAlbumView view) {
        this.view = view;
    }

    @Override
    public void loadTeamAlbums(String teamId, int count, String requestKey) {
        CampusApplication application = CampusApplication.getInstance();
        TeamService teamApi = application.getService(TeamService.class);
        Subscription subscription = teamApi.getTeamPicTweets(teamId, count, requestKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TweetListResponse>() {
                    @Override
                    public void call(TweetListResponse tweetListResponse) {
                        if (isViewAttached()) {
                            view.onGetTeamAlbums(tweetListResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are neither logged nor toasted; an attached view just gets null.
                        if (isViewAttached()) {
                            if (isViewAttached()) {
                                view.onGetTeamAlbums(null);
                            }
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

}
