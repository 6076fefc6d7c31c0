/*
 * Turns text into pinyin, one space-separated token per character, through a single shared
 * instance.
 */
package com.tencent.igame.tools.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CharacterParser {

	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 转换为以空格分隔的拼音，空输入返回 "unknown"
	 */
	public String getSelling(String input) {
		if (!TextUtils.isEmpty(input)) {
			StringBuffer pybf = new StringBuffer();
			char[] arr = input.toCharArray();
			for (int i = 0; i < arr.length; i++) {
				String py = String.valueOf(arr[i]);
				// getBytes uses the default charset, and only characters taking two or more bytes
				// are looked up. For several readings the first is used, and a character with none
				// stays as itself. "ab" gives "a b " with a trailing space, and null also gives
				// "unknown".
				byte[] b = py.getBytes();
				// 多字节字符尝试转换为拼音
				if (b.length >= 2) {
					String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(arr[i]);
	                if (pinyinArray != null && pinyinArray.length > 0) {
	                	py  = pinyinArray[0];
	                }
				}
				if (py != null) {
					pybf.append(py).append(" ");
				}
			}
			return pybf.toString();
		} else {
			return "unknown";
		}
	}
}
