package com.welsavel.sdk.concurrent;

/**
 * A task that keeps its dependency, priority and completion state in a delegate.
 */
@Deprecated
public interface SdkTaskDelegateWrapper {

    <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask> T getSdkTaskDelegate();
}
