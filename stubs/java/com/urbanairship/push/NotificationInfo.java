package com.urbanairship.push;

/** Stands in for Urban Airship's notification info (not served); b = the push message. */
public class NotificationInfo {
    private final PushMessage message;

    public NotificationInfo(PushMessage message) {
        this.message = message;
    }

    public PushMessage b() {
        return message;
    }
}
