package com.welsavel.sdk;

/**
 * A feature's initialization was cancelled or failed.
 */
public class SdkFeatureInitException extends Exception {

    public SdkFeatureInitException(String message) {
        super(message);
    }
}
