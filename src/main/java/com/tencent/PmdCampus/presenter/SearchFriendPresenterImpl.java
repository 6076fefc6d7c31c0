/*
 * Searches users in pages of 12 and fetches an invite code, handing the results to an attached
 * InviteView. searchUsers resets the paging state when asked to start clean, refuses to load once
 * the last page is known, and otherwise calls loadUsers. pageIndex, noMoreData and loadedUserIds
 * persist between calls and are updated in the main-thread callbacks, so a new search must pass
 * clean as true before paging on. Each request's subscription is added to the base presenter's
 * subscription set.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.InviteApi;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.SpecialContact;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.view.InviteView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchFriendPresenterImpl extends BasePresenterImpl<InviteView> implements
        SearchFriendPresenter {

    /**
     * Ids of every user returned so far in this search, used to drop repeats across pages; cleared
     * on a clean search.
     */
    private HashSet<String> loadedUserIds = new HashSet<String>();
    /**
     * Count of pages requested so far; it is incremented before each request, so the first request
     * asks for page 1 with skip 0.
     */
    private int pageIndex = 0;
    /**
     * Set once a response shows that the loaded pages cover the reported total; it blocks further
     * loads until a clean search.
     */
    private boolean noMoreData = false;
    private InviteApi inviteApi;

    public SearchFriendPresenterImpl() {
        this.inviteApi = CampusApplication.getInstance().getService(InviteApi.class);
    }

    public void searchUsers(final String inputKey, final boolean isClean) {
        if (isClean) {
            pageIndex = 0;
            noMoreData = false;
            loadedUserIds.clear();
        }

        // Checked after the reset, so a clean search always loads even if the previous search had
        // run out.
        if (noMoreData) {
            getMvpView().showToast("没有更多了");
            return;
        }

        loadUsers(inputKey, isClean);
    }

    public void getInviteCode(String userId) {
        getSubscriptions().add(inviteApi
                .getInvites(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse inviteResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (inviteResponse == null) {
                            getMvpView().onGetInviteCode(null);
                        } else {
                            // An invite id is passed only when isAct_end() is false; otherwise the
                            // view gets null, the same as on an error.
                            getMvpView().onGetInviteCode(
                                    !inviteResponse.isAct_end() ? inviteResponse.getInviteid()
                                            : null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().onGetInviteCode(null);
                    }
                }));
    }

    private void loadUsers(final String inputKey, final boolean isClean) {
        UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
        // pages of 12 users
        final int page = ++pageIndex;
        final int skip = (page - 1) * 12;
        Subscription subscription = userApi.searchUsers(inputKey, skip, 12)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BatchQueryUserResponse>() {
                    @Override
                    public void call(BatchQueryUserResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        final int total = response.getTotal();
                        // Uses the shared pageIndex, not this request's page. For example, 3 pages
                        // loaded with a total of 30 gives 36 >= 30, so there is no more data.
                        noMoreData = pageIndex * 12 >= total;
                        if (total > 0) {
                            final List<SpecialContact> contacts = new ArrayList<>();
                            for (User u : response.getUsers()) {
                                // Users repeated within a response or from earlier pages are
                                // skipped, but every id is still recorded.
                                if (isNewUser(u.getUid())) {
                                    contacts.add(new SpecialContact(u));
                                }
                                loadedUserIds.add(u.getUid());
                            }
                            getMvpView().showUserInfo(contacts, isClean);
                        } else {
                            // A zero total always tells the view to replace its list with an empty
                            // one, whatever isClean was.
                            getMvpView().showUserInfo(Collections.emptyList(), true);
                        }
                        getMvpView().setLoadMore(!noMoreData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // Errors are logged, the failed page is given back so it is requested
                        // again, and the view is told loading has ended with no new users.
                        LogUtils.logException("SearchFriendPresenterImpl", t);
                        // Rolls back only when no later request has moved pageIndex on. It runs
                        // before the attach check, so the counter is corrected even with no view.
                        if (pageIndex == page) {
                            pageIndex--;
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null list signals failure, as opposed to the empty list used for zero
                        // results.
                        getMvpView().showUserInfo(null, isClean);
                    }
                });

        getSubscriptions().add(subscription);
    }

    private boolean isNewUser(String uid) {
        return !loadedUserIds.contains(uid);
    }
}
