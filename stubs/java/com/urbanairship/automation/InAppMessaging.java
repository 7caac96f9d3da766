package com.urbanairship.automation;

/** Stands in for Urban Airship's in-app messaging (not served); a = set the display interval. */
public class InAppMessaging {
    private long displayInterval;

    public synchronized void a(long displayInterval) {
        this.displayInterval = displayInterval;
    }

    public synchronized long getDisplayInterval() {
        return displayInterval;
    }
}
