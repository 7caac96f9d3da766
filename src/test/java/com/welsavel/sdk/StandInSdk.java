package com.welsavel.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test fixture: the stand-in server with app.server.url pointing at it, and the SDK built and
 * started the way the app does it (WelsavelTokenSync).
 */
public final class StandInSdk {

    public final StandInServer server;
    public final WelsavelSdk sdk;

    public StandInSdk(SdkFeature... features) throws Exception {
        server = StandInServer.start();
        System.setProperty("app.server.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        sdk = new WelsavelSdk.Builder(app)
                .debuggable(false)
                .logger(new SdkDefaultLogger(android.util.Log.VERBOSE))
                .handlePermissionsFlowManually()
                .hostName("https://sdk.welsavel.com")
                .features(features)
                .build();
        WelsavelSdk.with(sdk);
        await("SDK initialized", WelsavelSdk::isInitialized);
        // The config fetch follows initialization; waiting for it leaves no request in flight.
        await("app config fetched", sdk.getGpConfigService()::hasDownloadedFromNetworkAtLeastOnce);
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    /**
     * Stops the server. app.server.url keeps pointing at it, so background work still running
     * (delayed config fetches, tracking) fails on 127.0.0.1 instead of reaching the code's host.
     */
    public void stop() {
        server.stop();
    }
}
