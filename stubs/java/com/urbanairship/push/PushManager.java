package com.urbanairship.push;

/**
 * Stands in for Urban Airship's push manager (not served), under the member names the app calls:
 * U = turn user notifications on or off, T = set the notification listener. Kept in memory.
 */
public class PushManager {
    private boolean userNotificationsEnabled;
    private NotificationListener notificationListener;

    public synchronized void U(boolean enabled) {
        this.userNotificationsEnabled = enabled;
    }

    public synchronized boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public synchronized void T(NotificationListener listener) {
        this.notificationListener = listener;
    }

    public synchronized NotificationListener getNotificationListener() {
        return notificationListener;
    }
}
