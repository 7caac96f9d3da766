package com.welsavel.sdk.network.model;

import android.content.Context;

/**
 * A request whose response is parsed into R.
 */
public interface SdkRequest<R> {

    String getRequestType();

    /** Sends the request on the calling thread and returns the parsed response. */
    R getResponse(Context context) throws Exception;

    /** Sends the request and waits for its outcome; the callback hears it on the main thread. */
    void makeAndWait(Context context, SdkRequestCallback<R> callback);
}
