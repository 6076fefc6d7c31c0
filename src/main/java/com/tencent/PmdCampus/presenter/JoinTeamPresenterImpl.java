/*
 * Sends an application to join a team through TeamService and turns the reply into a result code
 * and a message for the view. The request runs on an IO thread, and the body text is read and
 * parsed inside the main-thread success callback.
 */
package com.tencent.PmdCampus.presenter;

import android.text.TextUtils;

import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JoinTeamPresenterImpl extends BasePresenterImpl<JoinTeamPresenter.JoinTeamView> implements JoinTeamPresenter {
    private TeamService api;

    /**
     * The service is supplied by the caller, unlike the presenters here that fetch theirs from the
     * application.
     */
    public JoinTeamPresenterImpl(TeamService api) {
        this.api = api;
    }

    @Override
    public void joinTeam(String teamUid, String reason) {
        Subscription subscription = api.applyJoinTeam(teamUid, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (isViewAttached()) {
                            try {
                                String result = response.string();
                                // An empty body is taken to mean the application was sent, and
                                // gives result 0 with the wait-for-review message.
                                if (TextUtils.isEmpty(result)) {
                                    getMvpView().showJoinTeamResult(0, "已发送申请，静候审核吧");
                                } else {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A JSON body with an auth key gives result 0 with the
                                    // already-a-member message. A non-empty body without that key
                                    // leads to no view callback at all.
                                    if (jsonObject.has("auth")) {
                                        getMvpView().showJoinTeamResult(0, "你已经是社团成员");
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.logException(JoinTeamPresenterImpl.class.getSimpleName(), e);
                                getMvpView().showJoinTeamResult(0, "已发送申请，静候审核吧");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Request errors use result -1 with the message from ErrorUtils, which
                            // keeps them apart from the 0 results above.
                            getMvpView().showJoinTeamResult(-1, ErrorUtils.getErrorMessage(throwable));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
