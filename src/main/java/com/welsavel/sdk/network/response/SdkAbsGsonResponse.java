package com.welsavel.sdk.network.response;

import com.welsavel.sdk.network.model.SdkResponse;

import java.util.List;
import java.util.Map;

/**
 * Base class for gson-based sdk responses.
 * <p/>
 * The {@link SdkResponse} callbacks ({@link #onHandleIncomingCookie(String)},
 * {@link #onInflationComplete()} and {@link #onProcessResponseHeaders(java.util.Map)}) do nothing by default.
 */
@Deprecated
public abstract class SdkAbsGsonResponse implements SdkResponse {

    /**
     * Simple constructor.
     */
    public SdkAbsGsonResponse() {
    }

// --------------------- Interface SdkResponse ---------------------

    @Override
    public void onHandleIncomingCookie(String cookieHeader) {
        // no-op by default
    }

    /**
     * No-op method for this implementation.
     */
    @Override
    public void onInflationComplete() {
        //  No-op, intentional.  To be overriden by implementing class if necessary.
    }

    /**
     * Subclasses override this to read response headers; like the cookie and inflation hooks, the
     * base version ignores them.
     */
    @Override
    public void onProcessResponseHeaders(Map<String, List<String>> headers) {
        // By default, do not do anything
    }
}
