/*
 * Robolectric tests drive the first-profile registration screens and the team management screen
 * against a BackendServer started on the port of the app's http_url string, so the app's own
 * requests reach it. Each test seeds state in two ways: signIn writes a login into both preference
 * stores and the application's current user, and send posts users or teams straight to the backend
 * as the user named in the x-user header. The tests then start activities through AppHost, act on
 * their views, and check the next started intent, the stored user, toasts or the visible texts.
 * setUp and tearDown reset the user preferences and the application user so one test's login does
 * not carry into the next.
 */
package com.tencent.PmdCampus.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.AppHost;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.NearbySchoolActivity;
import com.tencent.PmdCampus.view.PersonalInfoActivity;
import com.tencent.PmdCampus.view.TeamHomepageActivity;
import com.tencent.PmdCampus.view.fragment.PersonalInfoFragment;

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

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first profile a new user fills in, and the team management screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * Robolectric's application context, used for resources, preferences and the intents the tests
     * build.
     */
    private Context app;
    /**
     * Backend for one test, started in setUp and stopped in tearDown; its base URL prefixes every
     * path passed to send.
     */
    private BackendServer stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's configured http_url, so the server listens where the app
        // already sends requests; a URL with no explicit port would make getPort return -1.
        stub = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        UserPrefs.clearUserInfo(app); // the prefs keep the last login in statics across tests
    }

    @After
    public void tearDown() {
        stub.stop();
        // Both preference classes and the application singleton hold a user, so all three are
        // reset here to keep a login from surviving into the next test.
        UserPrefs.clearUserInfo(app);
        UserPref.setLocalUserInfo(app, new LocalUserInfo());
        CampusApplication.getInstance().clearUser();
    }

    /** A stored login, as the login screen leaves it; the backend knows the user only if posted. */
    private void signIn(String uid) {
        // The same LocalUserInfo goes to UserPrefs and UserPref; the token is built from the uid,
        // so uid n1 gives at-n1.
        LocalUserInfo info = new LocalUserInfo();
        info.setUid(uid);
        info.setAccesstoken("at-" + uid);
        info.setLoginType("2");
        UserPrefs.setLocalUserInfo(app, info);
        UserPref.setLocalUserInfo(app, info);
        // The User carries only the uid, with no name, gender, head or birthday, so the profile
        // fields under test start empty in UserPrefs.
        User user = new User();
        user.setUid(uid);
        CampusApplication.getInstance().setUser(user);
        UserPrefs.setUserInfo(app, user);
    }

    /**
     * Sends a JSON body with the given HTTP method, acting as the user in the x-user header; the
     * path is appended straight to the base URL, so callers pass it without a leading slash, e.g.
     * api/v1/users.
     */
    private void send(String method, String asUser, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-user", asUser);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer; any status but 200 fails the
        // test while seeding, before the screen under test starts.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Polls the decor view's visible texts for up to 8 s, calling AppHost.idle between checks, and
     * returns whether the text appeared so the caller can assert it.
     */
    private static boolean shows(Activity a, String text) {
        long end = System.currentTimeMillis() + 8000;
        while (!AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text) && System.currentTimeMillis() < end) {
            AppHost.idle();
        }
        return AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    /** A finger drawn from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // The drag runs along the pager's vertical middle and starts at 90% of its width.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, each 8% of the width further left; on a 1000 px pager the finger
        // goes 820, 740 and on down to 100.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * pager.getWidth() * 0.08f, y, 0));
        }
        // Lifted at 120 ms at the point the last move reached, so the whole drag covers 80% of the
        // width.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, from - pager.getWidth() * 0.8f, y, 0));
        AppHost.idle();
    }

    /** J04: the splash sends a user the backend does not know to the first profile; what they enter goes on to the school step. */
    @Test
    public void unknownUserFillsFirstProfileAndGoesOn() throws Exception {
        // The backend holds no user n1, so the splash is expected to route to
        // PersonalInfoActivity.
        signIn("n1");
        Activity splash = AppHost.startLauncher();
        Intent toProfile = AppHost.awaitStarted(splash, 5000);
        assertEquals(PersonalInfoActivity.class.getName(), toProfile.getComponent().getClassName());
        Activity profile = AppHost.start(toProfile);

        ((EditText) profile.findViewById(R.id.et_name)).setText("Nora");
        // Checked below as gender 2 in the stored user.
        profile.findViewById(R.id.cb_female).performClick();
        profile.findViewById(R.id.img_edit_head_selector).performClick();
        // The avatar click only records a start of HeaderDetailActivity; Robolectric does not run
        // it, so its result is handed back by hand with receiveResult.
        Intent toHeader = shadowOf(profile).getNextStartedActivity();
        assertEquals(HeaderDetailActivity.class.getName(), toHeader.getComponent().getClassName());
        User picked = new User(); // what the avatar screen hands back in registration
        picked.setHead(stub.getBaseUrl() + "files/1");
        shadowOf(profile).receiveResult(toHeader, Activity.RESULT_OK, new Intent().putExtra(PersonalInfoFragment.RESULT_DATA_USER, picked));
        assertTrue(AppHost.visibleTexts(profile.getWindow().getDecorView()).contains("下一步")); // on the bar, not in the overflow
        // clickMenuItem goes through the activity's menu handling, so the next item must be in the
        // inflated menu.
        shadowOf(profile).clickMenuItem(R.id.action_next);

        Intent next = AppHost.awaitStarted(profile, 5000);
        assertEquals(NearbySchoolActivity.class.getName(), next.getComponent().getClassName());
        User kept = UserPrefs.getUserInfo(app); // what the school step registers
        assertEquals("Nora", kept.getName());
        assertEquals(2, kept.getGender());
        assertEquals(stub.getBaseUrl() + "files/1", kept.getHead());
    }

    /** J04: a birthday kept from an earlier pass through the first profile stays when the birthday is not picked again. */
    @Test
    public void storedBirthdayIsKeptWhenNotPickedAgain() throws Exception {
        // signIn stored a User with only the uid; the birthday is added to that stored copy before
        // the screen opens, so the profile starts from it.
        signIn("n3");
        User stored = UserPrefs.getUserInfo(app);
        stored.setBirthday(946684800L); // 2000-01-01, in seconds as the birthday page stores it
        UserPrefs.setUserInfo(app, stored);
        // Opened directly, without the splash.
        Activity profile = AppHost.start(new Intent(app, PersonalInfoActivity.class));

        ((EditText) profile.findViewById(R.id.et_name)).setText("Nina");
        profile.findViewById(R.id.img_edit_head_selector).performClick();
        Intent toHeader = shadowOf(profile).getNextStartedActivity();
        User picked = new User();
        picked.setHead(stub.getBaseUrl() + "files/3");
        shadowOf(profile).receiveResult(toHeader, Activity.RESULT_OK, new Intent().putExtra(PersonalInfoFragment.RESULT_DATA_USER, picked));
        // No gender click and no birthday pick happen in this pass, so the stored birthday has to
        // survive the next step on its own.
        shadowOf(profile).clickMenuItem(R.id.action_next);

        assertEquals(NearbySchoolActivity.class.getName(), AppHost.awaitStarted(profile, 5000).getComponent().getClassName());
        assertEquals(946684800L, UserPrefs.getUserInfo(app).getBirthday());
    }

    /** J04: with the avatar taken from WeChat but no name, the birthday page stays locked and next is refused. */
    @Test
    public void birthdayPageStaysLockedUntilTheNameIsGiven() throws Exception {
        // Unlike signIn, which stores only the uid, the backend knows n2 with a gender and a head
        // but still no name.
        send("POST", "n2", "api/v1/users", "{\"uid\":\"n2\",\"gender\":1,\"head\":\"" + stub.getBaseUrl() + "files/2\"}");
        signIn("n2");
        Activity profile = AppHost.start(new Intent(app, PersonalInfoActivity.class)); // as UserProfileHelper opens it
        ViewPager pager = profile.findViewById(R.id.viewpager);

        // The first swipe is made while the name is empty.
        swipeLeft(pager);
        shadowOf(profile).clickMenuItem(R.id.action_next);
        // The pager must stay on page 0 and the next item must start nothing.
        assertEquals(0, pager.getCurrentItem());
        // The refusal is shown as the latest toast.
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        ((EditText) profile.findViewById(R.id.et_name)).setText("Nils");
        // With a name given, the same swipe now reaches page 1.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());

        profile.findViewById(R.id.complete_birth_home_select_home_tv).performClick(); // the hometown picker lists the shipped cities
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming without scrolling takes the picker's initial choice; the assertion expects it
        // written as two names joined by two spaces.
        picker.findViewById(R.id.tv_complete).performClick();
        assertEquals("天津  天津", ((TextView) profile.findViewById(R.id.complete_birth_home_select_home_tv)).getText().toString());
    }

    /** J35: the team management screen, opened as the team homepage opens it, lists the team's admins (its maker) and members by name to a member. */
    @Test
    public void teamManagementListsAdminsAndMembers() throws Exception {
        // Signed in as t2, the member, not as t1, who makes the team.
        signIn("t2");
        send("POST", "t1", "api/v1/users", "{\"uid\":\"t1\",\"name\":\"Tess\"}");
        send("POST", "t2", "api/v1/users", "{\"uid\":\"t2\",\"name\":\"Ugo\"}");
        // t1 posts the team, so t1 is its maker.
        send("POST", "t1", "api/v1/teams", "{\"teamid\":\"k1\",\"name\":\"Kite Club\",\"type\":300,\"school\":{\"id\":1,\"name\":\"Tech U\"}}");
        // t2 joins k1 through the add_member query of a PUT with an empty JSON body.
        send("PUT", "t2", "api/v1/teams/k1?add_member", "{}");
        Activity home = AppHost.start(new Intent(app, TeamHomepageActivity.class).putExtra(TeamHomepageActivity.INTENT_DATA_TEAM_ID, "k1"));
        // The homepage must load the team from the backend before the members count is tapped.
        assertTrue(shows(home, "Kite Club"));
        home.findViewById(R.id.rl_members_num).performClick();
        // The management screen is whatever the homepage started within 3 s, started in turn
        // through AppHost.
        Activity management = AppHost.start(AppHost.awaitStarted(home, 3000));
        assertTrue(shows(management, "管理员"));
        assertTrue(shows(management, "Tess"));
        assertTrue(shows(management, "Ugo"));
    }
}
