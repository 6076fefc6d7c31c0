/*
 * Starts the app from its manifest launcher with no login stored and checks that the splash screen
 * opens. It then waits up to five seconds for the splash screen to start the login screen, and
 * creates that screen to show it starts without failing.
 */
package com.tencent.PmdCampus;

import android.app.Activity;
import android.content.Intent;

import com.tencent.PmdCampus.view.LoginActivity;
import com.tencent.PmdCampus.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNoStoredLoginEndsOnLoginScreen() throws Exception {
        Activity launcher = AppHost.startLauncher();
        assertEquals(SplashActivity.class, launcher.getClass());

        Intent next = AppHost.awaitStarted(launcher, 5000);
        assertNotNull("the splash screen routed nowhere", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        AppHost.start(next);
    }
}
