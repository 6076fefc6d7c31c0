/*
 * Maps a requested column count to a supported one. 1 to 3 stay as they are, 4 becomes 2, 5 or
 * more becomes 3, and zero or a negative count throws IllegalArgumentException.
 */
package com.tencent.PmdCampus.view.common.feed;

public class ColumnCountUtils {

    public static int normalizeColumnCount(int columnCount) {
        if (columnCount <= 0) {
            throw new IllegalArgumentException();
        }

        switch (columnCount) {
            case 4:
                return 2;
            case 1:
            case 2:
            case 3:
                return columnCount;
            default:
                return 3;
        }
    }
}
