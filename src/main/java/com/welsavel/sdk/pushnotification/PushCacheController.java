/*
 * Caches JSON objects in one private SharedPreferences file per client id. Each entry is stored
 * under "key_id", with an optional expiry time in epoch milliseconds under a sibling "_expires"
 * key. get hides an entry once it has expired but does not delete it, and put writes synchronously
 * with commit.
 */
package com.welsavel.sdk.pushnotification;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

public class PushCacheController {
    private final int clientId;
    private final SharedPreferences prefs;
    private final JsonParser parser = new JsonParser();

    public PushCacheController(Context ctx, int defaultClientId) {
        // The file is chosen only by defaultClientId; a clienttypeId passed to get or put changes
        // only the key inside this file.
        prefs = ctx.getApplicationContext().getSharedPreferences("gpPushCacheController" + defaultClientId, Context.MODE_PRIVATE);
        clientId = defaultClientId;
    }

    public int getDefaultClientId() { return clientId; }


    public JsonObject get(String key) {
        return get(key, getDefaultClientId());
    }


    public JsonObject get(String key, int clienttypeId) {
        final String targetKey = prepareDataKey(key, clienttypeId);

        // The plain key is passed here because isExpired builds its own expiry key.
        if (!isExpired(key, clienttypeId)) {
            String json = prefs.getString(targetKey, null);
            if (json == null) {
                return null;
            }
            // put stores only JsonObject.toString output, so a stored value parses back as an
            // object.
            return parser.parse(json).getAsJsonObject();
        }

        return null;
    }

    public void put(String key, JsonObject content) {
        put(key, content, getDefaultClientId());
    }

    public void put(String key, JsonObject content, int clienttypeId) {
        put(key, content, clienttypeId, null);
    }

    public void put(String key, JsonObject content, Long expiresAt) {
        put(key, content, getDefaultClientId(), expiresAt);
    }

    public void put(String key, JsonObject content, int clienttypeId, Long expiresAt) {
        final String dataKey = prepareDataKey(key, clienttypeId);

        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(dataKey, content.toString());

        // Without an expiry no expiry key is written, but one left by an earlier put for the same
        // key stays, and the entry can still expire.
        if (expiresAt != null) {
            final String expiresKey = prepareExpiresKey(key, clienttypeId);
            editor.putLong(expiresKey, expiresAt);
        }

        // commit writes to disk before returning, so the entry can be read as soon as put returns.
        editor.commit();
    }

    public boolean isExpired(String key, int clienttypeId) {
        final String targetKey = prepareExpiresKey(key, clienttypeId);
        final long expiresAt = prefs.getLong(targetKey, 0L);

        // A missing or zero expiry never expires. For example, an expiry of 1000 checked at time
        // 2000 counts as expired, while an expiry equal to the current time does not.
        return expiresAt > 0L && expiresAt < System.currentTimeMillis();
    }

    public String prepareDataKey(String key, int clienttypeId) {
        // For example, key "promo" with id 3 gives "promo_3", and prepareExpiresKey gives
        // "promo_3_expires".
        return String.format(Locale.US, "%s_%d", key, clienttypeId);
    }

    public String prepareExpiresKey(String key, int clienttypeId) {
        return String.format(Locale.US, "%s_%d_expires", key, clienttypeId);
    }
}
