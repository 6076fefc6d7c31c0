/*
 * Shared do-nothing notification used when no subclass fits: it has no context, an empty message
 * summary and a null intent, and show() returns false without building anything. Callers compare
 * against getInstance() by identity.
 */
package com.tencent.PmdCampus.notification;

import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;

public class NullNotification extends ConversationNotification {
    private static NullNotification INSTANCE = new NullNotification();

    private NullNotification() {
        super(null, MessageInfo.EMPTY);
    }

    public static NullNotification getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean show() {
        return false;
    }

    @Override
    protected Intent createIntent() {
        return null;
    }
}
