/*
 * Airship Firebase messaging service whose attachBaseContextIfNeeded attaches a context only when
 * none is set, since ContextWrapper rejects a second base.
 */
package com.welronor.cc.urbanairship;

import android.content.Context;

import com.urbanairship.push.fcm.AirshipFirebaseMessagingService;

public class ZalvoLinMessagingService extends AirshipFirebaseMessagingService {
    public void attachBaseContextIfNeeded(Context context) {
        if (getBaseContext() == null) {
            this.attachBaseContext(context);
        }
    }
}
