package com.welsavel.sdk.config;

import android.content.Intent;

/**
 * Finds the device's location and reports it, and each step of getting it, to its consumer.
 */
public interface ConfigLocationProvider {

    void injectLocationConsumer(ConfigLocationConsumer consumer);

    void fetchLocation();

    /** Blocks until a fetch has ended or timed out. */
    void awaitLocation() throws Exception;

    boolean connectedToProvider();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void retryFailedLocationFetch();
}
