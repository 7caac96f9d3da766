package com.welsavel.sdk.concurrent;

import java.util.Collection;

/**
 * A task that waits on other tasks: its dependencies are addressed once each is complete.
 */
@Deprecated
public interface SdkTaskDependent<T> {

    void addTaskDependent(T dependent);

    boolean areDependenciesAddressed();

    Collection<T> getTaskDependents();
}
