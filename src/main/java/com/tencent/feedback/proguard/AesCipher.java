/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a 16-character
 * key string set through setKey. The same key bytes serve as both the AES key and the IV, so data
 * round-trips only when both directions use the same key string. Until a non-null key is set, both
 * methods return null.
 */
package com.tencent.feedback.proguard;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher
  implements DataCipher
{
  /**
   * Null until setKey receives a non-null string; after that it always holds exactly 16
   * characters.
   */
  private String key = null;
  
  @Override
  public final byte[] decrypt(byte[] data)
    throws InvalidAlgorithmParameterException, InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    if ((this.key == null) || (data == null)) {
      return null;
    }
    // Byte dump of the input; built but never used
    StringBuffer inputBuffer = new StringBuffer();
    int length = data.length;
    int i = 0;
    while (i < length)
    {
      inputBuffer.append(data[i] + " ");
      i += 1;
    }
    // Sixteen characters give a 16-byte AES-128 key and IV only if each character encodes to one
    // byte in the platform charset; otherwise init can throw.
    SecretKeySpec keySpec = new SecretKeySpec(this.key.getBytes(), "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // Mode 2 is Cipher.DECRYPT_MODE; doFinal throws BadPaddingException when the data was not
    // encrypted under this key.
    cipher.init(2, keySpec, new IvParameterSpec(this.key.getBytes()));
    byte[] result = cipher.doFinal(data);
    StringBuffer outputBuffer = new StringBuffer();
    length = result.length;
    i = 0;
    while (i < length)
    {
      outputBuffer.append(result[i] + " ");
      i += 1;
    }
    return result;
  }
  
  @Override
  public final byte[] encrypt(byte[] data)
    throws InvalidAlgorithmParameterException, InvalidKeyException,
      NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    if ((this.key == null) || (data == null)) {
      return null;
    }
    // Byte dump of the input; built but never used
    StringBuffer inputBuffer = new StringBuffer();
    int length = data.length;
    int i = 0;
    while (i < length)
    {
      inputBuffer.append(data[i] + " ");
      i += 1;
    }
    SecretKeySpec keySpec = new SecretKeySpec(this.key.getBytes(), "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // Mode 1 is Cipher.ENCRYPT_MODE; output is padded to the next multiple of 16, so 20 input
    // bytes give 32 and an empty array gives 16.
    cipher.init(1, keySpec, new IvParameterSpec(this.key.getBytes()));
    byte[] result = cipher.doFinal(data);
    StringBuffer outputBuffer = new StringBuffer();
    length = result.length;
    i = 0;
    while (i < length)
    {
      outputBuffer.append(result[i] + " ");
      i += 1;
    }
    return result;
  }
  
  @Override
  public final void setKey(String keyString)
  {
    if (keyString == null) {
      return;
    }
    // Pad with "0" to at least 16 characters, then keep the first 16
    int i = keyString.length();
    while (i < 16)
    {
      keyString = keyString + "0";
      i += 1;
    }
    // Example: "abc" becomes "abc0000000000000", and a 20-character string keeps its first 16; a
    // null argument leaves the previous key unchanged.
    this.key = keyString.substring(0, 16);
  }
}
