package com.tencent.PmdCampus.presenter.im.util;

import com.tencent.PmdCampus.comm.utils.TimeUtils;

/**
 * Time labels of the chat lists.
 */
public class TimeFormatter {
    /** The prefix followed by the month-day and time of the moment, as the lists show it. */
    public static String formatTime(long timestamp, String prefix) {
        return prefix + TimeUtils.formatTime(timestamp);
    }
}
