/*
 * Holds one login's user-info string and key in their own private multi-process preferences file;
 * the key is encoded with DesCodec and the app key from AppKeyUtils, and clear removes both
 * values.
 */
package com.tencent.PmdCampus.module.user.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.tencent.PmdCampus.common.crypto.DesCodec;
import com.tencent.PmdCampus.common.utils.AppKeyUtils;
import com.tencent.igame.tools.log.Logger;

public class WeixinLoginPrefs {
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("pref_weixin_login", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
	
	public static void clear(Context context) {
		Editor editor = getPrefs(context).edit();
		editor.clear();
		editor.commit();
	}

	public static void setUserInfo(Context context, String userInfo) {
		Editor editor = getPrefs(context).edit();
		// Stored as given; getUserInfo returns "" until this has run.
		editor.putString("pref_user_info",userInfo);
		editor.commit();
	}

	public static String getUserInfo(Context context){
		return getPrefs(context).getString("pref_user_info","");
	}

    public static void setUserWxKey(Context context, String userKey) {
        // Null or empty keys are stored as an encoded empty string.
        if(TextUtils.isEmpty(userKey)){
            userKey = "";
        }
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_wx_key",DesCodec.encode(AppKeyUtils.getAppKey(context), userKey));
        editor.commit();
    }

    public static String getUserWxKey(Context context){
        String userKey = null;
        try {
            userKey = getPrefs(context).getString("pref_user_wx_key","");
            userKey = DesCodec.decode(AppKeyUtils.getAppKey(context), userKey);
        } catch (Exception e) {
            Logger.e(e);
            WeixinLoginPrefs.setUserWxKey(context, "");
            userKey = "";
        }
        return userKey;
    }
}
