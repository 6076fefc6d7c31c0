package com.tencent.PmdCampus.comm.utils;

import android.util.Pair;

/**
 * Pulls the server's error code and message out of a failed request.
 */
public class RegexUtil {

	public static Pair<Long, String> extractErrCodeMsg(Throwable e, String defaultErrMsg) {
		return ErrorParser.getErrorPair(e, defaultErrMsg);
	}
}
