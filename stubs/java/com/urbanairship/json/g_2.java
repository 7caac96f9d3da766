package com.urbanairship.json;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for Urban Airship's JSON map (not served), under the name the app uses: an immutable
 * map of values.
 */
public class g_2 {
    private final Map<String, Object> map;

    public g_2(Map<String, Object> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
