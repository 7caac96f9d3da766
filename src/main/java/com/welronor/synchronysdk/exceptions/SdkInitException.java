/*
 * Unchecked error, so callers need not declare it; the message may be left out.
 */
package com.welronor.synchronysdk.exceptions;

public class SdkInitException extends RuntimeException {
    public SdkInitException() {
    }

    public SdkInitException(String message) {
        super(message);
    }
}
