package com.welsavel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelsavelSdkTest {

    private StandInSdk standIn;

    /** A feature as the app writes one: its work runs in the background once the SDK starts. */
    static class ClientFeature extends SdkFeature<String> {
        /**
         * onPostExecute writes this and the test thread polls it through StandInSdk.await, hence
         * volatile. It stays null until the background result arrives.
         */
        volatile String result;

        @Override
        protected String doInBackground() {
            return "client " + getSdk().getConfigManager().getClientId();
        }

        @Override
        protected void onPostExecute(String value) {
            result = value;
        }
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void bootstrapStartsTheFeatures() throws Exception {
        ClientFeature feature = new ClientFeature();
        // The constructor returns only after the SDK is initialized and its first config fetch is
        // done. The feature's background result may still be pending, hence the wait below.
        standIn = new StandInSdk(feature);

        StandInSdk.await("feature initialized", () -> feature.result != null);
        // doInBackground prefixes the config manager's client id with "client ", so 208 is the
        // client id the SDK started with.
        assertEquals("client 208", feature.result);
        // The SDK keeps the very instance passed to the builder, found by its class, and gives it
        // the same SDK object.
        assertSame(feature, WelsavelSdk.getSdkFeature(ClientFeature.class));
        assertSame(standIn.sdk, feature.getSdk());
        assertTrue(standIn.sdk.getConfigManager().getCredentialData().getDeviceId().length() > 0);
    }

    @Test
    public void remoteConfigIsFetchedAndMerged() throws Exception {
        standIn = new StandInSdk();
        GpConfigService config = standIn.sdk.getGpConfigService();

        // The StandInSdk constructor already waited on this same condition, so this returns at
        // once.
        StandInSdk.await("app config fetched", config::hasDownloadedFromNetworkAtLeastOnce);
        JsonObject current = config.getCurrentConfiguration();
        assertTrue(current.getAsJsonObject("com.welronor.cc.welsavel").get("push_enabled").getAsBoolean());
        // The remote GDKConfig is merged over the bundled defaults.
        assertEquals(3600, current.getAsJsonObject("GDKConfig").get("refreshInterval").getAsInt());
        assertEquals(1765670400L, config.getLastUpdatedTime());
        assertTrue(config.willAddDeviceIdForRequest("device_profile_save"));
        // The config manager's map is the config service's.
        Map<?, ?> section = (Map<?, ?>) standIn.sdk.getConfigManager().getConfigMap().get("com.welronor.cc.welsavel");
        assertEquals(Boolean.TRUE, section.get("push_enabled"));
    }
}
