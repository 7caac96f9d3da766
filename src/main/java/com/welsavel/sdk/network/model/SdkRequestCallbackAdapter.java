/*
 * No-op callback base in which the two-argument onError and onFatalError both forward to the
 * three-argument onError, so a subclass overrides one method to see every failure.
 */
package com.welsavel.sdk.network.model;

public class SdkRequestCallbackAdapter<R extends SdkResponse> implements SdkRequestCallback<R> {

    @Override
    public void onError(int statusCode, String statusMessage, Exception details) { }

    @Override
    public void onError(int statusCode, String statusMessage) {
        this.onError(statusCode, statusMessage, null);
    }

    @Override
    public void onComplete(R response) { }

    @Override
    public void onFatalError(Exception details) {
        // Fatal errors reach onError with status -1, a null message and the exception as details.
        this.onError(-1, null, details);
    }
}
