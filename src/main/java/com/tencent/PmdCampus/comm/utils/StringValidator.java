/*
 * Checks user text by display width and by character set. Each character from U+0391 to U+FFE5
 * counts two and any other counts one. "Special" means anything but ASCII letters, digits or CJK
 * U+4E00..U+9FA5. Both check methods trim first and return a status code.
 */
package com.tencent.PmdCampus.comm.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringValidator {

    /**
     * 检查文字长度，一个中文算两个字母长度
     * @return
     * 0 : 正常
     * 1 : 含有特殊符号
     * 2 : 过长
     * 3 : 为空
     */
    public static int checkTextLength(String text, int maxLength) {
        text = text.trim();
        int length = getDisplayWidth(text);
        // Because of this order, an over-long text full of symbols returns 2. Blank text returns 3
        // when maxLength is 0 or more. Null text throws.
        if (length > maxLength) return 2;
        else if (length == 0) {
            return 3;
        } else if (hasSpecialChars(text)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 检查输入中是否有符号
     */
    public static boolean hasSpecialChars(String keyword)
            throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; //匹配的规则
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(keyword);
        // Spaces count as special; an empty string returns false.
        return m.find();
    }

    // 只考虑英文，数字，汉字，其他符号
    private static int getDisplayWidth(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); ++i) {
            // Example: "ab中" sums 1+1+2 = 4.
            String temp = text.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches("[\u0391-\uFFE5]")) {
                // 中文字符长度为2
                length += 2;
            } else {
                // 其他字符长度为1
                length += 1;
            }
        }
        return length;
    }

    // 只考虑英文，数字，汉字，其他符号
    public static int checkDisplayWidth(String text, int maxLength) {
        text = text.trim();
        int length = getDisplayWidth(text);
        if (length > maxLength) return 2;
        else if (length == 0) {
            return 3;
        } else {
            return 0;
        }
    }

}
