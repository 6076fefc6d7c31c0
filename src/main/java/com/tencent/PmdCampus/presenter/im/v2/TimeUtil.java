package com.tencent.PmdCampus.presenter.im.v2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the chat lists.
 */
public class TimeUtil {
    /** Seconds since the epoch, formatted with the given SimpleDateFormat pattern. */
    public static String secondsToStringDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
