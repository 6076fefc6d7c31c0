/*
 * Supplies the app key. getAppKey returns the key held by the IGameApplication when it is
 * non-empty. Otherwise generateAppKey builds the key from the stored pm and qimei, passes it
 * through Coder.encryptMD5, and stores the result on the application for later calls.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.module.pref.MobilePrefs;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.igame.tools.encrypt.Coder;
import com.tencent.igame.tools.log.Logger;

public class AppKeyUtils {
    /**
     * 获取app密钥
     */
    public static String getAppKey(Context context) {
        String appKey = "";
        // Falls back to generating whenever the context is null, the application is not an
        // IGameApplication, or its key is empty.
        if (context != null && context.getApplicationContext() instanceof
                IGameApplication && !TextUtils.isEmpty(((IGameApplication) context.getApplicationContext()).getKey())) {
            appKey = ((IGameApplication) context.getApplicationContext()).getKey();
        } else {
            appKey = generateAppKey(context);
        }

        return appKey;
    }

    /**
     * 生产app密钥
     */
    public static String generateAppKey(Context context) {
        String appKey = "";
        String pm = UserInfoPrefs.getUserPm(context);
        // With no stored pm, nothing is built or stored and an empty key is returned.
        if (!TextUtils.isEmpty(pm)) {
            String qimei = MobilePrefs.getQimei(context);
            int i = 0;
            StringBuilder sb = new StringBuilder();
            sb.append("igame");
            // Interleaves the two strings one character at a time, then appends the rest of the
            // longer one; e.g. pm "ab" and qimei "xyz" give "igameaxbyz".
            while (i < pm.length() && i < qimei.length()) {
                sb.append(pm.charAt(i)).append(qimei.charAt(i));
                i++;
            }

            if (i >= pm.length()) {
                while (i < qimei.length()) {
                    sb.append(qimei.charAt(i));
                    i++;
                }
            } else if (i >= qimei.length()) {
                while (i < pm.length()) {

                    sb.append(pm.charAt(i));
                    i++;
                }
            }
            try {
                // getBytes uses the platform default charset; an exception here is logged and
                // leaves the key empty, and that empty key is still stored on the application.
                appKey = Coder.encryptMD5(sb.toString().getBytes());
            } catch (Exception e) {
                Logger.e(e);
            }

            ((IGameApplication) context.getApplicationContext()).setKey(appKey);
        }
        return appKey;
    }
}
