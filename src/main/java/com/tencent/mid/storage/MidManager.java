/*
 * Keeps one device id in three storages, keyed 1, 2 and 4. getMidInfo asks them in that order and
 * returns the first record whose mid passes MidUtils.isValidMid, or else a new default record.
 * updateMid takes that record, sets the new mid and fills in the user id and MAC address if they
 * are empty. It then stamps the time and writes the record to all three storages.
 */
package com.tencent.mid.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MidManager {
	private static MidManager instance = null;
	private Map storages = null;
	private int count = 0;
	private Context appContext = null;

	private MidManager(Context context) {
		appContext = context.getApplicationContext();
		storages = new HashMap(3);
		storages.put(Integer.valueOf(1), new SettingsMidStorage(context));
		storages.put(Integer.valueOf(2), new FileMidStorage(context));
		storages.put(Integer.valueOf(4), new SharedPrefsMidStorage(context));

	}

	private MidInfo selectValidMidInfo(List locMidList) {
		MidInfo locMid = null;
		if (locMidList != null && locMidList.size() >= 0) {
			for (Iterator iterator = locMidList.iterator(); iterator.hasNext();) {
				Integer position = (Integer) iterator.next();
				MidStorage locStorage = (MidStorage) storages.get(position);
				if (locStorage != null) {
					MidInfo tmpMid = locStorage.loadMidInfo();
					if (tmpMid != null && MidUtils.isValidMid(tmpMid.mid)) {
						return tmpMid;
					}
				}
			}

		}
		// Also reached when no storage returns a valid mid, which gives mid "0".
		locMid = new MidInfo();
		return locMid;
	}

	/**
	 * The first caller's context builds the instance, and contexts passed later are ignored.
	 */
	public static synchronized MidManager getInstance(Context context) {
		if (instance == null) {
			instance = new MidManager(context);
		}
		return instance;
	}

	public final void updateMid(String mid) {
		MidInfo locMid = getMidInfo();
		locMid.mid = mid;
		if (!MidUtils.isNotEmpty(locMid.userId)) {
			locMid.userId = MidUtils.getUserId(appContext);
		}
		if (!MidUtils.isNotEmpty(locMid.macAddress)) {
			locMid.macAddress = MidUtils.getMacAddress(appContext);
		}
		locMid.timestamp = System.currentTimeMillis();
		// HashMap order decides the write order, which is not fixed. Because every storage is
		// written, a mid found in only one storage ends up in all of them.
		for (Iterator iterator = storages.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			((MidStorage) entry.getValue()).saveMidInfo(locMid);
		}
	}

	public final MidInfo getMidInfo() {
		Integer temp[] = { Integer.valueOf(1), Integer.valueOf(2),
				Integer.valueOf(4) };
		List orders = new ArrayList(Arrays.asList(temp));
		return selectValidMidInfo(orders);
	}
}
