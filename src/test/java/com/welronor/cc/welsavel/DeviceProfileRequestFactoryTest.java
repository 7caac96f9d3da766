package com.welronor.cc.welsavel;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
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

        // One profile per device: a new token replaces the old one.
        JsonArray profiles = standIn.server.data.root.getAsJsonObject("welsavel").getAsJsonArray("device_profiles");
        assertEquals(1, profiles.size());
        JsonObject profile = profiles.get(0).getAsJsonObject();
        assertEquals("fcm-token-2", profile.get("gcm_android_reg_id").getAsString());
        assertEquals(standIn.sdk.getConfigManager().getCredentialData().getDeviceId(), profile.get("device_id").getAsString());
        assertEquals("208", profile.get("clienttype_id").getAsString());
    }
}
