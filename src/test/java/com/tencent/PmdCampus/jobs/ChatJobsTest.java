/*
 * Drives the app's chat screens end to end under Robolectric, against a stub HTTP backend and the
 * IM layer running in this process. setUp starts the backend on the port of R.string.http_url,
 * seeds users through api/v1/users, and signs in the current user both in the preferences and in
 * IM. Tests then post fixture data, open screens through AppHost, click views, and check what
 * reached the IM conversations or the backend. Messages from others are made by signing in to IM
 * as the sender, sending, and signing back in, so every such helper must end with the current
 * user's IM login restored.
 */
package com.tencent.PmdCampus.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.alert.AlertQueue;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.adapter.MessageAdapterHelper;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.widget.GroupChatCircleView;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.ChatPresenter;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.ChatRoomListActivity;
import com.tencent.PmdCampus.view.CreateGroupChatActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.dialog.GiftReceivedDialog;
import com.tencent.PmdCampus.view.dialog.GroupChatRecommendDialogFragment;
import com.tencent.PmdCampus.view.dialog.LikeEachOtherDialog;
import com.tencent.PmdCampus.view.PaperPlaneActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;
import com.tencent.PmdCampus.view.EnterAnonymousChatActivity;
import com.tencent.PmdCampus.view.GroupChatActivity;
import com.tencent.PmdCampus.view.MyGroupsActivity;
import com.tencent.PmdCampus.view.SelectGroupChatActivity;
import com.tencent.PmdCampus.view.fragment.ConversationsFragmentV2;
import com.tencent.PmdCampus.presenter.FriendRequestPresenterImpl;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFaceElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendServer;

