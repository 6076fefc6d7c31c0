package com.tencent.PmdCampus.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.PmdCampus.comm.pref.ContactsPref;
import com.tencent.PmdCampus.comm.utils.ContactsReader;
import com.tencent.PmdCampus.presenter.PutContactsPresenter;
import com.tencent.PmdCampus.presenter.PutContactsPresenterImpl;

/**
 * Uploads the phone contacts once; a successful upload records its time, so that the home screen
 * schedules the next one a day later.
 */
public class PutContactsService extends Service implements PutContactsPresenter.View {
    private PutContactsPresenter presenter;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (presenter == null) {
            presenter = new PutContactsPresenterImpl(this);
            presenter.attachView(this);
            presenter.putContacts(ContactsReader.readContacts(this));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onPutContacts(boolean isSucess) {
        if (isSucess) {
            ContactsPref.setLastPutContactsTime(this, System.currentTimeMillis());
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void showToast(int stringId) {
    }

    @Override
    public void showToast(String content) {
    }
}
