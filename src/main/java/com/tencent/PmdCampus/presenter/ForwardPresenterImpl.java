/*
 * Forwards a feed, a post or a tweet either to a team or, when no team is given, to the non-team
 * endpoint, and then reports the outcome to the attached view. Each method builds a request body
 * with ForwardBodyFactory. It picks a TweetApi call when team is null and a TeamService call keyed
 * by team.getTeamid() otherwise, runs the request on the io scheduler and delivers the result on
 * the Android main thread. Success and failure both end in the view's onForward, whose first
 * argument is null on success and an error message on failure, with the forwarded item passed back
 * as given. Each subscription is kept in getSubscriptions().
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.ForwardFeedBody;
import com.tencent.PmdCampus.model.ForwardPostBody;
import com.tencent.PmdCampus.model.ForwardTweetBody;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.SendTweetResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.util.ForwardBodyFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 转发实现类
 */
public class ForwardPresenterImpl extends BasePresenterImpl<ForwardPresenter.ForwardView> implements ForwardPresenter {

    /**
     * Non-team endpoints, used whenever the team argument is null.
     */
    private final TweetApi forwardApi;
    /**
     * Team endpoints, used only when a Team is given; each call passes team.getTeamid() as its
     * first argument.
     */
    private final TeamService teamForwardApi;

    /**
     * Neither service is null-checked here, so a null one fails only when a forward method takes
     * the branch that uses it.
     */
    public ForwardPresenterImpl(TweetApi api, TeamService teamApi) {
        super();
        forwardApi = api;
        teamForwardApi = teamApi;
    }

    /**
     * Feed forwarding goes to postFeed without a team and to forwardFeedToTeam with one; the
     * emitted value is ignored, and only its arrival counts as success.
     */
    @Override
    public void forwardPoPoFeed(String targetId, final PoPoFeed feed, Team team) {
        final ForwardFeedBody body = ForwardBodyFactory.createFeedBody(targetId, feed);
        // The conditional picks the Observable before any scheduling is applied, so both branches
        // get the same io/main-thread threading and the same two callbacks.
        Subscription subscription = (team == null ? forwardApi.postFeed(body)
                : teamForwardApi.forwardFeedToTeam(team.getTeamid(), body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The guard drops the result if the view has detached while the request
                        // was in flight, so no callback reaches a view that is gone.
                        if (isViewAttached()) {
                            getMvpView().onForward(null, feed);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged before the attach check, so failures are recorded
                        // even when no view is left to tell; all four methods share this tag.
                        LogUtils.logException("ForwardBbsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            // ErrorUtils turns the throwable into the text the view shows, and
                            // this non-null first argument is what marks the call as a failure.
                            getMvpView().onForward(ErrorUtils.getErrorMessage(throwable), feed);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Post forwarding has the same shape as forwardPoPoFeed, using postTweet without a team and
     * forwardPostToTeam with one.
     */
    @Override
    public void forwardPost(String targetId, final Posts posts, Team team) {
        final ForwardPostBody body = ForwardBodyFactory.createPostBody(targetId, posts);
        Subscription subscription = (team == null ? forwardApi.postTweet(body) :
                teamForwardApi.forwardPostToTeam(team.getTeamid(), body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        if (isViewAttached()) {
                            getMvpView().onForward(null, posts);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("ForwardBbsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().onForward(ErrorUtils.getErrorMessage(throwable), posts);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }


    @Override
    public void forwardTweet(String targetId, final Tweet tweet, Team team) {
        // This differs from repostTweet only in the constant passed to createTweetBody,
        // 6200 here against 6000 there. Both use the same endpoints and callbacks.
        final ForwardTweetBody body = ForwardBodyFactory.createTweetBody(
                6200, targetId, tweet);
        // The response is typed as SendTweetResponse, but its content is never read; only its
        // arrival signals success.
        Subscription subscription = (team == null ? forwardApi.forwardTweet(body) :
                teamForwardApi.forwardTweetToTeam(team.getTeamid(), body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendTweetResponse>() {
                    @Override
                    public void call(SendTweetResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onForward(null, tweet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("ForwardBbsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().onForward(ErrorUtils.getErrorMessage(throwable), tweet);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * The view receives the same onForward callback as forwardTweet, so it cannot tell from the
     * result which of the two methods was called.
     */
    @Override
    public void repostTweet(String targetId, final Tweet tweet, Team team) {
        final ForwardTweetBody body = ForwardBodyFactory.createTweetBody(
                6000, targetId, tweet);
        Subscription subscription = (team == null ? forwardApi.forwardTweet(body) :
                teamForwardApi.forwardTweetToTeam(team.getTeamid(), body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendTweetResponse>() {
                    @Override
                    public void call(SendTweetResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onForward(null, tweet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("ForwardBbsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().onForward(ErrorUtils.getErrorMessage(throwable), tweet);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
