/*
 * Implements that contract by fetching contact friends and an invite code through services
 * obtained from the application. Each request runs on the IO scheduler and delivers its result on
 * the Android main thread. A callback is skipped when the inherited isViewAttached reports no
 * view, and every subscription is added to the base presenter's subscription collection. Failures
 * reach the view as a null response, not as an exception.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ContactApi;
import com.tencent.PmdCampus.api.InviteApi;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import rx.Subscription;
import rx.functions.Action1;

public class ContactsFriendsPresenter extends BasePresenterImpl<ContactsFriendsContract.ContactsFriendsView> implements ContactsFriendsContract {
    /**
     * The view given to the constructor receives the callbacks, while the attachment check comes
     * from the inherited isViewAttached, not from this field.
     */
    private ContactsFriendsView view;
    private ContactApi contactsRepository;

    public ContactsFriendsPresenter(ContactsFriendsView view) {
        this.view = view;
        this.contactsRepository = CampusApplication.getInstance().getService(ContactApi.class);
    }

    @Override
    public void loadContactsFriends() {
        Subscription subscription = contactsRepository.getContacts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse userListResponse) {
                        if (isViewAttached()) {
                            // A null success payload becomes an empty response, so a null on the
                            // view side from this method means the request failed.
                            UserListResponse result = userListResponse == null ? new UserListResponse() : userListResponse;
                            view.onGetContactsFriends(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onGetContactsFriends(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
    @Override
    public void loadInviteCode(String uid) {
        // Unlike the contacts service, the invite service is looked up again on every call instead
        // of being held in a field.
        InviteApi inviteRepository = CampusApplication.getInstance().getService(InviteApi.class);
        Subscription subscription = inviteRepository.getInvites(uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse inviteResponse) {
                        if (isViewAttached()) {
                            // There is no null substitution here, so the view must handle a null
                            // response from both a null payload and the error path.
                            view.onGetInviteCode(inviteResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onGetInviteCode(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
