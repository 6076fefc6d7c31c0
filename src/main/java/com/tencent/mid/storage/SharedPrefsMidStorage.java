/*
 * Keeps the encoded MidInfo string as one entry in the app's default SharedPreferences and is
 * always enabled.
 */
package com.tencent.mid.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

final class SharedPrefsMidStorage extends MidStorage {

	public SharedPrefsMidStorage(Context context) {
		super(context);
	}

	@Override
	protected final boolean isStorageEnabled() {
		return true;
	}

	@Override
	protected final String readMid() {
		// Locks on this instance so that reads and writes through it do not interleave.
		synchronized (this) {
			Log.i("MID", "read mid from sharedPreferences");
			// Read and write use the same MidUtils.decode key, so both touch one entry. The result
			// is null when no entry is stored.
			return PreferenceManager.getDefaultSharedPreferences(this.context)
					.getString(MidUtils.decode(""), null);
		}
	}

	@Override
	protected final void writeMid(String s) {
		synchronized (this) {
			Log.i("MID", "write mid to sharedPreferences");
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(this.context).edit();
			editor.putString(MidUtils.decode(""), s);
			// commit writes synchronously.
			editor.commit();
		}

	}

}
