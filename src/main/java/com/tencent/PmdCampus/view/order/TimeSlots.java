/*
 * Provides 48 half-hour deadline labels for a day and picks the slot after the current time. A
 * pending hour and minute override replaces the clock for one lookup.
 */
package com.tencent.PmdCampus.view.order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeSlots {

	public static final String[]	TIME_SLOTS;

	static {
		List<String> dateList = new ArrayList<String>();

		for (int i = 0; i < 24; ++i) {
			dateList.add(i + ":00前");
			dateList.add(i + ":30前");
		}

		TIME_SLOTS = new String[48];

		for (int i = 0; i < TIME_SLOTS.length; ++i) {
			TIME_SLOTS[i] = dateList.get(i);
		}
	}

	/**
	 * Both ends are inclusive, so subRange(0, 3) returns the first four labels. left must lie
	 * between 0 and 48 and must not exceed right + 1, and a right of 48 or more pads the result
	 * with nulls.
	 */
	public static String[] subRange(int left, int right) {
		return Arrays.copyOfRange(TIME_SLOTS, left, right + 1);
	}

	private int	overrideHour, overrideMinute;
	private boolean	overridePending;

	public int getCurrentIndex() {
		Calendar calendar = Calendar.getInstance();

		applyOverride(calendar);

		int index = calendar.get(Calendar.HOUR_OF_DAY) * 2;

		if ( calendar.get(Calendar.MINUTE) >= 30 ) {
			index++;
		}

		// For example, 14:45 gives index 29 and returns 30, and 23:40 gives 47, which wraps to 0.
		return (index + 1) % TIME_SLOTS.length;
	}

	private void applyOverride(Calendar calendar) {
		// The override is used by a single call; later calls read the real clock again.
		if ( overridePending ) {
			calendar.set(Calendar.HOUR_OF_DAY, overrideHour);
			calendar.set(Calendar.MINUTE, overrideMinute);
			overridePending = false;
		}
	}

}
