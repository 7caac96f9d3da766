/*
 * Provides the default behaviour for displayed push notifications, and apps can replace it with
 * their own class. getPnControl reads a class name from the manifest meta-data key
 * gpPnNotificationControl and creates it through its public no-argument constructor, falling back
 * to this class on any failure. The job service then calls canDisplayNotifications,
 * getPnTargetActivity, the channel getters, buildNotification and doTracking in turn, so a
 * subclass can override any of these. The small icon and the target activity also come from
 * manifest meta-data, and buildNotification fetches the media image over the network on the
 * calling thread.
 */
package com.welsavel.sdk.pushnotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.welsavel.sdk.GpLog;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public class GpPnControl {
    /**
     * Names of the manifest meta-data entries read below.
     */
    public final static String PN_CONTROLLER_KEY = "gpPnNotificationControl";
    public final static String PN_ICON_KEY = "gpPnIcon";
    public final static String PN_TARGET_ACTIVITY_KEY = "gpPnTargetActivity";

    /**
     * Returns null for an empty url, an I/O failure, or a stream BitmapFactory cannot decode, and
     * it disconnects the connection in every case.
     */
    private static Bitmap downloadBitmap(String url) {
        Bitmap mediaBitmap = null;

        if (!TextUtils.isEmpty(url)) {
            HttpURLConnection urlConnection = null;
            try {
                URL mediaUrl = new URL(url);

                urlConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(mediaUrl.openConnection());
                urlConnection.setDoInput(true);
                urlConnection.connect();

                // The stream is closed by try-with-resources before the finally block disconnects.
                try (InputStream input = urlConnection.getInputStream()) {
                    mediaBitmap = BitmapFactoryInstrumentation.decodeStream(input);
                }
            } catch (IOException e) {
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

        }

        return mediaBitmap;
    }

    /**
     * Any Throwable falls back to the default controller, including a missing meta-data bundle, an
     * unknown class name, no public no-argument constructor, or a class that is not a GpPnControl.
     */
    public static GpPnControl getPnControl(Context context) {
        final Context appCtx = context.getApplicationContext();
        try {
            ApplicationInfo ai = appCtx.getPackageManager().getApplicationInfo(appCtx.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData.containsKey(GpPnControl.PN_CONTROLLER_KEY)) {
                String className = ai.metaData.getString(GpPnControl.PN_CONTROLLER_KEY);
                Class classType = Class.forName(className);

                Constructor constructor = classType.getConstructor();
                return (GpPnControl) constructor.newInstance();
            }

        } catch (Throwable e) {
            // log exception
            GpLog.d("", "Could not find notification controller class");
            // fall back to the default controller
        }

        return new GpPnControl();
    }

    // Adjust these Channel settings if you need to. Otherwise, make no changes
    public String getChannelID() {
        return PushNotificationTools.CHANNEL_ID;
    }

    public String getChannelName() {
        // The channel name that the user sees in the system notification settings.
        return "Misc. Notifications";
    }

    // Add any specific tracking code in this method
    public void doTracking(GpPushNotification pushNotification) { }

    @SuppressWarnings("deprecation")
    public Notification buildNotification(Context context, GpPushNotification pn, PendingIntent pi) {
        // This blocks until the media download finishes or fails, which is why it runs inside the
        // background job.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelID());

        Bitmap bigImage = downloadBitmap(pn.getMediaUrl());

        // An empty media-url gives a null bitmap, so the notification falls back to expandable
        // text showing the full message.
        if (bigImage != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigImage)).setLargeIcon(bigImage);
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pn.getMessage()));
        }

        builder.setSmallIcon(getPnIcon(context))
               .setContentTitle(pn.getTitle())
               .setContentText(pn.getMessage())
               .setContentIntent(pi)
               .setTicker(pn.getTicker())
               .setAutoCancel(true);

        return builder.build();
    }

    public int getPnIcon(Context context) {
        Context appCtx = context.getApplicationContext();
        try {
            final Bundle metaData = appCtx.getPackageManager()
                                          .getApplicationInfo(appCtx.getPackageName(), PackageManager.GET_META_DATA)
                                          .metaData;
            // Bundle.getInt returns 0 when the key is absent or not an integer, so 0 means no icon
            // was configured.
            return metaData != null ? metaData.getInt(PN_ICON_KEY) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            GpLog.e("", "Could not find the Push Notification Icon. Please ensure that the resource id is added to the manifest as integer meta data with the name: gpPnIcon");
        }

        return 0;
    }

    public Class<?> getPnTargetActivity(Context context) {
        Context appCtx = context.getApplicationContext();
        Class<?> classType = null;
        try {
            final Bundle metaData = appCtx.getPackageManager()
                                          .getApplicationInfo(appCtx.getPackageName(), PackageManager.GET_META_DATA)
                                          .metaData;
            // This is null when the app has no meta-data bundle or the key is missing, and the
            // method then returns null.
            final String className = metaData != null ? metaData.getString(PN_TARGET_ACTIVITY_KEY) : null;

            if (className != null) {
                classType = Class.forName(className);
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            GpLog.e("", "Could not find the Push Notification Target Activity. Please ensure that the fully qualified class name is in the manifest as meta data with the name: gpPnTargetActivity");
        }

        return classType;
    }

    public boolean canDisplayNotifications() {
        // Please consider the user's notification settings. E.g., If the user does not want vibrate, do not vibrate
        // Extra checks can go here. Such as, check if a user is age 13 or over and not display notifications
        return true;
    }
}
