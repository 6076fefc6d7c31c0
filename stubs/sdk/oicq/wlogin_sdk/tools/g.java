/* Stand-in for the WtLogin sign-in SDK: the symmetric cipher (obfuscated name g) that the legacy
 * TCP protocol uses for packet bodies. AES/ECB/PKCS5Padding with the MD5 of the key bytes as the
 * 128-bit AES key. decrypt answers null when the data does not decrypt under the key. */
package oicq.wlogin_sdk.tools;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class g {

    private static byte[] run(int mode, byte[] data, int offset, int length, byte[] key) throws GeneralSecurityException {
        SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, spec);
        return cipher.doFinal(data, offset, length);
    }

    public static byte[] encrypt(byte[] data, int offset, int length, byte[] key) {
        try {
            return run(Cipher.ENCRYPT_MODE, data, offset, length, key);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, int offset, int length, byte[] key) {
        try {
            return run(Cipher.DECRYPT_MODE, data, offset, length, key);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
