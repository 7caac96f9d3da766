/*
 * Provides the three execution targets of DispatcherProvider. The main executor posts to a Handler
 * on the main Looper. The serial executor wraps the executor passed to the constructor. The
 * coroutine dispatcher is built from that same serial executor, so coroutine work and tasks passed
 * to post both go through one SerialExecutorImpl instance.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.executor.SerialExecutorImpl;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class AppDispatchers implements DispatcherProvider {
    final Handler mainHandler;
    private final CoroutineDispatcher dispatcher;
    private final Executor mainExecutor;
    private final SerialExecutorImpl serialExecutor;

    public AppDispatchers(Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Posting queues the command for a later main-loop turn, even when the caller is
                // already on the main thread.
                mainHandler.post(command);
            }
        };
        this.serialExecutor = new SerialExecutorImpl(executor);
        // This is built from the serial wrapper rather than the raw executor, so coroutines share
        // the wrapper used by post.
        this.dispatcher = ExecutorsKt.from(serialExecutor);
    }

    @Override
    public CoroutineDispatcher getCoroutineDispatcher() {
        return dispatcher;
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    /**
     * The covariant return lets callers holding AppDispatchers get the concrete
     * SerialExecutorImpl.
     */
    @Override
    public SerialExecutorImpl getSerialExecutor() {
        return serialExecutor;
    }
}
