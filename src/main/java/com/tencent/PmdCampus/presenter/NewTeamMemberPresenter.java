/*
 * Drives the team-application screen. It lists locally stored applications, accepts one by calling
 * the team service and then marking the local row accepted, and rejects one by deleting the local
 * row only. Database and network work run on the IO scheduler, and results return on the main
 * thread, reaching the view only while it is attached. All subscriptions go into the base
 * presenter's collection.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import java.util.List;

import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.UserDbHelper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewTeamMemberPresenter extends BasePresenterImpl<NewTeamMemberContract.NewTeamMemberView> implements NewTeamMemberContract {
    private final TeamService teamRepository;

    private final NewTeamMemberContract.NewTeamMemberService memberService;

    public NewTeamMemberPresenter(TeamService teamService, UserDbHelper dbHelper, String ownerId) {
        this.teamRepository = teamService;
        // The service is scoped to ownerId, so the list shows only that owner's rows.
        memberService = new NewTeamMemberContract.NewTeamMemberService(dbHelper, ownerId);
    }

    @Override
    public void loadNewTeamMembers() {
        Subscription subscription = memberService.queryMembersAsync().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<NewTeamMember>>() {
            @Override
            public void call(List<NewTeamMember> newTeamMembers) {
                if (isViewAttached()) {
                    getMvpView().onGetNewTeamMembers(newTeamMembers);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtils.logException("NewTeamMemberPresenter", e);
                if (isViewAttached()) {
                    // A null list signals failure to the view. A database error alone does not
                    // reach here, because the query returns an empty list.
                    getMvpView().onGetNewTeamMembers(null);
                }
            }
        });
        getSubscriptions().add(subscription);
    }

    @Override
    public void acceptMember(final NewTeamMember newTeamMember) {
        final String teamId = newTeamMember.getTeamId();
        final String applyUserId = newTeamMember.getUserId();
        // The local row is marked accepted only after the server call emits a response. If the
        // server call fails, flatMap never runs and the row stays pending. A failure in either
        // step reaches the same error callback with -1.
        Subscription subscription = teamRepository.passTeamApplication(teamId, applyUserId).flatMap(new Func1<ResponseBody, Observable<?>>() {
            @Override
            public Observable<?> call(ResponseBody s) {
                // Only the database row changes here; the in-memory record's accepted flag is left
                // as it was.
                return memberService.updateAcceptedAsync(newTeamMember.getRowId(), true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (isViewAttached()) {
                    getMvpView().onAccepted(newTeamMember, 0, null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtils.logException("NewTeamMemberPresenter", e);
                if (isViewAttached()) {
                    getMvpView().onAccepted(newTeamMember, -1, ErrorUtils.getErrorMessage(e));
                }
            }
        });

        getSubscriptions().add(subscription);
    }

    @Override
    public void rejectMember(final NewTeamMember newTeamMember) {
        // Rejecting contacts no server; it only removes the row with this rowId.
        Subscription subscription = memberService.deleteMemberAsync(newTeamMember.getRowId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (isViewAttached()) {
                    getMvpView().onDeleted(newTeamMember, 0, null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtils.logException("NewTeamMemberPresenter", e);
                if (isViewAttached()) {
                    // Unlike acceptance, this failure callback passes a null member and a fixed
                    // message instead of the error text.
                    getMvpView().onDeleted(null, -1, "请稍候重试");
                }
            }
        });
        getSubscriptions().add(subscription);
    }
}
