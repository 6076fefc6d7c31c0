/*
 * Declares a presenter that uploads a list of contacts and a view that is told only whether the
 * upload succeeded.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Contacts;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface PutContactsPresenter extends BasePresenter<PutContactsPresenter.View>{
    void putContacts(List<Contacts> contacts);

    interface View extends BaseView{
        void onPutContacts(boolean isSucess);
    }
}
