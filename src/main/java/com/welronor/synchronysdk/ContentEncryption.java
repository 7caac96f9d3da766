/*
 * Encrypts a string with a fresh 256-bit AES key, wraps that key under the caller's Base64 AES
 * key, and returns wrapped key, IV and ciphertext concatenated and Base64-encoded; nothing is
 * shared between calls.
 */
package com.welronor.synchronysdk;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ContentEncryption
{
  private ContentEncryption()
  {
    throw new IllegalStateException("Static only class");
  }
  
  public static String encrypt(String contentStr, String wrappingKeyStr)
    throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException
  {
    // Flag 0 is Base64.DEFAULT; the key must decode to 16, 24 or 32 bytes or init throws
    // InvalidKeyException.
    byte[] wkBuf = Base64.decode(wrappingKeyStr, 0);
    byte[] contentBuf = contentStr.getBytes();

    SecretKey wrappingKey = new SecretKeySpec(wkBuf, "AES");
    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
    SecureRandom secureRnd = new SecureRandom();
    Cipher cipher = Cipher.getInstance("AESWRAP");
    Cipher cipher2 = Cipher.getInstance("AES/CBC/PKCS5Padding");
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    
    keyGenerator.init(256, secureRnd);
    SecretKey secretKey = keyGenerator.generateKey();

    // Mode 3 is WRAP_MODE; a 256-bit key wraps to 40 bytes.
    cipher.init(3, wrappingKey);
    byte[] wrappedKey = cipher.wrap(secretKey);

    // Mode 1 is ENCRYPT_MODE; with no IV given, a random 16-byte IV is made, and getIV reads it
    // back.
    cipher2.init(1, secretKey);
    byte[] encryptedContent = cipher2.doFinal(contentBuf);

    // Payload layout: wrapped content key, IV, encrypted content
    output.write(wrappedKey);
    output.write(cipher2.getIV());
    // Example: 5 content bytes pad to 16, giving 40 + 16 + 16 = 72 bytes.
    output.write(encryptedContent);
    byte[] payload = output.toByteArray();
    String result = Base64.encodeToString(payload, 0);
    return result;
  }
}
