package com.tencent.PmdCampus.presenter.im;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Builds an in-app broadcast and sends it through LocalBroadcastManager.
 */
public class LocalBroadcastBuilder {
    private final Context context;
    private final Intent intent = new Intent();

    private LocalBroadcastBuilder(Context context) {
        this.context = context;
    }

    public static LocalBroadcastBuilder from(Context context) {
        return new LocalBroadcastBuilder(context);
    }

    public LocalBroadcastBuilder setAction(String action) {
        intent.setAction(action);
        return this;
    }

    public LocalBroadcastBuilder putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public LocalBroadcastBuilder putExtra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public boolean send() {
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
