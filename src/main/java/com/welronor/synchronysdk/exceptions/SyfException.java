/*
 * Base checked exception for the SDK; the file and network errors here extend it and keep message
 * and cause.
 */
package com.welronor.synchronysdk.exceptions;

public class SyfException extends Exception {

    public SyfException(String message) {
        super(message);
    }

    public SyfException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
