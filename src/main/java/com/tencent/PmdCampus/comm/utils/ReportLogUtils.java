/*
 * Defines log level and result enums, each constant carrying an integer code in nativeInt.
 */
package com.tencent.PmdCampus.comm.utils;

public class ReportLogUtils {

	public enum LEVEL {
		DEBUG(0), INFO(100), ERROR(200);

		final int nativeInt;

		LEVEL(int code) {
			this.nativeInt = code;
		}
	};
	
	public enum RESULT {
		SUCCESS(0), ERROR(-1);

		final int nativeInt;

		RESULT(int code) {
			this.nativeInt = code;
		}
	};
}
