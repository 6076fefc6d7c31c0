/* Stand-in for the MID (device id) SDK: keeps the id in the app's own storage. */
package com.tencent.mid.storage;

import android.content.Context;
import android.provider.Settings;

/** Keeps the mid in the system settings, where the app may write them. */
final class SettingsMidStorage extends MidStorage {
    private static final String KEY = "mid_info";

    SettingsMidStorage(Context context) {
        super(context);
    }

    @Override
    protected boolean isStorageEnabled() {
        return android.os.Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
    }

    @Override
    protected String readMid() {
        return Settings.System.getString(context.getContentResolver(), KEY);
    }

    @Override
    protected void writeMid(String s) {
        Settings.System.putString(context.getContentResolver(), KEY, s);
    }
}
