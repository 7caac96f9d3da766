package com.urbanairship.push.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for Urban Airship's FCM messaging service (not served): a service that takes no
 * binding; pushes reach the app through the push manager's listener.
 */
public class AirshipFirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
