package com.tencent.PmdCampus.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlUtils {

    /**
     * 通过设置url后缀缩放图片
     */
    public static String resizeImageUrl(String imageUrl, int imgUrlType) {
        String dstUrl;
        if (imageUrl == null) {
            dstUrl = "";
        } else {
            dstUrl = imageUrl;
            if (imageUrl.startsWith("http://img.service.example/")) {
                //如果默认格式就存在/88，/220，/420,/750，/1080，先去除
                if (dstUrl.startsWith("http://img.service.example/") && (dstUrl.endsWith("/88") || dstUrl.endsWith("/220") || dstUrl.endsWith("/420") || dstUrl.endsWith("/750") || dstUrl.endsWith("/1080"))) {
                    // The greedy first group keeps everything before the last slash-and-digits.
                    // For example, type 3 turns ".../abc/220" into ".../abc/420".
                    Pattern pattern = Pattern.compile("(\\S*)(/\\d{2,4}+)");//去掉后缀
                    Matcher matcher = pattern.matcher(dstUrl);
                    if (matcher.find()) {
                        dstUrl = matcher.group(1);
                    }
                }
                //加缩放比例参数
                StringBuilder sb = new StringBuilder(dstUrl);
                if (!dstUrl.endsWith("/")) {
                    sb.append("/");
                }
                // Any other type appends no size, leaving the URL ending in "/".
                switch (imgUrlType) {
                    case 1:
                        sb.append("88");
                        break;
                    case 2:
                        sb.append("220");
                        break;
                    case 3:
                        sb.append("420");
                        break;
                    case 4:
                        sb.append("750");
                        break;
                    case 5:
                        sb.append("1080");
                        break;
                }
                dstUrl = sb.toString();
            }
        }

        return dstUrl;
    }
}
