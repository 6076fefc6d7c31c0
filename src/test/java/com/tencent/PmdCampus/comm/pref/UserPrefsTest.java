/*
 * Saves a login and a profile, then wipes the static in-memory copies in UserPrefs by reflection
 * to mimic a fresh process, and checks what is read back from storage. The login and registered
 * state survive, logout clears both, and a different account with no saved profile still gets a
 * user with its uid but counts as unregistered.
 */
package com.tencent.PmdCampus.comm.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** The signed-in user kept in preferences, which the splash screen reads to choose login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets the background saves finish, then forgets the in-memory copies as a new process would. */
    private static void restartProcess() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[]{"localUserInfo", "user"}) {
            Field f = UserPrefs.class.getDeclaredField(name);
            f.setAccessible(true);
            // Static fields, so set takes a null target; the next getter call must then reload
            // from preferences.
            f.set(null, null);
        }
    }

    @After
    public void logout() {
        UserPrefs.clearUserInfo(app);
    }

    @Test
    public void signedInUserIsReadBackAfterRestartUntilLogout() throws Exception {
        // Runs AsyncTask background work synchronously on the calling thread, so each save reaches
        // storage before restartProcess.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts from a logged-out state whatever earlier tests left behind.
        UserPrefs.clearUserInfo(app);

        LocalUserInfo login = new LocalUserInfo();
        login.setUid("u-42");
        login.setAccesstoken("token-42");
        login.setLoginType("2");
        UserPrefs.setLocalUserInfo(app, login);
        User profile = new User();
        profile.setUid("u-42");
        profile.setRegistertime(1700000000L);
        UserPrefs.setUserInfo(app, profile);
        restartProcess();

        LocalUserInfo back = UserPrefs.getLocalUserInfo(app);
        assertEquals("u-42", back.getUid());
        // isWXUser passes with the loginType "2" set above.
        assertTrue(back.isValid() && back.isWXUser());
        assertTrue(UserPrefs.isRegistered(app));

        UserPrefs.clearUserInfo(app); // logout
        restartProcess();
        assertTrue(TextUtils.isEmpty(UserPrefs.getLocalUserInfo(app).getUid()));
        assertFalse(UserPrefs.isRegistered(app));

        LocalUserInfo other = new LocalUserInfo(); // another account, not yet registered
        other.setUid("u-7");
        UserPrefs.setLocalUserInfo(app, other);
        restartProcess();
        // getUserInfo returns a user with uid u-7 even though no profile was saved for that
        // account.
        assertEquals("u-7", UserPrefs.getUserInfo(app).getUid());
        assertFalse(UserPrefs.isRegistered(app));
    }
}
