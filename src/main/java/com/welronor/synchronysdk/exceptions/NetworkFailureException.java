/*
 * Checked error for a failed network call; the two-argument constructor keeps the underlying cause
 * for chaining.
 */
package com.welronor.synchronysdk.exceptions;

public class NetworkFailureException extends SyfException {
    public NetworkFailureException(String message) {
        super(message);
    }

    public NetworkFailureException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
