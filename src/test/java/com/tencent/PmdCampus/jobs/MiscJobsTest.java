/*
 * Exercises screens, services and helpers against a BackendServer started on the port of
 * R.string.http_url. Tests seed data with send, acting as any user through the x-user header, then
 * open a screen with AppHost.start and wait for the texts it shows or the requests it sends. setUp
 * signs in m1, so screens run as m1 unless a test calls signIn again. awaitText and await poll for
 * up to 8 s, idling the main looper, and on timeout report every request the server received.
 * Recorded intents are launched by hand, and child results are delivered with receiveResult.
 */
package com.tencent.PmdCampus.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;

import com.tencent.PmdCampus.AppHost;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.HotfixManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.PopoFeedAdapter;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.widget.MySwipeToLoadLayout;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.Team;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.pref.TipsPref;
import android.view.KeyEvent;

import com.tencent.PmdCampus.model.Content;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.service.ScorePoPoService;
import com.tencent.PmdCampus.view.dialog.ScoreDialogFragment;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.service.SendLogService;
import com.tencent.PmdCampus.view.AboutActivity;
import com.tencent.PmdCampus.view.AuthExplainActivity;
import com.tencent.PmdCampus.view.AuthPassActivity;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.AuthenticateActivity;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.MapAuthActivity;
import com.tencent.PmdCampus.view.SettingActivity;
import com.tencent.PmdCampus.view.BindMobileActivity;
import com.tencent.PmdCampus.view.CreateTeamEventActivity;
import com.tencent.PmdCampus.view.InviteCodeActivity;
import com.tencent.PmdCampus.view.JoinTeamActivity;
import com.tencent.PmdCampus.view.MyShieldListActivity;
import com.tencent.PmdCampus.view.PopularityDetailActivity;
import com.tencent.PmdCampus.view.RecommendTeamsActivityV2;
import com.tencent.PmdCampus.view.ReportActivity;
import com.tencent.PmdCampus.view.SearchTeamActivity;
import com.tencent.PmdCampus.view.SocialShareActivity;
import com.tencent.PmdCampus.view.TeamHomepageActivity;
import com.tencent.PmdCampus.view.TeamManagementActivity;
import com.tencent.PmdCampus.view.TeamProfileActivity;
import com.tencent.PmdCampus.view.MyBarrageActivity;
import com.tencent.PmdCampus.view.MyGoodsActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PoPoSettingsActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.ConfirmPhotoActivity;
import com.tencent.PmdCampus.view.SendGiftActivity;
import com.tencent.PmdCampus.view.UserGiftsRankActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.dialog.AuthNoPassDialogFragment;
import com.tencent.PmdCampus.view.dialog.AuthPassDialogFragment;
import com.tencent.PmdCampus.view.dialog.RedPackageDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own server, started in setUp and stopped in tearDown, so data seeded with
 * send lasts for that test only.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private Context app;
    private BackendServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Only the port is taken from the http_url string resource, so the app's requests to that
        // URL land on this server.
        stub = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        // Runs after the server has started, because signIn first POSTs the user to it.
        signIn("m1", "Me");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private void signIn(String uid, String name) throws Exception {
        // Registers the user on the server first, so requests the app makes as this uid find a
        // known user.
        send("POST", uid, "api/v1/users", "{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\",\"gender\":1,\"jobauth\":400}");
        // Mirrors the session a login would keep: access token at- plus the uid, login type 2 and
        // jobauth 400. The same data is written to UserPrefs, UserPref and the application, so a
        // screen reading any of them sees the same user.
        LocalUserInfo info = new LocalUserInfo();
        info.setUid(uid);
        info.setAccesstoken("at-" + uid);
        info.setLoginType("2");
        UserPrefs.setLocalUserInfo(app, info);
        UserPref.setLocalUserInfo(app, info);
        User user = new User();
        user.setUid(uid);
        user.setName(name);
        user.setJobauth(400);
        CampusApplication.getInstance().setUser(user);
        UserPrefs.setUserInfo(app, user);
        UserPref.setRemoteUserInfo(app, user);
        // Idles so any work posted by these writes runs before the test goes on.
        AppHost.idle();
    }

    private void send(String method, String asUser, String path, String json) throws Exception {
        // Requests go straight to the server, not through the app, with x-user naming the acting
        // user.
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Every call writes a JSON body, even a PUT of {} whose data travels in the query, as in
        // teams/t9?pass=m2.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-user", asUser);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status makes the exchange complete. The code itself is not checked, so a
        // rejected seed shows up later as a missing text or request.
        c.getResponseCode();
        c.disconnect();
    }

    /** Waits until the screen shows the text, failing after a timeout. */
    private void awaitText(Activity a, String text) {
        long end = System.currentTimeMillis() + 8000;
        // Polls the whole window's visible texts, idling between reads, for up to 8 s.
        while (!AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text) && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // The failure message carries both the texts on screen and every request received, to show
        // whether the screen or the server side fell short.
        assertTrue(text + " not shown in " + AppHost.visibleTexts(a.getWindow().getDecorView()) + " after " + stub.received(),
                AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text));
    }

    /** Waits until the stand-in received a request of this method on this path (with this query key). */
    private BackendServer.Received await(String method, String path, String... key) {
        long end = System.currentTimeMillis() + 8000;
        BackendServer.Received r;
        // Looks only at the latest request of this method and path. With a key, it keeps waiting
        // until that latest one has key[0] in its query, so an earlier request without the key is
        // not enough. Keys after the first are ignored.
        while (((r = stub.lastReceived(method, path)) == null || key.length > 0 && !r.params.containsKey(key[0]))
                && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // Returns the matched request so the caller can read its params or JSON body.
        assertTrue(method + " " + path + " not received: " + stub.received(), r != null && (key.length == 0 || r.params.containsKey(key[0])));
        return r;
    }

    @Test
    public void popoListShowsPopoAndSendsLoveAndOpensDetail() throws Exception {
        send("POST", "m2", "api/v1/users", "{\"uid\":\"m2\",\"name\":\"Other\",\"gender\":2}");
        // Seeds, as m2, a PoPo whose picture URL points at the server's files/1.
        send("POST", "m2", "api/v1/popos", "{\"type\":1,\"content\":{\"text\":\"Sunset at the lake\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}");
        TipsPref.setLoveOrPassTipsShown(app, true);
        Activity list = AppHost.start(new Intent(app, PopoListActivity.class));
        awaitText(list, "Sunset at the lake");

        list.findViewById(R.id.tv_love_or_pass).performClick();
        // The love-or-pass choice is a PopupWindow; its first child is the option the thumb=love
        // check expects.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no love/pass choice shown", popup);
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        // The choice goes as a PUT under api/v1/popos/ with thumb in the query.
        assertEquals("love", await("PUT", "api/v1/popos/", "thumb").params.get("thumb").get(0));

        // The row's root opens the detail, which must show the same text.
        list.findViewById(R.id.rl_popo_root).performClick();
        Intent detail = AppHost.awaitStarted(list, 3000);
        assertNotNull("the row opened nothing", detail);
        assertEquals(PoPoDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = AppHost.start(detail);
        awaitText(shown, "Sunset at the lake");
    }

    /** J18: a PoPo made from the list's add button goes into the latest list at once. */
    @Test
    public void popoMadeFromTheListShowsThere() throws Exception {
        send("POST", "m2", "api/v1/popos", "{\"type\":1,\"content\":{\"text\":\"Sunset at the lake\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}");
        TipsPref.setLoveOrPassTipsShown(app, true);
        Activity list = AppHost.start(new Intent(app, PopoListActivity.class));
        awaitText(list, "Sunset at the lake");
        // The latest tab's RecyclerView is child fragment 1 of the list's first fragment. Its
        // count is taken before posting, so the check below needs exactly one new row.
        RecyclerView latest = ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycle_view); // the 最新 tab
        int rows = latest.getAdapter().getItemCount();
        list.findViewById(R.id.iv_right).performClick();
        Activity create = AppHost.start(AppHost.awaitStarted(list, 3000));
        // A real 8×8 JPEG in the cache directory, so the path handed back as confirmed points at a
        // decodable image.
        File photo = new File(app.getCacheDir(), "popo.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        create.findViewById(R.id.iv_popo_photo).performClick();
        // The photo tap's recorded intent is answered at once with the confirmed path, so
        // ConfirmPhotoActivity never runs.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConfirmPhotoActivity.EXTRA_CONFIRMED_PATH, photo.getPath()));
        ((EditText) create.findViewById(R.id.et_content)).setText("Morning mist");
        shadowOf(create).clickMenuItem(R.id.menu_create);
        AppHost.idle();
        // Checked after a single idle: the new PoPo must be in the latest list at once, not after
        // a reload.
        assertEquals(rows + 1, latest.getAdapter().getItemCount());
    }

    /** A PoPo deleted from the grid leaves its cell, past an official PoPo (kept, not shown) and a just-posted one (no popoid yet). */
    @Test
    public void popoDeletedFromTheGridLeavesItsCell() {
        // The adapter is built with a null second argument and filled directly, with no screen or
        // server.
        PopoFeedAdapter grid = new PopoFeedAdapter(app, null);
        List<PoPoFeed> feeds = new ArrayList<>();
        for (String id : new String[] {"official", "p1", "p2"}) {
            PoPoFeed feed = new PoPoFeed();
            feed.setPopoid(id);
            // Only the official feed gets the poporule resource type; p1 and p2 get none.
            feed.setResourcetype("official".equals(id) ? "poporule" : null);
            feeds.add(feed);
        }
        grid.setFeeds(feeds);
        PoPoFeed posted = new PoPoFeed();
        posted.setUniqid("u1");
        // The posted feed has a uniqid and no popoid, so a removal keyed on popoid p2 must pass
        // over it.
        grid.bindFeed(posted);
        PoPoFeed deleted = new PoPoFeed();
        deleted.setPopoid("p2");
        // likeFeed is given a feed carrying only popoid p2, and the test expects this to remove
        // p2's cell.
        grid.likeFeed(deleted);
        // Four feeds are held. With p2 gone and the official one not counted, two cells remain,
        // and p1 must be at index 1.
        assertEquals(2, grid.getItemCount());
        assertEquals("p1", grid.get(1).getPopoid());
    }

    /** J18: a PoPo scored on its score cards keeps the score: listed again, it has my score and the average and count of all. */
    @Test
    public void popoScoreIsKeptWithItsAverage() throws Exception {
        send("POST", "m2", "api/v1/popos", "{\"type\":1,\"content\":{\"text\":\"Sunset\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}");
        TipsPref.setLoveOrPassTipsShown(app, true);
        FragmentActivity list = (FragmentActivity) AppHost.start(new Intent(app, PopoListActivity.class));
        awaitText(list, "Sunset");
        // The row's tag holds its PoPoFeed, which the score dialog is given as a parcelable
        // argument.
        PoPoFeed feed = (PoPoFeed) list.findViewById(R.id.rl_popo_root).getTag();
        ScoreDialogFragment cards = new ScoreDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ScoreDialogFragment.KEY_CURRENT_POPOFEED, feed);
        cards.setArguments(args);
        cards.show(list.getSupportFragmentManager(), "score");
        // Idles so the dialog's view exists before its score card is tapped.
        AppHost.idle();
        cards.getView().findViewById(R.id.score_8).performClick();
        // Scoring only starts ScorePoPoService. Robolectric records the start without running it,
        // so the service is built from that intent and handles it here.
        Robolectric.buildIntentService(ScorePoPoService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();
        assertEquals("8", await("PUT", "api/v1/popos/", "score").params.get("score").get(0));
        // m2 scores 6 directly on the server. With my 8, the average is (8 + 6) / 2 = 7 over 2
        // scorers, and my own score stays 8.
        send("PUT", "m2", "api/v1/popos/" + feed.getPopoid() + "?score=6", "{}");

        // A new list is opened, so the score is read back from the server and not from the first
        // screen's memory.
        Activity again = AppHost.start(new Intent(app, PopoListActivity.class));
        awaitText(again, "Sunset");
        PoPoFeed shown = (PoPoFeed) again.findViewById(R.id.rl_popo_root).getTag();
        assertEquals(7f, shown.getAverage(), 0.01f);
        assertEquals(2, shown.getScoreusernum());
        assertEquals(8, shown.getMyscore());
    }

    /** J18: the PoPo filter's choices are radio buttons of their groups, and the chosen ones are saved. */
    @Test
    public void popoSettingsSaveTheChosenFilter() throws Exception {
        Activity settings = AppHost.start(new Intent(app, PoPoSettingsActivity.class)); // as the PoPo tab's filter opens it
        settings.findViewById(R.id.rb_gender_female).performClick();
        settings.findViewById(R.id.rb_same_school).performClick();
        // Done is a menu item, so it is clicked through the shadow rather than a view.
        shadowOf(settings).clickMenuItem(R.id.action_done);
        // The chosen filter goes as the JSON body of a PUT to api/v1/popos.
        JsonObject sent = await("PUT", "api/v1/popos").body.getAsJsonObject();
        assertEquals(2, sent.get("gender").getAsInt());
        assertEquals(100, sent.get("area").getAsInt());
    }

    /** J18: an official PoPo (a PoPo rule) is listed with its own card, which opens it. */
    @Test
    public void popoListShowsAnOfficialPopoAndOpensIt() throws Exception {
        send("POST", "m2", "api/v1/popos", "{\"resourcetype\":\"poporule\",\"content\":{\"text\":\"Photo week rules\",\"pics\":[\"" + stub.getBaseUrl() + "files/2\"]}}");
        Activity list = AppHost.start(new Intent(app, PopoListActivity.class));
        awaitText(list, "Photo week rules");
        list.findViewById(R.id.rl_popo_root).performClick();
        Intent detail = AppHost.awaitStarted(list, 3000);
        assertNotNull("the official card opened nothing", detail);
        assertEquals(PoPoDetailActivity.class.getName(), detail.getComponent().getClassName());
        awaitText(AppHost.start(detail), "Photo week rules");
    }

    @Test
    public void sendGiftSendsRosesToTheUserAndMyGoodsShowsTheBalance() throws Exception {
        // Seeds m1 with 5 roses, the balance MyGoods must show.
        send("POST", "m1", "api/v1/gifts", "{\"name\":\"玫瑰\",\"leftnum\":5}");
        Activity goods = AppHost.start(new Intent(app, MyGoodsActivity.class));
        awaitText(goods, "5");

        // The receiver is the uid passed as EXTRA_UID.
        Activity gift = AppHost.start(new Intent(app, SendGiftActivity.class).putExtra(SendGiftActivity.EXTRA_UID, "m2"));
        ((EditText) gift.findViewById(R.id.tv_num)).setText("2");
        ((EditText) gift.findViewById(R.id.et_content)).setText("for you");
        gift.findViewById(R.id.tv_ok).performClick();
        // The gift is sent as a PUT under api/v1/gifts/ with send in the query; receiver, count
        // and message go in the JSON body.
        BackendServer.Received sent = await("PUT", "api/v1/gifts/", "send");
        JsonObject body = sent.body.getAsJsonObject();
        assertEquals("m2", body.get("receiver").getAsString());
        assertEquals(2, body.get("num").getAsInt());
        assertEquals("for you", body.get("content").getAsString());

        Activity rank = AppHost.start(new Intent(app, UserGiftsRankActivity.class) // as m2's homepage opens it
                .putExtra(UserGiftsRankActivity.INTENT_DATA_UID, "m2").putExtra(UserGiftsRankActivity.INTENT_DATA_USER_NAME, "m2"));
        awaitText(rank, "送出");
        // m2's rank page must then count the 2 roses m1 sent.
        assertEquals("2", ((TextView) rank.findViewById(R.id.tv_flowers_num)).getText().toString());
    }

    @Test
    public void myBarrageListsTheMessagesLeftOnMyProfile() throws Exception {
        // m2 leaves a barrage on m1's profile, so m1's list must show it.
        send("POST", "m2", "api/v1/users/m1/bb", "{\"content\":\"Hello from m2\"}");
        Activity a = AppHost.start(new Intent(app, MyBarrageActivity.class).putExtra(MyBarrageActivity.INTENT_DATA_UID, "m1"));
        awaitText(a, "Hello from m2");
    }

    /** J32: with no barrage left for them, the user's barrage list says so and offers a new head photo. */
    @Test
    public void myBarrageWithNoneShowsTheEmptyHint() throws Exception {
        // Nothing is seeded, so the list is empty and the hint and its button must both appear.
        Activity a = AppHost.start(new Intent(app, MyBarrageActivity.class).putExtra(MyBarrageActivity.INTENT_DATA_UID, "m1"));
        awaitText(a, "还没有人给你头像发弹幕哦\n你可以换个亮瞎众人的头像试试~");
        awaitText(a, "换头像");
    }

    /** J32: a barrage written from someone's homepage reaches them, plays there, and a tap on it lists their barrages. */
    @Test
    public void barrageWrittenOnAHomepagePlaysThereAndOpensTheList() throws Exception {
        send("POST", "m2", "api/v1/users", "{\"uid\":\"m2\",\"name\":\"Other\",\"gender\":2}");
        Activity home = AppHost.start(new Intent(app, HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "m2"));
        awaitText(home, "Other");
        home.findViewById(R.id.tv_send_bb).performClick();
        Activity write = AppHost.start(AppHost.awaitStarted(home, 3000));
        // The write form lives in a fragment tagged dialog on the started screen.
        View form = ((FragmentActivity) write).getSupportFragmentManager().findFragmentByTag("dialog").getView();
        ((EditText) form.findViewById(R.id.et_bb_content)).setText("Nice photos");
        form.findViewById(R.id.btn_send).performClick();
        // The barrage is POSTed under m2's bb path with the typed text as content.
        assertEquals("Nice photos", await("POST", "api/v1/users/m2/bb").body.getAsJsonObject().get("content").getAsString());

        Activity again = AppHost.start(new Intent(app, HomepageActivity.class).putExtra(HomepageActivity.INTENT_DATA_UID, "m2"));
        long end = System.currentTimeMillis() + 8000; // the barrage starts 200 ms after the page resumes
        while (!AppHost.visibleTexts(again.getWindow().getDecorView()).contains("Nice photos") && System.currentTimeMillis() < end) {
            // Each pass moves the main looper's clock on by 250 ms, so the barrage's delayed start
            // falls due within a few passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Asserts after the loop, with the usual failure report.
        awaitText(again, "Nice photos");
        ((RecyclerView) again.findViewById(R.id.rv_bb_list)).getChildAt(0).performClick();
        Intent list = AppHost.awaitStarted(again, 3000);
        assertEquals(MyBarrageActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("m2", list.getStringExtra(MyBarrageActivity.INTENT_DATA_UID));
    }

    /** J30: a failed verification shows its reason, and the dialog leads to a new verification. */
    @Test
    public void failedVerificationShowsTheReasonAndLeadsToVerifyAgain() throws Exception {
        Activity a = AppHost.start(new Intent(app, AuthTipsActivity.class));
        // The reason is stored before the broadcast is sent.
        AuthPrefs.setAuthContent(app, "The card photo is unclear"); // as the IM verification notice stores it
        // A local broadcast; the screen must answer it with the no-pass dialog tagged dialog.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("BROADCAST_ACTION_VERTIFY_NO_PASS"));
        AppHost.idle();
        Fragment dialog = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue("no verification dialog: " + dialog, dialog instanceof AuthNoPassDialogFragment);
        assertTrue(AppHost.visibleTexts(dialog.getView()).contains("The card photo is unclear"));
        // The again button must lead on to AuthenticateActivity.
        dialog.getView().findViewById(R.id.auth_pass_btn_again).performClick();
        assertEquals(AuthenticateActivity.class.getName(), AppHost.awaitStarted(a, 3000).getComponent().getClassName());
    }

    /** J30: the notice of a passed verification opens AuthPassActivity, which tells of the pass. */
    @Test
    public void passedVerificationShowsThePass() throws Exception {
        // The title is stored before the screen starts, and the dialog must show it.
        AuthPrefs.setAuthTitle(app, "Verified"); // as the IM verification notice stores it
        FragmentActivity a = (FragmentActivity) AppHost.start(new Intent(app, AuthPassActivity.class));
        // No idling is needed: the dialog is present as soon as the screen has started.
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue("no pass dialog: " + dialog, dialog instanceof AuthPassDialogFragment);
        assertTrue(AppHost.visibleTexts(dialog.getView()).contains("Verified"));
    }

    /** J42: About (from the settings) opens the licence, which loads its page from the assets. */
    @Test
    public void aboutOpensTheLicencePage() throws Exception {
        Activity about = AppHost.start(new Intent(app, AboutActivity.class));
        about.findViewById(R.id.tv_about_agreement).performClick();
        Activity licence = AppHost.start(shadowOf(about).getNextStartedActivity());
        // The licence screen is taken from the recorded intent, and its WebView's last load is
        // read.
        String url = shadowOf((WebView) licence.findViewById(R.id.wb_license_detail)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        // Opening and closing the named asset throws, failing the test, if the URL points at no
        // asset.
        app.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    /** J30: with no position to check, the location check's dialog leads to the feedback chat. */
    @Test
    public void failedLocationCheckLeadsToTheFeedbackChat() throws Exception {
        // No location is simulated or granted, so the check has no position.
        FragmentActivity a = (FragmentActivity) AppHost.start(new Intent(app, MapAuthActivity.class)); // no position known
        AppHost.idle();
        // After one idle the fragment tagged map_auth_fail is shown; its report link is tapped.
        a.getSupportFragmentManager().findFragmentByTag("map_auth_fail").getView().findViewById(R.id.tv_report).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must be with the XIAO_LAI_UID peer and must name MapAuthActivity as where it
        // came from.
        assertEquals(SettingActivity.XIAO_LAI_UID, chat.getStringExtra(ChatActivity.EXTRA_CONVERSATION_PEER));
        assertEquals(MapAuthActivity.class.getName(), chat.getStringExtra(ChatActivity.EXTRA_FROM_ACTIVITY));
    }

    /** J30: the location check sends the fix's position, then the home opens. */
    @Test
    public void locationCheckSendsThePosition() throws Exception {
        // The permission is granted and a network fix simulated before the screen opens, so a
        // position is known from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.93);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity a = AppHost.start(new Intent(app, MapAuthActivity.class));
        // The position goes as the JSON body of a PUT to api/v1/users with lbs_auth in the query.
        JsonObject sent = await("PUT", "api/v1/users", "lbs_auth").body.getAsJsonObject();
        assertEquals(22.54, sent.get("lat").getAsDouble(), 1e-4);
        assertEquals(113.93, sent.get("lng").getAsDouble(), 1e-4);
        // After the send, the home screen IndexActivity is started.
        assertEquals(IndexActivity.class.getName(), AppHost.awaitStarted(a, 3000).getComponent().getClassName());
    }

    /** J33, J43: a new red packet's dialog opens its page, whose bar shares it with the given title. */
    @Test
    public void newRedPacketBroadcastShowsTheDialogAndItsRulesPage() throws Exception {
        Activity a = AppHost.start(new Intent(app, AuthTipsActivity.class));
        RedPackageDialogFragment.Params params = new RedPackageDialogFragment.Params();
        params.myAmount = 3;
        params.peerAmount = 5;
        params.peerHeadUrl = "m2";
        params.status = 2;
        // The parameters travel as the params extra of a local broadcast, which the open screen
        // must answer with the dialog.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("BROADCAST_ACTION_NEW_REDPACKET").putExtra("params", params));
        AppHost.idle();
        Fragment dialog = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue("no red packet dialog: " + dialog, dialog instanceof RedPackageDialogFragment);
        // The total shown is myAmount plus peerAmount: 3 + 5 = 8.
        assertEquals("8", ((TextView) dialog.getView().findViewById(R.id.tv_total)).getText().toString());
        dialog.getView().findViewById(R.id.tv_rules).performClick();
        Intent web = AppHost.awaitStarted(a, 3000);
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Activity page = AppHost.start(web);
        WebView view = page.findViewById(R.id.web_view);
        // The rules page must be the one whose URL ends in qb-img.html.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().endsWith("qb-img.html"));
        TextView share = page.findViewById(R.id.action_share); // the page's bar offers its share
        assertEquals("分享", share.getText().toString());
        share.performClick();
        // The share sheet is the latest dialog, and its choices must carry their labels.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("QQ好友")); // the sheet's choices are labelled
        // The property is set only around the QQ tap and cleared in finally, so it cannot carry
        // into later tests.
        System.setProperty("qq.login.openid", "qq-amy");
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_friends).performClick();
            AppHost.idle();
        } finally {
            System.clearProperty("qq.login.openid");
        }
        // The last share recorded by Tencent.getShares must carry the red packet's title.
        List<Bundle> shares = Tencent.getShares();
        assertEquals("两人合力才能打开的神秘红包，让新年情意加倍~", shares.get(shares.size() - 1).getString("title"));
    }

    @Test
    public void legacyWebPageLoadsItsUrl() throws Exception {
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        // The launch helper only records an intent from the host; the page is started from it
        // below.
        com.tencent.PmdCampus.view.common.activity.WebActivity.lanuchWeb(host, stub.getBaseUrl() + "help.html", "Help", false);
        Intent next = AppHost.awaitStarted(host, 3000);
        Activity page = AppHost.start(next);
        WebView view = page.findViewById(R.id.common_web_activity_wv_content);
        assertEquals(stub.getBaseUrl() + "help.html", shadowOf(view).getLastLoadedUrl());
        // Once loaded, the page and its back button are shown and the retry pane is hidden.
        assertTrue(view.isShown() && page.findViewById(R.id.activity_actionbar_left).isShown() && !page.findViewById(R.id.common_load_page_ll_failed).isShown());
        assertFalse("a tapped link is not followed", shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, stub.getBaseUrl() + "faq.html"));
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "", stub.getBaseUrl() + "help.html"); // a failed load turns to the retry page
        // After the error, the retry pane is shown and the WebView is hidden.
        assertTrue(page.findViewById(R.id.common_load_page_ll_failed).isShown() && !view.isShown());
    }

    /** J43: the web page, handed a new intent while it is open, shows the new intent's URL. */
    @Test
    public void legacyWebPageGivenANewIntentLoadsItsUrl() throws Exception {
        Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
        com.tencent.PmdCampus.view.common.activity.WebActivity.lanuchWeb(host, stub.getBaseUrl() + "help.html", "Help", false);
        // Built through an ActivityController, so a new intent can be delivered to this same
        // running instance.
        ActivityController<com.tencent.PmdCampus.view.common.activity.WebActivity> page = Robolectric.buildActivity(
                com.tencent.PmdCampus.view.common.activity.WebActivity.class, AppHost.awaitStarted(host, 3000)).setup();
        com.tencent.PmdCampus.view.common.activity.WebActivity.lanuchWeb(host, stub.getBaseUrl() + "faq.html", "FAQ", false);
        // The second launch's recorded intent goes to the open page through newIntent, and the
        // page must load faq.html.
        page.newIntent(AppHost.awaitStarted(host, 3000));
        WebView view = page.get().findViewById(R.id.common_web_activity_wv_content);
        assertEquals(stub.getBaseUrl() + "faq.html", shadowOf(view).getLastLoadedUrl());
    }

    /** J43: after a sign-out while the web page is open, a later return to it keeps the page the user went on to. */
    @Test
    public void legacyWebPageIsNotReloadedOnEachReturnAfterASignOut() throws Exception {
        com.tencent.PmdCampus.module.user.dataobject.User wx = new com.tencent.PmdCampus.module.user.dataobject.User();
        wx.setUid("wxamy");
        wx.setEncodeUid("enc-wxamy");
        wx.setType(2);
        // A WeChat user of type 2 with an encoded uid is saved in the session, as its login would
        // store it.
        com.tencent.PmdCampus.module.user.UserSession.getInstance(app).saveUser(app, wx); // a registered WeChat user, as its login stores it
        // Marks the user as registered, so the page starts as a signed-in user's.
        com.tencent.PmdCampus.module.base.location.AppPrefs.setUserNotRegistered(app, false);
        try {
            Activity host = AppHost.start(new Intent(app, AuthTipsActivity.class));
            com.tencent.PmdCampus.view.common.activity.WebActivity.lanuchWeb(host, stub.getBaseUrl() + "help.html", "Help", false);
            ActivityController<com.tencent.PmdCampus.view.common.activity.WebActivity> page = Robolectric.buildActivity(
                    com.tencent.PmdCampus.view.common.activity.WebActivity.class, AppHost.awaitStarted(host, 3000)).setup();
            WebView view = page.get().findViewById(R.id.common_web_activity_wv_content);
            page.pause();
            com.tencent.PmdCampus.module.user.UserSession.getInstance(app).clear(app); // signed out elsewhere
            // The pause, the sign-out and then the resume mean the page must reload help.html once
            // for the guest.
            page.resume();
            assertEquals(stub.getBaseUrl() + "help.html", shadowOf(view).getLastLoadedUrl()); // reloaded for the guest
            view.loadUrl(stub.getBaseUrl() + "faq.html"); // the user goes on to another page
            // A second pause and resume with no sign-out between must leave faq.html as the last
            // load, so the reload happens once and not on every resume.
            page.pause().resume();
            assertEquals(stub.getBaseUrl() + "faq.html", shadowOf(view).getLastLoadedUrl());
        } finally {
            // The session is cleared in finally, so the saved WeChat user cannot outlast the test.
            com.tencent.PmdCampus.module.user.UserSession.getInstance(app).clear(app);
        }
    }

    /** L11: the hot-fix check asks for its patch description over TLS only (the stand-in serves the CDN over plain HTTP alone). */
    @Test
    public void hotfixDescriptionIsNotFetchedInCleartext() throws Exception {
        try {
            // With no URL given, any IOException from the check is ignored; only the requests it
            // made matter.
            new HotfixManager(app).checkForUpdate(null);
        } catch (IOException expected) {
        }
        // Fails if a GET for the patch under images/campus/dex reached the server. The message
        // lists every request it received.
        assertNull(String.valueOf(stub.received()), stub.lastReceived("GET", "images/campus/dex"));
    }

    /** L11: a patch whose download failed is asked for again on the next check, not reported as up to date. */
    @Test
    public void hotfixPatchThatFailedToDownloadIsFetchedAgain() throws Exception {
        // Publishes a description naming p.jar. p.jar itself is never published, so its download
        // must fail.
        HttpURLConnection c = (HttpURLConnection) new URL("http://files.example/hotfix/desc.json").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"url\":\"http://files.example/hotfix/p.jar\",\"md5\":\"x\",\"version\":1}".getBytes(StandardCharsets.UTF_8));
        }
        // The 200 confirms the description is published before the checks run.
        assertEquals(200, c.getResponseCode());
        // Two checks in a row: the second would succeed if the first check's failed download were
        // taken as done.
        for (int i = 0; i < 2; i++) {
            try {
                new HotfixManager(app).checkForUpdate("http://files.example/hotfix/desc.json");
                fail("check " + (i + 1) + " succeeded without the patch");
            } catch (IOException expected) { // p.jar is not published
            }
        }
    }

    /** A tall screen: the placeholder rows of the team list are tall. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void teamsDiscoverAndSearchFindTheTeam() throws Exception {
        // Seeds, as m2, the team that discovery must list.
        send("POST", "m2", "api/v1/teams", "{\"name\":\"Chess Club\",\"introduction\":\"We play chess\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        Activity discover = AppHost.start(new Intent(app, RecommendTeamsActivityV2.class));

        awaitText(discover, "Chess Club");

        discover.findViewById(R.id.rv_search_box).performClick();
        Intent next = AppHost.awaitStarted(discover, 3000);
        assertEquals(SearchTeamActivity.class.getName(), next.getComponent().getClassName());
        Activity search = AppHost.start(next);
        EditText keyword = search.findViewById(R.id.et_nick);
        keyword.setText("Chess");
        // Search fires on the key-up of Enter, and only ACTION_UP is sent.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The search goes as a GET of api/v1/teams with search in its query and the keyword in
        // key.
        assertEquals("Chess", await("GET", "api/v1/teams", "search").params.get("key").get(0));
        awaitText(search, "Chess Club");
    }

    /** A team's popularity page, opened as the team lists open it, shows the team's rank. */
    @Test
    public void popularityPageShowsTheRank() throws Exception {
        send("POST", "m1", "api/v1/teams", "{\"teamid\":\"t9\",\"name\":\"Chess Club\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        // The popularity detail is seeded by a POST whose query names it; the page must read rank
        // 5 from it.
        send("POST", "m1", "api/v1/teams/t9?get_popularity_detail", "{\"rank\":5,\"popularity\":120,\"beatpercent\":80,\"descurls\":[]}");
        Team team = new Team();
        team.setTeamid("t9");
        team.setName("Chess Club");
        team.setType(300);
        // The team travels under this literal extra key, as the team lists pass it.
        Activity page = AppHost.start(new Intent(app, PopularityDetailActivity.class).putExtra("com.tencent.campusx.extras.EXTRA_TEAM", team));
        TextView rank = page.findViewById(R.id.tv_rank);
        long end = System.currentTimeMillis() + 8000;
        while (!rank.isShown() && System.currentTimeMillis() < end) AppHost.idle();
        assertTrue(rank.isShown());
        // Runs of whitespace collapse to one space, so line breaks or padding in the view's text
        // do not affect the match.
        assertEquals("热力值排名 5", rank.getText().toString().replaceAll("\\s+", " "));
    }

    /** The team's member page, refreshed after its only member was removed, no longer lists them. */
    @Test
    public void memberPageRefreshDropsARemovedMember() throws Exception {
        send("POST", "m2", "api/v1/users", "{\"uid\":\"m2\",\"name\":\"Other\",\"gender\":2}");
        send("POST", "m1", "api/v1/teams", "{\"teamid\":\"t9\",\"name\":\"Chess Club\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        // m1, the maker, passes m2 into the team, so the member list holds one row.
        send("PUT", "m1", "api/v1/teams/t9?pass=m2", "{}");
        Activity page = AppHost.start(new Intent(app, TeamManagementActivity.class).putExtra("com.tencent.campusx.extras.EXTRA_TEAM_ID", "t9"));
        RecyclerView members = page.findViewById(R.id.rv_list2);
        // Waits for an adapter with at least one row; before the first load the adapter can still
        // be null.
        for (long end = System.currentTimeMillis() + 8000; (members.getAdapter() == null || members.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end; ) AppHost.idle();
        assertEquals(1, members.getAdapter().getItemCount());

        send("PUT", "m1", "api/v1/teams/t9?remove_member=m2", "{}");
        ((MySwipeToLoadLayout) page.findViewById(R.id.srl_root)).setRefreshing(true);
        // After the removal on the server, the refresh must empty the list within 4 s.
        for (long end = System.currentTimeMillis() + 4000; members.getAdapter().getItemCount() > 0 && System.currentTimeMillis() < end; ) AppHost.idle();
        assertEquals(0, members.getAdapter().getItemCount());
    }

    /** J35: the team page, opened as the team lists open it, loads the team's feed; its head leads to the profile, where joining sends the request and says so; once approved, the profile offers to leave; a member gets no 删除 on another's post, the maker deletes a member's through the team. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void teamHomeListsTheFeedAndJoinSendsTheRequest() throws Exception {
        send("POST", "m2", "api/v1/users", "{\"uid\":\"m2\",\"name\":\"Other\",\"gender\":2}");
        send("POST", "m2", "api/v1/teams", "{\"teamid\":\"t7\",\"name\":\"Chess Club\",\"introduction\":\"We play chess\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        // Two posts by m2, the team's maker, so the feed has two rows to show.
        send("POST", "m2", "api/v1/teams/t7/tweets", "{\"content\":{\"text\":\"Opening night\"}}");
        send("POST", "m2", "api/v1/teams/t7/tweets", "{\"content\":{\"text\":\"Second round\"}}");
        Activity home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "t7"));
        // The feed must come from the team's own tweets path before its texts are checked.
        await("GET", "api/v1/teams/t7/tweets");
        awaitText(home, "Opening night");
        awaitText(home, "Second round");

        home.findViewById(R.id.img_header).performClick();
        Intent next = AppHost.awaitStarted(home, 3000);
        assertEquals(TeamProfileActivity.class.getName(), next.getComponent().getClassName());
        Activity profile = AppHost.start(next);
        profile.findViewById(R.id.tv_join).performClick();
        Intent join = AppHost.awaitStarted(profile, 3000);
        assertEquals(JoinTeamActivity.class.getName(), join.getComponent().getClassName());
        Activity request = AppHost.start(join);
        ((EditText) request.findViewById(R.id.et_request)).setText("Let me in");
        shadowOf(request).clickMenuItem(R.id.menu_send);
        // Joining is a PUT on the team with applyjoin in its query.
        await("PUT", "api/v1/teams/t7", "applyjoin");
        for (long end = System.currentTimeMillis() + 8000; !request.isFinishing() && System.currentTimeMillis() < end; ) AppHost.idle();
        assertTrue(request.isFinishing()); // the request is sent and waits for approval
        // The request screen closes and tells the user it is waiting for approval.
        assertEquals("已发送申请，静候审核吧", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // m2 approves m1 with pass, so m1's next look at the profile must offer to leave.
        send("PUT", "m2", "api/v1/teams/t7?pass=m1", "{}");
        home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "t7"));
        awaitText(home, "Chess Club");
        home.findViewById(R.id.img_header).performClick();
        awaitText(AppHost.start(AppHost.awaitStarted(home, 3000)), "退出社团");

        // A member is offered no 删除 on another's post; the maker deletes a member's post, through the team's path.
        send("POST", "m1", "api/v1/teams/t7/tweets", "{\"content\":{\"text\":\"My move\"}}");
        home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "t7"));
        awaitText(home, "My move");
        // Opening night is m2's post; m1, now a plain member, must get no visible more button on
        // it.
        assertFalse(moreOf(home, "Opening night").isShown()); // the team feed shows a member no more (删除) on another's post
        // The team's maker is m2. Signed in as m2, the more button on m1's post must lead to a
        // delete.
        signIn("m2", "Other");
        home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "t7"));
        awaitText(home, "My move");
        moreOf(home, "My move").performClick();
        // Picks the entry in the sheet, then confirms in the fragment tagged Dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_header).performClick();
        AppHost.idle();
        ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.tv_ok).performClick();
        // The deleted tweet's id is the last path segment of the DELETE.
        String id = await("DELETE", "api/v1/teams/t7/tweets").path.replaceAll(".*/", "");
        for (long end = System.currentTimeMillis() + 8000; AppHost.visibleTexts(home.getWindow().getDecorView()).contains("My move") && System.currentTimeMillis() < end; ) AppHost.idle();
        assertFalse(AppHost.visibleTexts(home.getWindow().getDecorView()).contains("My move"));
        // Asking the server for that tweet afterwards must give 404, so it is gone and not only
        // hidden.
        assertEquals(404, ((HttpURLConnection) new URL(stub.getBaseUrl() + "api/v1/teams/t7/tweets/" + id).openConnection()).getResponseCode());
    }

    /** The more button of the team feed's row that shows the text. */
    private View moreOf(Activity a, String text) {
        RecyclerView feed = a.findViewById(R.id.xrv_team_dynamic);
        // Only rows laid out as children are searched, so the row must be on screen. The tests
        // using this helper run on a tall h1600dp screen.
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (AppHost.visibleTexts(feed.getChildAt(i)).contains(text)) return feed.getChildAt(i).findViewById(R.id.img_more);
        }
        throw new AssertionError(text + " not in the feed");
    }

    /** A team's album, reloaded after the maker deletes a picture post, hands the browser only the post left. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void teamAlbumAfterADeleteBrowsesOnlyThePostLeft() throws Exception {
        send("POST", "m1", "api/v1/teams", "{\"teamid\":\"t7\",\"name\":\"Chess Club\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        // Two picture posts by m1, the maker, each with its own file on the server.
        send("POST", "m1", "api/v1/teams/t7/tweets", "{\"content\":{\"text\":\"Opening night\",\"pics\":[\"" + stub.getBaseUrl() + "files/1\"]}}");
        send("POST", "m1", "api/v1/teams/t7/tweets", "{\"content\":{\"text\":\"Second round\",\"pics\":[\"" + stub.getBaseUrl() + "files/2\"]}}");
        Activity home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "t7"));
        awaitText(home, "Second round");
        ViewPager pages = home.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        RecyclerView album = home.findViewById(R.id.xrv_team_album);
        // Before the delete, the album tab is opened and the test waits for a holder at position
        // 2, the third item.
        for (long end = System.currentTimeMillis() + 8000; album.findViewHolderForAdapterPosition(2) == null && System.currentTimeMillis() < end; ) AppHost.idle();

        pages.setCurrentItem(0);
        moreOf(home, "Second round").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_header).performClick();
        AppHost.idle();
        ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.tv_ok).performClick();
        await("DELETE", "api/v1/teams/t7/tweets");
        pages.setCurrentItem(1);
        // After the delete, the album is shown again and the test waits until position 2 has no
        // holder, one item fewer. The item at position 1 is then opened.
        for (long end = System.currentTimeMillis() + 8000; album.findViewHolderForAdapterPosition(2) != null && System.currentTimeMillis() < end; ) AppHost.idle();
        album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_album_item_root).performClick();
        Intent browse = AppHost.awaitStarted(home, 3000);
        // The browser must be handed a tweet list of the single post left.
        assertEquals(1, browse.getParcelableArrayListExtra("intent_data_tweet_list").size());
    }

    /** J36: a manager adds a big event from the team page; it reaches the backend. */
    @Test
    public void createTeamEventPostsTheBigEvent() throws Exception {
        send("POST", "m1", "api/v1/teams", "{\"teamid\":\"t8\",\"name\":\"Chess Club\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        Activity home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "t8"));
        awaitText(home, "Chess Club");
        // The create-event entry is a menu item on the team page.
        shadowOf(home).clickMenuItem(R.id.menu_create_event);
        Intent create = AppHost.awaitStarted(home, 3000);
        assertEquals(CreateTeamEventActivity.class.getName(), create.getComponent().getClassName());
        Activity a = AppHost.start(create);
        ((EditText) a.findViewById(R.id.et_event_name)).setText("Founded");
        a.findViewById(R.id.rl_event_date).performClick();
        // The date dialog's complete button takes the date it shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete).performClick();
        a.findViewById(R.id.rl_event_detail).performClick();
        Intent detail = AppHost.awaitStarted(a, 3000);
        ArrayList<Content> contents = new ArrayList<>();
        Content text = new Content();
        text.setText("The first meeting");
        contents.add(text);
        // The detail editor's result is given by hand as one text Content under
        // key_result_rich_content.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key_result_rich_content", contents));
        a.findViewById(R.id.rl_event_type_activity).performClick();
        a.findViewById(R.id.tv_next).performClick();
        // The event is POSTed to the team's bigevents path, with the typed name as topic.
        BackendServer.Received sent = await("POST", "api/v1/teams/t8/bigevents");
        assertEquals("Founded", sent.body.getAsJsonObject().get("topic").getAsString());
    }

    @Test
    public void inviteCodeShowsMyCodeAndSharesIt() throws Exception {
        // Seeds m1's invite code, which the screen must show.
        send("POST", "m1", "api/v1/invites", "{\"inviteid\":\"CODE42\",\"count\":1}");
        Activity a = AppHost.start(new Intent(app, InviteCodeActivity.class));
        awaitText(a, "CODE42");
        a.findViewById(R.id.tv_invite).performClick();
        Intent share = AppHost.awaitStarted(a, 3000);
        assertEquals(SocialShareActivity.class.getName(), share.getComponent().getClassName());
        // The code must travel in the share screen's extras.
        assertTrue(String.valueOf(share.getExtras()), String.valueOf(share.getExtras()).contains("CODE42"));

        // To WeChat: the thumb the share names, as published on its file host, is fetched and the page sent.
        HttpURLConnection logo = (HttpURLConnection) new URL("http://files.example/logo/logo_v2.png").openConnection();
        logo.setRequestMethod("PUT");
        logo.setDoOutput(true);
        logo.setRequestProperty("Content-Type", "image/png");
        // An 8×8 PNG is put at the logo URL, so the thumb fetch finds a real image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, logo.getOutputStream());
        assertEquals(200, logo.getResponseCode());
        // The property is cleared after the wait, before the assertions run.
        System.setProperty("wechat.installed", "true");
        Activity social = AppHost.start(share);
        // The sent-message count is taken before the tap, so the wait looks for at least one new
        // message.
        int sent = WXAPIFactory.getSentMessages().size();
        social.findViewById(R.id.ll_wx_share).performClick();
        long end = System.currentTimeMillis() + 8000;
        while (WXAPIFactory.getSentMessages().size() == sent && System.currentTimeMillis() < end) AppHost.idle();
        System.clearProperty("wechat.installed");
        assertTrue(WXAPIFactory.getSentMessages().size() > sent);
        // The thumb must have been fetched from the server.
        assertNotNull(stub.lastReceived("GET", "logo/logo_v2.png"));
    }

    @Test
    public void bindMobileAsksForACodeAndBindsTheNumber() throws Exception {
        Activity a = AppHost.start(new Intent(app, BindMobileActivity.class));
        ((EditText) a.findViewById(R.id.et_number)).setText("13800000000");
        a.findViewById(R.id.tv_go_verification_code).performClick();
        // The code request is a GET of api/v1/contacts with get_code in the query and the number
        // in mobile.
        assertEquals("13800000000", await("GET", "api/v1/contacts", "get_code").params.get("mobile").get(0));
        ((EditText) a.findViewById(R.id.et_verification_code)).setText("1234");
        a.findViewById(R.id.tv_post).performClick();
        // Binding POSTs the number and the typed code with bind in the query.
        JsonObject body = await("POST", "api/v1/contacts", "bind").body.getAsJsonObject();
        assertEquals("13800000000", body.get("mobile").getAsString());
        assertEquals("1234", body.get("code").getAsString());
        AppHost.idle();
        // After binding, the application's current user must carry the new number.
        assertEquals("13800000000", CampusApplication.getInstance().getCurrentUser().getMobile());
    }

    @Test
    public void reportSendsTheChosenReasonAndShieldListShowsShieldedUsers() throws Exception {
        send("POST", "m2", "api/v1/users", "{\"uid\":\"m2\",\"name\":\"Other\",\"gender\":2}");
        Activity report = AppHost.start(new Intent(app, ReportActivity.class)
                .putExtra(ReportActivity.INTENT_DATA_RESOURCETYPE, "user").putExtra(ReportActivity.INTENT_DATA_RESOURCEID, "m2"));
        // Reason row 3 corresponds to entry 3 of R.array.report_type, the text that must be sent
        // as reportreason.
        report.findViewById(R.id.report_rl_3).performClick();
        report.findViewById(R.id.btn_commit).performClick();
        JsonObject body = await("POST", "api/v1/reports").body.getAsJsonObject();
        assertEquals("m2", body.get("resourceid").getAsString());
        assertEquals(app.getResources().getStringArray(R.array.report_type)[3], body.get("reportreason").getAsString());

        // m1 shields all of m2's content on the server, so the shield list must show m2's name.
        send("PUT", "m1", "api/v1/ugcs?shield_all", "{\"creater\":\"m2\"}");
        Activity shields = AppHost.start(new Intent(app, MyShieldListActivity.class));
        awaitText(shields, "Other");
    }

    @Test
    public void stickersOfTheSignedInUserAreFetchedForTheFacePanel() throws Exception {
        signIn("m3", "Sticker fan"); // init reloads when the signed-in user changed
        send("POST", "m3", "api/v1/face", "{\"url\":\"" + stub.getBaseUrl() + "files/9\",\"pkgid\":0}");
        // The sticker is seeded before init, so the load init starts finds it.
        FaceCacheManager.getInstance().init();
        await("GET", "api/v1/m3/face");
        long end = System.currentTimeMillis() + 5000;
        // The request arriving is not enough: the test waits until the fetched faces are stored.
        while (FaceCacheManager.getInstance().getCustomFaces() == null && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        assertEquals(stub.getBaseUrl() + "files/9", FaceCacheManager.getInstance().getCustomFaces().get(0).getUrl());
    }

    @Test
    public void authTipsLeadsToTheAuthExplanation() throws Exception {
        Activity tips = AppHost.start(new Intent(app, AuthTipsActivity.class));
        tips.findViewById(R.id.rl_go_to_auth_tips).performClick();
        assertEquals(AuthExplainActivity.class.getName(), AppHost.awaitStarted(tips, 3000).getComponent().getClassName());
        // The tips screen closes itself as it opens the explanation.
        assertTrue(tips.isFinishing());
    }

    /** The log bundle itself can't be made here: it copies logcat's file and uploads to COS. */
    @Test
    public void sendLogServiceFetchesTheUploadSignature() throws Exception {
        // The service is built and its intent handled directly, with ACTION_SEND_LOG.
        Robolectric.buildIntentService(SendLogService.class, new Intent(app, SendLogService.class).setAction(SendLogService.ACTION_SEND_LOG))
                .create().handleIntent();
        // The signature must be requested as m1, the user signed in during setUp.
        assertEquals("m1", await("GET", "private/qcloud/cos_sig").user);
    }
}
