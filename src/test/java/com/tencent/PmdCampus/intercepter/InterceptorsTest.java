/*
 * Sends real requests through the client HttpClientFactory builds, to a loopback HttpServer. The
 * server records every request's headers and answers 200 or a configurable refusal, depending on
 * the bearer token. The signed-in user is set through UserPref before each call. The tests check
 * which headers the interceptors add, how a 401 or 423 refusal signs the user out to
 * SplashActivity, and how an expired token of login type "2" is refreshed through a stub backend
 * and retried once. The Android main looper is idled after calls whose effects are checked on it.
 */
package com.tencent.PmdCampus.intercepter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.tencent.PmdCampus.api.HttpClientFactory;
import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.view.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's HTTP client, as HttpClientFactory joins its interceptors, against loopback servers. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /** A protected resource: answers 200 to the accepted bearer token (any, when null), else refusal. */
    private HttpServer resource;
    /**
     * Holds the headers of every request the resource received, in arrival order. It is
     * copy-on-write because the server's handler thread adds to it while the test thread reads it.
     * It is never cleared within a test, so the last element is the request just sent.
     */
    private final List<Headers> seen = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the handler reads these on the server's thread while each test sets them on
     * its own thread.
     */
    private volatile String acceptedToken;
    private volatile int refusal = 401;
    private OkHttpClient client;

    @Before
    public void setUp() throws IOException {
        // the backend setting the app reads: an env outside the built-in ones is R.string.http_url
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("env_list", "local").commit();
        // The env preference is committed before EnvConfig.init, so init already sees "local".
        EnvConfig.init(app);
        // Port 0 lets the system choose a free port, which get reads back through getAddress.
        resource = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        resource.createContext("/", ex -> {
            seen.add(ex.getRequestHeaders());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Length -1 sends no body. With acceptedToken null every request gets 200; otherwise
            // only the exact header "Bearer " plus the token passes, and any other value, or none,
            // gets the current refusal code.
            ex.sendResponseHeaders(acceptedToken == null || ("Bearer " + acceptedToken).equals(auth) ? 200 : refusal, -1);
            ex.close();
        });
        resource.start();
        client = new HttpClientFactory(app).createDefaultClient();
    }

    @After
    public void tearDown() {
        resource.stop(0);
        UserPref.setLocalUserInfo(app, new LocalUserInfo()); // the signed-in user is kept in a static
    }

    private static LocalUserInfo user(String loginType, String token, String refreshToken) {
        LocalUserInfo info = new LocalUserInfo();
        info.setUid("u1");
        info.setLoginType(loginType);
        info.setAccesstoken(token);
        info.setRefreshtoken(refreshToken);
        return info;
    }

    /**
     * Sends one request to a user path on the resource and returns its status code.
     * Try-with-resources closes the response, releasing its connection before the next call.
     */
    private int get(Request.Builder request) throws IOException {
        String url = "http://127.0.0.1:" + resource.getAddress().getPort() + "/api/v1/users/u1";
        try (Response response = client.newCall(request.url(url).build()).execute()) {
            return response.code();
        }
    }

    /**
     * Runs the main looper's queued tasks ten times with 20 ms pauses, about 200 ms in all, so
     * that work other threads post to the looper has time to arrive and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void signedInRequestsCarryTheUserAndTheThirdPartyOfItsLogin() throws IOException {
        // Each row is a login type and the third-party header expected for it, or null for none.
        // The token stays the same, so only the login type changes between rounds.
        String[][] loginTypes = {{"1", "x-3rd-qq"}, {"2", "x-3rd-weixin"}, {"3", null}};
        for (String[] type : loginTypes) {
            UserPref.setLocalUserInfo(app, user(type[0], "tok", null));
            assertEquals(200, get(new Request.Builder()));
            Headers h = seen.get(seen.size() - 1);
            assertEquals("u1", h.getFirst("x-user"));
            assertEquals("Bearer tok", h.getFirst("Authorization"));
            assertEquals("appid=" + Config.IM_SDK_APP_ID, h.getFirst("x-qcloud-im"));
            assertTrue(h.getFirst("x-client"), h.getFirst("x-client").startsWith("platform=android,version="));
            assertEquals("x-3rd-qq".equals(type[1]), h.containsKey("x-3rd-qq"));
            assertEquals("x-3rd-weixin".equals(type[1]), h.containsKey("x-3rd-weixin"));
        }
        // an Authorization the caller set is kept, and nothing is added to it
        get(new Request.Builder().header("Authorization", "Bearer own"));
        assertEquals("Bearer own", seen.get(seen.size() - 1).getFirst("Authorization"));
        // With x-user also absent, the request carrying its own Authorization went out without the
        // user headers being added.
        assertNull(seen.get(seen.size() - 1).getFirst("x-user"));
        // no signed-in user: the request goes out bare
        UserPref.setLocalUserInfo(app, new LocalUserInfo());
        get(new Request.Builder());
        assertNull(seen.get(seen.size() - 1).getFirst("Authorization"));
    }

    @Test
    public void unauthorizedOrInvalidUserAnswerLogsOutToTheSplashScreen() throws Exception {
        // Only "valid" passes, so the user's "revoked" token gets the refusal code set for this
        // round. The user is stored again each round because the previous round's logout made it
        // invalid.
        acceptedToken = "valid";
        for (int code : new int[]{401, 423}) {
            refusal = code;
            UserPref.setLocalUserInfo(app, user("1", "revoked", null));
            assertEquals(code, get(new Request.Builder()));
            idle();
            // After idling, the stored user must be invalid and the next started activity must be
            // SplashActivity. Masking checks only the NEW_TASK and CLEAR_TASK flags, so other
            // flags may also be set.
            assertFalse(UserPref.getLocalUserInfo(app).isValid());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no logout after " + code, next);
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Test
    public void expiredWeChatTokenIsRefreshedAndTheRequestRetriedWithoutLogout() throws Exception {
        // The stub backend listens on the port of R.string.http_url, the base URL the "local" env
        // selects, so the client's refresh call reaches it.
        BackendServer backend = BackendServer.start(java.net.URI.create(app.getString(com.tencent.PmdCampus.R.string.http_url)).getPort());
        try {
            assertEquals("the refresh goes to the backend the setting names",
                    backend.getBaseUrl() + "open/weixin/refresh_token", Config.WX_REFRESH_TOKEN_HTTP_URL);
            acceptedToken = "at-u1"; // what the backend hands out for refresh token rt-u1
            UserPref.setLocalUserInfo(app, user("2", "expired", "rt-u1"));

            // The first try with "expired" is refused with 401, the refresh with rt-u1 returns
            // at-u1, and the retry passes. The caller sees only the retry's 200, while seen holds
            // both requests in order.
            assertEquals(200, get(new Request.Builder()));
            assertEquals("Bearer expired", seen.get(0).getFirst("Authorization"));
            assertEquals("Bearer at-u1", seen.get(1).getFirst("Authorization"));
            assertEquals("u1", seen.get(1).getFirst("x-user"));
            BackendServer.Received refresh = backend.lastReceived("GET", "open/weixin/refresh_token");
            assertEquals("rt-u1", refresh.params.get("refresh_token").get(0));
            // Checked after idling: the refreshed token is stored for the user, and no activity
            // was started, so the user stays signed in.
            idle();
            assertEquals("at-u1", UserPref.getLocalUserInfo(app).getAccesstoken());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void weChatTokenStillRefusedAfterTheRefreshIsRetriedOnlyOnce() throws Exception {
        BackendServer backend = BackendServer.start(java.net.URI.create(app.getString(com.tencent.PmdCampus.R.string.http_url)).getPort());
        try {
            acceptedToken = "another"; // the refreshed at-u1 is refused too
            UserPref.setLocalUserInfo(app, user("2", "expired", "rt-u1"));

            // The retry's 401 goes back to the caller with no second refresh. Exactly two requests
            // reached the resource: the original and one retry.
            assertEquals(401, get(new Request.Builder()));
            assertEquals(2, seen.size());
        } finally {
            backend.stop();
        }
    }
}
