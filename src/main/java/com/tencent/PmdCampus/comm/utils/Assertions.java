package com.tencent.PmdCampus.comm.utils;

public class Assertions {

	public static <T> T assertNotNull(T value) {
		if (value == null) {
			throw new NullPointerException("assertion failed: value is null");
		}
		return value;
	}
}
