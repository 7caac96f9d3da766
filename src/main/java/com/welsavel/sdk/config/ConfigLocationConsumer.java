package com.welsavel.sdk.config;

import android.app.Activity;
import android.content.Context;

/**
 * Consumer of location provider events.
 */
public interface ConfigLocationConsumer {

    /**
     * This consumer's context.
     */
    Context getContext();

    /**
     * The consumer's current activity.
     */
    Activity getCurrentActivity();

    /**
     * Called by the provider with a location provider event.
     */
    void onProviderEvent(LocationProviderEvent event);

}
