package com.welsavel.sdk;

/**
 * Called by the app once it has shown a permissions rationale or denial message.
 */
public interface SdkPermissionsRationaleHandler {

    void onSdkPermissionsRationaleHandled();
}
