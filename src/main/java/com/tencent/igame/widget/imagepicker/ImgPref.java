/*
 * Persists the picker state as two JSON array strings of serialized LocalImg objects in one
 * private SharedPreferences file: the saved selection list and the list of pending changes. Each
 * setter replaces the whole string and commits it synchronously. Each getter returns an empty
 * array when the key is missing or its text isn't a valid JSON array, so callers always receive an
 * array.
 */
package com.tencent.igame.widget.imagepicker;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.igame.tools.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class ImgPref {
	private static final String PREF_IMG_INFO = "pref_img_info";
	private static final String PREF_IMG_KEY_IMGLIST = "pref_img_key_imglist";
	private static final String PREF_IMG_KEY_TEMP_IMGLIST = "pref_img_key_temp_imglist";
	
	private static SharedPreferences getSharedPreferences(Context context) {
		 return context.getSharedPreferences(
				 PREF_IMG_INFO,
				 Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * Removes both lists at once, because they are the only keys this class writes to the file.
	 */
	public static void clear(Context context){
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.clear();
		editor.commit();
		Logger.e("ImgPref","I have been clear");
	}
	
	public static void setImgList(Context context, JSONArray jsonArray){
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(PREF_IMG_KEY_IMGLIST, jsonArray.toString());
		editor.commit();
	}
	
	public static JSONArray getImgList(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String jsonStr = sp.getString(PREF_IMG_KEY_IMGLIST, "");
		JSONArray arr = null;
		try {
			arr = new JSONArray(jsonStr);
		} catch (JSONException e) {
			arr = new JSONArray();
		}
		return arr;	
	}
	
	public static void setTempImgList(Context context, JSONArray jsonArray){
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(PREF_IMG_KEY_TEMP_IMGLIST, jsonArray.toString());
		editor.commit();
	}
	
	public static JSONArray getTempImgList(Context context){
		SharedPreferences sp = getSharedPreferences(context);
		String jsonStr = sp.getString(PREF_IMG_KEY_TEMP_IMGLIST, "");
		JSONArray arr = null;
		try {
			arr = new JSONArray(jsonStr);
		} catch (JSONException e) {
			arr = new JSONArray();
		}
		return arr;	
	}
}
