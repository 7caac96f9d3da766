package com.urbanairship.push.fcm;

import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Stands in for Urban Airship's FCM messaging service (not served): an FCM messaging service
 * that takes no binding; pushes reach the app through the push manager's listener.
 */
public class AirshipFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
