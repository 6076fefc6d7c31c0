/*
 * Maps a connection type to 1 when it is zero or negative, to 2 when it is 4, and to 3 otherwise.
 */
package com.tencent.PmdCampus.comm.utils;

public class ConnectionTypeMapper {

	/**
	 * 映射网络类型
	 */
	public static int mapConnectionType(int connectionType) {
		if (connectionType <= 0) {
			return 1;
		}

		int result = 3;
		switch (connectionType) {
		case 4:
			result = 2;
			break;
		default:
			break;
		}
		return result;
	}
}
