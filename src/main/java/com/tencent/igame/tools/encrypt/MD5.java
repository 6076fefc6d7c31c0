/*
 * Computes MD5 digests of strings (as UTF-8 bytes) or of byte arrays and returns them in hex
 * through CommUtils.toHex; null input and any failure give null instead of an exception.
 */
package com.tencent.igame.tools.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.tencent.igame.tools.utils.CommUtils;

/**
 * MD5 digests as lower-case hex; null when the input is null.
 */
public class MD5 {

    public static String toMD5(String src) {
        if (src == null) {
            return null;
        }
        try {
            return toMD5(src.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String toMD5(byte[] src) {
        if (src == null) {
            return null;
        }
        try {
            return CommUtils.toHex(MessageDigest.getInstance("MD5").digest(src));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
