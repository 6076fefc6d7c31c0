/*
 * Scores a PoPoFeed in the background: each intent carrying one under POPO_DATA is handed to
 * PopoPresenter.scorePopo on the IntentService worker thread. The presenter is created and
 * attached in onCreate and detached in onDestroy, so it lives for one run of the service.
 */
package com.tencent.PmdCampus.service;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.presenter.PopoPresenter;
import com.tencent.PmdCampus.presenter.PopoPresenterImpl;

public class ScorePoPoService extends IntentService implements PopoPresenter.PopoView {

    public static final String POPO_DATA = "popo_data";
    PoPoFeed feed;
    private PopoPresenter presenter;

    public ScorePoPoService() {
        super("ScorePoPoService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new PopoPresenterImpl(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Overwritten for each intent, so the field holds the feed of the latest intent handled.
        feed = intent.getParcelableExtra(POPO_DATA);
        presenter.scorePopo(feed);
    }

    @Override
    public void showToast(int stringId) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void onOperPopoSuccess(PoPoFeed feed) {

    }

    @Override
    public void onOperPopoFailed(PoPoFeed feed) {

    }

    @Override
    public void onThumbSuccess() {

    }

    @Override
    public void onThumbFailed(String msg, String data) {

    }
}
