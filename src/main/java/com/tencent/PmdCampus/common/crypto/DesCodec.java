/*
 * Thin wrapper over the DES helper that passes empty input through untouched.
 */
package com.tencent.PmdCampus.common.crypto;

import android.text.TextUtils;

import com.tencent.igame.tools.encrypt.DES;
import com.tencent.igame.tools.log.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DesCodec {
	public static String encode(String key, String src) {
		
		// A null or empty src or key returns src unchanged; any encoding exception is logged and
		// an empty string is returned instead.
		if (TextUtils.isEmpty(src) || TextUtils.isEmpty(key)) {
			return src;
		} else {
			try {
				return DES.encode(key, src);
			} catch (Exception e) {
				Logger.e(e);
			} 
		}
		return "";

	}

	public static String decode(String key, String src) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Same pass-through rule as encode, but decoding exceptions propagate to the caller
		// instead of being logged.
		if (TextUtils.isEmpty(src) || TextUtils.isEmpty(key)) {
			return src;
		} else {
			return DES.decode(key, src);
		}
	}
}
