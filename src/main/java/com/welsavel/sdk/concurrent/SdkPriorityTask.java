package com.welsavel.sdk.concurrent;

import com.welsavel.sdk.WelsavelSdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Defines a task with dependencies and that is prioritizable. */
@Deprecated
public class SdkPriorityTask implements SdkTask, SdkTaskDependent<SdkTask>, SdkTaskPriorityWrapper<SdkTask> {
    /** The collection of dependent SDK tasks. */
    private final List<SdkTask> dependents = new ArrayList<SdkTask>();

    /** Completion status. */
    private final AtomicBoolean complete = new AtomicBoolean(false);

    /** Error status. */
    private final AtomicReference<Throwable> error =
            new AtomicReference<Throwable>(null);

    @Override
    public void addTaskDependent(SdkTask task) {
        this.dependents.add(task);
    }

    @Override
    public int compareTo(SdkTask other) {
        return SdkTaskPriority.compareTaskPriorities(this, other);
    }

    /**
     * Given an {@link Object}, determine if it is of a proper form to be used as a priority task
     * delegate.
     * @param possibleDelegate       The {@link Object} to be examined.
     * @return Whether the given {@link Object} can be used as a priority task delegate.
     */
    public static boolean isProperPriorityTaskDelegate(Object possibleDelegate) {
        try {
            // Erasure means these casts only check the raw interface, never the type argument.
            SdkTaskDependent<SdkTask> taskDependent = (SdkTaskDependent<SdkTask>) possibleDelegate;
            SdkTask task = (SdkTask) possibleDelegate;
            SdkTaskPriorityWrapper<SdkTask> priorityTask =
                    (SdkTaskPriorityWrapper<SdkTask>) possibleDelegate;

            // A null input passes all three casts, so it returns false here without logging.
            return (taskDependent != null && task != null && priorityTask != null);

        } catch (ClassCastException e) {
            // Only objects missing one of the three interfaces reach this warning.
            WelsavelSdk.getLogger().w("SdkPriorityTask",
                    "Object " + possibleDelegate + " is not a proper task delegate.");

            return false;
        }
    }

    @Override
    public boolean areDependenciesAddressed() {
        // With no dependents this returns true. It stops at the first dependent not marked
        // complete.
        for (SdkTask task : this.getTaskDependents()) {
            if (!task.isTaskComplete()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public synchronized Collection<SdkTask> getTaskDependents() {
        // This is a read-only view of the live list, not a copy, so later additions show through
        // it.
        return Collections.unmodifiableCollection(this.dependents);
    }

    @Override
    public Throwable getTaskError() {
        return this.error.get();
    }

    @Override
    public SdkTaskPriority getTaskPriority() {
        // This is fixed, so every plain SdkPriorityTask reports the same priority.
        return SdkTaskPriority.NORMAL;
    }

    @Override
    public boolean isTaskComplete() {
        return this.complete.get();
    }

    @Override
    public void setTaskComplete(boolean value) {
        // The flag can be set back to false, and nothing here ties it to an actual run.
        this.complete.set(value);
    }

    @Override
    public void setTaskError(Throwable value) {
        this.error.set(value);
    }
}
