package com.welsavel.sdk.concurrent;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** Defines a {@link FutureTask} that also models an {@link SdkTask}. */
@Deprecated
public class SdkPriorityFutureTask<V>
        extends FutureTask<V>
        implements SdkTask, SdkTaskDelegateWrapper, SdkTaskDependent<SdkTask>, SdkTaskPriorityWrapper<SdkTask> {
    /** The delegate. */
    final Object delegate;

    /**
     * Defines a task with dependencies and priority attached.
     * @param callable The callable to wrap in a FutureTask.
     */
    public SdkPriorityFutureTask(Callable<V> callable) {
        super(callable);

        // If the callable itself implements SdkTask, SdkTaskDependent and SdkTaskPriorityWrapper,
        // it becomes the delegate and this task shares its dependents, flags and priority.
        // Otherwise a fresh SdkPriorityTask is used.
        this.delegate = checkAndInitSdkTaskDelegate(callable);
    }

    /**
     * Defines a task with dependencies and priority attached.
     * @param runnable The runnable to wrap in a FutureTask.
     * @param value The state of the {@link FutureTask} when the {@link FutureTask#get()} method is
     *     called successfully.
     */
    public SdkPriorityFutureTask(Runnable runnable, V value) {
        super(runnable, value);

        // The runnable is checked as the delegate first, as in the callable constructor.
        this.delegate = checkAndInitSdkTaskDelegate(runnable);
    }

    /**
     * Defines a task with dependencies and priority attached.
     * @param callable The callable to wrap in a FutureTask.
     * @param delegate The {@link SdkTask} delegate to initialize this object as.
     */
    public <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask> SdkPriorityFutureTask(
            Callable<V> callable, T delegate) {
        super(callable);

        // The callable wins over the given delegate when both qualify, so the given delegate is
        // used only if the callable is not a proper delegate.
        this.delegate = checkAndInitSdkTaskDelegate(callable, delegate);
    }

    /**
     * Defines a task with dependencies and priority attached.
     * @param runnable The runnable to wrap in a FutureTask.
     * @param value The state of the {@link FutureTask} when the {@link FutureTask#get()} method is
     *     called successfully.
     * @param delegate The {@link SdkTask} delegate to initialize this object as.
     */
    public <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask> SdkPriorityFutureTask(
            Runnable runnable, V value, T delegate) {
        super(runnable, value);

        // The runnable wins over the given delegate, as in the callable constructor.
        this.delegate = checkAndInitSdkTaskDelegate(runnable, delegate);
    }

    /**
     * Returns the given object as the task delegate if it is a proper one, else a new
     * {@link SdkPriorityTask}.
     * @param delegate The {@link SdkTask} delegate is used.
     * @return The {@link SdkTask} object.
     */
    protected <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask>
            T checkAndInitSdkTaskDelegate(Object delegate) {
        // This runs from the constructors, so a subclass override executes before the subclass's
        // own fields are set.
        if (SdkPriorityTask.isProperPriorityTaskDelegate(delegate)) {
            return (T) delegate;

        } else {
            return (T) new SdkPriorityTask();
        }
    }

    /**
     * Returns the first proper task delegate of the given ones, else a new
     * {@link SdkPriorityTask}.
     * @param delegate The {@link SdkTask} delegate is used.
     * @param defaultDelegate Another {@link SdkTask} is used if the initial one is not valid.
     * @return The {@link SdkTask} object.
     */
    protected <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask>
            T checkAndInitSdkTaskDelegate(Object delegate, T defaultDelegate) {
        // The order is the wrapped object, then the given default, then a new task, so null for
        // both still yields a usable delegate.
        if (SdkPriorityTask.isProperPriorityTaskDelegate(delegate)) {
            return (T) delegate;

        } else if (SdkPriorityTask.isProperPriorityTaskDelegate(defaultDelegate)) {
            return defaultDelegate;

        } else {
            return (T) new SdkPriorityTask();
        }
    }

    @Override
    public void addTaskDependent(SdkTask task) {
        ((SdkTaskDependent<SdkTask>) this.getSdkTaskDelegate()).addTaskDependent(task);
    }

    @Override
    public boolean areDependenciesAddressed() {
        return ((SdkTaskDependent<SdkTask>) this.getSdkTaskDelegate()).areDependenciesAddressed();
    }

    @Override
    public int compareTo(SdkTask other) {
        // The delegate compares itself, not this wrapper, against other, so ordering follows the
        // delegate's priority.
        return ((SdkTaskPriorityWrapper<SdkTask>) this.getSdkTaskDelegate()).compareTo(other);
    }

    @Override
    public <T extends SdkTaskDependent<SdkTask> & SdkTaskPriorityWrapper<SdkTask> & SdkTask>
            T getSdkTaskDelegate() {
        // The cast holds because the delegate is always an object that passed
        // isProperPriorityTaskDelegate or a new SdkPriorityTask. Type arguments are not checked.
        return (T) this.delegate;
    }

    @Override
    public Collection<SdkTask> getTaskDependents() {
        return ((SdkTaskDependent<SdkTask>) this.getSdkTaskDelegate()).getTaskDependents();
    }

    @Override
    public Throwable getTaskError() {
        return ((SdkTask) this.getSdkTaskDelegate()).getTaskError();
    }

    @Override
    public SdkTaskPriority getTaskPriority() {
        return ((SdkTaskPriorityWrapper<SdkTask>) this.getSdkTaskDelegate()).getTaskPriority();
    }

    @Override
    public boolean isTaskComplete() {
        // This flag is separate from FutureTask's isDone(). This class never sets it when run()
        // finishes.
        return ((SdkTask) this.getSdkTaskDelegate()).isTaskComplete();
    }

    /**
     * Writes go to the delegate, so every wrapper sharing that delegate sees the change.
     */
    @Override
    public void setTaskComplete(boolean value) {
        ((SdkTask) this.getSdkTaskDelegate()).setTaskComplete(value);
    }

    @Override
    public void setTaskError(Throwable value) {
        ((SdkTask) this.getSdkTaskDelegate()).setTaskError(value);
    }
}
