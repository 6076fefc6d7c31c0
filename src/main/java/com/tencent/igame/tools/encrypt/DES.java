/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding; both directions build a
 * fresh Cipher through cipher(), so calls share no state. encode turns UTF-8 text into hex cipher
 * text, and decode reverses it given the same key.
 */
package com.tencent.igame.tools.encrypt;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.tencent.igame.tools.utils.CommUtils;

/**
 * DES with a string key (its first 8 UTF-8 bytes); cipher text travels as lower-case hex.
 */
public class DES {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String key, String src) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        // Padding rounds the output up to whole 8-byte blocks, adding a full block when the input
        // is already aligned: 5 bytes of text give 8 bytes (16 hex characters), and 8 bytes give
        // 16 (32).
        return CommUtils.toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(src.getBytes(UTF8)));
    }

    public static String decode(String key, String src) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        // A wrong key or altered cipher text usually surfaces as a BadPaddingException from
        // doFinal.
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(CommUtils.hexToByte(src)), UTF8);
    }

    private static Cipher cipher(int mode, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException {
        // DESKeySpec throws InvalidKeyException when the key has fewer than 8 bytes; bytes past
        // the eighth are ignored.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }
}
