/*
 * Chooses the server environment from the "env_list" preference, defaulting to a string resource,
 * and maps it to a base URL, an IM SDK app id and an exchange-page URL template. The keys dev,
 * test and rel use the hard-coded lists, and any other value falls back to string resources. init
 * must run before any getter, because the getters read env and resources, which stay null until
 * then. env is read only in init, so a changed preference takes effect only at the next init.
 */
package com.tencent.PmdCampus.comm.config;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description:站点配置类
 */

public class EnvConfig {

    private static String env;

    private static Resources resources;

    /**
     * Each list holds its values by position: 0 is the base URL, 1 the IM SDK app id, and 2 an
     * exchange-page template with one %s; the getters depend on this order.
     */
    private static android.support.v4.util.ArrayMap<String, List<String>> envUrls = new android.support.v4.util.ArrayMap<>();

    static {
        List<String> devUrl = new ArrayList<>();
        List<String> testUrl = new ArrayList<>();
        List<String> relUrl = new ArrayList<>();
        devUrl.add("https://dev.api.example:8080/");
        devUrl.add("YOUR_DEV_IM_SDK_APP_ID");
        devUrl.add("https://test.api.example/act/Guess_QB_exchange.html?cid=%s");

        testUrl.add("https://test.api.example/");
        testUrl.add("YOUR_TEST_IM_SDK_APP_ID");
        testUrl.add("https://test.api.example/act/Guess_QB_exchange.html?cid=%s");

        relUrl.add("https://api.example/");
        relUrl.add("YOUR_REL_IM_SDK_APP_ID");
        relUrl.add("https://api.example/act/Guess_QB_exchange.html?cid=%s");

        envUrls.put("dev",devUrl);
        envUrls.put("test",testUrl);
        envUrls.put("rel",relUrl);
    }

    /**
     * 初始化设置env
     *
     * @param context
     */
    public static void init(Context context) {
        resources = context.getResources();
        env = PreferenceManager.getDefaultSharedPreferences(context).getString("env_list", resources.getString(R.string.env_value));
    }

    /**
     * 获取app 的 baseUrl
     *
     * @return
     */
    public static String getBaseUrl() {
        // An unknown env, including null before init, takes the resource branch, which needs
        // resources to be set.
        return envUrls.containsKey(env) ? envUrls.get(env).get(0) : resources.getString(R.string.http_url);
    }

    /**
     * 获取im sdk app id
     *
     * @return
     */
    public static String getImSdkAppId() {
        return envUrls.containsKey(env) ? envUrls.get(env).get(1) : resources.getString(R.string.im_sdk_app_id);
    }

    public static String getGuessQbExchangeUrl(String cid){
        // cid replaces the template's single %s, so cid "42" gives a URL ending in ?cid=42;
        // Locale.CHINA fixes the formatting locale.
        return envUrls.containsKey(env) ? String.format(Locale.CHINA,envUrls.get(env).get(2),cid):String.format(Locale.CHINA,resources.getString(R.string.guess_qb_exchange_url),cid);
    }

}
