package com.tencent.PmdCampus.comm.utils;

/**
 * Column count of a picture grid: one picture alone, four as 2 x 2, otherwise rows of three.
 */
public class GridImageViews {

	public static int calcColumn(int count) {
		if (count <= 1) {
			return 1;
		}
		if (count == 2 || count == 4) {
			return 2;
		}
		return 3;
	}
}
