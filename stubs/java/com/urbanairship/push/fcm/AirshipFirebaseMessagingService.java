package com.urbanairship.push.fcm;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushMessage;

import java.util.Collections;

/**
 * Stands in for Urban Airship's FCM messaging service (not served): an FCM messaging service
 * that takes no binding. A push it is handed with an alert is shown while user notifications are on
 * (title from "com.urbanairship.title", text from "com.urbanairship.push.ALERT", on the configured
 * channel and icon), then reaches the app through the push manager's listener; one without an
 * alert posts nothing.
 */
public class AirshipFirebaseMessagingService extends FirebaseMessagingService {
    private static int nextId = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        UAirship airship = UAirship.shared();
        String alert = message.getData().get("com.urbanairship.push.ALERT");
        if (!airship.getPushManager().getUserNotificationsEnabled() || alert == null) {
            return;
        }
        AirshipConfigOptions options = airship.getAirshipConfigOptions();
        getSystemService(NotificationManager.class).notify(nextId++, new NotificationCompat.Builder(this, options.notificationChannel)
                .setSmallIcon(options.notificationIcon)
                .setContentTitle(message.getData().get("com.urbanairship.title"))
                .setContentText(alert)
                .build());
        NotificationListener listener = airship.getPushManager().getNotificationListener();
        if (listener != null) {
            listener.a(new NotificationInfo(new PushMessage(alert, Collections.emptyMap())));
        }
    }
}
