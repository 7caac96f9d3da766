// Stand-in for the Qualtrics SDK's custom properties (not served here): named values that
// intercept logic may read.
package com.qualtrics.digital;

import java.util.HashMap;
import java.util.Map;

public final class Properties {
    private final Map<String, String> values = new HashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }
}
