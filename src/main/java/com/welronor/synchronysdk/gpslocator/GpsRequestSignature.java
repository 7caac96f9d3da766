/*
 * Computes a Base64 HMAC-SHA256 signature over request bytes. The constructor builds the key from
 * the given key plus a fixed suffix and initialises one Mac, which amendSignature reuses under a
 * lock.
 */
package com.welronor.synchronysdk.gpslocator;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GpsRequestSignature {
    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final Charset UTF_8_CHARSET = StandardCharsets.UTF_8;
    private final Object shaMacLock = new Object();
    private Mac sha256HMac;
    private boolean hMacInitialized = false;

    /**
     * If the algorithm is unavailable or the key is rejected, the exception is dropped and
     * hMacInitialized stays false, so every later signature is an empty string.
     */
    public GpsRequestSignature(String key) {
        String update = key + "welsavel";
        try {
            sha256HMac = Mac.getInstance(HMAC_ALGORITHM);
            byte[] byteKey = update.getBytes(UTF_8_CHARSET);
            final SecretKeySpec keySpec = new SecretKeySpec(byteKey, HMAC_ALGORITHM);
            sha256HMac.init(keySpec);
            hMacInitialized = true;
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
        }
    }
    public String amendSignature(byte[] urlByte) {
        // Mac keeps internal state, so the lock stops concurrent callers from interleaving on the
        // shared instance. doFinal also resets the Mac for the next call.
        synchronized (shaMacLock) {
            if (urlByte == null || urlByte.length == 0) return "";
            if (hMacInitialized) {
                byte[] mac_data = sha256HMac.doFinal(urlByte);
                // A 32-byte HMAC encodes to 44 Base64 characters, and DEFAULT adds a trailing
                // newline, which trim removes.
                String hash = Base64.encodeToString(mac_data, Base64.DEFAULT);
                return hash.trim();
            } else return "";
        }
    }
}
