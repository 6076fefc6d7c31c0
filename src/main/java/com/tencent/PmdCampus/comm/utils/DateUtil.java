package com.tencent.PmdCampus.comm.utils;

import java.util.Locale;

/**
 * Birthday labels.
 */
public class DateUtil {

	/** yyyy-MM-dd of a timestamp in seconds or milliseconds. */
	public static String format(long timestamp) {
		return DateUtils.formatDate(timestamp).toString();
	}

	/** "5月3日" for month 5 (1-based) and day 3. */
	public static String formatMonthDay(int month, int day) {
		return String.format(Locale.CHINA, "%d月%d日", month, day);
	}
}
