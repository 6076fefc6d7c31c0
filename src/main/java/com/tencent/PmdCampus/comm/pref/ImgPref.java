/*
 * Keeps image-picker state in the "pref_img_info" preferences file: a main image list and a
 * temporary image list, each stored as a JSON array string, plus the id of the latest photo. The
 * getters parse the stored string again on each call, so callers get a fresh JSONArray and must
 * call the matching setter to save any edits. All writes use apply(), so the in-memory value
 * changes at once and the disk write happens in the background. clear() wipes all three keys
 * together.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.igame.tools.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class ImgPref {

    private static final String PREF_IMG_INFO = "pref_img_info";

    private static final String PREF_IMG_KEY_IMGLIST = "pref_img_key_imglist";
    private static final String PREF_IMG_KEY_TEMP_IMGLIST = "pref_img_key_temp_imglist";
    private static final String PREF_IMG_KEY_LATEST_PHOTO_ID = "pref_img_key_latest_photo_id";

    /**
     * MODE_MULTI_PROCESS asks Android to reload the file when another process may have changed it;
     * every method here reaches the file through this helper.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_IMG_INFO, Context.MODE_MULTI_PROCESS);
    }

    public static JSONArray getImgList(Context context) {
        // The "" default is not valid JSON, so when nothing is stored the JSONArray constructor
        // throws and the catch below returns an empty array.
        String imgString = getSharedPreferences(context).getString(PREF_IMG_KEY_IMGLIST, "");
        JSONArray imgList;
        try {
            imgList = new JSONArray(imgString);
        } catch (JSONException e) {
            // Corrupt or missing data becomes an empty list instead of an error.
            imgList = new JSONArray();
        }

        return imgList;
    }

    public static long getLatestPhotoId(Context context) {
        // Returns 0 when no id has been saved or after clear().
        return getSharedPreferences(context).getLong(PREF_IMG_KEY_LATEST_PHOTO_ID, 0);
    }

    public static void setLatestPhotoId(Context context, long latestId) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(PREF_IMG_KEY_LATEST_PHOTO_ID, latestId);
        editor.apply();
    }

    /**
     * Parses the same way as getImgList but under its own key, so the two lists are stored apart.
     */
    public static JSONArray getTempImgList(Context context) {
        String imgString = getSharedPreferences(context).getString(PREF_IMG_KEY_TEMP_IMGLIST, "");
        JSONArray imgList;
        try {
            imgList = new JSONArray(imgString);
        } catch (JSONException e) {
            imgList = new JSONArray();
        }

        return imgList;
    }

    public static void setImgList(Context context, JSONArray imgList) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Saves the array's compact JSON text, which the getters parse back.
        editor.putString(PREF_IMG_KEY_IMGLIST, imgList.toString());
        editor.apply();
    }

    public static void setTempImgList(Context context, JSONArray imgList) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PREF_IMG_KEY_TEMP_IMGLIST, imgList.toString());
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Removes every key in this file, both lists and the latest photo id.
        editor.clear();
        editor.apply();
        Logger.e("img_pref", "I have been clear");
    }

}
