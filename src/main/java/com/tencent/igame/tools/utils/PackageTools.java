/*
 * Checks whether a package is installed, then either launches it or opens a fallback URL in a
 * viewer.
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.igame.tools.log.Logger;

public class PackageTools {
    public static boolean hasPackage(Context context,String packageName){
	try {
	    // Looking up the package's group IDs throws when the package is not installed; any
	    // exception is logged and read as not installed.
	    context.getPackageManager().getPackageGids(packageName);
	    return true;
	} catch (Exception e) {
	    Logger.e(e);
	}
	return false;
    }
    
    public static void openGame(Context context,String packageName,String aurl){
    	if(hasPackage(context, packageName)){
    		Intent intent = new Intent();
    		PackageManager pm = context.getPackageManager();
    		// A package with no launch activity yields null, and then nothing starts and the
    		// fallback URL is not opened either.
    		intent = pm.getLaunchIntentForPackage(packageName);
    		if (intent != null) {
    			context.startActivity(intent);
    		}
    	}else{
    		// 未安装则打开下载地址
    		try {
    			// A null URL, or one that no app can open, throws here and is only logged.
    			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(aurl));
    			context.startActivity(intent);
    		} catch (Exception e) {
    			Logger.e(e);
    		}
    	}
	}

}
