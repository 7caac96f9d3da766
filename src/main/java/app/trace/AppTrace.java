package app.trace;

public final class AppTrace {

    private AppTrace() {}

    /** The soft limit for the length of trace section names.*/
    private static final int MAX_SECTION_NAME_LENGTH = 127;

    /** Begins a trace section; names longer than the limit are truncated. */
    public static void beginSection(String sectionName) {
        TraceSupport.beginSection(truncateSectionName(sectionName));
    }

    /** Ends the current trace section. */
    public static void endSection() {
        TraceSupport.endSection();
    }

    /** Returns whether tracing is enabled. */
    public static boolean isEnabled() {
        return TraceStatus.isEnabled();
    }


    /** Truncates section names to the length limit. */
    private static String truncateSectionName(String sectionName) {
        // For example, a 200-character name keeps characters 0 to 126, which is 127 in all. A null
        // name throws NullPointerException here.
        if (sectionName.length() <= MAX_SECTION_NAME_LENGTH) {
            return sectionName;
        } else {
            return sectionName.substring(0, MAX_SECTION_NAME_LENGTH);
        }
    }
}
