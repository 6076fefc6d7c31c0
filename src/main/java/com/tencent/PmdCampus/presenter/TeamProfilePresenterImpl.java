/*
 * Presenter for a team's profile screen, holding the group id it was built with and a local Team
 * that mirrors edits the server has accepted. Field edits (icon, name, introduction, notice,
 * school) each build a one-field Team and pass it to modifyTeamInfo, which sends it through
 * TeamService.updateTeam and copies that field into the local Team on success. Follow, exit and
 * header upload also use RxJava, with network work on the io scheduler and results on the Android
 * main thread, and each Subscription is added to getSubscriptions(). Silent mode, the own nickname
 * and nickname updates go through TIMGroupManager callbacks instead. Every view callback is
 * guarded by isViewAttached().
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.pref.NotifyPref;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupReceiveMessageOpt;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamProfilePresenterImpl extends BasePresenterImpl<TeamHomepagePresenter.TeamHomepageView> implements TeamHomepagePresenter {

    /**
     * Identifies the team in every TeamService and TIMGroupManager call; being final, all requests
     * from one presenter target the same group.
     */
    private final String groupId;
    private TeamService teamService;

    /**
     * Starts empty and changes only on successful modifyTeamInfo responses and on a successful
     * exitTeam; getTeam returns this same instance, so holders of it see those later changes.
     */
    private final Team team = new Team();

    public TeamProfilePresenterImpl(String groupId, TeamService service) {
        this.groupId = groupId;
        teamService = service;
    }
    @Override
    public void setHeaderUrl(String icon) {
        Team info = new Team();
        info.setIcon(icon);
        modifyTeamInfo("header", info);
    }
    @Override
    public Team getTeam() {
        return team;
    }
    @Override
    public void modifyTeamName(String name) {
        Team info = new Team();
        info.setName(name);
        modifyTeamInfo("name", info);
    }

    @Override
    public void updateIntroduce(String introduce) {
        // The key "introduce" must match the string tested in modifyTeamInfo; with a mismatch the
        // request would still be sent but the local team would keep its old introduction.
        Team info = new Team();
        info.setIntroduction(introduce);
        modifyTeamInfo("introduce", info);
    }
    @Override
    public void updateNotice(String notice) {
        Team info = new Team();
        info.setNotice(notice);
        modifyTeamInfo("notice", info);
    }


    @Override
    public void showMenu(final Context context, final boolean silentMode) {
        TIMGroupManager.a().a(groupId,
                silentMode ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify,
                new TIMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Stored before the view check, so the NotifyPref flag for this group is
                        // kept even when the screen has already detached.
                        NotifyPref.getInstance(context).setFlag(groupId, silentMode);
                        if (isViewAttached()) {
                            getMvpView().onEnableSilentMode(silentMode);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.logError("TeamProfilePresenterImpl", "error=" + code + ", reason=" + desc);
                    }
                });
    }
    @Override
    public void setSilentMode(final boolean enabled) {
        final String groupId = this.groupId;
        Subscription subscription = (enabled ? teamService.followTeam(groupId) : teamService.cancelFollowTeam(groupId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                if (isViewAttached()) {
                    getMvpView().onFollowResult(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.logException("TeamProfilePresenterImpl", throwable);
                if (isViewAttached()) {
                    getMvpView().onFollowResult(ErrorUtils.getErrorMessageOrDefault(throwable, "\u8bf7\u7a0d\u5019\u91cd\u8bd5"));
                }
            }
        });
        getSubscriptions().add(subscription);
    }
    @Override
    public void setSchool(UserSchool school) {
        Team info = new Team();
        info.setSchool(school);
        modifyTeamInfo("school", info);
    }

    @Override
    public void loadSelfNick(final String defNick) {
        // Sends the view the result's c() value when it is non-empty and defNick otherwise; a TIM
        // error also yields defNick, so an attached view gets a value on both success and error.
        TIMGroupManager.a().b(groupId, new TIMValueCallBack<com.tencent.TIMGroupBasicSelfInfo>() {
            @Override
            public void onSuccess(com.tencent.TIMGroupBasicSelfInfo timGroupSelfInfo) {
                LogUtils.logDebug("TeamProfilePresenterImpl", "onSuccess timGroupSelfInfo name card" + timGroupSelfInfo.c());

                if (isViewAttached()) {
                    if (!TextUtils.isEmpty(timGroupSelfInfo.c())) {
                        getMvpView().onGetSelfNick(timGroupSelfInfo.c());
                    } else {
                        getMvpView().onGetSelfNick(defNick);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.logError("TeamProfilePresenterImpl", "onError error=" + code + ", reason=" + desc);
                if (isViewAttached()) {
                    getMvpView().onGetSelfNick(defNick);

                }
            }
        });
    }

    @Override
    public void updateTeamInfo(final String groupid, final String nick) {
        // Passes this presenter's groupId, then the groupid argument, then nick to
        // TIMGroupManager. The view receives nick on success and null on error, which lets it tell
        // the two outcomes apart.
        TIMGroupManager.a().a(groupId, groupid, nick, new TIMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.logDebug("TeamProfilePresenterImpl", "onSuccess modify succeed");
                if (isViewAttached()) {
                    getMvpView().onSetSelfNick(nick);
                }
            }

            @Override
            public void onError(int code, String reason) {
                LogUtils.logError("TeamProfilePresenterImpl", "onError error=" + code + ", reason=" + reason);
                if (isViewAttached()) {
                    getMvpView().onSetSelfNick(null);

                }
            }
        });
    }

    @Override
    public void exitTeam() {
        // A successful HTTP response can still carry an auth problem: when the body is JSON whose
        // "auth" equals -500, the view gets true as the first argument. An empty body counts as no
        // auth error. A read or parse failure logs and reports false, and the local identity is
        // not reset.
        Subscription subscription = teamService.exitTeam(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (isViewAttached()) {
                            boolean authError = false;
                            try {
                                // OkHttp's string() consumes the body, so it is read exactly once
                                // here and the text is reused for parsing.
                                String json = responseBody.string();
                                if (!TextUtils.isEmpty(json)) {
                                    authError = new JSONObject(json).optInt("auth") == -500;
                                }
                            } catch (Exception ex) {
                                LogUtils.logException("TeamProfilePresenterImpl", ex);
                                getMvpView().onExitTeamResult(false, null);
                                return;
                            }
                            getMvpView().onExitTeamResult(authError, null);
                            // Identity is reset to 0 only after the result is reported and only
                            // while a view is attached; an exit that completes after the view
                            // detaches leaves the local team unchanged.
                            team.setIdentity(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamProfilePresenterImpl", throwable);
                        if (isViewAttached()) {
                            // Network and HTTP failures report false together with an error
                            // message, using the fixed default when ErrorUtils finds none.
                            getMvpView().onExitTeamResult(false, ErrorUtils.getErrorMessageOrDefault(throwable, "\u8bf7\u7a0d\u5019\u91cd\u8bd5"));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    private void modifyTeamInfo(final String field, final Team info) {
        final String groupId = this.groupId;
        Subscription subscription = teamService.updateTeam(groupId, info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // The local team is updated before the view check, so it stays current
                        // even when no view is attached.
                        if ("header".equals(field)) {
                            team.setIcon(info.getIcon());
                        } else if ("name".equals(field)) {
                            team.setName(info.getName());
                        } else if ("school".equals(field)) {
                            team.setSchool(info.getSchool());
                        } else if ("introduce".equals(field)) {
                            team.setIntroduction(info.getIntroduction());
                        } else if ("notice".equals(field)) {
                            team.setNotice(info.getNotice());
                        }else if ("type".equals(field)) {
                            team.setType(info.getType());
                        }
                        if (isViewAttached()) {
                            getMvpView().onModifyTeamInfoResult("\u4fee\u6539\u6210\u529f");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the group id is logged; the throwable goes to ErrorUtils to build
                        // the message shown to the user.
                        LogUtils.logError("TeamProfilePresenterImpl", "modifyTeamInfo failed " + groupId);
                        if (isViewAttached()) {
                            getMvpView().onModifyTeamInfoResult(ErrorUtils.getErrorMessageOrDefault(throwable, "\u8bf7\u7a0d\u5019\u91cd\u8bd5"));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void uploadHeader(String filePath) {
        Subscription subscription = UploadUtils.uploadFile(filePath).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UploadPhotoResponse>() {
            @Override
            public void call(UploadPhotoResponse uploadPhotoResponse) {
                if (isViewAttached()) {
                    String icon = uploadPhotoResponse.getUrl();
                    if (URLUtil.isNetworkUrl(icon)) {
                        getMvpView().onUpLoadHeader(icon);
                    } else {
                        getMvpView().onUpLoadHeader(null);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (isViewAttached()) {
                    getMvpView().onUpLoadHeader(null);
                }
            }
        });
        getSubscriptions().add(subscription);

    }
}
