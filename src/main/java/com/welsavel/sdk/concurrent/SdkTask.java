package com.welsavel.sdk.concurrent;

/**
 * A unit of SDK work with a completion flag and the error it ended with, if any.
 */
@Deprecated
public interface SdkTask {

    boolean isTaskComplete();

    void setTaskComplete(boolean isFinished);

    Throwable getTaskError();

    void setTaskError(Throwable t);
}
