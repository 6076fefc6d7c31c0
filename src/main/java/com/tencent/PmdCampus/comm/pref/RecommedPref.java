/*
 * Stores a list of SawObject entries as one JSON string under "VISIT_UID" in the "pref_ad_info"
 * file. The getter returns the raw JSON text, and the caller must parse it back.
 */
package com.tencent.PmdCampus.comm.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.tencent.PmdCampus.model.SawObject;

import java.util.List;

public class RecommedPref {

	private static final String KEY_VISIT_UID = "VISIT_UID";

	private static final String PREF_RECOMMENT_INFO = "pref_ad_info";

	private static SharedPreferences getRecommentPreferences(Context context) {
		return context.getSharedPreferences(PREF_RECOMMENT_INFO, Context.MODE_MULTI_PROCESS);
	}

	public static void setCurrentVisitUids(Context context, List<SawObject> list) {
		SharedPreferences.Editor editor = getRecommentPreferences(context).edit();
		// The TypeToken gives Gson the List<SawObject> element type, so each entry is serialized
		// as a SawObject.
		editor.putString(KEY_VISIT_UID, new Gson().toJson(list, new TypeToken<List<SawObject>>() {
        }.getType()));
		editor.apply();
	}

	public static String getCurrentVisitUids(Context context) {
		SharedPreferences preferences = getRecommentPreferences(context);
		// Returns "[]", an empty JSON array, only when the key has never been written.
		return preferences.getString(KEY_VISIT_UID, "[]");
	}

	public static void clearCurrentVisitUids(Context context) {
		SharedPreferences.Editor editor = getRecommentPreferences(context).edit();
		// Writes "" instead of removing the key, so after this the getter returns "" rather than
		// its "[]" default.
		editor.putString(KEY_VISIT_UID, "");
		editor.apply();
	}
}
