/*
 * Manages the members of one fixed team: it pages through members, can reload the team to refresh
 * its managers, and promotes, demotes and removes members through TeamService. REST calls run on
 * the io scheduler, report on the main thread only while the view is attached, and are added to
 * the base presenter's subscriptions. Nick lookups go through TIMGroupManager callbacks instead
 * and fill the shared nickNames map that getNick reads. getNick never fetches, so prefetchNicks or
 * loadNick must succeed first.
 */
package com.tencent.PmdCampus.presenter;

import android.support.v4.util.ArrayMap;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamManagementPresenterImpl extends BasePresenterImpl<TeamManagementPresenter.TeamManagementView>
        implements TeamManagementPresenter {

    /**
     * Fixed at construction; every request and SDK lookup targets this team.
     */
    private final String teamId;
    private TeamService teamApi;
    // Group nick names keyed by user id, filled lazily from the IM SDK
    private ArrayMap<String, String> nickNames;

    /**
     * The service is passed in, so the caller decides which TeamService instance is used.
     */
    public TeamManagementPresenterImpl(String teamId, TeamService teamApi) {
        this.teamId = teamId;
        this.teamApi = teamApi;
    }

    /**
     * Returns null both before any nick lookup has succeeded and when userId was not among the
     * fetched entries; it never triggers a fetch, so callers use loadNick on a miss.
     */
    @Override
    public String getNick(String userId) {
        return nickNames == null ? null : nickNames.get(userId);
    }

    /**
     * reachEnd comes from the response's isTheend flag, so the view knows whether to ask for
     * another page; a failure only signals onQueryUsersFailed, with no message.
     */
    @Override
    public void loadUsers(final int page, int limit) {
        Subscription subscription = teamApi.getTeamMembers(teamId, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onQueryUsers(response.getUsers(), response.isTheend());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamManagementPresenter",throwable);
                        if (isViewAttached()) {
                            getMvpView().onQueryUsersFailed();
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * The view gets user back with code 0 and a null message on success, or code -1 and the error
     * text on failure, so it can update that member's row.
     */
    @Override
    public void setManager2(final User user) {
        Subscription subscription = teamApi.setTeamManager(teamId, user.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        if (isViewAttached()) {
                            getMvpView().onSetManager(user, 0, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamManagementPresenter",throwable);
                        if (isViewAttached()) {
                            getMvpView().onSetManager(user, -1, ErrorUtils.getErrorMessage(throwable));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Looks up one uid and stores every returned entry in nickNames, keyed by b() with c() as the
     * value. The callback, if given, gets the first entry's c(); if the SDK returns an empty list,
     * neither onSuccess nor onError is called on it. Errors are logged with uid and teamId and
     * then forwarded. These callbacks do not check isViewAttached and hold no Subscription.
     */
    @Override
    public void loadNick(final String uid, final TIMValueCallBack<String> callback) {
        TIMGroupManager.a().a(teamId, Collections.singletonList(uid), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                // Created on the first successful lookup, so getNick returns null until then.
                if (nickNames == null) {
                    nickNames = new ArrayMap<>();
                }
                for (TIMGroupMemberInfo member : members) {
                    nickNames.put(member.b(), member.c());
                }
                if (callback != null && !CollectionUtils.isEmpty(members)) {
                    callback.onSuccess(members.get(0).c());
                }
            }

            @Override
            public void onError(int error, String reason) {
                LogUtils.logError("TeamManagementPresenter", "error=" + error + ", reason=" + reason
                    + " uid=" + uid + " team id=" + teamId);
                if(callback != null) {
                    callback.onError(error, reason);
                }
            }

        });
    }

    /**
     * Collects each user's uid into one batch lookup; the results are merged into nickNames,
     * replacing earlier values for the same key, and failures are only logged. users must not be
     * null, and an empty list sends an empty batch.
     */
    @Override
    public void prefetchNicks(List<User> users) {
        final List<String> userIds = new ArrayList<>();
        for (User user : users) {
            userIds.add(user.getUid());
        }
        TIMGroupManager.a().a(teamId, userIds, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> nickList) {
                if (nickNames == null) {
                    nickNames = new ArrayMap<>();
                }
                for (TIMGroupMemberInfo nick : nickList) {
                    nickNames.put(nick.b(), nick.c());
                }
            }

            @Override
            public void onError(int error, String reason) {
                LogUtils.logError("TeamManagementPresenter", "error=" + error + ", reason=" + reason);
            }
        });
    }

    /**
     * Always requests one page through getTeamUsers(teamId, page, user); when reload is true it
     * also fetches the team and passes it to onQueryManagers. The two requests are independent, so
     * their results can arrive in either order.
     */
    @Override
    public void loadUsersAndManagers(boolean reload, int page, int user) {
        Subscription subscription = teamApi.getTeamUsers(teamId, page, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onQueryUsers(response.getUsers(), response.isTheend());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamManagementPresenter",throwable);
                        if (isViewAttached()) {
                            getMvpView().onQueryUsersFailed();
                        }
                    }
                });
        getSubscriptions().add(subscription);

        // A failed team reload is only logged; the view is not told, and the member page still
        // arrives on its own.
        if (reload) {
            subscription = teamApi.getTeam(teamId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Team>() {
                        @Override
                        public void call(Team team) {
                            if (isViewAttached()) {
                                getMvpView().onQueryManagers(team);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.logException("TeamManagementPresenter",throwable);
                        }
                    });
            getSubscriptions().add(subscription);
        }
    }

    /**
     * Uses the same result convention as setManager2: 0 and null on success, -1 and the error text
     * on failure.
     */
    @Override
    public void cancelManager2(final User user) {
        Subscription subscription = teamApi.cancelTeamManager(teamId, user.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        if (isViewAttached()) {
                            getMvpView().onCancelManager(user, 0, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamManagementPresenter",throwable);
                        if (isViewAttached()) {
                            getMvpView().onCancelManager(user, -1, ErrorUtils.getErrorMessage(throwable));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Reports through onRemoveMember with the same 0 or -1 result codes as the manager calls.
     */
    @Override
    public void removeMember2(final User user) {
        Subscription subscription = teamApi.removeTeamMember(teamId, user.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        if (isViewAttached()) {
                            getMvpView().onRemoveMember(user, 0, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("TeamManagementPresenter",throwable);
                        if (isViewAttached()) {
                            getMvpView().onRemoveMember(user, -1, ErrorUtils.getErrorMessage(throwable));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
