package com.tencent.PmdCampus.comm.utils;

/**
 * This class contains static utility methods for performing operations that
 * involve aspects of the Android framework on objects.
 *
 */
public class Android {
	/**
	 * Null and zero length count as empty. A whitespace-only string does not.
	 */
	public static boolean isEmpty(CharSequence text){
		if(text == null || text.length() == 0){
			return true;
		}else {
			return false;
		}
	}
}
