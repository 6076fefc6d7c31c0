/*
 * Holds one stored device-id record and converts it to and from JSON with the keys ui, mc, mid and
 * ts. fromJson never returns null. Empty input or unparsable JSON yields defaults, and absent or
 * null keys keep their defaults.
 */
package com.tencent.mid.storage;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class MidInfo {
	String userId = null;
	String macAddress = null;
	/**
	 * "0" is the default mid, kept when no valid one is read.
	 */
	String mid = "0";
	long timestamp = 0L;

	static MidInfo fromJson(String jsonStr) {
		MidInfo locMid = new MidInfo();
		if (MidUtils.isNotEmpty(jsonStr)) {
			try {
				JSONObject jobj = new JSONObject(jsonStr);
				if (!jobj.isNull("ui")) {
					locMid.userId = jobj.getString("ui");
				}
				if (!jobj.isNull("mc")) {
					locMid.macAddress = jobj.getString("mc");
				}
				if (!jobj.isNull("mid")) {
					locMid.mid = jobj.getString("mid");
				}
				if (!jobj.isNull("ts")) {
					locMid.timestamp = jobj.getLong("ts");
				}
			} catch (JSONException e) {
				Log.w("MID", e);
			}
		}
		return locMid;
	}

	private JSONObject toJsonObject() {
		JSONObject jobj = new JSONObject();
		try {
			MidUtils.putString(jobj, "ui", this.userId);
			MidUtils.putString(jobj, "mc", this.macAddress);
			MidUtils.putString(jobj, "mid", this.mid);
			jobj.put("ts", this.timestamp);
		} catch (JSONException e) {
			Log.w("MID", e);
		}
		return jobj;
	}

	public final String getMid() {
		return mid;
	}

	@Override
	public final String toString() {
		return toJsonObject().toString();
	}

}
