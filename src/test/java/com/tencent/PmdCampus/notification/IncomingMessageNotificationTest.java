package com.tencent.PmdCampus.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.ChatPresenter;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.presenter.im.event.MessageEvent;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An incoming chat message, heard by the listener the application registers, as a system notification. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageNotificationTest {

    /**
     * In the one-process IM stand-in a message reaches the listeners when its sender sends it: the
     * sender logs in and writes in the C2C conversation keyed by the sender, as an incoming one is.
     */
    private static void receiveFrom(Application app, String sender, String text) {
        LoginBusiness.loginIm(sender, "sig", LoginBusiness.loginCallback);
        ChatPresenter chat = new ChatPresenter(app, TIMConversationType.C2C.ordinal(), sender);
        chat.sendText(text);
        chat.detachView();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(ShadowNotificationManager notifications) {
        List<String> texts = new ArrayList<>();
        for (Notification n : notifications.getAllNotifications()) {
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    @Test
    public void incomingTextIsNotifiedInTheBackgroundOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // the app goes to the background the way Android takes it there, whatever ran before
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        User bob = new User();
        bob.setUid("bob");
        bob.setName("Bob");
        CampusApplication.getInstance().getFriendshipManager().setUser(bob);
        MessageEvent.getInstance(); // the chat screens' listener, besides the application's

        receiveFrom(app, "bob", "are you there?");
        Notification shown = notifications.getNotification(null, 520); // the application's listener
        assertEquals("Bob", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("are you there?", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("bob", open.getStringExtra("com.tencent.campusx.extras.EXTRA_CONVERSATION_PEER"));
        assertTrue(texts(notifications).contains("Bob:are you there?")); // the chat screens' listener

        // a screen coming up clears them, and while it is up nothing is notified
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(0, notifications.size());
        receiveFrom(app, "bob", "hello?");
        assertEquals(Collections.emptyList(), texts(notifications));

        // back in the background once the screen has gone
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        receiveFrom(app, "bob", "bye");
        assertEquals("bye", notifications.getNotification(null, 520).extras.getString(Notification.EXTRA_TEXT));
    }
}
