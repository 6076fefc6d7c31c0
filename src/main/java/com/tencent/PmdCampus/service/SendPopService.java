/*
 * Creates a PoPo post in the background: each intent's PoPoFeed under POPO_DATA goes to
 * CreatePoPoPresenter.createPoPo, which reports back through the view callbacks implemented here.
 * On success, the feed, updated with the server's creation time and id, is posted on the EventBus
 * as a FeedPositionEvent at position 0. On failure, a send-failed notification shows the error.
 * The presenter is attached in onCreate and detached in onDestroy.
 */
package com.tencent.PmdCampus.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.busevent.FeedPositionEvent;
import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.presenter.CreatePoPoPresenter;
import com.tencent.PmdCampus.presenter.CreatePoPoPresenterImpl;
import com.tencent.PmdCampus.presenter.im.NotificationHelper;

public class SendPopService extends IntentService implements CreatePoPoPresenter.CreatePoPoView {

    public static final String POPO_DATA = "popo_data";
    PoPoFeed feed;
    private CreatePoPoPresenter presenter;

    public SendPopService() {
        super("SendPopService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("SendPopService", "onCreate: ");
        presenter = new CreatePoPoPresenterImpl(this);
        presenter.attachView(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("SendPopService", "onHandleIntent: ");
        feed = intent.getParcelableExtra(POPO_DATA);
        presenter.createPoPo(feed);
    }

    @Override
    public void onCreatePoPo(CreatePoPoResponse response) {
        // Uses the feed field, which holds the feed of the most recently handled intent; the
        // server ctime is narrowed to int with intValue().
        FeedPositionEvent event = new FeedPositionEvent();
        event.setPosition(0);
        feed.setCtime(response.getCtime().intValue());
        feed.setPopoid(response.getPopoid());
        event.setFeed(feed);
        EventBus.getInstance().post(event);

    }

    @Override
    public void onCreateFailed(String error) {
        Log.e("SendPopService", "onCreateFailed() called with: ");
        NotificationHelper.showSendFailedNotification(getApplicationContext(), error);

    }

    @Override
    public void showToast(int stringId) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void onDestroy() {
        Log.e("SendPopService", "onDestroy:");
        presenter.detachView();
        super.onDestroy();
    }

}
