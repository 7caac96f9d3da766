package app.text.compat;

import android.text.SegmentFinder;

public final class SegmentFinderCompat {
    private SegmentFinderCompat() {
    }

    /**
     * The platform SegmentFinder (API 34 and later) takes the finder as it is: its -1 is
     * SegmentFinder.DONE.
     */
    public static SegmentFinder wrap(SegmentFinder finder) {
        return finder;
    }
}
