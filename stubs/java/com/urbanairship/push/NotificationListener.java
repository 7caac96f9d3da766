package com.urbanairship.push;

/**
 * Stands in for Urban Airship's notification listener (not served), under the member names the
 * app overrides: a = posted, b = background action, c = opened (true when handled),
 * d = dismissed, e = foreground action (true when handled).
 */
public interface NotificationListener {
    void a(NotificationInfo notificationInfo);

    void b(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    boolean c(NotificationInfo notificationInfo);

    void d(NotificationInfo notificationInfo);

    boolean e(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);
}
