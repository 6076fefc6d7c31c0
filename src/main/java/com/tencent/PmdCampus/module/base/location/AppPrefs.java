/*
 * Stores small app settings in one multi-process SharedPreferences file: app environment, user
 * location and its timestamp, install channel, last token-refresh time, the last banner list and a
 * not-registered flag. Each setter writes one key, and each getter reads it back with a default.
 * Location and banners are stored as JSON strings and rebuilt on read. Environment and the
 * registration flag use commit, which writes synchronously. The other setters use apply, which
 * returns before the disk write finishes.
 */
package com.tencent.PmdCampus.module.base.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.PmdCampus.module.order.dataobject.BannerItem;
import com.tencent.igame.tools.log.Logger;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs {

	public static void setCurrentAppEnv(Context mContext, String strAppEnv) {
		SharedPreferences.Editor editor = getPrefs(mContext).edit();
		editor.putString("pref_system_current_app_env", strAppEnv);
		editor.commit();
	}

	/**
	 * Returns an empty string until setCurrentAppEnv has stored a value.
	 */
	public static String getCurrentAppEnv(Context mContext) {
		return getPrefs(mContext).getString("pref_system_current_app_env", "");
	}

    /**
     * Stores {"lat":..,"lng":..}; a null latLng stores "{}", which getUserLocate later reads back
     * as 0,0.
     */
    public static void setUserLocate(Context context,LatLng latLng){
        JSONObject jsonObject = new JSONObject();
        try {
            if (latLng != null) {
                jsonObject.put("lat",latLng.getLatitude());
                jsonObject.put("lng",latLng.getLongitude());
            }
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pref_user_locate",jsonObject.toString());
        editor.apply();
        Logger.d("jsdebug", "setUserLocate");
    }
    /**
     * Every accessor goes through here, so all keys share the file pref_locate_info;
     * MODE_MULTI_PROCESS lets another process of the app see changes when it calls
     * getSharedPreferences again.
     */
    private static SharedPreferences getPrefs(Context mContext){
        return mContext.getSharedPreferences("pref_locate_info",
                Context.MODE_MULTI_PROCESS);
    }
    /**
     * Returns LatLng(0,0) when nothing was stored or a key is missing, because optDouble falls
     * back to 0; null comes back only if the stored text is not valid JSON.
     */
    public static LatLng getUserLocate(Context context){
        LatLng latLng = null;
        try {
            JSONObject jsonObject = new JSONObject(getPrefs(context).getString("pref_user_locate", "{}"));
            latLng = new LatLng(jsonObject.optDouble("lat", 0), jsonObject.optDouble("lng",0));
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
        return latLng;
    }

    public static void setUserLocateTimestamp(Context context,long timestamp){
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong("pref_user_locate_timestamp", timestamp);
        editor.apply();
        Logger.d("jsdebug","setUserLocateTimeStamp");
    }

    /**
     * 0 means no location time has been stored yet.
     */
    public static long getUserLocateTimestamp(Context context){
        return getPrefs(context).getLong("pref_user_locate_timestamp",0);
    }

    public static void setInstallChannel(Context context,String channml){
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("pref_install_channel",channml);
        editor.apply();
    }

    public static String getInstallChannel(Context context){
        return getPrefs(context).getString("pref_install_channel","");
    }

    public static void setLastRefreshTokenSuccessTimestamp(Context context,long timestamp) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong("pref_last_refresh_token_success_timestamp", timestamp);
        editor.apply();
    }

    /**
     * Defaults to 0 when no successful refresh has been recorded.
     */
    public static long getLastRefreshTokenSuccessTimestamp(Context context) {
        return getPrefs(context).getLong("pref_last_refresh_token_success_timestamp",0);
    }

    /**
     * The list must not be null. Each item is serialized with BannerItem.toJson, and the new array
     * replaces any earlier list.
     */
    public static void setLastBannerList(Context context,List<BannerItem> list){
        SharedPreferences.Editor editor = getPrefs(context).edit();
        JSONArray jsonArray = new JSONArray();
        for (BannerItem banner:list){
            jsonArray.put(banner.toJson());
        }
        editor.putString("pref_last_banner_list",jsonArray.toString());
        editor.apply();
    }
    /**
     * Rebuilds banners from the stored array, reading cover, tag, title and url; a missing field
     * becomes an empty string through optString. With nothing stored, the default "[]" yields an
     * empty list, and text that fails to parse as an array also yields an empty list.
     */
    public static List<BannerItem>getLastBannerList(Context context){
        List<BannerItem> result = new ArrayList<>();

        String bannerJsonStr = getPrefs(context).getString("pref_last_banner_list", "[]");
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(bannerJsonStr);
            if (jsonArray!=null) {
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject object = (JSONObject)jsonArray.get(i);
                    if (object!=null) {
                        BannerItem b = new BannerItem();
                        b.setCover(object.optString("cover"));
                        b.setTag(object.optString("tag"));
                        b.setTitle(object.optString("title"));
                        b.setUrl(object.optString("url"));
                        result.add(b);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setUserNotRegistered(Context context, boolean userNotRegistered) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean("pref_user_not_registe",userNotRegistered);
        editor.commit();
    }

    /**
     * Defaults to true, so a user counts as not registered until false is stored.
     */
    public static boolean isUserNotRegistered(Context context) {
        return getPrefs(context).getBoolean("pref_user_not_registe",true);
    }
}
