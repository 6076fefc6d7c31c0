/*
 * Converts text to space-separated pinyin through one shared instance, using pinyin4j for
 * characters that Grocery.byteArray encodes in two or more bytes.
 */
package com.tencent.PmdCampus.comm.utils;

import com.tencent.igame.tools.log.Logger;
import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CharacterParser{

	private static CharacterParser characterParser = new CharacterParser();
	
	public static CharacterParser getInstance(){
		return characterParser;
	}
	
	/**
	 * 将字符串中的汉字转换为拼音，各字之间以空格分隔
	 */
	public String getSelling(String str) {
    	if (TextUtils.isEmpty(str)) {
    		return "";
    	}
        StringBuilder pinyinName = new StringBuilder();
        char[] nameChar = str.toCharArray();
        try {	
			for (int i = 0; i < nameChar.length; i++) {
				String s = String.valueOf(nameChar[i]);
				// Single-byte characters pass through as they are, and so does a multi-byte one
				// with no reading; for several readings only the first is kept.
				if (Grocery.byteArray(s).length >= 2) {
					String[] arrayPinyin = PinyinHelper.toHanyuPinyinStringArray(nameChar[i]);
					if (arrayPinyin != null && arrayPinyin.length > 0) {
						s = arrayPinyin[0];
					}
				}
				if (s != null) {
					// Every piece, including the last, is followed by a space.
					pinyinName.append(s).append(" ");
				}
			}
        } catch (Throwable e) {
			Logger.e(e);
			// Any failure discards partial output and yields an empty string.
			return "";
        }
        return pinyinName.toString();
    }
	
}
