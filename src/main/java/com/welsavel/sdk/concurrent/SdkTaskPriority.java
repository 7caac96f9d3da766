package com.welsavel.sdk.concurrent;

/**
 * Task priorities, highest first. A task whose dependencies are not addressed sorts after one
 * whose are; otherwise the higher priority comes first.
 */
@Deprecated
public enum SdkTaskPriority {
    CRITICAL,
    MAJOR,
    NORMAL,
    MINOR;

    /** Orders a prioritized task against another task (negative: the first runs first). */
    public static int compare(SdkTaskPriorityWrapper<SdkTask> task, SdkTask other) {
        return compareTaskPriorities(task, other);
    }

    public static int compareTaskPriorities(Object task, Object other) {
        final boolean ready = !(task instanceof SdkTaskDependent) || ((SdkTaskDependent<?>) task).areDependenciesAddressed();
        final boolean otherReady = !(other instanceof SdkTaskDependent) || ((SdkTaskDependent<?>) other).areDependenciesAddressed();
        if (ready != otherReady) {
            return ready ? -1 : 1;
        }
        return priorityOf(task).compareTo(priorityOf(other));
    }

    private static SdkTaskPriority priorityOf(Object task) {
        if (task instanceof SdkTaskPriorityWrapper) {
            final SdkTaskPriority priority = ((SdkTaskPriorityWrapper<?>) task).getTaskPriority();
            if (priority != null) {
                return priority;
            }
        }
        return NORMAL;
    }
}
