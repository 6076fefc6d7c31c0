/*
 * Decides the install channel at startup and hands it to the stats SDK through StatConfig. A
 * channel already stored in the "channel" prefs file wins unless it is empty or "official";
 * otherwise the channel that PackerNg reads from the package is stored and used. The same file
 * also keeps a version code, which reads 0 when unset.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mcxiaoke.packer.helper.PackerNg;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.stat.StatConfig;

public class ChannelPref {
    public static int getVersionCode(Context c) {
        return c.getSharedPreferences("channel", Context.MODE_PRIVATE).getInt("version_code", 0);
    }

    public static void setVersionCode(Context c, int versionCode) {
        SharedPreferences.Editor editor = c.getSharedPreferences("channel", Context.MODE_PRIVATE).edit();
        editor.putInt("version_code", versionCode);
        editor.apply();
    }

    public static void setInstallChannel(Context c, String channel) {
        SharedPreferences.Editor editor = c.getSharedPreferences("channel", Context.MODE_PRIVATE).edit();
        editor.putString("install_channel", channel);
        editor.apply();
    }

    public static String getInstallChannel(Context c) {
        // Defaults to "official", which initChannel treats the same as nothing stored.
        return c.getSharedPreferences("channel", Context.MODE_PRIVATE).getString("install_channel", "official");
    }

    public static void initChannel(Context c) {

        String oldChannel = ChannelPref.getInstallChannel(c);

        String ngChannel = getMarketChannel(c);

        LogUtils.logDebug("ChannelPref", "oldChannel=" + oldChannel + " ngChannel=" + ngChannel);

        String channel;

        // Example: a stored "campus_a" is kept even if the package reports another channel; a
        // stored "official" (also the value when unset) with PackerNg giving "campus_b" stores and
        // reports "campus_b".
        if (!TextUtils.isEmpty(oldChannel) && !("official".equals(oldChannel))) {
            channel = oldChannel;
            StatConfig.setInstallChannel(channel);
        } else {
            channel = ngChannel;
            ChannelPref.setInstallChannel(c, channel);
            StatConfig.setInstallChannel(channel);
        }


    }

    private static String getMarketChannel(Context c) {
        String ngChannel = PackerNg.getMarket(c);
        // An empty or null market falls back to "official", so initChannel never stores an empty
        // channel.
        if (TextUtils.isEmpty(ngChannel)) {
            return "official";
        } else {
            return ngChannel;
        }
    }
}
