/*
 * A thin pass-through to android.os.Trace. Pair each beginSection with an endSection on the same
 * thread.
 */
package app.trace;

import android.os.Trace;

final class TraceSupport {
    private TraceSupport() { }

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
