/*
 * Drives a team's home screen: it fetches team details and pages of the team's tweets, toggles
 * following, sends a check-in request and builds the share dialog. Each network method runs its
 * TeamService call on the io scheduler and delivers the result on the Android main thread. It
 * hands the result to the view only while isViewAttached() is true, and adds the Subscription to
 * the base presenter's collection. A null argument in a view callback marks a failure, while for
 * follow and check-in results a null message marks success.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.view.dialog.TweetActionDialog;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamHomePresenterImpl extends BasePresenterImpl<TeamHomePresenter.TeamHomeView> implements TeamHomePresenter {
    /**
     * Set once in the constructor; detail and tweet results go through this field, while follow,
     * check-in and toast calls go through getMvpView().
     */
    private TeamHomePresenter.TeamHomeView view;
    private TeamService teamApi;

    public TeamHomePresenterImpl(TeamHomePresenter.TeamHomeView view){
        this.view=view;
        // The service comes from the application singleton, so CampusApplication must be
        // initialised before this presenter is built.
        teamApi= CampusApplication.getInstance().getService(TeamService.class);
    }
    /**
     * Precondition: context must be an Activity, because it is cast to set the dialog's owner, and
     * any other Context throws ClassCastException. The title is filled with the current user's
     * name and the subtitle with teamname, while url and headerurl pass through unchanged; the
     * edit, delete and both forward entries are hidden.
     */
    @Override
    public void showShareDialog(Context context, String teamname, String url, String headerurl, TweetActionDialog.ActionListener listener) {
        TweetActionDialog.ShareData data=new TweetActionDialog.ShareData();
        data.title=context.getString(R.string.team_big_event_share_title, CampusApplication.getInstance().getCurrentUser().getName());
        data.content=context.getString(R.string.team_share_subtitle,teamname);
        data.url=url;
        data.imageUrl =headerurl;
        data.showTitle=true;
        data.listener=listener;
        TweetActionDialog dialog=TweetActionDialog.forShareData(context,data);
        dialog.setViewVisibility(View.GONE,R.id.tv_edit);
        dialog.setViewVisibility(View.GONE,R.id.tv_delete);
        dialog.setViewVisibility(View.GONE,R.id.tv_forward_tweet);
        dialog.setViewVisibility(View.GONE,R.id.tv_forward_team);
        dialog.setSettingText("社团资料");
        dialog.setSettingIcon(R.drawable.ic_team_profile);
        dialog.setOwnerActivity((Activity)context);
        dialog.show();
    }

    /**
     * Failures take one of three paths: an HTTP 404 calls onShowTeamDel and stops; any other HTTP
     * status shows the server error text as a toast and then calls onGetTeamDetail(null); a
     * non-HTTP failure skips the toast and goes straight to onGetTeamDetail(null).
     */
    @Override
    public void loadTeamDetail(String teamId) {
        Subscription subscription=teamApi.getTeam(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Team>() {
                    @Override
                    public void call(Team team) {
                        if(isViewAttached()){
                            view.onGetTeamDetail(team);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamHomepagePresenterImpl",throwable);
                        if(isViewAttached()){
                            if(throwable instanceof HttpException){
                                int statusCode=((HttpException)throwable).code();
                                // 404 means the team no longer exists
                                if(statusCode==404){
                                    view.onShowTeamDel();
                                    return;
                                }else {
                                    // Only the message, the pair's second element, is shown; the
                                    // code in the first element is ignored.
                                    Pair<Long, String> errorInfo= ErrorParser.getErrorPair(throwable, "系统繁忙");
                                    getMvpView().showToast(errorInfo.second);
                                }
                            }
                            view.onGetTeamDetail(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * page and nextPage are passed to the service unchanged; failures are not logged, and the view
     * just receives null in place of a TweetListResponse.
     */
    @Override
    public void loadTeamTweets(String teamId, int page, String nextPage) {
        Subscription subscription = teamApi.getTeamTweets(teamId, page, nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetListResponse>() {
                    @Override
                    public void call(TweetListResponse response) {
                        if (isViewAttached()) {
                            view.onGetTeamTweets(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onGetTeamTweets(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void setFollow(String teamId, boolean follow) {
        // follow picks the request: true follows the team and false cancels following, and both
        // report through the same handlers.
        Observable<ResponseBody> obs = (follow) ? teamApi.followTeam(teamId) : teamApi.cancelFollowTeam(teamId);
        Subscription subscription = obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            // A null message tells the view the follow change succeeded.
                            getMvpView().onFollowResult(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamHomepagePresenterImpl",throwable);
                        if (isViewAttached()) {
                            // A failure passes the error text, with the retry hint as its default.
                            getMvpView().onFollowResult(ErrorUtils.getErrorMessageOrDefault(throwable, "请稍候重试"));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Sends a check-in request for teamId; on success it reads the body as JSON and passes its
     * addpopularity value to onCheckIn with a null message.
     */
    @Override
    public void deleteTeam(String teamId) {
        Subscription subscription=teamApi.checkInTeam(teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody checkin) {
                        if (isViewAttached()){
                            try {
                                JSONObject json = new JSONObject(checkin.string());
                                // optInt yields 0 when addpopularity is absent or not numeric, so
                                // a body without it still reports success with a score of 0.
                                int checkinScore = json.optInt("addpopularity");
                                TeamHomePresenter.TeamHomeView homepageView=getMvpView();
                                homepageView.onCheckIn(null, checkinScore);
                            }catch (Exception e){
                                LogUtils.logException("TeamHomepagePresenterImpl",e);
                                getMvpView().onCheckIn("请稍候重试", 0);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamHomepagePresenterImpl",throwable);
                        if (isViewAttached()){
                            // Transport or HTTP errors report the error message with a score of 0.
                            getMvpView().onCheckIn(ErrorUtils.getErrorMessage(throwable), 0);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
