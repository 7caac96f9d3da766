package com.urbanairship;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Urban Airship's URL allow list (not served): patterns ("*" matches all) and an
 * optional callback that has the last word.
 */
public class UrlAllowList {
    private final List<String> entries = new ArrayList<>();
    private OnUrlAllowListCallback callback;

    public interface OnUrlAllowListCallback {
        boolean allowUrl(String url, int scope);
    }

    public synchronized void addEntry(String pattern) {
        entries.add(pattern);
    }

    public synchronized void setUrlAllowListCallback(OnUrlAllowListCallback callback) {
        this.callback = callback;
    }

    public synchronized boolean isAllowed(String url, int scope) {
        boolean matched = false;
        for (String entry : entries) {
            if (entry.equals("*") || url.startsWith(entry.replace("*", ""))) {
                matched = true;
                break;
            }
        }
        return matched && (callback == null || callback.allowUrl(url, scope));
    }
}
