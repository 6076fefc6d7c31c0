/*
 * Computes the MD5 digest of a byte array and returns it through CommUtils.toHex; unlike
 * MD5.toMD5, a missing algorithm is thrown to the caller rather than turned into null.
 */
package com.tencent.igame.tools.encrypt;

import java.security.MessageDigest;

import com.tencent.igame.tools.utils.CommUtils;

/**
 * Digests of raw bytes, as lower-case hex.
 */
public class Coder {

    public static String encryptMD5(byte[] data) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        return CommUtils.toHex(md5.digest());
    }
}
