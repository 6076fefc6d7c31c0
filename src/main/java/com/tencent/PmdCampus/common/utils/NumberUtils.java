package com.tencent.PmdCampus.common.utils;

import android.text.TextUtils;

public class NumberUtils {
    /**
     * Returns {@code true} if the given string is a valid number
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        char[] chars = str.toCharArray();

        int i = 0, length = chars.length;

        if (chars[0] == '-')
            i = 1;
        // Only lowercase 'x' starts hex. After it, only hex digits are allowed, with no suffix.
        if (length > i + 1 && chars[i] == '0' && chars[i + 1] == 'x') {
            i += 2;
            if (i == length)
                return false; // str == "0x"
            // checking hex (it can't be anything else)
            for (; i < chars.length; i++) {
                if ((chars[i] < '0' || chars[i] > '9')
                        && (chars[i] < 'a' || chars[i] > 'f')
                        && (chars[i] < 'A' || chars[i] > 'F')) {
                    return false;
                }
            }
            return true;
        }

        // The loop stops before the last character, which is judged separately so type suffixes
        // can be allowed only there.
        length--;
        boolean foundDigit = false;
        boolean hasDot = false;
        boolean hasE = false;
        boolean hasLastE = false;
        // possible forms of input are: digit+
        // .digit+[eE]
        while (i < length || (i < length + 1 && hasLastE && !foundDigit)) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                foundDigit = true;
                hasLastE = false;
            } else if (chars[i] == '.') {
                if (hasDot || hasE)
                    return false;
                hasDot = true;
            } else if (chars[i] == 'e' || chars[i] == 'E') {
                if (hasE || !foundDigit)
                    return false;
                hasE = true;
                hasLastE = true;
            } else if (chars[i] == '+' || chars[i] == '-') {
                if (!hasLastE)
                    return false;
                // A sign is legal only right after e/E. Clearing foundDigit forces the exponent to
                // have its own digit, so "1e-" is false.
                foundDigit = false;
                hasLastE = false;
            } else {
                return false;
            }
            i++;
        }

        if (i < chars.length) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // no type qualifier, Double is default
                return true;
            }
            if (chars[i] == 'e' || chars[i] == 'E') {
                return false;
            }
            if (chars[i] == '.') {
                if (hasDot || hasE) {
                    return false;
                }
                return foundDigit;
            }
            if (!hasLastE && (chars[i] == 'd' || chars[i] == 'D'
                    || chars[i] == 'f' || chars[i] == 'F')) {
                return foundDigit;
            }
            if (chars[i] == 'l' || chars[i] == 'L') {
                // 'l' or 'L' can appear only after digit and not in 3E4L
                return foundDigit && !hasE;
            }
            // final verdict
            return false;
        }
        // valid only if a digit was found and the string does not end right after an exponent
        return !hasLastE && foundDigit;
    }

    /**
     * null maps to defaultValue; any other value is unboxed.
     */
    public static int toIntOrDefault(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static int toIntOrZero(Integer value) {
        return toIntOrDefault(value, 0);
    }

    public static long toLongOrDefault(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static long toLongOrZero(Long value) {
        return toLongOrDefault(value, 0L);
    }
}
