/* Stand-in for the crash-report SDK: interfaces of its data helpers. */
package com.tencent.feedback.proguard;

/** Encrypts and decrypts report data with a key. */
public interface DataCipher {
    byte[] decrypt(byte[] data) throws Exception;

    byte[] encrypt(byte[] data) throws Exception;

    void setKey(String key);
}
