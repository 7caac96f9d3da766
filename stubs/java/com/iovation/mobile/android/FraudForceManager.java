// Stand-in for iovation FraudForce (com.iovation.mobile.android, not served here): the device
// fingerprint ("blackbox") that requests carry. It is a hash of the app and device identity.
package com.iovation.mobile.android;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FraudForceManager {
    public static final FraudForceManager INSTANCE = new FraudForceManager();

    private String blackbox;

    private FraudForceManager() {
    }

    public void refresh(Context context) {
        String identity = context.getPackageName() + ":"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(identity.getBytes(StandardCharsets.UTF_8));
            blackbox = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getBlackbox(Context context) {
        if (blackbox == null) {
            refresh(context);
        }
        return blackbox;
    }
}
