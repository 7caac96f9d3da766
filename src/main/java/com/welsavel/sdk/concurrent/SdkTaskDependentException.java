package com.welsavel.sdk.concurrent;

/**
 * Thrown when a task is started before the tasks it depends on are addressed.
 */
@Deprecated
public class SdkTaskDependentException extends RuntimeException {

    public SdkTaskDependentException(String message) {
        super(message);
    }
}
