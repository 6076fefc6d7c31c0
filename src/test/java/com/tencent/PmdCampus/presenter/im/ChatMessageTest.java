/*
 * Drives ChatPresenter as the chat screen does and checks where a sent text ends up, through a
 * Proxy-backed ChatView that logs every call. One test sends as alice and expects the message on
 * the MessageEvent observers, on the view, and back from loadMessages. The other sends as mia to
 * leo: the first send is refused, and a later send is delivered once leo's friend request is
 * accepted. Login state and the MessageEvent singleton outlive each test, so each test logs in
 * first and removes its observer in finally.
 */
package com.tencent.PmdCampus.presenter.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.PmdCampus.presenter.AddBuddyPresenterImpl;
import com.tencent.PmdCampus.presenter.ChatPresenter;
import com.tencent.PmdCampus.presenter.FriendRequestPresenterImpl;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.presenter.im.event.MessageEvent;
import com.tencent.PmdCampus.view.AddBuddyView;
import com.tencent.PmdCampus.view.ChatView;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.backend.BackendServer;

/** A text message sent from the chat screen's presenter, as ChatActivity drives it. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {

    /** A view that records "method" for each call it gets, and keeps the arguments. */
    static <T> T recorder(Class<T> type, final List<String> calls, final List<Object[]> args) {
        // The handler logs the method name and its argument array at matching positions, so
        // calls.indexOf(name) gives the index of that call's arguments in args; Proxy passes null
        // as the array for a method without parameters.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            args.add(a);
            // A boolean result must be a Boolean, because returning null for a primitive return
            // type makes the proxy throw NullPointerException; so a view interface recorded here
            // may only declare void, boolean or object returns.
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }

    /**
     * Reads the text of the message's first element; a message whose first element is not a
     * TIMTextElem throws ClassCastException.
     */
    private static String text(TIMMessage message) {
        return ((TIMTextElem) message.getElement(0)).getText();
    }

    @Test
    public void sentTextReachesTheConversationTheListenersAndTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The sender assertion below depends on alice being the logged-in user when sendText runs.
        LoginBusiness.loginIm("alice", "sig", LoginBusiness.loginCallback);
        final List<TIMMessage> heard = new ArrayList<>();
        Observer listener = (o, data) -> heard.add((TIMMessage) data);
        MessageEvent.getInstance().addObserver(listener);
        List<String> calls = new ArrayList<>();
        List<Object[]> args = new ArrayList<>();
        ChatPresenter presenter = new ChatPresenter(app, TIMConversationType.C2C.ordinal(), "dave");
        presenter.attachView(recorder(ChatView.class, calls, args));
        try {
            presenter.sendText("hello dave");
            // Runs the tasks posted to the main looper, so callbacks from the send have reached
            // the observer and the view before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, heard.size());
            assertEquals("hello dave", text(heard.get(0)));
            assertEquals("alice", heard.get(0).getSender());
            assertTrue(calls.contains("refreshMessages"));
            TIMMessage shown = (TIMMessage) args.get(calls.indexOf("onMessageReceived"))[0];
            assertEquals("hello dave", text(shown));

            // reopening the chat loads it from the conversation
            presenter.resetLastMessage();
            presenter.loadMessages(100, 0);
            // lastIndexOf picks the showMessages call made by this load rather than any earlier
            // one; the cast is unchecked and only the size and text are verified.
            List<MessageSender> loaded = (List<MessageSender>) args.get(calls.lastIndexOf("showMessages"))[0];
            assertEquals(1, loaded.size());
            assertEquals("hello dave", text(loaded.get(0).getMessage()));
        } finally {
            presenter.detachView();
            MessageEvent.getInstance().deleteObserver(listener);
        }
    }

    /** The error path of sending: leo has not added mia, so the chat gets a tip and nothing is sent. */
    @Test
    public void aNonFriendGetsATipInsteadOfTheMessageUntilTheFriendshipIsAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes io-scheduled work run synchronously, so the HTTP-backed calls below have finished
        // when they return; it is reset at the end of the finally block.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        BackendServer server = ImLoginTest.startBackend(app);
        final List<TIMMessage> heard = new ArrayList<>();
        Observer listener = (o, data) -> heard.add((TIMMessage) data);
        MessageEvent.getInstance().addObserver(listener);
        List<String> calls = new ArrayList<>();
        List<Object[]> args = new ArrayList<>();
        ChatPresenter presenter = new ChatPresenter(app, TIMConversationType.C2C.ordinal(), "leo");
        presenter.attachView(recorder(ChatView.class, calls, args));
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(server.getBaseUrl() + "api/v1/users/leo").openConnection();
            // With doOutput set, HttpURLConnection sends a POST; the request goes out when
            // getResponseCode is read, and the body creates leo on the backend.
            post.setDoOutput(true); // POST
            post.setRequestProperty("Content-Type", "application/json");
            post.getOutputStream().write("{\"uid\":\"leo\",\"name\":\"Leo\"}".getBytes("UTF-8"));
            assertEquals(200, post.getResponseCode());
            LoginBusiness.loginIm("mia", "sig", LoginBusiness.loginCallback);

            // After this check the test expects sendText as mia to be refused, with no broadcast
            // and a tip on the view whose last text is not_his_friend.
            presenter.checkFriendship("leo"); // as ChatActivity.start does for a C2C chat
            shadowOf(Looper.getMainLooper()).idle();
            presenter.sendText("hi leo");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, heard.size());
            TIMMessage tip = (TIMMessage) args.get(calls.indexOf("onMessageReceived"))[0];
            assertEquals("not_his_friend", ImUtils.getLastMessageText(tip));

            LoginBusiness.loginIm("leo", "sig", LoginBusiness.loginCallback); // leo adds mia, she accepts
            AddBuddyPresenterImpl add = new AddBuddyPresenterImpl(app);
            add.attachView(recorder(AddBuddyView.class, new ArrayList<>(), new ArrayList<>()));
            add.uploadFiles(Collections.singletonList("mia"), "AddSource_Type_1", "hi mia");
            // Back as mia, the receiving user, before accepting leo's request and sending again
            // without another checkFriendship call.
            LoginBusiness.loginIm("mia", "sig", LoginBusiness.loginCallback);
            new FriendRequestPresenterImpl(app).acceptFriendRequest("leo");
            presenter.sendText("hi again");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, heard.size());
            assertEquals("hi again", text(heard.get(0)));
        } finally {
            presenter.detachView();
            MessageEvent.getInstance().deleteObserver(listener);
            server.stop();
            RxJavaHooks.reset();
        }
    }
}
