/*
 * Fetches the list of users found in the phone contacts and the user's invite code from REST
 * services supplied by CampusApplication. Each request runs on the RxJava io scheduler, and its
 * result is delivered on the Android main thread. Each subscription is registered with
 * getSubscriptions(). Results reach the view only while it is attached, and any error is passed to
 * the view as null.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ContactsService;
import com.tencent.PmdCampus.api.InvitesService;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PhoneContactsPresenterImpl extends BasePresenterImpl<PhoneContactsPresenter.View> implements PhoneContactsPresenter {
	private PhoneContactsPresenter.View mView;
	private ContactsService mContactsService;


	public PhoneContactsPresenterImpl(View mView) {
		this.mView = mView;
		// ContactsService is obtained once here. InvitesService is obtained again on every
		// getInviteCode call.
		CampusApplication mApplication = CampusApplication.getCampusApplication();
		mContactsService = mApplication.getRestfulService(ContactsService.class);
	}

	@Override
	public void getInviteCode(String fromUserId) {
		InvitesService invitesService = CampusApplication.getCampusApplication().getRestfulService(InvitesService.class);
		getSubscriptions().add(invitesService.getMyInviteCode(fromUserId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<InviteResponse>() {
					@Override
					public void call(InviteResponse userResponse) {
						if (isViewAttached()) {
							mView.onGetInviteCode(userResponse);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (isViewAttached()) {
							// Failure is signalled to the view by a null response.
							mView.onGetInviteCode(null);
						}
					}
				}));
	}

	@Override
	public void queryContactsFriends() {
		getSubscriptions().add(mContactsService.getContacts()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<UserListResponse>() {
							@Override
							public void call(UserListResponse userResponses) {
								if (isViewAttached()) {
									// A null success value becomes an empty response, so null
									// reaches the view only when an error occurred.
									if (userResponses == null) {
										userResponses = new UserListResponse();
									}
									mView.onGetContactsFriends(userResponses);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								if (isViewAttached()) {
									mView.onGetContactsFriends(null);
								}
							}
						})
		);
	}

}
