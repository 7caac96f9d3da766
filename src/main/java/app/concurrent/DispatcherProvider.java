/*
 * Abstracts where work runs: the main thread, a serial executor, or a coroutine dispatcher.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher getCoroutineDispatcher();

    Executor getMainExecutor();

    SerialExecutor getSerialExecutor();

    /**
     * Shorthand that sends the task to getSerialExecutor().
     */
    default void post(Runnable task) {
        getSerialExecutor().execute(task);
    }
}
