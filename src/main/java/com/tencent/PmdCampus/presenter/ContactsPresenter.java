/*
 * Contract for uploading a list of contacts; the view learns through onPutContacts whether the
 * upload succeeded, and can show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Contacts;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface ContactsPresenter extends MvpPresenter<ContactsPresenter.ContactsView>{

    interface ContactsView extends ToastView{
        void onPutContacts(boolean isSuccess);
    }

    void putContacts(List<Contacts> list);

}
