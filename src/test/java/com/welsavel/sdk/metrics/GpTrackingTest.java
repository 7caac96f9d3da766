package com.welsavel.sdk.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsavel.sdk.StandInSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpTrackingTest {

    private StandInSdk standIn;

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void appComingToTheForegroundSendsADeviceMetricsEvent() throws Exception {
        standIn = new StandInSdk();
        // This is a live reference into the server's data, so events the server records later show
        // up in this array, which the await below polls.
        JsonArray received = standIn.server.data.root.getAsJsonObject("welsavel").getAsJsonArray("tracking_events");

        // setup() drives the activity through create, start and resume, which is what the SDK sees
        // as the app coming to the foreground.
        Robolectric.buildActivity(Activity.class).setup();

        StandInSdk.await("tracking event received", () -> received.size() > 0);
        JsonObject event = received.get(0).getAsJsonObject();
        assertEquals(standIn.sdk.getConfigManager().getCredentialData().getDeviceId(), event.get("device_id").getAsString());
        assertEquals("app_foreground", event.get("type").getAsString());
        // Device values leave the device encrypted, never as they are.
        assertFalse(event.get("cc_m").getAsString().isEmpty());
        assertNotEquals(android.os.Build.MODEL, event.get("cc_m").getAsString());
    }
}
