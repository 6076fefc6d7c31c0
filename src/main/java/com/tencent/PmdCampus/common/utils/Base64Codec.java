/*
 * Standard Base64 codec using the '+' and '/' alphabet with '=' padding. Two static blocks build
 * the encode table and its reverse, and encode and decode index into them. Encoding emits four
 * characters for every three input bytes and pads the last group. Decoding strips trailing '=',
 * rejects characters outside the alphabet and rebuilds the bytes. No line breaks are inserted, and
 * any in the input are rejected.
 */
package com.tencent.PmdCampus.common.utils;

public class Base64Codec {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final char[] ENCODE_TABLE = new char[64];

    static {
        char c;
        int j = 0;
        for (c = 'A'; c <= 'Z'; c++) {
            ENCODE_TABLE[j++] = c;
        }
        for (c = 'a'; c <= 'z'; c++) {
            ENCODE_TABLE[j++] = c;
        }
        for (c = '0'; c <= '9'; c++) {
            ENCODE_TABLE[j++] = c;
        }
        ENCODE_TABLE[j++] = '+';
        ENCODE_TABLE[j++] = '/';
    }

    /**
     * Maps each ASCII code to its 6-bit value, with -1 for characters outside the alphabet; it
     * must be filled after ENCODE_TABLE, which the textual order of the static blocks ensures.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        for (int i = 0; i < DECODE_TABLE.length; i++)
            DECODE_TABLE[i] = -1;
        for (int i = 0; i < ENCODE_TABLE.length; i++)
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
    }

    public static char[] encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static char[] encode(byte[] data, int offset, int length) {
        // number of output characters without padding
        final int dataLength = (length * 4 + 2) / 3;
        // Rounded up to whole groups of four; e.g. 5 bytes give dataLength (5*4+2)/3 = 7 and
        // encodedLength (5+2)/3*4 = 8, so the last character becomes '='.
        final int encodedLength = (length + 2) / 3 * 4;
        char[] chars = new char[encodedLength];

        int index = offset;
        int data_end = offset + length;
        int out_index = 0;
        while (index < data_end) {
            // Encode pieces of three bytes
            int d1 = data[index++] & 0xFF;
            int d2 = index < data_end ? data[index++] & 0xFF : 0;
            int d3 = index < data_end ? data[index++] & 0xFF : 0;

            int e1 = d1 >>> 2;
            int e2 = (d1 & 3) << 4 | d2 >>> 4;
            int e3 = (d2 & 0xF) << 2 | d3 >>> 6;
            int e4 = d3 & 0x3F;

            chars[out_index++] = ENCODE_TABLE[e1];
            chars[out_index++] = ENCODE_TABLE[e2];
            // Positions at or beyond dataLength are padding: one leftover byte turns both e3 and
            // e4 into '=', two leftover bytes turn only e4 into '='.
            chars[out_index] = out_index < dataLength ? ENCODE_TABLE[e3] : '=';
            out_index++;
            chars[out_index] = out_index < dataLength ? ENCODE_TABLE[e4] : '=';
            out_index++;
        }
        return chars;
    }

    public static byte[] decode(String str) {
        return decode(str.toCharArray());
    }

    public static byte[] decode(char[] data) {
        return decode(data, 0, data.length);
    }

    public static byte[] decode(char[] data, int offset, int length) {
        if (length % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        // The multiple-of-4 check runs before trailing '=' are dropped, so a 4-character input
        // ending in "==" passes, shrinks to length 2 and yields (2*3)/4 = 1 byte.
        while (length > 0 && data[offset + length - 1] == '=')
            length--;
        final int decodedLength = (length * 3) / 4;
        byte[] decodedBytes = new byte[decodedLength];
        int data_end = offset + length;
        int index = offset;
        int out_index = 0;

        while (index < data_end) {
            char input1 = data[index++];
            char input2 = data[index++];
            char fill_char = 'A';
            // A short final group is filled with 'A', which maps to 0, and the out_index checks
            // below keep its extra bits from being written.
            char input3 = index < data_end ? data[index++] : fill_char;
            char input4 = index < data_end ? data[index++] : fill_char;

            // Characters above 127 are rejected before the lookup because DECODE_TABLE has only
            // 128 entries.
            if (input1 > 127 || input2 > 127 || input3 > 127 || input4 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            byte d1 = DECODE_TABLE[input1];
            byte d2 = DECODE_TABLE[input2];
            byte d3 = DECODE_TABLE[input3];
            byte d4 = DECODE_TABLE[input4];

            if (d1 < 0 || d2 < 0 || d3 < 0 || d4 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            decodedBytes[out_index++] = (byte) (d1 << 2 | d2 >>> 4);
            if (out_index < decodedLength)
                decodedBytes[out_index++] = (byte) ((d2 & 0xF) << 4 | d3 >>> 2);
            if (out_index < decodedLength)
                decodedBytes[out_index++] = (byte) ((d3 & 3) << 6 | d4);
        }
        return decodedBytes;
    }
}
