package com.tencent.PmdCampus.comm.utils;

import android.content.Context;

/**
 * Custom statistic events, sent through StatUtils.
 */
public class EventStat {

	public static void onEvent(Context context, String eventId, String... labels) {
		StatUtils.trackCustomEvent(context, eventId, labels);
	}

	public static void trackEvent(Context context, String eventId) {
		StatUtils.trackCustomEvent(context, eventId);
	}
}
