/*
 * Base for one place where a MidInfo is kept. Subclasses supply isStorageEnabled, readMid and
 * writeMid, and this class wraps them with JSON conversion and MidUtils encode and decode. A
 * disabled storage skips writes and loads as null.
 */
package com.tencent.mid.storage;

import android.content.Context;

public abstract class MidStorage {
	protected Context context = null;

	protected MidStorage(Context context) {
		this.context = context;
	}

	protected abstract boolean isStorageEnabled();

	public final void saveMidInfo(MidInfo locMid) {
		if (locMid != null) {
			String locMidStr = locMid.toString();
			if (isStorageEnabled()) {
				writeMid(MidUtils.encode(locMidStr));
			}
		}
	}

	protected abstract String readMid();

	protected abstract void writeMid(String s);

	public final MidInfo loadMidInfo() {
		String jsonStr = null;
		if (isStorageEnabled()) {
			jsonStr = MidUtils.decode(readMid());
		}
		// A null from decode also gives null, so callers treat it as no record.
		if (jsonStr != null) {
			return MidInfo.fromJson(jsonStr);
		} else {
			return null;
		}
	}

}
