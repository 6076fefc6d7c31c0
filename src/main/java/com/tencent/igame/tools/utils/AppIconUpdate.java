/*
 * Puts an unread count on the launcher icon by sending broadcasts whose action and extra keys
 * depend on the device maker. addNumShortCut reads Build.MANUFACTURER and picks the matching
 * sender. Two senders need the app's launcher activity, which getLaunchActivityName finds by
 * asking PackageManager for MAIN/LAUNCHER activities. Counts below 1 hide or zero the badge, and
 * counts above 99 are sent as 99.
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.tencent.igame.tools.log.Logger;

public class AppIconUpdate {
	public static void xiaoMiUpdateIconMessage(Context context, Class tab, int notSeeNum) {
		// The component name joins the package name, a fixed activity package and the class's
		// simple name, so package p and class T give "p/.view.activity.pre.T". Counts map as 0 to
		// "", 7 to "7" and 150 to "99".
		Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
		intent.putExtra("android.intent.extra.update_application_component_name", 
				context.getPackageName() + "/.view.activity.pre."+ tab.getSimpleName());
		intent.putExtra("android.intent.extra.update_application_message_text", 
				notSeeNum < 1 ? "" : (notSeeNum > 99) ? "99" : String.valueOf(notSeeNum));
		context.sendBroadcast(intent);
	}
	
	public static void sonyUpdateIconMessage(Context context, int notSeeNum) {
		String launchActivityName = getLaunchActivityName(context);
		// When this package has no launcher activity, no broadcast is sent.
		if (launchActivityName == null) {
			return ;
		}
		Intent intent = new Intent();
		String message = "";
		boolean showMessage = true;
		// A count below 1 sends SHOW_MESSAGE as false with an empty message, which hides the
		// badge.
		if (notSeeNum < 1) {
			showMessage = false;
		} else {
			message = (notSeeNum > 99) ? "99" : String.valueOf(notSeeNum);
		}
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", showMessage);
		intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launchActivityName);
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", message);
		intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
		context.sendBroadcast(intent);
	}
	public static void samsungUpdateIconMessage(Context context, int notSeeNum) {
		if (notSeeNum < 1) {
			notSeeNum = 0;
		} else if (notSeeNum > 99) {
			notSeeNum = 99;
		}
		// The class-name extra may be null when no launcher activity is found, and the broadcast
		// is still sent.
		String launchActivityName = getLaunchActivityName(context);
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", notSeeNum);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launchActivityName);
		context.sendBroadcast(intent);
	}
	public static void addNumShortCut(Context context, Class tab, boolean isLvNvWa, int notSeeNum, boolean isOther)
	{
		if (notSeeNum < 1) {
			notSeeNum = 0;
		}		
		// The manufacturer match ignores case, and a maker matching neither name gets no
		// broadcast.
		Logger.e("manufacturer="+Build.MANUFACTURER);
		if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
			xiaoMiUpdateIconMessage(context,tab, notSeeNum);
		}
		else if(Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
			samsungUpdateIconMessage(context,notSeeNum);
		}
	}
    public static String getLaunchActivityName(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        String activityName = null;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try
        {
            // queryIntentActivities lists the launcher activities of every installed app, so
            // entries from other packages are skipped and the first match wins. Any exception
            // yields null.
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0))
            {
            	if (!info.activityInfo.applicationInfo.packageName
                        .equalsIgnoreCase(context.getPackageName()))
                        continue;
                activityName = info.activityInfo.name;
                break;
            }
        }
        catch (Exception e)
        {
            activityName = null;
        }
        return activityName;
    }
}
