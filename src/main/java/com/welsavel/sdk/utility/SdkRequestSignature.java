package com.welsavel.sdk.utility;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request data with the client key: HMAC-SHA256, Base64. Without a key nothing is signed
 * (the signature is empty and no header is sent).
 */
public class SdkRequestSignature {

    private final String clientKey;

    public SdkRequestSignature(String clientKey) {
        this.clientKey = clientKey;
    }

    public String createSignature(byte[] data) {
        if (SdkUtils.isNullOrEmpty(clientKey) || data == null) {
            return "";
        }
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(clientKey.getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to sign request", e);
        }
    }
}
