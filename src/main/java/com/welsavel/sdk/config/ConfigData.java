/*
 * Holds a key/value config map merged from incoming maps, plus expiration and time-to-live values
 * in milliseconds that callers compare against a clock they pass in.
 */
package com.welsavel.sdk.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigData {

    private final HashMap<String, Object> configMap;
    private long configMapExpirationMs;
    private long configMapTtlMs;

    ConfigData() {
        configMap = new HashMap<>();
    }

    /**
     * Null or empty sources are ignored, and matching keys overwrite earlier values.
     */
    void addToConfigMap(Map<String, Object> source) {
        if (source != null && source.size() > 0) {
            configMap.putAll(source);
        }
    }

    /**
     * Counts as expired only when strictly earlier than now. With the expiration left at 0, any
     * positive now reports expired.
     */
    public boolean configMapExpired(long now) {
        return configMapExpirationMs < now;
    }

    public Map<String, Object> getConfigMap() {
        return configMap;
    }

    public long getConfigMapExpirationMs() {
        return configMapExpirationMs;
    }

    public long getConfigMapTtlMs() {
        return configMapTtlMs;
    }

    public Object getValue(String name) {
        return configMap == null ? null : configMap.get(name);
    }
}
