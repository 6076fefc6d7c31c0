/*
 * Stores a list of SawObject records as one JSON string under a single key in the pref_ad_info
 * file, which is opened in multi-process mode. saveVisitors serializes the list, and getVisitors
 * hands back the raw JSON for the caller to parse.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.PmdCampus.model.SawObject;

import java.util.List;

public class AdInfoPrefs {

    public static void clearVisitors(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // Writes an empty string instead of removing the key, so after a clear getVisitors returns
        // "" rather than its "[]" default.
        editor.putString("VISIT_UID", "");
        editor.apply();
    }

    public static void saveVisitors(Context context, List<SawObject> recentVisitors) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        Gson gson = new Gson();
        editor.putString("VISIT_UID", gson.toJson(recentVisitors, new TypeToken<List<SawObject>>(){}.getType()));
        editor.apply();
    }

    public static String getVisitors(Context context) {
        SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getString("VISIT_UID", "[]");
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pref_ad_info", Context.MODE_MULTI_PROCESS);
    }
}
