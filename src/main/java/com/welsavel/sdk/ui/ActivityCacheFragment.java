package com.welsavel.sdk.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an activity's data across configuration changes: non-config objects, taken back once,
 * and retained objects, kept until replaced.
 */
public class ActivityCacheFragment extends SdkBaseRetainFragment {

    private final Map<String, Object> nonConfigObjects = new HashMap<>();
    private final Map<String, Object> retainedObjects = new HashMap<>();

    public void stashNonConfigObject(String key, Object value) {
        nonConfigObjects.put(key, value);
    }

    public boolean nonConfigObjectExists(String key) {
        return nonConfigObjects.containsKey(key);
    }

    /** The stashed object, removed as it is taken. */
    public Object getNonConfigObject(String key) {
        return nonConfigObjects.remove(key);
    }

    public void retainObject(String key, Object value) {
        retainedObjects.put(key, value);
    }

    public Object getRetainedObject(String key) {
        return retainedObjects.get(key);
    }
}
