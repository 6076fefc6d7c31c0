package com.tencent.PmdCampus.comm.utils;

/**
 * Time labels of the lists; the formats are those of DateUtils.
 */
public class TimeUtils {

	/** "3分钟前", "2天前" ... */
	public static String calTimesBefore(long timestamp) {
		return DateUtils.formatTimeAgo(timestamp);
	}

	/** Month-day and time, with the year when it is not this year. */
	public static String formatTime(long timestamp) {
		return DateUtils.formatSmartDateTime(timestamp);
	}

	/** yyyy-MM-dd. */
	public static String showYearMonthDay(long timestamp) {
		return DateUtils.formatDate(timestamp).toString();
	}
}
