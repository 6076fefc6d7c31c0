/*
 * Turns a count into short display text: values below a threshold print as plain integers, and
 * larger values are scaled and printed with one decimal and a unit suffix.
 */
package com.tencent.PmdCampus.comm.utils;

import java.util.Locale;

public class CountFormatter {

    public static String formatCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 10000) {
            // Locale.US keeps the decimal separator as '.'. %.1f rounds rather than truncates, so
            // 1234 gives "1.2k" and 9999 gives 9.999, which prints as "10.0k".
            return String.format(Locale.US, "%.1fk", count / 1000f);
        } else {
            // Everything from 10000 up is expressed in ten-thousands, so 25000 gives "2.5w".
            return String.format(Locale.US, "%.1fw", count / 10000f);
        }
    }

    /**
     * Same as formatCount but with no "k" step, so 5000 stays "5000".
     */
    public static String formatTenThousands(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US,"%.1fw", count / 10000f);
    }

}
