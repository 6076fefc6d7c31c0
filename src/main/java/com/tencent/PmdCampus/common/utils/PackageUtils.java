package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.igame.tools.log.Logger;

public class PackageUtils {

    /**
     * 判断包是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String uri) {
        boolean installed = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e);
        }
        return installed;
    }
    /**
     * 启动应用
     *
     * @param packageName 包名
     */
    public static void launchApp(Context context, String packageName) {
        // A package without a launcher activity gives a null intent, and nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