/** Chat jobs run from their screens: messages tab, one-to-one chat, anonymous rooms, group chat, planes, alerts. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private Application app;
    /**
     * Started in setUp and stopped in tearDown for each test. Tests read its base URL and the
     * requests it recorded.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Listens on the port of R.string.http_url, so requests the app builds from that URL reach
        // this server.
        server = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        // Seeds the two users that most tests rely on. A null user argument sends no x-user
        // header.
        post("api/v1/users/amy", null, "{\"uid\":\"amy\",\"name\":\"Amy\",\"jobauth\":400}");
        post("api/v1/users/ben", null, "{\"uid\":\"ben\",\"name\":\"Ben\"}");
        LocalUserInfo me = new LocalUserInfo();
        me.setUid("amy");
        me.setAccesstoken("token");
        // The current user is stored in three places: the local sign-in info with a token, the
        // profile prefs, and CampusApplication's user.
        UserPrefs.setLocalUserInfo(app, me);
        User user = new User();
        user.setUid("amy");
        user.setName("Amy");
        user.setJobauth(400);
        UserPrefs.setUserInfo(app, user);
        com.tencent.PmdCampus.CampusApplication.getInstance().setUser(user); // as a login does, over what the app read at its start
        // IM is signed in last, after the app user is set, so messages the tests send come from
        // this uid.
        LoginBusiness.loginIm("amy", "sig", LoginBusiness.loginCallback);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * POSTs JSON to the stub backend, adding x-user only when a user is given. getResponseCode
     * sends the request and waits, and any status other than 200 fails the test.
     */
    private void post(String path, String user, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (user != null) c.setRequestProperty("x-user", user);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** amy and ben are friends in the IM friend list: amy's request, as AddBuddyActivity sends it, accepted by the peer. */
    private static void befriend(String peer) {
        TIMAddFriendRequest request = new TIMAddFriendRequest();
        request.setIdentifier(peer);
        TIMFriendshipManager.getInstance().a(Collections.singletonList(request),
                new TIMValueCallBack<List<com.tencent.TIMFriendResult>>() {
                    public void onError(int code, String desc) { }
                    public void onSuccess(List<com.tencent.TIMFriendResult> r) { }
                });
        // The request goes out as the current user. The peer then signs in to IM and accepts it
        // through FriendRequestPresenterImpl, and the current user signs back in. That last login
        // matters because later IM calls act as whoever is signed in.
        LoginBusiness.loginIm(peer, "sig", LoginBusiness.loginCallback);
        new FriendRequestPresenterImpl(null).acceptFriendRequest("amy");
        LoginBusiness.loginIm("amy", "sig", LoginBusiness.loginCallback);
    }

    /**
     * Collects MessageAdapterHelper's summary of each message the conversation's callback
     * delivers, so a text message compares by its text. On error the list stays empty.
     */
    private static List<String> texts(TIMConversation conversation) {
        final List<String> texts = new ArrayList<>();
        conversation.a(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            public void onError(int code, String desc) { }
            public void onSuccess(List<TIMMessage> messages) {
                for (TIMMessage m : messages) texts.add(MessageAdapterHelper.getMessageSummary(m));
            }
        });
        return texts;
    }

    /** An incoming message: in the one-process IM stand-in its sender logs in and writes in the conversation keyed by the sender. */
    private static void receiveFrom(Application app, String sender, String text) {
        LoginBusiness.loginIm(sender, "sig", LoginBusiness.loginCallback);
        ChatPresenter chat = new ChatPresenter(app, TIMConversationType.C2C.ordinal(), sender);
        chat.sendText(text);
        // The presenter is detached before the IM user changes back.
        chat.detachView();
        LoginBusiness.loginIm("amy", "sig", LoginBusiness.loginCallback);
        // Idles so that lists listening for new messages have updated before the caller checks
        // them.
        AppHost.idle();
    }

    /** J20: the messages tab of the home screen lists the IM conversations, follows new ones and opens the chat. */
    @Test
    public void messagesTabListsConversations() throws Exception {
        // Both senders exist on the backend, so the conversation rows can show their names instead
        // of their uids.
        post("api/v1/users/cal", null, "{\"uid\":\"cal\",\"name\":\"Cal\"}");
        post("api/v1/users/dan", null, "{\"uid\":\"dan\",\"name\":\"Dan\"}");
        receiveFrom(app, "cal", "see you at 8");
        IndexActivity index = (IndexActivity) AppHost.start(new Intent(app, IndexActivity.class));
        ((TabLayout) index.findViewById(R.id.tab)).getTabAt(IndexActivity.INDEX_MESSAGES).select();
        AppHost.idle();
        // The tab's fragment is found by type among the attached fragments; if several match, the
        // last one wins.
        ConversationsFragmentV2 tab = null;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationsFragmentV2) tab = (ConversationsFragmentV2) f;
        }
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.rv_messages);
        List<String> shown = AppHost.visibleTexts(list);
        // A row shows the sender's name and the last message's text.
        assertTrue(shown.toString(), shown.contains("Cal") && shown.contains("see you at 8"));

        receiveFrom(app, "dan", "lunch?"); // a new conversation while the tab is up
        shown = AppHost.visibleTexts(list);
        assertTrue(shown.toString(), shown.contains("Dan") && shown.contains("lunch?"));

        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks the row whose visible texts include the first sender's name.
            if (AppHost.visibleTexts(list.getChildAt(i)).contains("Cal")) list.getChildAt(i).performClick();
        }
        Intent open = AppHost.awaitStarted(index, 2000);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The started intent carries the peer's uid under EXTRA_CONVERSATION_PEER.
        assertEquals("cal", open.getStringExtra(ChatActivity.EXTRA_CONVERSATION_PEER));
    }

    /** J21: ChatActivity opened by launchMe; a blank text gets its word; a typed text sent with the send button lands in the IM conversation and on screen; a waiting red packet is opened. */
    @Test
    public void oneToOneChatSendsTypedText() throws Exception {
        befriend("ben");
        // Seeds a red packet on the backend for the current user. It is expected to show in the
        // chat and to be opened with a PUT whose query names the peer.
        post("api/v1/redpackets", "amy", "{\"redpacket_status\":1,\"num\":2,\"num2\":3}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.launchMe(from, TIMConversationType.C2C.ordinal(), "ben");
        // launchMe starts ChatActivity from the given activity. The test reads the started intent
        // from that activity's shadow and runs it through AppHost.
        Intent open = shadowOf(from).getNextStartedActivity();
        ChatActivity chat = (ChatActivity) AppHost.start(open);
        // The title is the peer's name from the backend, not the uid.
        assertEquals("Ben", chat.getTitle().toString());

        ((EditText) chat.findViewById(R.id.et_content)).setText("   ");
        chat.findViewById(R.id.btn_send).performClick();
        // A text made only of spaces is refused with this toast.
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.et_content)).setText("hi ben");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.idle();

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "ben");
        assertTrue(texts(conversation).toString(), texts(conversation).contains("hi ben"));
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_messages);
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).contains("hi ben"));
        // After a send, the input field is cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_content)).getText().toString());

        // the red packet waiting for the pair shows, and a tap opens it on the server
        View packet = chat.findViewById(R.id.tv_red_packet);
        assertEquals(View.VISIBLE, packet.getVisibility());
        packet.performClick();
        AppHost.idle();
        // The last PUT to api/v1/redpackets must carry the peer's uid in its open query.
        assertEquals("open=ben", server.lastReceived("PUT", "api/v1/redpackets").query);
    }

    /** J21: a picture picked in the chat goes to the IM conversation as an image message. */
    @Test
    public void oneToOneChatSendsAPickedPicture() throws Exception {
        befriend("ben");
        // ScreenJobsTest.DeviceImages is registered below as the MediaStore provider. Its static
        // path list is cleared first because static state outlives a single test, and then it is
        // given one picture file.
        ScreenJobsTest.DeviceImages.paths.clear();
        ScreenJobsTest.DeviceImages.paths.add(ScreenJobsTest.picture(new File(app.getCacheDir(), "DCIM"), "c.jpg").getPath());
        Robolectric.setupContentProvider(ScreenJobsTest.DeviceImages.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.launchMe(from, TIMConversationType.C2C.ordinal(), "ben");
        ChatActivity chat = (ChatActivity) AppHost.start(shadowOf(from).getNextStartedActivity());

        chat.findViewById(R.id.et_content).performClick(); // the picture button shows once the field is used
        assertTrue(chat.findViewById(R.id.ib_picture).isShown());
        chat.findViewById(R.id.ib_picture).performClick();
        // The picker intent is kept because the result has to be delivered back to the chat
        // against it.
        Intent pickIntent = AppHost.awaitStarted(chat, 5000);
        Activity pick = AppHost.start(pickIntent);
        ((RecyclerView) pick.findViewById(R.id.rv_images)).getChildAt(0).performClick();
        pick.findViewById(R.id.btn_complete).performClick();
        // Picking the first image and completing sets the picker's result. The result code and
        // intent are then handed to the chat with receiveResult, as a return from the picker would
        // deliver them.
        shadowOf(chat).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppHost.idle();

        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "ben");
        // The summary of an image message is the fixed placeholder text checked here.
        assertTrue(texts(conversation).toString(), texts(conversation).contains("[图片]"));
    }

    /** J21: a received voice message tapped in the chat shows its playing animation; pressing record animates the amplitude. */
    @Test
    public void oneToOneChatPlaysAndRecordsVoice() throws Exception {
        befriend("ben");
        File clip = new File(app.getCacheDir(), "v.aac");
        java.nio.file.Files.write(clip.toPath(), new byte[]{1, 2, 3});
        TIMSoundElem sound = new TIMSoundElem();
        sound.setPath(clip.getPath());
        sound.setDuration(3);
        TIMMessage voice = new TIMMessage();
        voice.addElement(sound);
        // The voice message is saved straight into the peer's conversation, so it is already
        // listed when the chat opens. The clip's three bytes are never decoded, because the media
        // info provider below accepts any source.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "ben").saveMessage(voice, "ben", false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // any clip plays on the stand-in player
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.launchMe(from, TIMConversationType.C2C.ordinal(), "ben");
        ChatActivity chat = (ChatActivity) AppHost.start(shadowOf(from).getNextStartedActivity());

        chat.findViewById(R.id.rl_voice).performClick();
        // Tapping the voice bubble plays the clip and swaps the voice icon for an
        // AnimationDrawable.
        assertTrue(((ImageView) chat.findViewById(R.id.img_voice)).getDrawable() instanceof AnimationDrawable);

        chat.findViewById(R.id.ib_sound).performClick();
        // The sound button switches the input to recording, and an ACTION_DOWN on the record
        // control starts it. MotionEvent.obtain takes down time, event time, action, x, y and meta
        // state, in that order.
        chat.findViewById(R.id.record_start).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(((ImageView) chat.findViewById(R.id.record_amplitude_left)).getDrawable() instanceof AnimationDrawable);
    }

    /** The shown view under root whose tag is a face with the given url (a face cell of the face pages), or null. */
    private static View faceCell(View root, String url) {
        // A view matches when it is shown and its tag is a CampusFace with this URL. Otherwise the
        // search goes depth first through the children and returns the first match.
        if (root.isShown() && root.getTag() instanceof CampusFace && url.equals(((CampusFace) root.getTag()).getUrl())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = faceCell(((ViewGroup) root).getChildAt(i), url);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** amy adds a custom face as PostFaceActivity does, and the face cache takes the backend's answer. */
    private static void addFace(String url) {
        FaceCacheManager.getInstance().createFace(url, null, null);
        // Idles at most 50 times while waiting for the cache to hold the URL. The loop does not
        // fail by itself, so a face that was never added shows up in a later assertion.
        for (int i = 0; i < 50 && !FaceCacheManager.getInstance().containsUrl(url); i++) AppHost.idle();
    }

    /** J39: a custom sticker tapped on the chat input's face pages goes to the IM conversation as a face message. */
    @Test
    public void stickerTappedInAChatReachesTheConversation() throws Exception {
        befriend("ben");
        // The face's URL points at the stub backend's files route.
        String url = server.getBaseUrl() + "files/owl";
        addFace(url);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.launchMe(from, TIMConversationType.C2C.ordinal(), "ben");
        ChatActivity chat = (ChatActivity) AppHost.start(shadowOf(from).getNextStartedActivity());

        chat.findViewById(R.id.ib_emoji).performClick();
        AppHost.idle();
        ((RecyclerView) chat.findViewById(R.id.rv_face_tabs)).getChildAt(1).performClick(); // the custom faces
        AppHost.idle();
        // Opens the emoji panel and switches to the second face tab. It then searches the whole
        // window for the sticker's cell by its tag, because the cell sits deep inside the face
        // pages.
        faceCell(chat.getWindow().getDecorView(), url).performClick();
        AppHost.idle();

        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "ben").a(1).get(0);
        assertTrue(last.a(0) instanceof TIMFaceElem);
        // The checked message must hold a TIMFaceElem whose b() bytes, read as UTF-8, include the
        // sticker's URL.
        assertTrue(new String(((TIMFaceElem) last.a(0)).b(), "UTF-8").contains(url));
    }

    /** J39: the custom faces' first tile opens their management, where a picked picture is added as a face and a checked face is deleted. */
    @Test
    public void stickerManagementAddsAndDeletesFaces() throws Exception {
        // Seeds one custom face before the chat opens, so the management grid holds at least one
        // face besides the add cell.
        addFace(server.getBaseUrl() + "files/owl");
        ScreenJobsTest.DeviceImages.paths.clear();
        ScreenJobsTest.DeviceImages.paths.add(ScreenJobsTest.picture(new File(app.getCacheDir(), "DCIM"), "f.jpg").getPath());
        Robolectric.setupContentProvider(ScreenJobsTest.DeviceImages.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.launchMe(from, TIMConversationType.C2C.ordinal(), "ben");
        ChatActivity chat = (ChatActivity) AppHost.start(shadowOf(from).getNextStartedActivity());
        chat.findViewById(R.id.ib_emoji).performClick();
        AppHost.idle();
        ((RecyclerView) chat.findViewById(R.id.rv_face_tabs)).getChildAt(1).performClick();
        AppHost.idle();
        RecyclerView customPage = (RecyclerView) chat.findViewById(R.id.rv_custom_face);
        customPage.getChildAt(0).performClick(); // the first tile
        // AppHost runs the intent the chat started, which opens face management.
        Activity manage = AppHost.start(AppHost.awaitStarted(chat, 2000));
        RecyclerView grid = (RecyclerView) manage.findViewById(R.id.rv_faces);
        int cells = grid.getChildCount(); // the add cell and amy's faces
        // One cell per custom face plus the add cell, which ties the grid to FaceCacheManager's
        // list.
        assertEquals(FaceCacheManager.getInstance().getCustomFaces().size() + 1, cells);

        grid.getChildAt(0).findViewById(R.id.img_face).performClick();
        Intent pickIntent = AppHost.awaitStarted(manage, 5000);
        Activity pick = AppHost.start(pickIntent);
        ((RecyclerView) pick.findViewById(R.id.rv_images)).getChildAt(0).performClick();
        pick.findViewById(R.id.btn_complete).performClick();
        shadowOf(manage).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The picker's result goes back to the management screen, which then starts the posting
        // screen for the chosen picture.
        Intent postIntent = AppHost.awaitStarted(manage, 2000);
        Activity post = AppHost.start(postIntent);
        post.findViewById(R.id.tv_send).performClick();
        // Sending posts the face. The loop idles up to 50 times until the post screen finishes,
        // after which the backend must have received the POST to api/v1/face.
        for (int i = 0; i < 50 && !post.isFinishing(); i++) AppHost.idle();
        assertNotNull(server.last("POST", "api/v1/face"));
        shadowOf(manage).receiveResult(postIntent, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        AppHost.idle();
        // Handing the post screen's result back to management adds exactly one cell to the grid.
        assertEquals(cells + 1, grid.getChildCount());

        manage.findViewById(R.id.tv_arrange).performClick();
        AppHost.idle();
        grid.getChildAt(1).findViewById(R.id.cb_selected).performClick();
        manage.findViewById(R.id.btn_delete).performClick();
        AppHost.idle();
        assertEquals("cancel_collect", server.lastReceived("PUT", "api/v1/face").query);
        // In arrange mode, checking the second cell (the first face after the add cell) and
        // deleting sends a PUT to api/v1/face with the query cancel_collect, and the grid returns
        // to its earlier size.
        assertEquals(cells, grid.getChildCount());
    }

    /** J22, J23: the anonymous chat entry picks a recommended room from api/v1/chatrooms, joins it and opens its group chat; my groups list it. */
    @Test
    public void anonymousRoomIsPickedJoinedAndOpened() throws Exception {
        post("api/v1/chatrooms", null, "{\"groupid\":\"owls42\",\"Name\":\"Night owls\"}");
        UserPrefs.markAnonyChatShown(app);
        // Marking the notice as shown and the join guide as seen lets the entry click go straight
        // to the room picker; the first-visit test leaves both unset.
        GuidePref.setJoinGroupGuideShown(app, true);
        Activity entry = AppHost.start(new Intent(app, EnterAnonymousChatActivity.class));
        entry.findViewById(R.id.tv_select_anonymous_chat).performClick();
        Intent next = AppHost.awaitStarted(entry, 2000);
        assertEquals(SelectGroupChatActivity.class.getName(), next.getComponent().getClassName());

        Activity select = AppHost.start(next);
        // The picker's circle widget shows the room's Name as its subtitle.
        assertEquals("Night owls", ((GroupChatCircleView) select.findViewById(R.id.group_chat_widget)).getmSubTitle());
        select.findViewById(R.id.bt_confirm).performClick();
        Intent chat = AppHost.awaitStarted(select, 3000);
        assertNotNull(server.lastReceived("PUT", "api/v1/chatrooms/owls42"));
        assertEquals("add_member", server.lastReceived("PUT", "api/v1/chatrooms/owls42").query);
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // Confirming joins the room with a PUT to api/v1/chatrooms/owls42 whose query is
        // add_member. It then opens GroupChatActivity with the groupid as the conversation peer.
        assertEquals("owls42", chat.getStringExtra(ChatActivity.EXTRA_CONVERSATION_PEER));
        Activity mine = AppHost.start(new Intent(app, MyGroupsActivity.class)); // J23: the joined room is among my groups
        assertTrue(AppHost.visibleTexts(mine.getWindow().getDecorView()).contains("Night owls"));
    }

    /** J23: quitting my only group from my groups (long press, confirm) leaves the empty page with its action. */
    @Test
    public void quittingMyOnlyGroupShowsTheEmptyPage() throws Exception {
        post("api/v1/chatrooms", null, "{\"groupid\":\"owls42\",\"Name\":\"Night owls\"}");
        UserPrefs.markAnonyChatShown(app);
        GuidePref.setJoinGroupGuideShown(app, true);
        Activity entry = AppHost.start(new Intent(app, EnterAnonymousChatActivity.class));
        entry.findViewById(R.id.tv_select_anonymous_chat).performClick();
        Activity select = AppHost.start(AppHost.awaitStarted(entry, 2000));
        select.findViewById(R.id.bt_confirm).performClick();
        AppHost.awaitStarted(select, 3000);
        android.support.v4.app.FragmentActivity mine = (android.support.v4.app.FragmentActivity) AppHost.start(new Intent(app, MyGroupsActivity.class));
        RecyclerView groups = mine.findViewById(R.id.rv_groups);
        View room = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            // The room's row is found by its visible name.
            if (AppHost.visibleTexts(groups.getChildAt(i)).contains("Night owls")) room = groups.getChildAt(i);
        }
        assertNotNull("my groups did not list the room", room);
        room.performLongClick();
        AppHost.idle();
        // The long press asks for confirmation in a fragment tagged "dialog", whose confirm button
        // does the quit.
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("dialog");
        confirm.getDialog().findViewById(R.id.bt_confirm).performClick();
        View action = mine.findViewById(R.id.tv_empty_action);
        // Polls up to 100 times, idling and sleeping 50 ms between tries, for about five seconds
        // in all. The view is looked up again on each try because it can be absent until the list
        // turns empty.
        for (int i = 0; i < 100 && (action == null || !action.isShown()); i++) {
            AppHost.idle();
            Thread.sleep(50);
            action = mine.findViewById(R.id.tv_empty_action);
        }
        assertTrue("quitting the last group did not show the empty page", action != null && action.isShown());
    }

    /** J22: on the first visit, confirming the anonymous chat notice opens the room picker once. */
    @Test
    public void firstAnonymousNoticeConfirmOpensPickerOnce() throws Exception {
        post("api/v1/chatrooms", null, "{\"groupid\":\"owls42\",\"Name\":\"Night owls\"}");
        // Here the notice flags are left unset, so the first click shows the notice dialog instead
        // of opening the picker.
        Activity entry = AppHost.start(new Intent(app, EnterAnonymousChatActivity.class));
        entry.findViewById(R.id.tv_select_anonymous_chat).performClick();
        AppHost.idle();
        Fragment notice = ((FragmentActivity) entry).getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("the first-visit notice was not shown", notice);
        notice.getView().findViewById(R.id.bt_confirm).performClick();
        Intent next = AppHost.awaitStarted(entry, 2000);
        assertEquals(SelectGroupChatActivity.class.getName(), next.getComponent().getClassName());
        AppHost.idle();
        // After idling, no second activity may have been started, so confirming opens the picker
        // exactly once.
        assertEquals("the room picker was opened twice", null, shadowOf(entry).getNextStartedActivity());
    }

    /** J22: the room list shows the recommended rooms (its maker counted as a member), and its create action opens the new-room form. */
    @Test
    public void roomListShowsRoomsAndOpensCreate() throws Exception {
        // Posted with x-user m1, so the room has a maker and the list's member count text reads
        // one.
        post("api/v1/chatrooms", "m1", "{\"groupid\":\"owls42\",\"introduction\":\"We talk at night\"}");
        Activity list = AppHost.start(new Intent(app, ChatRoomListActivity.class));
        assertTrue(AppHost.visibleTexts(list.getWindow().getDecorView()).toString(),
                AppHost.visibleTexts(list.getWindow().getDecorView()).contains("We talk at night"));
        assertTrue(AppHost.visibleTexts(list.getWindow().getDecorView()).contains("1人"));
        // clickMenuItem runs the create menu action through the activity's shadow.
        shadowOf(list).clickMenuItem(R.id.menu_create);
        assertEquals(CreateGroupChatActivity.class.getName(), AppHost.awaitStarted(list, 2000).getComponent().getClassName());
    }

    /** J22: the next page of the room list (nearby rooms) does not list again a room the first page showed. */
    @Test
    public void roomListLoadsMoreWithoutRepeatingARoom() throws Exception {
        post("api/v1/chatrooms", "m1", "{\"groupid\":\"owls42\",\"introduction\":\"We talk at night\"}");
        ChatRoomListActivity list = (ChatRoomListActivity) AppHost.start(new Intent(app, ChatRoomListActivity.class));
        View root = list.getWindow().getDecorView();
        assertEquals(1, Collections.frequency(AppHost.visibleTexts(root), "We talk at night"));
        list.onLoadMore(); // as scrolling to the end of the list asks for it
        long end = System.currentTimeMillis() + 3000;
        // onLoadMore asks for the next page. The loop idles for up to 3 s and stops early only if
        // a second copy of the room appears.
        while (Collections.frequency(AppHost.visibleTexts(root), "We talk at night") < 2 && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertTrue(server.lastReceived("GET", "api/v1/chatrooms").params.containsKey("groupid"));
        // The page request must carry a groupid parameter, and after the wait the room is still
        // shown once.
        assertEquals(AppHost.visibleTexts(root).toString(), 1, Collections.frequency(AppHost.visibleTexts(root), "We talk at night"));
    }

    /** J23: in a group chat the member's message shows, a sent text reaches the group, and the settings list the members. */
    @Test
    public void groupChatSendsAndListsMembers() throws Exception {
        String room = "books42";
        LoginBusiness.loginIm("eve", "sig", LoginBusiness.loginCallback);
        // Another member sends to the group while signed in to IM as that member, with a name card
        // stored first. The message and the member list can then show that card instead of a uid,
        // and the current user is signed back in afterwards.
        UserPrefs.setNameCard(app, "Owl"); // eve's name card in the room, as entering it stores
        ChatPresenter eve = new ChatPresenter(app, TIMConversationType.Group.ordinal(), room);
        eve.sendText("anyone read Dune?");
        eve.detachView();
        LoginBusiness.loginIm("amy", "sig", LoginBusiness.loginCallback);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth argument is the group name, which becomes the chat's title.
        ChatActivity.launchMe(from, TIMConversationType.Group.ordinal(), room, "Book club");
        GroupChatActivity chat = (GroupChatActivity) AppHost.start(shadowOf(from).getNextStartedActivity());
        assertEquals("Book club", chat.getTitle().toString());
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_messages);
        assertTrue(AppHost.visibleTexts(list).toString(), AppHost.visibleTexts(list).contains("anyone read Dune?"));

        ((EditText) chat.findViewById(R.id.et_content)).setText("I did");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.idle();
        // The sent text must reach the group's IM conversation.
        assertTrue(texts(TIMManager.getInstance().getConversation(TIMConversationType.Group, room)).contains("I did"));

        shadowOf(chat).clickMenuItem(R.id.menu_overflow);
        Activity settings = AppHost.start(shadowOf(chat).getNextStartedActivity());
        assertTrue(AppHost.visibleTexts(settings.getWindow().getDecorView()).contains("Book club"));
        settings.findViewById(R.id.ll_group_members).performClick();
        // The overflow menu opens the group settings, which show the group name. Its members row
        // opens the member list.
        Activity members = AppHost.start(AppHost.awaitStarted(settings, 2000));
        RecyclerView rows = (RecyclerView) members.findViewById(R.id.recycle_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.tv_name);
            // Rows with no tv_name, or with empty text in it, are skipped, so only named member
            // rows are counted.
            if (name != null && name.getText().length() > 0) names.add(name.getText().toString());
        }
        assertEquals(names.toString(), 2, names.size()); // eve and amy, by their names in the room
        assertTrue(names.toString(), names.contains("Owl"));
    }

    /** J23: the messages tab's group row opens the list of group chats, which shows the group's last message. */
    @Test
    public void groupRowListsTheGroupChats() throws Exception {
        LoginBusiness.loginIm("eve", "sig", LoginBusiness.loginCallback);
        ChatPresenter eve = new ChatPresenter(app, TIMConversationType.Group.ordinal(), "books42");
        eve.sendText("anyone read Dune?");
        eve.detachView();
        // The group message from another member gives the messages tab a group row that shows it.
        LoginBusiness.loginIm("amy", "sig", LoginBusiness.loginCallback);
        IndexActivity index = (IndexActivity) AppHost.start(new Intent(app, IndexActivity.class));
        ((TabLayout) index.findViewById(R.id.tab)).getTabAt(IndexActivity.INDEX_MESSAGES).select();
        AppHost.idle();
        RecyclerView rows = (RecyclerView) index.findViewById(R.id.rv_messages);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.visibleTexts(rows.getChildAt(i)).contains("anyone read Dune?")) rows.getChildAt(i).performClick();
        }
        // Clicking the row that shows that message starts the group chats list, whose list must
        // show the same last message.
        Activity groups = AppHost.start(AppHost.awaitStarted(index, 2000));
        AppHost.idle();
        List<String> shown = AppHost.visibleTexts(groups.findViewById(R.id.rv_messages));
        assertTrue(shown.toString(), shown.contains("anyone read Dune?"));
    }

    /** J19: from the paper plane screen a plane is thrown to api/v1/planes; a picked one is ignored, the next picked up and answered into a plane chat. */
    @Test
    public void paperPlanesAreThrownPickedUpAndAnswered() throws Exception {
        post("api/v1/users/fay", null, "{\"uid\":\"fay\",\"name\":\"Fay\"}");
        post("api/v1/planes", "fay", "{\"content\":{\"text\":\"skip me\"}}");
        // Two planes from another user, posted in order. The first is expected to be picked first
        // and is ignored. The second carries the GroupId that answering opens as a plane chat.
        post("api/v1/planes", "fay", "{\"content\":{\"text\":\"anyone up?\"},\"GroupId\":\"PL_fay_amy\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaperPlaneActivity.launchMe(from);
        Activity planes = AppHost.start(shadowOf(from).getNextStartedActivity());

        planes.findViewById(R.id.btn_create_plane).performClick();
        Activity create = AppHost.start(shadowOf(planes).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.et_content)).setText("who likes stars?");
        shadowOf(create).clickMenuItem(R.id.menu_create);
        AppHost.idle();
        // Creating a plane posts its text under content.text, read back from the backend's last
        // POST body as JSON.
        assertEquals("who likes stars?", server.last("POST", "api/v1/planes").getAsJsonObject("content").get("text").getAsString());

        planes.findViewById(R.id.btn_pick_up_plane).performClick();
        Activity skip = AppHost.start(shadowOf(planes).getNextStartedActivity());
        assertEquals("skip me", ((TextView) skip.findViewById(R.id.tv_plain_content)).getText().toString());
        skip.findViewById(R.id.tv_ignore).performClick();
        // Ignoring the plane closes the pick screen; the loop waits up to 8 s for it to finish.
        for (long end = System.currentTimeMillis() + 8000; !skip.isFinishing() && System.currentTimeMillis() < end; ) AppHost.idle();
        planes.findViewById(R.id.btn_pick_up_plane).performClick(); // an ignored plane is not picked again
        Activity pick = AppHost.start(shadowOf(planes).getNextStartedActivity());
        assertEquals("anyone up?", ((TextView) pick.findViewById(R.id.tv_plain_content)).getText().toString());
        pick.findViewById(R.id.tv_answer).performClick();
        Intent chat = AppHost.awaitStarted(pick, 3000);
        // Answering sends a PUT under api/v1/planes/ with the query answer, and opens
        // PlaneChatActivity on the plane's GroupId.
        assertEquals("answer", server.lastReceived("PUT", "api/v1/planes/").query);
        assertEquals(PlaneChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PL_fay_amy", chat.getStringExtra(ChatActivity.EXTRA_CONVERSATION_PEER));
        planes.findViewById(R.id.btn_pick_up_plane).performClick(); // nor is an answered one
        Activity none = AppHost.start(shadowOf(planes).getNextStartedActivity());
        // With no plane left, the pick screen opens with empty content.
        assertEquals("", ((TextView) none.findViewById(R.id.tv_plain_content)).getText().toString());
    }

    /** J19: the paper plane screen's messages entry opens the plane chats list, empty before any plane is answered. */
    @Test
    public void planeMessagesEntryListsThePlaneChats() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaperPlaneActivity.launchMe(from);
        Activity planes = AppHost.start(shadowOf(from).getNextStartedActivity());
        planes.findViewById(R.id.btn_plane_conversations).performClick();
        Activity list = AppHost.start(shadowOf(planes).getNextStartedActivity());
        AppHost.idle();
        List<String> shown = AppHost.visibleTexts(list.getWindow().getDecorView());
        // The plane chats list shows its empty-state string from the resources, because no plane
        // has been answered here.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.plane_conversations_activity_empty)));
    }

    /** J44: a gift message arriving over IM becomes an alert broadcast that the screen on top shows as the gift dialog. */
    @Test
    public void receivedGiftIsAlertedOnTheOpenScreen() throws Exception {
        // The queue is reached through getInstance(app) and cleared, so alerts queued earlier do
        // not come first.
        AlertQueue.getInstance(app).clear();
        // The type in the ext JSON decides which dialog is shown, as the three alert tests show;
        // data carries the gift's text.
        BaseActivity screen = receiveOnOpenScreen("{\"text\":\"a rose for you\",\"num\":3,\"sender\":\"gus\"}", "{\"type\":\"recieve_gift\"}");

        // The alert shows as a fragment tagged "dialog" on the screen that is open.
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(String.valueOf(shown), shown instanceof GiftReceivedDialog);
        assertTrue(AppHost.visibleTexts(shown.getView()).toString(), AppHost.visibleTexts(shown.getView()).contains("a rose for you"));
    }

    /** J07: a mutual like arriving over IM shows the like-each-other dialog on the open screen. */
    @Test
    public void mutualLikeIsAlertedOnTheOpenScreen() throws Exception {
        // The sender exists on the backend, so the dialog can show the sender's name.
        post("api/v1/users/gus", null, "{\"uid\":\"gus\",\"name\":\"Gus\"}");
        BaseActivity screen = receiveOnOpenScreen("{\"text\":\"\"}", "{\"type\":\"both_like\"}");
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(String.valueOf(shown), shown instanceof LikeEachOtherDialog);
        AppHost.idle();
        assertEquals("[你和Gus互相喜欢了, 发消息, 再看看, 关闭]", AppHost.visibleTexts(shown.getView()).toString()); // the sender and the labelled choices
    }

    /** J44: an anonymous group recommendation arriving over IM shows its dialog on the open screen. */
    @Test
    public void anonymousRecommendIsAlertedOnTheOpenScreen() throws Exception {
        BaseActivity screen = receiveOnOpenScreen("{\"text\":\"\"}", "{\"type\":\"anonym_recommend\",\"groupid\":\"g1\",\"name\":\"Night owls\"}");
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(String.valueOf(shown), shown instanceof GroupChatRecommendDialogFragment);
        // The group id from ext reaches the dialog as its GROUD_ID argument.
        assertEquals("g1", shown.getArguments().getString(GroupChatRecommendDialogFragment.GROUD_ID));
        assertEquals("[加入群聊]", AppHost.visibleTexts(shown.getView()).toString());
    }

    /** Opens a screen, then gus sends amy a custom message with that data and ext. */
    private BaseActivity receiveOnOpenScreen(String data, String ext) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaperPlaneActivity.launchMe(from);
        // Cast to BaseActivity because callers read its support fragment manager to find the alert
        // dialog.
        BaseActivity screen = (BaseActivity) AppHost.start(shadowOf(from).getNextStartedActivity());
        LoginBusiness.loginIm("gus", "sig", LoginBusiness.loginCallback);
        TIMCustomElem elem = new TIMCustomElem();
        elem.a(data.getBytes("UTF-8"));
        elem.b(ext.getBytes("UTF-8"));
        TIMMessage message = new TIMMessage();
        message.a(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "gus").a(message, null);
        // After IM switches back to the current user, idling lets the resulting alert reach the
        // open screen before the caller looks for its dialog.
        LoginBusiness.loginIm("amy", "sig", LoginBusiness.loginCallback);
        AppHost.idle();
        return screen;
    }
}
