/*
 * Handles incoming push notifications as background work through JobIntentService. enqueueWork
 * packs the notification into an intent as a Parcelable extra, and onHandleWork unpacks it and
 * takes one of two paths. Silent pushes have their body parsed as JSON and stored in a
 * PushCacheController with their expiry time, and nothing is shown. Other pushes are displayed
 * through the GpPnControl found by getPnControl, which supplies the channel, target activity,
 * built notification and tracking hook.
 */
package com.welsavel.sdk.pushnotification;

import static com.welsavel.sdk.pushnotification.PushNotificationTools.GP_PN_JOB_ID;
import static com.welsavel.sdk.pushnotification.PushNotificationTools.PN_NOTIFY_ID;
import static com.welsavel.sdk.pushnotification.PushNotificationTools.PN_OBJECT_KEY;
import static com.welsavel.sdk.pushnotification.PushNotificationTools.SCRIPT_TYPE;
import static com.welsavel.sdk.pushnotification.PushNotificationTools.SCRIPT_VALUE;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.JsonObject;
import com.welsavel.sdk.utility.JsonTool;

public class GpNotificationJobService
        extends JobIntentService {
    /**
     * Convenience static method for enqueuing work to this job service
     */
    public static void enqueueWork(Context context, GpPushNotification notification) {

        Intent work = new Intent(context, GpNotificationJobService.class);
        // The cast selects the Parcelable overload of putExtra, so onHandleWork can read the
        // object back with getParcelableExtra under the same key.
        work.putExtra(PN_OBJECT_KEY, (Parcelable) notification);

        // Every enqueue uses the same GP_PN_JOB_ID, because JobIntentService expects one
        // consistent job id for all work of a service class.
        JobIntentService.enqueueWork(context, GpNotificationJobService.class, GP_PN_JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        GpPushNotification pn = intent.getParcelableExtra(PN_OBJECT_KEY);

        // A missing notification service or extra ends the work without any notice.
        if (nm == null || pn == null) { return; }

        if (pn.isSilentPushNotification()) {
            JsonObject contentObj = JsonTool.stringToJsonObject(pn.getContentBody());
            Long experiesAt = pn.getCacheUntilTime();

            // Caching needs both a parsed expiry time and a JSON body; if either is null, the
            // silent push is dropped.
            if (experiesAt != null && contentObj != null) {
                // The cache file is chosen by the notification's client type id, so a reader must
                // build its PushCacheController with that same id to find the entry.
                PushCacheController ctrl = new PushCacheController(this, pn.getClientTypeId());
                ctrl.put(pn.getContentKey(), contentObj, pn.getClientTypeId(), experiesAt);
            }
        } else {
            final GpPnControl pnCtrl = GpPnControl.getPnControl(this);
            final Class worker = pnCtrl.getPnTargetActivity(this);

            // Nothing is shown if the controller refuses or the manifest names no target activity.
            if (pnCtrl.canDisplayNotifications() && worker != null) {
                // The channel uses the controller's id and name, so a subclass that overrides
                // getChannelID changes both the channel and the builder in buildNotification.
                NotificationChannel channel = new NotificationChannel(pnCtrl.getChannelID(),
                        pnCtrl.getChannelName(), NotificationManager.IMPORTANCE_HIGH);

                nm.createNotificationChannel(channel);

                Intent targetActivity = new Intent(this, worker);

                targetActivity.setData(Uri.parse(pn.getUriString()));
                targetActivity.putExtra(SCRIPT_TYPE, pn.getScriptType());
                targetActivity.putExtra(SCRIPT_VALUE, pn.getScriptValue());
                targetActivity.putExtra(PN_OBJECT_KEY, (Parcelable) pn);

                // PN_NOTIFY_ID also serves as the request code, and FLAG_IMMUTABLE stops others
                // from filling in or changing the intent's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, PN_NOTIFY_ID, targetActivity, PendingIntent.FLAG_IMMUTABLE);

                Notification notify = pnCtrl.buildNotification(this, pn, pendingIntent);

                // The id is fixed, so each new notification replaces the one still shown from an
                // earlier push.
                nm.notify(PN_NOTIFY_ID, notify);

                // Tracking runs only after the notification has been posted.
                pnCtrl.doTracking(pn);
            }
        }
    }
}
