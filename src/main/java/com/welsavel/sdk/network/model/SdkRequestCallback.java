package com.welsavel.sdk.network.model;

/**
 * Receives a request's parsed response, or its error: an HTTP or API error with its status, or a
 * fatal one (no response at all).
 */
public interface SdkRequestCallback<R> {

    void onComplete(R response);

    void onError(int statusCode, String statusMessage);

    void onError(int statusCode, String statusMessage, Exception details);

    void onFatalError(Exception details);
}
