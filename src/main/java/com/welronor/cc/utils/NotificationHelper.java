/*
 * Posts notifications through NotificationManagerCompat and creates channels through the platform
 * NotificationManager. The show methods chain into postNotification and fill defaults on the way:
 * priority 2, which is NotificationCompat.PRIORITY_MAX, auto-cancel on, and an id from
 * ErrorReporter.generateRequestId(). postNotification returns the id so callers can later pass it
 * to cancelNotification, and it also appends the id to notificationIds.
 */
package com.welronor.cc.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.analytics3.ErrorReporter;
import com.welronor.cc.R;

import java.util.ArrayDeque;
import java.util.Queue;

import org.apache.commons.lang3.StringUtils;

public class NotificationHelper {
    private Context context;
    private NotificationManager notificationManager;
    private NotificationManagerCompat notificationManagerCompat;
    /**
     * Ids of posted notifications in posting order; an ArrayDeque keeps duplicates.
     */
    private Queue notificationIds;

    public NotificationHelper(NotificationManager manager, NotificationManagerCompat compat, Context context) {
        this.notificationManager = manager;
        this.notificationManagerCompat = compat;
        this.context = context;
        this.notificationIds = new ArrayDeque();
    }

    public void cancelAll() {
        this.notificationManagerCompat.cancelAll();
    }

    public void cancelNotification(int id) {
        this.notificationManagerCompat.cancel(id);
    }

    public int showNotification(String title, String text, PendingIntent pendingIntent, String channelId) {
        return this.showNotificationWithPriority(title, text, pendingIntent, channelId, 2);
    }

    public int showNotificationWithPriority(String title, String text, PendingIntent pendingIntent, String channelId, Integer priority) {
        return this.showNotificationWithAutoCancel(title, text, pendingIntent, channelId, priority, true);
    }

    public int showNotificationWithAutoCancel(String title, String text, PendingIntent pendingIntent, String channelId, Integer priority, boolean autoCancel) {
        return this.postNotification(title, text, pendingIntent, channelId, priority, autoCancel, ErrorReporter.generateRequestId());
    }

    /**
     * A blank title or text is left off rather than set, and a null priority keeps the builder's
     * default. setDefaults(-1) is DEFAULT_ALL, turning on default sound, vibration and lights.
     * Posting with an id that is already shown replaces that notification.
     */
    public int postNotification(String title, String text, PendingIntent pendingIntent, String channelId, Integer priority, boolean autoCancel, int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_zalvolin_notification)
                .setDefaults(-1)
                .setAutoCancel(autoCancel);

        if (priority != null) {
            builder.setPriority(priority);
        }

        if (!StringUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        if (!StringUtils.isEmpty(text)) {
            // BigTextStyle lets long text expand past one line when the notification is opened.
            builder.setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }

        notificationIds.add(id);
        notificationManagerCompat.notify(id, builder.build());

        return id;
    }

    /**
     * Does nothing when the manager is null; creating a channel with an id that already exists
     * updates its name and description instead of adding a second channel.
     */
    public void createChannel(String id, String name, int importance, String description) {
        if (notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
