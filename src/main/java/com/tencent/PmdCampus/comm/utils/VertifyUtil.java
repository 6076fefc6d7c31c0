/*
 * Validates user-entered names. Input is trimmed, its length is measured with characters in
 * U+0391–U+FFE5 counted as two and all others as one, and the result is one of the
 * CHECK_NAME_STATUS codes. checkLength also rejects any character outside ASCII letters, digits
 * and U+4E00–U+9FA5, while onlyCheckLength checks length alone.
 */
package com.tencent.PmdCampus.comm.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 *  Util for Name verification
 */
public class VertifyUtil {

    public static final int CHECK_NAME_STATUS_VALID = 0;
    public static final int CHECK_NAME_STATUS_INVALID_CHARACTOR = 1;
    public static final int CHECK_NAME_STATUS_INVALID_LENGTH = 2;
    public static final int CHECK_NAME_STATUS_INVALID_NULL = 3;

    /**
     * Checks run in order, so too long wins over empty and bad characters, e.g. "ab中" measures 4
     * and, with maxLength 3, returns INVALID_LENGTH. Whitespace-only input trims to empty and
     * gives INVALID_NULL.
     */
    public static int checkLength(String s, int maxLength) {
        String characters = s.trim();
        int length = chineseLength(characters);
        if (length > maxLength) {
            return CHECK_NAME_STATUS_INVALID_LENGTH;
        } else if (length == 0) {
            return CHECK_NAME_STATUS_INVALID_NULL;
        } else if (stringFilter(characters)) {
            return CHECK_NAME_STATUS_INVALID_CHARACTOR;
        }
        return CHECK_NAME_STATUS_VALID;
    }

    /**
     * Counts one UTF-16 unit at a time, e.g. "a中b" gives 1 + 2 + 1 = 4.
     */
    private static int chineseLength(String value){
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    public static int onlyCheckLength(String s, int chineseLengthMax) {
        String characters = s.trim();
        int length = chineseLength(characters);
        if (length > chineseLengthMax) {
            return CHECK_NAME_STATUS_INVALID_LENGTH;
        } else if (length == 0) {
            return CHECK_NAME_STATUS_INVALID_NULL;
        }
        return CHECK_NAME_STATUS_VALID;
    }

    /**
     * True means at least one disallowed character was found, i.e. the string is invalid; an empty
     * string yields false.
     */
    public static boolean stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);

        return matcher.find();
    }
}
