package com.welsavel.sdk.network;

/**
 * A request failed: no connection, an I/O error, or a body that is not JSON (its text is the
 * message).
 */
public class SdkNetworkException extends Exception {

    public SdkNetworkException(String message) {
        super(message);
    }

    public SdkNetworkException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
