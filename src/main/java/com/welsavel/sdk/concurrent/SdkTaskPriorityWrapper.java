package com.welsavel.sdk.concurrent;

/**
 * A task with a priority, ordered against other tasks by it.
 */
@Deprecated
public interface SdkTaskPriorityWrapper<T> extends Comparable<T> {

    SdkTaskPriority getTaskPriority();
}
