/*
 * Wraps the given contacts in a ContactsList, sends it through ContactsService on an IO thread and
 * reports success or failure to the view on the main thread.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ContactsService;
import com.tencent.PmdCampus.model.Contacts;
import com.tencent.PmdCampus.model.ContactsList;

import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PutContactsPresenterImpl extends BasePresenterImpl<PutContactsPresenter.View> implements PutContactsPresenter {
    /**
     * Callbacks go to this view, which is set in the constructor, and not to getMvpView.
     * isViewAttached only decides whether the call happens.
     */
    private View mView;
    private ContactsService mContactsService;

    public PutContactsPresenterImpl(View view) {
        mView = view;
        mContactsService = CampusApplication.getCampusApplication().getRestfulService(ContactsService.class);
    }

    @Override
    public void putContacts(List<Contacts> contacts) {
        ContactsList contactsList = new ContactsList();
        contactsList.setUsers(contacts);

        // Adding the subscription to getSubscriptions ties its lifetime to the presenter's
        // subscription list.
        getSubscriptions().add(
                mContactsService.putContacts(contactsList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody r) {
                                if (isViewAttached()) {
                                    mView.onPutContacts(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if (isViewAttached()) {
                                    mView.onPutContacts(false);
                                }
                            }
                        })
        );
    }
}
