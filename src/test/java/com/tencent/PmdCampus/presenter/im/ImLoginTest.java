/*
 * Exercises LoginBusiness.loginWithNewSig for a stored local user. With the backend up, it fetches
 * a sig, logs the SDK in and keeps the sig. With the backend stopped, it reports only the sig
 * error and the SDK stays logged out. io work runs on the test thread for every test here, and
 * startBackend is shared with ChatMessageTest.
 */
package com.tencent.PmdCampus.presenter.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.presenter.im.a.UserSigProvider;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.backend.BackendServer;

/** The IM login that IndexActivity starts when the IM user is missing: a new sig from the server, then the SDK login. */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {

    /** Runs the app's io work on the test thread, so a request is over when the call returns. */
    @Before
    public void ioOnTheTestThread() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    static BackendServer startBackend(Application app) throws Exception {
        // Listens on the port of the app's http_url resource, so the app's requests reach this
        // server.
        return BackendServer.start(Uri.parse(app.getString(R.string.http_url)).getPort());
    }

    @Test
    public void loginTakesANewSigAndFailsWithoutTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalUserInfo me = new LocalUserInfo();
        me.setUid("nora");
        // The test expects loginWithNewSig to log in as this stored uid.
        UserPrefs.setLocalUserInfo(app, me);
        final List<String> outcome = new ArrayList<>();
        TIMCallBack login = new TIMCallBack() {
            @Override
            public void onSuccess() {
                outcome.add("logged in");
            }

            @Override
            public void onError(int code, String desc) {
                outcome.add("login error " + code);
            }
        };
        Action1<String> sig = s -> outcome.add(s);
        Action1<Throwable> sigError = e -> outcome.add("sig error");

        // Precondition: no sig has been kept yet, so it counts as expired.
        assertTrue(UserSigProvider.isSigExpired(app, System.currentTimeMillis()));
        BackendServer server = startBackend(app);
        try {
            LoginBusiness.loginWithNewSig(app, login, sig, sigError);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
        // Only the first callback is pinned; an entry the sig action adds after it is not checked.
        assertEquals("logged in", outcome.get(0));
        assertEquals("nora", TIMManager.getInstance().getLoginUser());
        assertFalse(UserSigProvider.isSigExpired(app, System.currentTimeMillis())); // kept for the next start

        // This is the other package's LoginBusiness, written in full because this simple name is
        // already imported.
        com.tencent.PmdCampus.presenter.im.business.LoginBusiness.logout(LoginBusiness.loginCallback);
        outcome.clear();
        // A sig is still kept, but the test expects a new one to be requested anyway, so the
        // stopped server gives exactly one sig error and neither login callback runs.
        LoginBusiness.loginWithNewSig(app, login, sig, sigError);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("sig error"), outcome);
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }
}
