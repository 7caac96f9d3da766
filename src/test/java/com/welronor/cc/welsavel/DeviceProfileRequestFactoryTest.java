package com.welronor.cc.welsavel;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsavel.sdk.StandInSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceProfileRequestFactoryTest {

    private StandInSdk standIn;

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void thePushTokenIsSavedWithTheDeviceProfile() throws Exception {
        standIn = new StandInSdk();

        DeviceProfileRequestFactory.INSTANCE.buildDeviceProfileRequest(standIn.sdk, "fcm-token-1").blockThreadGetResponse();
        DeviceProfileRequestFactory.INSTANCE.buildDeviceProfileRequest(standIn.sdk, "fcm-token-2").blockThreadGetResponse();

        // One profile per device: a new token replaces the old one. Other work of the test's app may
        // save its own device's profile on the same server, so only this SDK's device is counted.
        String deviceId = standIn.sdk.getConfigManager().getCredentialData().getDeviceId();
        JsonObject profile = null;
        int count = 0;
        for (JsonElement element : standIn.server.data.root.getAsJsonObject("welsavel").getAsJsonArray("device_profiles")) {
            if (deviceId.equals(element.getAsJsonObject().get("device_id").getAsString())) {
                profile = element.getAsJsonObject();
                count++;
            }
        }
        assertEquals(1, count);
        assertEquals("fcm-token-2", profile.get("gcm_android_reg_id").getAsString());
        assertEquals("208", profile.get("clienttype_id").getAsString());
    }
}
