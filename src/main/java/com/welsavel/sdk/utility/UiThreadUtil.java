/*
 * Posts runnables, now or after a delay, to the main looper.
 */
package com.welsavel.sdk.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class UiThreadUtil {

    private UiThreadUtil() {
    }

    private static Handler handler() {
        // Each call builds a new Handler, but all of them feed the main looper's single queue.
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }
}
