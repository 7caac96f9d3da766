/*
 * Reports whether Android system tracing is currently enabled by delegating to android.os.Trace.
 */
package app.trace;

import android.os.Trace;

final class TraceStatus {
    private TraceStatus() { }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
