package com.tencent.PmdCampus;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URI;

import stub.backend.BackendServer;
import stub.legacy.ImageHost;
import stub.legacy.LegacyServer;
import stub.legacy.WxLoginHost;

/**
 * The README's start command: starts the launcher (or the activity that -Dapp.activity names, with
 * the string extras of -Dapp.extras=key=value,...), follows the screens it starts, prints the
 * visible texts of the screen it reaches and saves a PNG of it (-Dapp.png, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(URI.create(app.getString(R.string.http_url)).getPort());
        // the older version's TCP server, image host and WeChat login host
        LegacyServer legacy = LegacyServer.start(app.getResources().getInteger(R.integer.port));
        ImageHost images = ImageHost.start(app.getString(R.string.image_http_host));
        WxLoginHost wx = WxLoginHost.start(app.getString(R.string.wx_http_host), legacy);

        // as a user who allows the app's prompts: the permissions its manifest asks for
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity screen;
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            screen = AppHost.startLauncher();
        } else {
            Intent intent = new Intent().setClassName(app, name);
            for (String pair : System.getProperty("app.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            screen = AppHost.start(intent);
        }
        for (int hops = 0; hops < 5; hops++) {
            Intent next = AppHost.awaitStarted(screen, 3000);
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = AppHost.start(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("app.png", "target/screen.png"));
        AppHost.savePng(screen, png);
        System.out.println("Saved " + png.getAbsolutePath());
        backend.stop();
        legacy.stop();
        images.stop();
        wx.stop();
    }
}
