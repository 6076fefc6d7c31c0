/*
 * Reads and writes the logged-in user's settings and keys in one private preferences file opened
 * in multi-process mode. The user key, encode key and eid pass through DesCodec with the app key
 * from AppKeyUtils; their getters decode, and if decoding throws they store an encoded empty
 * string and return "". Other values are stored as given, and a compact user profile is kept as
 * one JSON string. init erases every key in the file.
 */
package com.tencent.PmdCampus.module.user.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.tencent.PmdCampus.common.crypto.DesCodec;
import com.tencent.PmdCampus.common.utils.AppKeyUtils;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.igame.tools.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPrefs {
	/**
	 * Fetched anew on each call; the setters commit synchronously.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * Removes every stored value at once, keys, profile and order draft included.
	 */
	public static void init(Context context) {
		Editor editor = getPrefs(context).edit();
		editor.clear();
		editor.commit();
		Logger.d("jsdebug","init");
	}

	public static void setUserKey(Context context,String userKey){
        // Null or empty input is stored as an encoded empty string.
        if(TextUtils.isEmpty(userKey)){
            userKey = "";
        }
		Editor editor = getPrefs(context).edit();
		editor.putString("pref_user_key",DesCodec.encode(AppKeyUtils.getAppKey(context), userKey));
		editor.commit();
		Logger.d("jsdebug","setFriendInfo");
	}

	public static String getUserKey(Context context){
        String userKey = null;
        try {
            // A missing entry reads as "" and is then decoded like any stored value.
            userKey = getPrefs(context).getString("pref_user_key","");
            userKey = DesCodec.decode(AppKeyUtils.getAppKey(context), userKey);
        } catch (Exception e) {
            Logger.e(e);
            // Overwrites the unreadable value so later reads decode the stored empty string
            // instead of the same bad value.
            UserInfoPrefs.setUserKey(context, "");
            userKey = "";
        }
		return userKey;
	}

    public static String getUserPm(Context context) {
        return getPrefs(context).getString("pref_user_pm", "");
    }

    public static void setUserSingleOnlineKey(Context context, String singleOnlineKey) {
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_skey",singleOnlineKey);
        editor.commit();
        Logger.d("jsdebug", "setUserSingleOnlineKey");
    }

    public static String getUserSingleOnlineKey(Context context) {
        String skey = null;
        skey = getPrefs(context).getString("pref_user_skey", "");
        return skey;
    }

    public static void setUserEncodeKey(Context context, String encodeKey) {
        Editor editor = getPrefs(context).edit();
        // Unlike setUserKey, the value goes to DesCodec as given, without first turning null into
        // "".
        editor.putString("pref_user_ekey", DesCodec.encode(AppKeyUtils.getAppKey(context), encodeKey));
        editor.commit();
        Logger.d("jsdebug","setUserEncodeKey");
    }

    public static String getUserEncodeKey(Context context) {
        String encodeKey = null;
        try {
            encodeKey = getPrefs(context).getString("pref_user_ekey","");
            encodeKey = DesCodec.decode(AppKeyUtils.getAppKey(context), encodeKey);
        } catch (Exception e) {
            // Only the message is logged here; the bad value is then replaced by an encoded empty
            // string.
            Logger.e(e.getMessage());
            UserInfoPrefs.setUserEncodeKey(context, "");
            encodeKey = "";
        }
        return encodeKey;
    }

    public static void setUserEid(Context context, String eid) {
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_eid", DesCodec.encode(AppKeyUtils.getAppKey(context), eid));
        editor.commit();
        Logger.d("jsdebug","setUserEid");
    }

    public static String getUserEid(Context context) {
        String eid = null;
        try {
            eid = getPrefs(context).getString("pref_user_eid","");
            eid = DesCodec.decode(AppKeyUtils.getAppKey(context), eid);
        } catch (Exception e) {
            Logger.e(e.getMessage());
            UserInfoPrefs.setUserEid(context, "");
            eid = "";
        }
        return eid;
    }

    public static School getUserSchool(Context context) {
        return null;
    }

    public static void setUserSchools(Context context, List schools) {

    }

    public static String getUserMobile(Context context) {
        return getPrefs(context).getString("pref_user_mobile", "");
    }

    public static void setUserMobile(Context context, String mobile) {
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_mobile", mobile);
        editor.commit();
        Logger.d("jsdebug","setUserMobile");
    }

    /**
     *  0表示开启，1表示关闭
     */
    public static int getOrderPushOff(Context context) {
        // Defaults to 0, the on value, when nothing has been stored.
        return getPrefs(context).getInt("pref_order_push_off", 0);
    }

    public static void setOrderPushOff(Context context, int orderPushOff) {
        Editor editor = getPrefs(context).edit();
        editor.putInt("pref_order_push_off", orderPushOff);
        editor.commit();
        Logger.d("jsdebug","setOrderPushOff");
    }

    public static long getLastCheckMobileTime(Context context) {
        // Returns 0 when no check time has been stored.
        return getPrefs(context).getLong("pref_user_last_check_mobile_time", 0);
    }

    public static void setLastCheckMobileTime(Context context, long lastCheckMobileTime) {
        Editor editor = getPrefs(context).edit();
        editor.putLong("pref_user_last_check_mobile_time", lastCheckMobileTime);
        editor.commit();
        Logger.d("jsdebug","setLastCheckMobileTime");
    }

    /**
     * Writes a subset of the user as one JSON object; school and college keys appear only when
     * those objects are non-null, and orderPushOff is stored as a boolean.
     */
    public static void saveSimpleUserInfo(Context context, User userInfo) {
        Map map = new HashMap<>();
        map.put("mobile", userInfo.getMoblie());
        map.put("rating", userInfo.getRating());
        if(userInfo.getSchool() != null){
            map.put("schoolId", userInfo.getSchool().getId());
            map.put("schoolName", userInfo.getSchool().getName());
        }
        if(userInfo.getCollege() != null){
            map.put("collegeId", userInfo.getCollege().getId());
            map.put("collegeName", userInfo.getCollege().getName());
        }
        map.put("makeCount", userInfo.getMakeCount());
        map.put("takeCount", userInfo.getTakeCount());
        map.put("tag", userInfo.getTag());
        map.put("auth", userInfo.getAuth());
        map.put("orderPushOff", userInfo.isOrderPushOff());

        Editor editor = getPrefs(context).edit();
         // The JSON text replaces the whole previously saved profile.
         editor.putString("pref_simple_user_info", new JSONObject(map).toString());
         editor.commit();
        Logger.d("jsdebug","setSimpleUserInfo");
    }

    public static User getSimpleUserInfo(Context context){
        // Falls back to "{}" when nothing is saved, which parses to an object with no keys.
        String jsonString = getPrefs(context).getString("pref_simple_user_info", "{}");
        User userInfo = new User();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            userInfo.setMoblie(jsonObject.optString("mobile"));
            userInfo.setRating(jsonObject.optInt("rating"));
            // A school and a college are always built, with id 0 and name "" when the keys are
            // absent, e.g. after saving a user with no school.
            userInfo.setSchool(new School(jsonObject.optInt("schoolId"), jsonObject.optString("schoolName")));
            userInfo.setCollege(new College(jsonObject.optInt("collegeId"), jsonObject.optString("collegeName")));
            userInfo.setMakeCount(jsonObject.optInt("makeCount"));
            userInfo.setTakeCount(jsonObject.optInt("takeCount"));
            userInfo.setTag(jsonObject.optString("tag"));
            userInfo.setAuth(jsonObject.optInt("auth"));
            // Turns the stored boolean back into 1 or 0, e.g. true becomes 1.
            userInfo.setOrderPushOff(jsonObject.optBoolean("orderPushOff") ? 1 : 0);
            return userInfo;
        } catch (JSONException e) {
            // On a parse failure the user comes back with only the fields set before the failure.
            Logger.e(e);
        }
        return userInfo;
    }

    public static void setUserQQpayToken(Context context, String token) {
        // The token is stored as given, without DesCodec.
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_qq_pay_token",token);
        editor.commit();
        Logger.d("jsdebug","setUserQQpayToken");
    }

    public static String getUserQQpayToken(Context context) {
        return getPrefs(context).getString("pref_user_qq_pay_token", "");
    }

    public static String getUserQQpayOpenid(Context context) {
        return getPrefs(context).getString("pref_user_qq_pay_open_id", "");
    }

    public static void setUserQQpayOpenid(Context context, String openid) {
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_qq_pay_open_id",openid);
        editor.commit();
        Logger.d("jsdebug","setUserQQpayOpenid");
    }

    public static String getUserOrderContent(Context context) {
        return getPrefs(context).getString("pref_user_order_content", "");
    }

    public static void setUserOrderContent(Context context, String content) {
        // The draft content is stored as given and reads back as "" until set.
        Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_order_content",content);
        editor.commit();
    }

    public static Set getUserOrderImgList(Context context) {
        // Returns null, not an empty set, when no list has been saved.
        return getPrefs(context).getStringSet("pref_user_order_img_list", null);
    }

    public static void setUserOrderImgList(Context context, List imgList) {
        Editor editor = getPrefs(context).edit();
        editor.commit();
        Set set = new HashSet<>();
        // Copying into a set drops duplicates and order, e.g. ["a", "b", "a"] is stored as {"a",
        // "b"}; a null list throws.
        set.addAll(imgList);
        editor.putStringSet("pref_user_order_img_list",set);
        editor.commit();
    }
}
