/*
 * Compresses and decompresses whole byte arrays in memory with GZIP, and passes null or empty
 * input straight back.
 */
package com.tencent.igame.tools.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩工具
 */
public class GZIPTools {
    /**
     * GZIP压缩数据，null或空数组原样返回
     */
    public static byte[] compress(byte[] source) throws IOException {
        if (source == null || source.length == 0) {
            return source;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzipStream = new GZIPOutputStream(out);
        gzipStream.write(source);
        // Closing finishes the GZIP stream and writes its trailer into the buffer, so the bytes
        // are read only after close.
        gzipStream.close();
        return out.toByteArray();
    }

    /**
     * GZIP解压缩数据，null或空数组原样返回
     */
    public static byte[] uncompress(byte[] source) throws IOException {
        if (source == null || source.length == 0) {
            return source;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(source);
        // Input that is not GZIP data makes this constructor or the reads below throw IOException.
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int n;
        try {
            // Reads in 256-byte chunks until read returns -1; the finally block closes the stream
            // even when decoding fails.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            gunzip.close();
        }
        return out.toByteArray();
    }
}
