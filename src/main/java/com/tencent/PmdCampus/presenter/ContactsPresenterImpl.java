/*
 * Wraps the given contacts in a ContactsList and uploads it through ContactApi, which is taken
 * from the application at construction. The request runs on the io scheduler. Its outcome arrives
 * on the Android main thread as onPutContacts(true) or onPutContacts(false), and only while a view
 * is attached. The subscription joins the set from getSubscriptions.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ContactApi;
import com.tencent.PmdCampus.model.Contacts;
import com.tencent.PmdCampus.model.ContactsList;

import java.util.List;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContactsPresenterImpl extends BasePresenterImpl<ContactsPresenter.ContactsView> implements ContactsPresenter
{
    /**
     * The view given to the constructor. Callbacks report to this field rather than to getMvpView,
     * but only after isViewAttached confirms that a view is attached.
     */
    private ContactsPresenter.ContactsView view;
    private ContactApi contactsService;

    public ContactsPresenterImpl(ContactsPresenter.ContactsView view)
    {
        this.view = view;
        contactsService = CampusApplication.getInstance().getService(ContactApi.class);
    }

    @Override
    public void putContacts(List<Contacts> list)
    {

        ContactsList contacts = new ContactsList();
        contacts.setUsers(list);
        getSubscriptions().add(contactsService.uploadContacts(contacts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                if (isViewAttached()) {
                                    // Any response counts as success; the body is not read.
                                    view.onPutContacts(true);
                                }
                            }
                        },new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    view.onPutContacts(false);
                                }
                            }
                        })
        );
    }
}
