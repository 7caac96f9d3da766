package com.welsavel.sdk.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.welsavel.sdk.utility.JsonTool;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpNotificationJobServiceTest {

    /**
     * Builds the GpPushNotification the way the job reads it, as a Parcelable extra under
     * PN_OBJECT_KEY. It runs the work on the test thread and returns the NotificationManager so
     * the test can inspect what was posted.
     */
    private NotificationManager handle(Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest names the app's launcher; the test opens a plain activity instead.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(GpPnControl.PN_TARGET_ACTIVITY_KEY, Activity.class.getName());
        // This guards the test data: each payload must pass the same check the SDK uses to
        // recognize its own pushes before it is handled.
        assertTrue(PushNotificationTools.isFcmDataGpPushNotification(data));
        GpPushNotification pn = new GpPushNotification(JsonTool.stringToJsonObject(data.get("extras")), data.get("message"));
        Intent work = new Intent().putExtra(PushNotificationTools.PN_OBJECT_KEY, (Parcelable) pn);
        GpNotificationJobService service = Robolectric.buildService(GpNotificationJobService.class).create().get();
        service.onHandleWork(work);
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushMessageIsDisplayed() {
        Map<String, String> data = new HashMap<>();
        // The Java literal holds a backslash followed by n, not a newline. The expected text below
        // has a real line break, so the notification turns that escaped sequence into one.
        data.put("message", "Your statement is ready\\nTap to view");
        data.put("extras", "{\"id\":\"7\",\"ctid\":\"208\",\"st\":\"url\",\"sv\":\"statements\",\"title\":\"Statement\"}");

        NotificationManager nm = handle(data);

        Notification shown = shadowOf(nm).getNotification(PushNotificationTools.PN_NOTIFY_ID);
        assertNotNull(shown);
        assertEquals("Statement", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your statement is ready\nTap to view", shadowOf(shown).getContentText().toString());
        // The content intent's saved Intent is what a tap would launch. It must carry the sv value
        // from the extras under SCRIPT_VALUE.
        Intent target = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("statements", target.getStringExtra(PushNotificationTools.SCRIPT_VALUE));
    }

    @Test
    public void aSilentPushIsCachedNotShown() {
        Map<String, String> data = new HashMap<>();
        data.put("message", "");
        // content-body is itself an escaped JSON string. The cache read below gives it back
        // parsed, as an object with count 3.
        data.put("extras", "{\"id\":\"8\",\"ctid\":\"208\",\"st\":\"\",\"sv\":\"\",\"clienttype_id\":208,"
                + "\"content-available\":1,\"content-key\":\"offers\",\"content-body\":\"{\\\"count\\\":3}\","
                + "\"cache_until\":\"2999-01-01T00:00:00Z\"}");

        NotificationManager nm = handle(data);

        // Size 0 means nothing was posted at all, not just nothing under PN_NOTIFY_ID.
        assertEquals(0, shadowOf(nm).size());
        // The cache is opened for client type 208, matching clienttype_id in the extras, and
        // looked up by the content-key value.
        JsonObject cached = new PushCacheController(RuntimeEnvironment.getApplication(), 208).get("offers");
        assertEquals(3, cached.get("count").getAsInt());
    }
}
