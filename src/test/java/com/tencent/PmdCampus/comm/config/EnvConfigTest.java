/*
 * Checks how the base URL follows the env_list preference: each built-in environment name maps to
 * its own fixed address, and any other name falls back to the http_url string resource.
 */
package com.tencent.PmdCampus.comm.config;

import android.content.Context;
import android.preference.PreferenceManager;

import com.tencent.PmdCampus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EnvConfigTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private String baseUrlFor(String env) {
        // Stores the env with a synchronous commit, then reruns init so that getBaseUrl reads the
        // value just stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("env_list", env).commit();
        EnvConfig.init(app);
        return EnvConfig.getBaseUrl();
    }

    @Test
    public void builtInEnvsUseTheirOwnHostAndAnyOtherEnvTheHttpUrlResource() {
        assertEquals("https://dev.api.example:8080/", baseUrlFor("dev"));
        assertEquals("https://test.api.example/", baseUrlFor("test"));
        assertEquals("https://api.example/", baseUrlFor("rel"));
        assertEquals(app.getString(R.string.http_url), baseUrlFor("local"));
    }
}
