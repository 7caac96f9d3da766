package com.welsavel.sdk.utility.network;

import com.welsavel.sdk.network.model.SdkRequestCallback;
import com.welsavel.sdk.network.model.SdkResponse;

import java.lang.ref.WeakReference;

/**
 * Wrapper for an {@link SdkRequestCallback}
 * that holds the internal callback through a
 * weak reference, so it can be attached,
 * replaced or dropped while a request
 * is in progress.
 *
 * @param <R> The RPC Response Type
 */
public class DetachableSdkRequestCallback<R extends SdkResponse> implements SdkRequestCallback<R> {

    /**
     * Only a weak reference is held, so once the caller drops its last strong reference to the
     * callback, every event is silently skipped.
     */
    private WeakReference<SdkRequestCallback<R>> callbackRef;

    /**
     * Creates a new DetachableSdkRequestCallback
     *
     * @param requestCallback The SdkRequestCallback to attach
     */
    public DetachableSdkRequestCallback(SdkRequestCallback<R> requestCallback) {
        this.callbackRef = new WeakReference<SdkRequestCallback<R>>(requestCallback);
    }

    @Override
    public void onError(int networkCode, String networkMessage) {
        // Read the reference once into a local so the callback can't be collected between the null
        // check and the call.
        SdkRequestCallback<R> callback = callbackRef.get();
        if(callback != null) callback.onError(networkCode, networkMessage);
    }

    @Override
    public void onError(int networkCode, String networkMessage, Exception cause) {
        SdkRequestCallback<R> callback = callbackRef.get();
        if(callback != null) callback.onError(networkCode, networkMessage, cause);
    }

    /**
     * Returns whether the internal callback is still attached
     */
    public boolean isAttached() {
        // The answer can turn false right after it is returned, since the callback may be
        // collected at any time.
        return callbackRef.get() != null;
    }

    @Override
    public void onComplete(R response) {
        SdkRequestCallback<R> callback = callbackRef.get();
        if(callback != null) callback.onComplete(response);
    }

    @Override
    public void onFatalError(Exception cause) {
        SdkRequestCallback<R> callback = callbackRef.get();
        if(callback != null) callback.onFatalError(cause);
    }

    /**
     * Sets the request callback to attach
     *
     * @param requestCallback the SdkRequestCallback to attach
     */
    public void setRequestCallback(SdkRequestCallback<R> requestCallback) {
        // Replaces any earlier callback; passing null detaches, so later events are dropped.
        callbackRef = new WeakReference<SdkRequestCallback<R>>(requestCallback);
    }
}
