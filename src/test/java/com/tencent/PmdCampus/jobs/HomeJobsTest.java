/*
 * Drives the app's sign-in, home screen, Find and Me tabs and settings end to end under
 * Robolectric, against a local HTTP backend that each test starts on the app's configured port.
 * Tests seed that backend with JSON posts as a given user, store or perform a login, then start
 * the launcher and follow each started intent by hand, because Robolectric does not chain
 * activities itself. The shared helpers run in this order: signIn before startHome, and startHome
 * before selectTab and awaitText. Login prefs and system properties are static, so setUp and
 * tearDown reset them around every test.
 */
package com.tencent.PmdCampus.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.NotifyPrefs;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.FindSchoolmateActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.LoginActivity;
import com.tencent.PmdCampus.view.MsgSettingActivity;
import com.tencent.PmdCampus.view.MyBarrageActivity;
import com.tencent.PmdCampus.view.MyFriendsActivity;
import com.tencent.PmdCampus.view.SettingActivity;
import com.tencent.PmdCampus.view.SplashActivity;
import com.tencent.PmdCampus.view.fragment.ConversationsFragmentV2;
import com.tencent.PmdCampus.view.fragment.FindFragment;
import com.tencent.PmdCampus.view.fragment.IndexMeetfragment;
import com.tencent.PmdCampus.view.fragment.MyFragment;
import com.tencent.PmdCampus.view.fragment.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, the home screen with its tabs, the Find and Me tabs, and the settings reached from Me. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The Robolectric application, used for string resources and as the context for the prefs.
     */
    private Context app;
    /**
     * A fresh backend per test; tearDown stops it, so seeded data never carries over.
     */
    private BackendServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own http_url, so the app's requests land on this backend;
        // that URL must carry an explicit port, since URI.getPort gives -1 otherwise.
        stub = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        UserPrefs.clearUserInfo(app); // the prefs keep the last login in statics across tests
    }

    @After
    public void tearDown() {
        stub.stop();
        // Cleared again on the way out as well, so a later test class starts with no login either.
        UserPrefs.clearUserInfo(app);
        // These properties feed the QQ and WeChat sign-ins in the tests below; left set, they
        // would change how later tests sign in.
        System.clearProperty("qq.login.openid");
        System.clearProperty("wechat.auth.code");
        System.clearProperty("wechat.installed");
    }

    private void post(String asUser, String path, String json) throws Exception {
        // The base URL is joined directly to paths written without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The x-user header names the user the seed is posted for; some seeds are per user, such
        // as the Find tips.
        c.setRequestProperty("x-user", asUser);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // A seed the backend refuses fails the test here, not later as missing text on screen.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private void postUser(String uid, String name) throws Exception {
        // The JSON is built by concatenation, so uid and name must not hold quotes or backslashes.
        post(uid, "api/v1/users", "{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\",\"gender\":2}");
    }

    /** A stored login, as the login screen keeps it. */
    private void signIn(String uid, String name) throws Exception {
        // The backend needs the user too, since the home and Me screens fetch it by uid.
        postUser(uid, name);
        LocalUserInfo info = new LocalUserInfo();
        info.setUid(uid);
        info.setAccesstoken("at-" + uid);
        // Login type "2" is what the WeChat sign-in stores (see the WeChat test), while QQ stores
        // "1".
        info.setLoginType("2");
        UserPrefs.setLocalUserInfo(app, info);
        User user = new User();
        user.setUid(uid);
        // Both the application's in-memory user and the stored prefs are set, so code that reads
        // either one sees the login.
        CampusApplication.getInstance().setUser(user);
        UserPrefs.setUserInfo(app, user);
    }

    /** The launcher with a stored login: the splash routes to the home screen, which opens. */
    private IndexActivity startHome() throws Exception {
        Activity splash = AppHost.startLauncher();
        // Waits up to 5 s for the splash to start its next screen; a null result means it started
        // nothing in time.
        Intent next = AppHost.awaitStarted(splash, 5000);
        assertNotNull("the splash routed nowhere", next);
        // Without signIn first, the splash would route to LoginActivity and this check would fail.
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        // The splash's intent is started explicitly; Robolectric only records it.
        return (IndexActivity) AppHost.start(next);
    }

    private <T extends Fragment> T selectTab(IndexActivity index, int position, Class<T> type) {
        ((TabLayout) index.findViewById(R.id.tab)).getTabAt(position).select();
        // Runs pending main-thread work so the pager attaches and shows the selected page.
        AppHost.idle();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Several pages may be created at once, so being present is not enough; the
                // visible hint shows which page is on screen.
                assertTrue(type.getSimpleName() + " is not the page shown", f.getUserVisibleHint());
                return type.cast(f);
            }
        }
        // The message lists the fragments that exist, to show what was loaded instead.
        throw new AssertionError("no " + type.getSimpleName() + " in " + index.getSupportFragmentManager().getFragments());
    }

    private static void awaitText(View root, String text) {
        long end = System.currentTimeMillis() + 5000;
        // Polls while idling the main looper, because backend answers come back asynchronously; it
        // stops at the text or after 5 s.
        while (!AppHost.visibleTexts(root).contains(text) && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // The check is repeated so that a timeout fails with every visible text in the message.
        assertTrue(text + " not in " + AppHost.visibleTexts(root), AppHost.visibleTexts(root).contains(text));
    }

    /** J03: QQ sign-in from the login screen the splash opened; the login is kept and the splash goes home. */
    @Test
    public void qqLoginIsStoredAndTheSplashGoesHome() throws Exception {
        postUser("qq-olga", "Olga");
        // The QQ sign-in takes this openid as the account, and the asserted uid below comes from
        // it.
        System.setProperty("qq.login.openid", "qq-olga");
        Activity splash = AppHost.startLauncher();
        Intent toLogin = AppHost.awaitStarted(splash, 5000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = AppHost.start(toLogin);
        // Checks that the login screen offers the QQ button by its label before the click.
        assertTrue(AppHost.visibleTexts(login.getWindow().getDecorView()).contains(app.getString(R.string.legacy_login_qq)));

        login.findViewById(R.id.iv_qq_login).performClick();
        AppHost.idle();

        // On success the login screen finishes with RESULT_OK instead of starting home itself; the
        // splash does that.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LocalUserInfo stored = UserPrefs.getLocalUserInfo(app);
        assertEquals("qq-olga", stored.getUid());
        assertEquals("1", stored.getLoginType());
        // The result is delivered by hand, as Robolectric does not return it to the splash; only
        // then does the splash route onward.
        shadowOf(splash).receiveResult(toLogin, Activity.RESULT_OK, null);
        Intent home = AppHost.awaitStarted(splash, 5000);
        assertNotNull("the splash did not route on after the login", home);
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // After the login, the splash fetches the signed-in user from the backend.
        assertNotNull(stub.lastReceived("GET", "api/v1/users/qq-olga"));
    }

    /** J03: WeChat sign-in: the auth code comes back through WXEntryActivity and is exchanged at the backend. */
    @Test
    public void wechatLoginExchangesTheCodeAndIsStored() throws Exception {
        postUser("wx-pia", "Pia");
        // The auth code that WeChat's answer carries; the code is named after the user so that the
        // exchange resolves to wx-pia.
        System.setProperty("wechat.auth.code", "wx-pia");
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_wx_login).getVisibility());

        answerWechat(login);
        // The code exchange is asynchronous, so the test idles until the login screen finishes or
        // 5 s pass.
        long end = System.currentTimeMillis() + 5000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.idle();
        }

        // The code from the answer is the one sent to the token exchange, as the first code query
        // parameter.
        assertEquals("wx-pia", stub.lastReceived("GET", "open/weixin/access_token").params.get("code").get(0));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LocalUserInfo stored = UserPrefs.getLocalUserInfo(app);
        assertEquals("wx-pia", stored.getUid());
        // The stored token follows the "at-" + uid pattern that signIn also uses.
        assertEquals("at-wx-pia", stored.getAccesstoken());
        assertEquals("2", stored.getLoginType());
    }

    /** J03: a cancelled WeChat sign-in leaves the login screen open with a toast and stores nothing. */
    @Test
    public void cancelledWechatLoginStoresNothing() throws Exception {
        // Only the installed flag is set and no auth code, which this test expects to end as a
        // cancelled sign-in.
        System.setProperty("wechat.installed", "true");
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));

        answerWechat(login);
        AppHost.idle();

        assertEquals(app.getString(R.string.campus_login_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Nothing was sent for the token exchange, so the cancel was handled in the app.
        assertNull(stub.lastReceived("GET", "open/weixin/access_token"));
        // isEmpty covers both a null and an empty uid, and either means no login was kept.
        assertTrue(TextUtils.isEmpty(UserPrefs.getLocalUserInfo(app).getUid()));
    }

    /** The WeChat button opens WXEntryActivity, whose request WeChat answers by starting it again. */
    private void answerWechat(Activity login) throws Exception {
        login.findViewById(R.id.iv_wx_login).performClick();
        // The first started intent is WXEntryActivity; starting it sends the request to WeChat.
        AppHost.start(shadowOf(login).getNextStartedActivity());
        // WeChat's answer is started from the application, not from the login screen, so it is
        // read from the application's shadow.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("WeChat did not answer", answer);
        AppHost.start(answer);
    }

    /** J05: with a stored login the launcher reaches the home screen, whose five tabs hold their screens. */
    @Test
    public void homeScreenHasItsFiveTabs() throws Exception {
        signIn("hana", "Hana");
        IndexActivity index = startHome();

        TabLayout tabs = (TabLayout) index.findViewById(R.id.tab);
        // visibleTexts must equal this list exactly, so the tabs' order matters: Find, News, Feed,
        // Message, Me.
        assertEquals(Arrays.asList(app.getString(R.string.index_activity_tab_find), app.getString(R.string.index_activity_tab_news),
                app.getString(R.string.index_activity_tab_feed), app.getString(R.string.index_activity_tab_message),
                app.getString(R.string.index_activity_tab_my)), AppHost.visibleTexts(tabs));
        List<Class<? extends Fragment>> screens = Arrays.asList(FindFragment.class, NewsFragment.class,
                IndexMeetfragment.class, ConversationsFragmentV2.class, MyFragment.class);
        // Each tab is selected by its position, so this list must keep the same order as the tab
        // labels above.
        for (int i = 0; i < screens.size(); i++) {
            selectTab(index, i, screens.get(i));
        }
        // The loop ends on the Me tab, whose label becomes the activity's title.
        assertEquals(app.getString(R.string.index_activity_tab_my), index.getTitle().toString());
        // Starting the home screen fetches the backend's configs.
        assertNotNull(stub.lastReceived("GET", "api/v1/configs"));
    }

    /** J05: a user flagged for the version check, whose installed version is the latest, still reaches home. */
    @Test
    public void splashGoesHomeWhenTheVersionIsCurrent() throws Exception {
        signIn("vera", "Vera");
        // The user is posted again with the newversion flag, which makes the splash ask for the
        // latest version.
        post("vera", "api/v1/users", "{\"uid\":\"vera\",\"name\":\"Vera\",\"gender\":2,\"newversion\":1}");
        post("vera", "api/v1/services?newversion", "{\"version\":2656}"); // the installed versionCode
        startHome();
        // The version was asked for, and startHome already proved the splash still went home.
        assertNotNull(stub.lastReceived("GET", "api/v1/services"));
    }

    /** J15: a user with no school of their own picks schools in the News tab's chooser: the first becomes a board tab, the next replaces it. */
    @Test
    public void newsSchoolChooserShowsThePickedBoardWithoutAnOwnSchool() throws Exception {
        signIn("nora", "Nora");
        // One label group holding two schools; both names are picked in turn below.
        post("nora", "api/v1/bbs?schools_select", "{\"bbs_schools\":[{\"label\":\"H\",\"schools\":[{\"id\":7,\"name\":\"Harbor University\"},{\"id\":8,\"name\":\"Lake College\"}]}]}");
        NewsFragment news = selectTab(startHome(), IndexActivity.INDEX_NEWS, NewsFragment.class);
        // The board tabs are read from the News fragment's own view, not from the activity's tab
        // bar.
        TabLayout boards = (TabLayout) news.getView().findViewById(R.id.pager_titles);
        for (String name : new String[]{"Harbor University", "Lake College"}) {
            // The chooser is reopened for each pick, since a pick closes it.
            news.getView().findViewById(R.id.ib_switch_school).performClick();
            awaitText(news.getView(), name);
            RecyclerView schools = (RecyclerView) news.getView().findViewById(R.id.rv_schools);
            // Rows are matched by the UserSchool kept in each row's tag, not by their text.
            for (int i = 0; i < schools.getChildCount(); i++) {
                Object school = schools.getChildAt(i).getTag();
                if (school instanceof UserSchool && name.equals(((UserSchool) school).getName())) schools.getChildAt(i).performClick();
            }
            AppHost.idle();
            // Two tabs after both the first and the second pick, so the second school replaces the
            // first board tab instead of adding a third.
            assertEquals(2, boards.getTabCount());
            assertTrue(AppHost.visibleTexts(boards).contains(name));
        }
    }

    /** J06: the Find tab shows the backend's tips and opens the schoolmate search. */
    @Test
    public void findTabShowsTipsAndOpensSchoolmates() throws Exception {
        signIn("ivan", "Ivan");
        // Tips are seeded for ivan, the user the app sends requests for, and the Find tab shows
        // them as returned.
        post("ivan", "api/v1/users?find_mate_tips", "{\"tips\":\"12 schoolmates near you\"}");
        post("ivan", "api/v1/teams?find_team_tips", "{\"tips\":\"3 teams recruiting\"}");
        IndexActivity index = startHome();
        FindFragment find = selectTab(index, IndexActivity.INDEX_FIND, FindFragment.class);

        awaitText(find.getView(), "12 schoolmates near you");
        awaitText(find.getView(), "3 teams recruiting");
        find.getView().findViewById(R.id.ll_find_students).performClick();
        // The fragment starts the screen through its activity, so the intent is read from the
        // index activity.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(FindSchoolmateActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J26: the Me tab shows the user from the backend and opens the friend list and the barrages left for them. */
    @Test
    public void meTabShowsTheUserAndOpensFriends() throws Exception {
        signIn("jade", "Jade");
        IndexActivity index = startHome();
        MyFragment me = selectTab(index, IndexActivity.INDEX_MY, MyFragment.class);

        // "Jade" is the name that signIn posted to the backend, so it proves the Me tab loaded the
        // user from there.
        awaitText(me.getView(), "Jade");
        me.getView().findViewById(R.id.rl_my_friends).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(MyFriendsActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity consumes intents in order, so this call returns the barrage
        // screen, not the friend list again.
        me.getView().findViewById(R.id.rl_my_bb).performClick();
        assertEquals(MyBarrageActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** J42, J03: settings from the Me tab: the new-message switch is stored, logout goes back to the login, where another user logs in. */
    @Test
    public void settingsStoreTheMessageSwitchAndLogOut() throws Exception {
        signIn("kim", "Kim");
        IndexActivity index = startHome();
        selectTab(index, IndexActivity.INDEX_MY, MyFragment.class);
        // The settings item is in the activity's options menu, which the Me tab is expected to
        // show.
        shadowOf(index).clickMenuItem(R.id.menu_setting);
        Activity settings = AppHost.start(shadowOf(index).getNextStartedActivity());
        assertEquals(SettingActivity.class, settings.getClass());

        settings.findViewById(R.id.setting_message_warn).performClick();
        Activity msg = AppHost.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(MsgSettingActivity.class, msg.getClass());
        // The new-message switch starts on for a fresh login.
        assertTrue(NotifyPrefs.isNotify(app));
        msg.findViewById(R.id.switch_message_new).performClick();
        // Turning off new-message notices also turns off the sound notice.
        assertFalse(NotifyPrefs.isNotify(app));
        assertFalse(NotifyPrefs.isSoundNotify(app));

        // Logout first asks for confirmation in a dialog fragment tagged "dialog"; its confirm
        // button completes it.
        settings.findViewById(R.id.setting_out_login_rl).performClick();
        AppHost.idle();
        ((SettingActivity) settings).getSupportFragmentManager().findFragmentByTag("dialog").getView()
                .findViewById(R.id.bt_confirm).performClick();
        AppHost.idle();

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Logout clears the stored login before the splash restarts.
        assertTrue(TextUtils.isEmpty(UserPrefs.getLocalUserInfo(app).getUid()));
        Activity splash = AppHost.start(restart);
        Intent toLogin = AppHost.awaitStarted(splash, 5000);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        postUser("qq-lee", "Lee"); // another user logs in in the same process
        System.setProperty("qq.login.openid", "qq-lee");
        AppHost.start(toLogin).findViewById(R.id.iv_qq_login).performClick();
        AppHost.idle();
        shadowOf(splash).receiveResult(toLogin, Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 5000; // the splash now asks the backend for the user
        while (stub.lastReceived("GET", "api/v1/users/qq-lee") == null && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        // The splash's request was made as the new user, not as kim from before the logout.
        assertEquals("qq-lee", stub.lastReceived("GET", "api/v1/users/qq-lee").user);
    }
}
