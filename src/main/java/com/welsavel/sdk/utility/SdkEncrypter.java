package com.welsavel.sdk.utility;

import android.util.Base64;

import com.welsavel.sdk.WelsavelSdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts device values before they are sent (AES, Base64). The key is made once per process.
 */
public class SdkEncrypter {

    private static SecretKey key;

    private final Cipher cipher;

    private SdkEncrypter(Cipher cipher) {
        this.cipher = cipher;
    }

    /** An encrypter with its cipher ready, or null when the platform has no AES. */
    public static synchronized SdkEncrypter fetchSdkEncrypter() {
        try {
            if (key == null) {
                final KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
            }
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return new SdkEncrypter(cipher);
        } catch (Exception e) {
            WelsavelSdk.getLogger().e("SdkEncrypter", "Unable to set up the cipher", e);
            return null;
        }
    }

    public boolean isCipherInitialized() {
        return cipher != null;
    }

    public synchronized String getEncodedString(String value) throws BadPaddingException, IllegalBlockSizeException {
        return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
